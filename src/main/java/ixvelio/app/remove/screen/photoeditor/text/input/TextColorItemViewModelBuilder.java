package ixvelio.app.remove.screen.photoeditor.text.input;

import com.airbnb.epoxy.OnModelClickListener;

/**
 * The builder Epoxy's processor generates for TextColorItemView, as the model DSL uses it.
 */
public interface TextColorItemViewModelBuilder {
    TextColorItemViewModelBuilder id(CharSequence id);

    TextColorItemViewModelBuilder itemSelected(boolean itemSelected);

    TextColorItemViewModelBuilder color(String color);

    TextColorItemViewModelBuilder clickListener(OnModelClickListener<TextColorItemViewModel_, TextColorItemView> clickListener);
}
