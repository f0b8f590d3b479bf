/*
 * Holds an EnhanceViewModel reference inside an object typed as NetworkTag.
 */
package app.enhance;

import network.NetworkTag;

public final class ViewModelHolder implements NetworkTag {
    public final EnhanceViewModel viewModel;

    public ViewModelHolder(EnhanceViewModel enhanceViewModel) {
        this.viewModel = enhanceViewModel;
    }
}
