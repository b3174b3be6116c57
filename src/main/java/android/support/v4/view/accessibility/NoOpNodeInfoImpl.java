/*
 * Node accessors that take the node as a plain Object, so a subclass can swap in real platform
 * calls behind the same signatures.
 */
package android.support.v4.view.accessibility;

import android.graphics.Rect;

/**
 * Each method returns 0, null or false, or does nothing, and never reads its argument.
 * PlatformNodeInfoImpl overrides every method here except getViewIdResourceName.
 */
class NoOpNodeInfoImpl {
    /**
     * Package-private, so only code in this package creates instances.
     */
    NoOpNodeInfoImpl() {
    }

    public int getActions(Object obj) {
        return 0;
    }

    public CharSequence getClassName(Object obj) {
        return null;
    }

    public CharSequence getContentDescription(Object obj) {
        return null;
    }

    public CharSequence getPackageName(Object obj) {
        return null;
    }

    public CharSequence getText(Object obj) {
        return null;
    }

    public boolean isCheckable(Object obj) {
        return false;
    }

    public boolean isChecked(Object obj) {
        return false;
    }

    public boolean isClickable(Object obj) {
        return false;
    }

    public boolean isEnabled(Object obj) {
        return false;
    }

    public boolean isFocusable(Object obj) {
        return false;
    }

    public boolean isFocused(Object obj) {
        return false;
    }

    public boolean isLongClickable(Object obj) {
        return false;
    }

    public boolean isPassword(Object obj) {
        return false;
    }

    public boolean isScrollable(Object obj) {
        return false;
    }

    public boolean isSelected(Object obj) {
        return false;
    }

    /**
     * The Rect is left untouched, so the caller sees whatever values it held before the call;
     * getBoundsInScreen behaves the same.
     */
    public void getBoundsInParent(Object obj, Rect rect) {
    }

    public void getBoundsInScreen(Object obj, Rect rect) {
    }

    public void setClassName(Object obj, CharSequence charSequence) {
    }

    public void setScrollable(Object obj, boolean z) {
    }

    /**
     * The action is dropped, so a later getActions on the same object still returns 0.
     */
    public void addAction(Object obj, int i) {
    }

    public void clearParent(Object obj) {
    }

    /**
     * PlatformNodeInfoImpl does not override this, so it always returns null for both classes.
     */
    public String getViewIdResourceName(Object obj) {
        return null;
    }
}
