package android.support.v4.view.a;

import android.graphics.Rect;

/**
 * Each method returns 0, null or false, or does nothing, and never reads its argument. b overrides
 * every method here except q.
 */
class c {
    c() {
    }

    public int a(Object obj) {
        return 0;
    }

    public CharSequence b(Object obj) {
        return null;
    }

    public CharSequence c(Object obj) {
        return null;
    }

    public CharSequence d(Object obj) {
        return null;
    }

    public CharSequence e(Object obj) {
        return null;
    }

    public boolean f(Object obj) {
        return false;
    }

    public boolean g(Object obj) {
        return false;
    }

    public boolean h(Object obj) {
        return false;
    }

    public boolean i(Object obj) {
        return false;
    }

    public boolean j(Object obj) {
        return false;
    }

    public boolean k(Object obj) {
        return false;
    }

    public boolean l(Object obj) {
        return false;
    }

    public boolean m(Object obj) {
        return false;
    }

    public boolean n(Object obj) {
        return false;
    }

    public boolean o(Object obj) {
        return false;
    }

    public void a(Object obj, Rect rect) {
    }

    public void b(Object obj, Rect rect) {
    }

    public void a(Object obj, CharSequence charSequence) {
    }

    public void a(Object obj, boolean z) {
    }

    public void a(Object obj, int i) {
    }

    public void p(Object obj) {
    }

    /**
     * b does not override this, so q always returns null for both classes.
     */
    public String q(Object obj) {
        return null;
    }
}
