package android.support.v4.view.a;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Each override casts info to AccessibilityNodeInfo and forwards to the matching platform call, so
 * any other object type throws ClassCastException.
 */
class b extends c {
    b() {
    }

    /**
     * Returns the node's action bit mask; 0 means no actions.
     */
    @Override
    public final int a(Object info) {
        return ((AccessibilityNodeInfo) info).getActions();
    }

    @Override
    public final CharSequence b(Object info) {
        return ((AccessibilityNodeInfo) info).getClassName();
    }

    @Override
    public final CharSequence c(Object info) {
        return ((AccessibilityNodeInfo) info).getContentDescription();
    }

    @Override
    public final CharSequence d(Object info) {
        return ((AccessibilityNodeInfo) info).getPackageName();
    }

    @Override
    public final CharSequence e(Object info) {
        return ((AccessibilityNodeInfo) info).getText();
    }

    @Override
    public final boolean f(Object info) {
        return ((AccessibilityNodeInfo) info).isCheckable();
    }

    @Override
    public final boolean g(Object info) {
        return ((AccessibilityNodeInfo) info).isChecked();
    }

    @Override
    public final boolean h(Object info) {
        return ((AccessibilityNodeInfo) info).isClickable();
    }

    @Override
    public final boolean i(Object info) {
        return ((AccessibilityNodeInfo) info).isEnabled();
    }

    @Override
    public final boolean j(Object info) {
        return ((AccessibilityNodeInfo) info).isFocusable();
    }

    @Override
    public final boolean k(Object info) {
        return ((AccessibilityNodeInfo) info).isFocused();
    }

    @Override
    public final boolean l(Object info) {
        return ((AccessibilityNodeInfo) info).isLongClickable();
    }

    @Override
    public final boolean m(Object info) {
        return ((AccessibilityNodeInfo) info).isPassword();
    }

    @Override
    public final boolean n(Object info) {
        return ((AccessibilityNodeInfo) info).isScrollable();
    }

    @Override
    public final boolean o(Object info) {
        return ((AccessibilityNodeInfo) info).isSelected();
    }

    /**
     * Fills the caller's Rect in place and returns nothing, so pass a non-null Rect you own.
     */
    @Override
    public final void a(Object info, Rect outBounds) {
        ((AccessibilityNodeInfo) info).getBoundsInParent(outBounds);
    }

    @Override
    public final void b(Object info, Rect outBounds) {
        ((AccessibilityNodeInfo) info).getBoundsInScreen(outBounds);
    }

    @Override
    public final void a(Object info, CharSequence className) {
        ((AccessibilityNodeInfo) info).setClassName(className);
    }

    @Override
    public final void a(Object info, boolean scrollable) {
        ((AccessibilityNodeInfo) info).setScrollable(scrollable);
    }

    @Override
    public final void a(Object info, int action) {
        ((AccessibilityNodeInfo) info).addAction(action);
    }

    /**
     * Always clears the parent to null and ignores any view argument.
     */
    @Override
    public final void p(Object info) {
        ((AccessibilityNodeInfo) info).setParent(null);
    }
}
