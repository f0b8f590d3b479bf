package ixvelio.app.remove.screen.photoeditor.text.input;

import android.view.View;

/** The builder Epoxy's processor generates for TextAddColorItemView. */
public interface TextAddColorItemViewModelBuilder {
    TextAddColorItemViewModelBuilder id(CharSequence id);

    TextAddColorItemViewModelBuilder clickListener(View.OnClickListener clickListener);
}
