/*
 * Receives the tier picked in a tier selection popup, one method per tier.
 */
package app.dialogs;

public interface TierSelectionCallback {
    void onProSelected();

    void onStandardSelected();
}
