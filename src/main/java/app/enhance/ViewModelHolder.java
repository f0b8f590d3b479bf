package app.enhance;

import network.Callback;

/**
 * Keeps only a reference to the view model for callback use.
 */
public final class ViewModelHolder implements Callback {
    public final EnhanceViewModel viewModel;

    public ViewModelHolder(EnhanceViewModel enhanceViewModel) {
        this.viewModel = enhanceViewModel;
    }
}
