/*
 * Backs the Object-based node accessors with a live platform node: getters report the node's real
 * state and setters change it, so values written through setClassName, setScrollable and addAction
 * are seen by the matching getters on the same object. Every override is final.
 */
package android.support.v4.view.accessibility;

import android.graphics.Rect;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Each override casts info to AccessibilityNodeInfo and forwards to the matching platform call, so
 * any other object type throws ClassCastException.
 */
class PlatformNodeInfoImpl extends NoOpNodeInfoImpl {
    /**
     * Package-private like its base, so instances are created only inside this package.
     */
    PlatformNodeInfoImpl() {
    }

    /**
     * Returns the node's action bit mask; 0 means no actions.
     */
    @Override
    public final int getActions(Object info) {
        // Each action is a separate bit, so callers test one with a mask, e.g. (getActions(info) &
        // AccessibilityNodeInfo.ACTION_CLICK) != 0.
        return ((AccessibilityNodeInfo) info).getActions();
    }

    @Override
    public final CharSequence getClassName(Object info) {
        return ((AccessibilityNodeInfo) info).getClassName();
    }

    @Override
    public final CharSequence getContentDescription(Object info) {
        return ((AccessibilityNodeInfo) info).getContentDescription();
    }

    @Override
    public final CharSequence getPackageName(Object info) {
        return ((AccessibilityNodeInfo) info).getPackageName();
    }

    @Override
    public final CharSequence getText(Object info) {
        return ((AccessibilityNodeInfo) info).getText();
    }

    @Override
    public final boolean isCheckable(Object info) {
        return ((AccessibilityNodeInfo) info).isCheckable();
    }

    @Override
    public final boolean isChecked(Object info) {
        return ((AccessibilityNodeInfo) info).isChecked();
    }

    @Override
    public final boolean isClickable(Object info) {
        return ((AccessibilityNodeInfo) info).isClickable();
    }

    @Override
    public final boolean isEnabled(Object info) {
        return ((AccessibilityNodeInfo) info).isEnabled();
    }

    @Override
    public final boolean isFocusable(Object info) {
        return ((AccessibilityNodeInfo) info).isFocusable();
    }

    @Override
    public final boolean isFocused(Object info) {
        return ((AccessibilityNodeInfo) info).isFocused();
    }

    @Override
    public final boolean isLongClickable(Object info) {
        return ((AccessibilityNodeInfo) info).isLongClickable();
    }

    @Override
    public final boolean isPassword(Object info) {
        return ((AccessibilityNodeInfo) info).isPassword();
    }

    @Override
    public final boolean isScrollable(Object info) {
        return ((AccessibilityNodeInfo) info).isScrollable();
    }

    @Override
    public final boolean isSelected(Object info) {
        return ((AccessibilityNodeInfo) info).isSelected();
    }

    /**
     * Fills the caller's Rect in place and returns nothing, so pass a non-null Rect you own.
     */
    @Override
    public final void getBoundsInParent(Object info, Rect outBounds) {
        ((AccessibilityNodeInfo) info).getBoundsInParent(outBounds);
    }

    /**
     * Same in-place fill as getBoundsInParent, but in screen coordinates rather than relative to
     * the parent.
     */
    @Override
    public final void getBoundsInScreen(Object info, Rect outBounds) {
        ((AccessibilityNodeInfo) info).getBoundsInScreen(outBounds);
    }

    /**
     * Writes straight into the platform node; on a node that is already sealed, the platform
     * setter throws IllegalStateException.
     */
    @Override
    public final void setClassName(Object info, CharSequence className) {
        ((AccessibilityNodeInfo) info).setClassName(className);
    }

    @Override
    public final void setScrollable(Object info, boolean scrollable) {
        ((AccessibilityNodeInfo) info).setScrollable(scrollable);
    }

    /**
     * Adds the action's bits to the mask that getActions returns; adding the same action twice
     * leaves the mask unchanged.
     */
    @Override
    public final void addAction(Object info, int action) {
        ((AccessibilityNodeInfo) info).addAction(action);
    }

    /**
     * Always clears the parent to null and ignores any view argument.
     */
    @Override
    public final void clearParent(Object info) {
        ((AccessibilityNodeInfo) info).setParent(null);
    }
}
