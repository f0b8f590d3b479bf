/*
 * Epoxy model that builds its TextView in code instead of from a layout: a centred label on a
 * rounded background. Setters call onMutation before changing state, and bind and unbind set and
 * clear the click listener so a recycled view keeps no listener from an earlier model.
 */
package ixvelio.app.remove.melvovan.screen.editor.addtext;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.epoxy.EpoxyModel;

import ixvelio.app.remove.R;

/** The "see all" tile of the short style strip. */
public final class AddTextSeeAllModel_ extends EpoxyModel<TextView> {
    public View.OnClickListener clickListener;

    public AddTextSeeAllModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    public AddTextSeeAllModel_ clickListener(View.OnClickListener clickListener) {
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    @Override
    public final View buildView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setText(R.string.add_text_see_all);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundResource(R.drawable.bg_white_rounded_corner_12dp);
        // -2 is WRAP_CONTENT for the width and -1 is MATCH_PARENT for the height, so the tile
        // fills the strip's height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -1));
        return view;
    }

    @Override
    public final void bind(TextView view) {
        view.setOnClickListener(this.clickListener);
    }

    @Override
    public final void unbind(TextView view) {
        view.setOnClickListener(null);
    }

    @Override
    protected final int getDefaultLayout() {
        // No layout resource exists for this model; buildView supplies the view instead.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public final int getViewType() {
        return 0;
    }
}
