/*
 * Card that shows one filter choice: a preview image, its title, a progress spinner, a selection
 * marker and a settings icon. The constructor inflates editor_filter_item_view into the card,
 * checks that all five children exist, wraps them in a ClothItemBinding, and sets elevation and
 * corner radius from dimens. The setters only store state. FilterItemViewModel copies its fields
 * in during bind and calls updateUi afterwards, which sizes the card and applies every stored
 * value to the children. item must be set before updateUi, or getItem throws.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.binding.ClothItemBinding;

import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

public final class FilterItemView extends CardView {

    public final ClothItemBinding binding;

    public FilterItem item;
    public Uri uri;
    public boolean itemSelected;
    public boolean shouldShowSetting;
    public OnClickListener clickListener;

    public FilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated straight into this card, so the lookups below search this view.
        LayoutInflater.from(context)
                .inflate(R.layout.editor_filter_item_view, this);

        int __R_id_imageView = R.id.image_view;
        // Children are checked in the order image, progress, selected view, setting, title. The
        // first missing one throws NullPointerException with its resource name.
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, __R_id_imageView);
        if (imageView != null) {
            int __R_id_progress = R.id.progress;
            ProgressBar progress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(this, __R_id_progress);
            if (progress != null) {
                int __R_id_selectedView = R.id.selected_view;
                View selectedView = androidx.viewbinding.ViewBindings.findChildViewById(this, __R_id_selectedView);
                if (selectedView != null) {
                    int __R_id_setting = R.id.setting;
                    ImageView setting = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(this, __R_id_setting);
                    if (setting != null) {
                        int __R_id_title = R.id.title;
                        TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(this, __R_id_title);
                        if (title != null) {
                            binding = new ClothItemBinding(this, imageView, progress, selectedView, setting, title, 4);
                        } else {
                            String resourceName = getResources().getResourceName(__R_id_title);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                    } else {
                        String resourceName = getResources().getResourceName(__R_id_setting);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                } else {
                    String resourceName = getResources().getResourceName(__R_id_selectedView);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            } else {
                String resourceName = getResources().getResourceName(__R_id_progress);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        } else {
            String resourceName = getResources().getResourceName(__R_id_imageView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Both dimens are read as whole pixels and passed to CardView as floats.
        setCardElevation(getResources().getDimensionPixelSize(R.dimen.elevation_banner));
        setRadius(getResources().getDimensionPixelSize(R.dimen.radius_6dp));
    }

    /**
     * This adds a non-null check around the binding's imageView; updateUi loads the preview
     * through it.
     */
    private final ImageView getSnapPhotoFilterView() {
        ImageView view = (ImageView) binding.imageView;
        Intrinsics.checkNotNullExpressionValue(view, "imageView");
        return view;
    }

    public final OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * This throws UninitializedPropertyAccessException until setItem has run.
     * FilterItemViewModel.addTo requires the model to carry an item.
     */
    public final FilterItem getItem() {
        FilterItem filterItem = item;
        if (filterItem != null) {
            return filterItem;
        }
        Intrinsics.throwUninitializedPropertyAccessException("item");
        throw null;
    }

    public final boolean getShouldShowSetting() {
        return shouldShowSetting;
    }

    public final Uri getUri() {
        return uri;
    }

    public final void setClickListener(OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    public final void setItem(FilterItem filterItem) {
        // Null is rejected, so item stays null only while it has never been set.
        Intrinsics.checkNotNullParameter(filterItem, "<set-?>");
        item = filterItem;
    }

    public final void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
    }

    public final void setShouldShowSetting(boolean shouldShowSetting) {
        this.shouldShowSetting = shouldShowSetting;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    public final void updateUi() {
        // This needs layout params to be present already, which buildView provides. Width and
        // height are then replaced in place with the option dimens.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.editor_filter_option_width);
        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.editor_filter_option_height);

        FilterItem filterItem = getItem();
        // titleRes is resolved through the current Context on every update.
        String label = getContext().getString(filterItem.titleRes);
        ((TextView) binding.title).setText(label);
        ((TextView) binding.title).setTypeface(null, itemSelected ? Typeface.BOLD : Typeface.NORMAL);
        // A null uri leaves no preview loaded, and the progress line below then shows the spinner.
        getSnapPhotoFilterView().setImageURI(uri);
        // Three cues mark the chosen filter, all following itemSelected: the title's selected
        // state, a visible selectedView and the bold typeface set above.
        binding.title.setSelected(itemSelected);
        binding.selectedView.setVisibility(itemSelected ? View.VISIBLE : View.GONE);
        // shouldShowSetting only toggles the icon's visibility; no handler is attached to it here.
        binding.setting.setVisibility(shouldShowSetting ? View.VISIBLE : View.GONE);
        // The progress spinner shows until the filtered preview is ready.
        binding.progress.setVisibility(uri == null ? View.VISIBLE : View.GONE);
        // The card itself takes the click listener, so a tap anywhere on it counts. A null
        // listener removes any handler.
        FilterItemView selfViewBinding = this;
        selfViewBinding.setOnClickListener(selfViewBinding.clickListener);
    }
}
