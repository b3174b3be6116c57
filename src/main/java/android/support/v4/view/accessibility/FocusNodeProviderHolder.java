package android.support.v4.view.accessibility;

/**
 * Only holds the AccessibilityNodeProviderCompat that FocusNodeProviderBridge reads. The field is final and set once.
 */
final class FocusNodeProviderHolder {
    final AccessibilityNodeProviderCompat provider;

    FocusNodeProviderHolder(AccessibilityNodeProviderCompat owner) {
        this.provider = owner;
    }
}
