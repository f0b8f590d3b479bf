package login;

import android.app.Activity;

/**
 * Pairs a LoginViewModel with an Activity. Both are fixed at construction.
 */
public final class ViewModelContext {
    public final Activity activity;
    public final LoginViewModel viewModel;

    public ViewModelContext(final LoginViewModel viewModel, final Activity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }
}
