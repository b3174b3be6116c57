package android.support.v4.view.a;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Each callback reaches the g held by the l passed in, then runs a g step.
 */
public final class k extends AccessibilityNodeProvider {
    private l a;

    public k(l wrapper) {
        this.a = wrapper;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        g owner = this.a.a;
        g.b();
        return null;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        g owner = this.a.a;
        List found = g.d();
        List arrayList = new ArrayList();
        int size = found.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(((a) found.get(i)).a());
        }
        return arrayList;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        g owner = this.a.a;
        return g.c();
    }
}
