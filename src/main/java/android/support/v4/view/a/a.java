package android.support.v4.view.a;

/**
 * 包装一个平台 AccessibilityNodeInfo 对象。
 */
public class a {
	private final Object a;

	a(Object info) {
		this.a = info;
	}

	/** 被包装的平台节点对象。 */
	public final Object a() {
		return a;
	}
}
