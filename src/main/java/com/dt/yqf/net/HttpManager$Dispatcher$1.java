package com.dt.yqf.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Dispatcher 用于网络请求的服务分发和状态检查
 * */

class HttpManager$Dispatcher$1 extends Handler {

    private HttpManager$Dispatcher dispatcher;

    HttpManager$Dispatcher$1(HttpManager$Dispatcher httpManager$Dispatcher, Looper looper) {
        super(looper);
        dispatcher = httpManager$Dispatcher;
    }

    @Override
    public void handleMessage(final Message msg) {
        // what 0x4d2 only resets busyState; no worker is involved.
        if (msg.what == 0x4d2) {
            synchronized (dispatcher.manager) {
                dispatcher.manager.busyState = 0;
            }
            return;
        }

        int i = -1;
        if (dispatcher.manager.busyMask == 63) {
            // 所有工作线程都在忙碌, 延迟1秒后重新分发
            Message msgg = Message.obtain();
            msgg.obj = msg.obj;
            dispatcher.manager.dispatchHandler.sendMessageDelayed(msgg, 1000);
            return;
        }

        // at least one thread is available
        for (int j = 0; j < 6; j++) {
            if ((dispatcher.manager.busyMask & (1 << j)) == 0) {
                i = j;
                break;
            }
        }
        // Claims the lowest free worker before sending, so the next dispatch skips it. The worker
        // clears the bit when it finishes.
        synchronized (dispatcher.manager) {
            dispatcher.manager.busyMask |= (1 << i);
        }

        // A fresh Message is needed because msg is recycled after handleMessage returns.
        Message msg2 = Message.obtain();
        msg2.obj = msg.obj;
        dispatcher.manager.workerHandlers[i].sendMessage(msg2);
    }

}
