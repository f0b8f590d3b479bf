/*
 * Describes one aspect-ratio chip for an Epoxy list. The builder-style setters record the ratio,
 * the selection flag and a wrapped click listener. buildView creates a ProfilePhotoRatioView in
 * code, and bind pushes the recorded values onto it. equals and hashCode cover the ratio, the
 * selection and only whether a listener is set, so Epoxy's diffing rebinds a chip when the ratio
 * or selection changes but not when only the listener object is replaced.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import ixvelio.app.remove.data.ProfilePhotoConfig;

/** The Epoxy model of one ProfilePhotoRatioView chip, as Epoxy's processor would generate it. */
public final class RatioItemModel_ extends EpoxyModel<ProfilePhotoRatioView> {
    private ProfilePhotoConfig.ProfilePhotoRatio ratio;
    private boolean itemSelected;
    private View.OnClickListener clickListener;

    public RatioItemModel_ id(CharSequence id) {
        super.id(id);
        return this;
    }

    public RatioItemModel_ ratio(ProfilePhotoConfig.ProfilePhotoRatio ratio) {
        // onMutation lets Epoxy reject changes to a model that has already been added to a
        // controller; each setter calls it before writing.
        onMutation();
        this.ratio = ratio;
        return this;
    }

    public RatioItemModel_ itemSelected(boolean itemSelected) {
        onMutation();
        this.itemSelected = itemSelected;
        return this;
    }

    public RatioItemModel_ clickListener(OnModelClickListener<RatioItemModel_, ProfilePhotoRatioView> listener) {
        onMutation();
        // The wrapper turns a plain view click into a call that also passes this model and its
        // view; a null listener stays null, so the chip then has no click handler.
        this.clickListener = listener == null ? null : new WrappedEpoxyModelClickListener<>(listener);
        return this;
    }

    @Override
    public View buildView(ViewGroup parent) {
        ProfilePhotoRatioView view = new ProfilePhotoRatioView(parent.getContext());
        // Wrap-content in both directions, so each chip is as wide as its text.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void bind(ProfilePhotoRatioView view) {
        super.bind(view);
        // ratio must be set before bind, because its text is read a few steps below.
        view.setItem(ratio);
        view.setItemSelected(itemSelected);
        view.setClickListener(clickListener);
        view.setText(ratio.getText());
        view.setSelected(itemSelected);
        view.setOnClickListener(clickListener);
    }

    @Override
    public void unbind(ProfilePhotoRatioView view) {
        super.unbind(view);
        // Only the view's clickListener property is cleared here; the listener given to
        // setOnClickListener stays on the view until the next bind replaces it.
        view.setClickListener(null);
    }

    @Override
    protected int getDefaultLayout() {
        // buildView creates the view in code, so Epoxy never asks for a layout resource to
        // inflate.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /** 0: Epoxy gives each model class of a programmatic view its own view type. */
    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RatioItemModel_) || !super.equals(other)) {
            return false;
        }
        RatioItemModel_ that = (RatioItemModel_) other;
        return itemSelected == that.itemSelected
                && (ratio == null ? that.ratio == null : ratio.equals(that.ratio))
                && (clickListener == null) == (that.clickListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (ratio != null ? ratio.hashCode() : 0);
        result = 31 * result + (itemSelected ? 1 : 0);
        // The listener adds just 1 or 0, which matches equals; for example, a selected chip with a
        // listener adds 1 at each of the last two steps.
        return 31 * result + (clickListener != null ? 1 : 0);
    }
}
