package android.support.v4.view.accessibility;

/**
 * Only holds the AccessibilityNodeProviderCompat that NodeProviderBridge reads. The field is final and set once.
 */
final class NodeProviderHolder {
    final AccessibilityNodeProviderCompat provider;

    NodeProviderHolder(AccessibilityNodeProviderCompat owner) {
        this.provider = owner;
    }
}
