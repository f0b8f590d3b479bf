/*
 * Chainable setters for a colour swatch model: each returns the builder, so id, selection, colour
 * string and click listener can be set in one expression.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import com.airbnb.epoxy.OnModelClickListener;

/** The builder Epoxy's processor generates for TextColorItemView. */
public interface TextColorItemViewModelBuilder {
    TextColorItemViewModelBuilder id(CharSequence id);

    TextColorItemViewModelBuilder itemSelected(boolean itemSelected);

    TextColorItemViewModelBuilder color(String color);

    TextColorItemViewModelBuilder clickListener(OnModelClickListener<TextColorItemViewModel_, TextColorItemView> clickListener);
}
