package ixvelio.app.remove.screen.photoeditor.text.input;

import android.view.View;

/**
 * The builder Epoxy's processor generates for TextAddColorItemView, as the model DSL uses it.
 */
public interface TextAddColorItemViewModelBuilder {
    TextAddColorItemViewModelBuilder id(CharSequence id);

    TextAddColorItemViewModelBuilder clickListener(View.OnClickListener clickListener);
}
