/*
 * Lets the platform accessibility framework query an AccessibilityNodeProviderCompat through the
 * standard AccessibilityNodeProvider type; three callbacks are overridden and findFocus keeps the
 * platform default.
 */
package android.support.v4.view.accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Each callback reaches the AccessibilityNodeProviderCompat held by the NodeProviderHolder passed in,
 * then runs the matching provider step.
 */
public final class NodeProviderBridge extends AccessibilityNodeProvider {
    /**
     * Never reassigned after construction; every callback dereferences it, so a null wrapper fails
     * on first use.
     */
    private NodeProviderHolder holder;

    public NodeProviderBridge(NodeProviderHolder wrapper) {
        this.holder = wrapper;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        this.holder.provider.createAccessibilityNodeInfo(virtualViewId);
        return null;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // Converts the compat list of AccessibilityNodeInfoCompat wrappers into platform nodes via
        // getInfo, keeping their order; size is read once before the loop.
        List found = this.holder.provider.findAccessibilityNodeInfosByText(text, virtualViewId);
        List arrayList = new ArrayList();
        int size = found.size();
        for (int i = 0; i < size; i++) {
            arrayList.add(((AccessibilityNodeInfoCompat) found.get(i)).getInfo());
        }
        return arrayList;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return this.holder.provider.performAction(virtualViewId, action, arguments);
    }
}
