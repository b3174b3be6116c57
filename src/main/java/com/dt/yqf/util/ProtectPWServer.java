/*
 * Manages one static "su" shell process. getRootInfo starts it, keeps its stdin in mProcessOS, and
 * sets isRunningOk only if an echoed "test" line comes back. runShellCommand then writes a command
 * plus a quoted file path into that same shell, and exitShellCommand writes "exit". isRootSystem
 * is separate: it looks for an su binary in fixed directories and caches the answer. All state is
 * static and shared, so getRootInfo has to succeed before runShellCommand can return true.
 */
package com.dt.yqf.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public class ProtectPWServer
{
    private static final int kSystemRootStateDisable = 0;
    private static final int kSystemRootStateEnable = 1;
    private static final int kSystemRootStateUnknow = -1;
    /**
     * Starts at -1 (unchecked); the first isRootSystem call sets it to 0 or 1, and later calls
     * return that cached value.
     */
    private static int systemRootState = kSystemRootStateUnknow;       //判断是否有root权限的标志位

    /**
     * Set only by a successful echo round trip in getRootInfo; nothing here sets it back to false,
     * exitShellCommand included.
     */
    private static boolean isRunningOk = false;    //执行指令权限的标志位
    /**命令输出流*/
    private static DataOutputStream mProcessOS = null;

    /**
     * Does nothing when getRootInfo never created the stream.
     */
    public static void exitShellCommand() {
        if (null != mProcessOS) {
            try {
                mProcessOS.writeBytes("exit\n");
                mProcessOS.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 得到root权限的执行接口
     * new一个Process对象去执行“su”命令；
     * 然后封装成一个执行流对象，使用这个流对象发送需要执行的具体命令
     */
    public static void getRootInfo() {
        Process process = null;
        String cmd = null;
        DataInputStream mProcessIS = null;
        try {
            process = Runtime.getRuntime().exec("su");
            mProcessOS = new DataOutputStream(process.getOutputStream());
            mProcessIS = new DataInputStream(process.getInputStream());

            cmd = "echo test";
            cmd += "\n";
            mProcessOS.writeBytes(cmd);
            mProcessOS.flush();

            // readLine blocks until the shell prints a line or its output closes.
            if ("test".equals(mProcessIS.readLine())) {
                isRunningOk = true;
            }
        } catch (Exception e) {
            // On any failure the shell is told to exit and isRunningOk stays false.
            if (null != mProcessOS) {
                try {
                    mProcessOS.writeBytes("exit\n");
                    mProcessOS.flush();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
        }
    }

    /**
     * 判断设备是否有超级用户权限
     */
    public static boolean isRootSystem() {

        if (systemRootState == kSystemRootStateEnable) {
            return true;
        } else if (systemRootState == kSystemRootStateDisable) {
            return false;
        }

        File f = null;
        // Paths are checked in order and the first existing su file decides the result.
        final String kSuSearchPaths[] = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/" };
        try{
            for (int i = 0; i < kSuSearchPaths.length; i++) {
                f = new File(kSuSearchPaths[i] + "su");
                if (f != null && f.exists()) {
                    systemRootState = kSystemRootStateEnable;
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        systemRootState = kSystemRootStateDisable;
        return false;
    }

    /**执行指定命令*/
    public static boolean runShellCommand(String cmd, String filePath) {
        File f = new File(filePath);

        // Fails without writing when the file is absent or no verified shell exists.
        if (!f.exists() || !isRunningOk) {
            return false;
        }

        try {
            // 路径加单引号，避免空格或特殊字符被shell解析
            String path = f.getAbsolutePath().replace("'", "'\\''");
            // Single quotes inside the path become '\'' so the whole path stays one argument.
            // Command ls with /data/it's becomes ls '/data/it'\''s'.
            cmd += " '" + path + "'\n";
            mProcessOS.writeBytes(cmd);
            mProcessOS.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // True means only that the line was written; the shell's output and exit status are not
        // read.
        return true;
    }
}
