package android.support.v4.app;

import android.app.Dialog;

/**
 * 选择列表对话框的共用状态：dialog 为当前弹出的对话框（各按钮、返回键监听用它关闭），
 * listType 为列表类型（1 高亮列表，2 密码类型列表，0 不建列表）。
 */
public final class ListDialogState {
	public static Dialog dialog;

	public static int listType;
}
