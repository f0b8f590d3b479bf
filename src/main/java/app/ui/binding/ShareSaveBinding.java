/*
 * Binds the views of a save-and-share sheet: a counter, a diamond icon, a save control, a
 * save-count card and four share buttons. bind is the only factory. It looks up nine child IDs of
 * a LinearLayout root in a fixed order and uses the first constructor, throwing a
 * NullPointerException naming the first ID it cannot find. The other two constructors fill the
 * same nine final fields from different view sets, which is why several fields are typed View or
 * ViewGroup.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ixvelio.app.remove.R;
import ixvelio.app.remove.melvovan.customview.LayerActionItemView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShareSaveBinding implements ViewBinding {
    public final TextView counterText;
    public final View diamondIcon;
    public final LinearLayout rootLayout;
    public final View saveButton;
    public final View saveCountCard;
    // Not set by any constructor.
    public View saveImage;
    public final LinearLayout shareFacebookButton;
    public final View shareInstagramButton;
    public final View shareMoreButton;
    /**
     * Typed ViewGroup because it receives a LinearLayout, a RecyclerView or a LayerActionItemView
     * depending on the constructor; the last must therefore be a ViewGroup.
     */
    public final ViewGroup shareTitokButton;

    /**
     * bind passes views in lookup order. The save_img image is the sixth argument, and the four
     * share LinearLayouts after it go to Facebook, Instagram, more and the last share field in
     * that order.
     */
    public ShareSaveBinding(LinearLayout linearLayout, TextView textView, ImageView imageView, ConstraintLayout constraintLayout, CardView cardView, ImageView imageView2, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5) {
        rootLayout = linearLayout;
        counterText = textView;
        diamondIcon = imageView;
        saveButton = constraintLayout;
        saveCountCard = cardView;
        shareFacebookButton = linearLayout2;
        shareInstagramButton = linearLayout3;
        shareMoreButton = linearLayout4;
        shareTitokButton = linearLayout5;
    }
    /**
     * The RecyclerView is stored in shareTitokButton. TextViews fill counterText, saveButton and
     * saveCountCard, and the fifth and sixth TextViews become the Instagram and more buttons.
     */
    public ShareSaveBinding(LinearLayout linearLayout, TextView textView, RecyclerView recyclerView, LinearLayout linearLayout3, TextView textView2, ImageView imageView, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        rootLayout = linearLayout;
        counterText = textView;
        shareTitokButton = recyclerView;
        shareFacebookButton = linearLayout3;
        saveButton = textView2;
        diamondIcon = imageView;
        saveCountCard = textView3;
        shareInstagramButton = textView5;
        shareMoreButton = textView6;
    }
    /**
     * The first view becomes saveCountCard. The second to fourth LayerActionItemViews fill the
     * Instagram, more and last share fields, the first LinearLayout is the root, and the final
     * TextView becomes saveButton.
     */
    public ShareSaveBinding(View view, LayerActionItemView layerActionItemView, LayerActionItemView layerActionItemView2, LayerActionItemView layerActionItemView3, LayerActionItemView layerActionItemView4, TextView textView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView2) {
        saveCountCard = view;
        shareInstagramButton = layerActionItemView2;
        shareMoreButton = layerActionItemView3;
        shareTitokButton = layerActionItemView4;
        counterText = textView;
        rootLayout = linearLayout;
        shareFacebookButton = linearLayout2;
        diamondIcon = linearLayout3;
        saveButton = textView2;
    }
    /**
     * Each lookup runs only if the one before it succeeded. For example, if share_instagram is
     * absent, i holds R.id.share_instagram when the checks fall through and the message names it.
     * The save_img lookup also counts as required, so a layout without it fails here.
     */
    public static ShareSaveBinding bind(View view) {
        // i is updated before every lookup so the message at the end reports the ID that returned
        // null.
        int i = R.id.counter;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.counter);
        if (textView != null) {
            i = R.id.diamond;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.diamond);
            if (imageView != null) {
                i = R.id.save;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.save);
                if (constraintLayout != null) {
                    i = R.id.save_count_layout;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(view, R.id.save_count_layout);
                    if (cardView != null) {
                        i = R.id.save_img;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.save_img);
                        if (imageView2 != null) {
                            i = R.id.share_facebook;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.share_facebook);
                            if (linearLayout != null) {
                                i = R.id.share_instagram;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.share_instagram);
                                if (linearLayout2 != null) {
                                    i = R.id.share_more;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.share_more);
                                    if (linearLayout3 != null) {
                                        i = R.id.share_titok;
                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.share_titok);
                                        if (linearLayout4 != null) {
                                            // The root is cast to LinearLayout, so a layout with
                                            // another root type throws ClassCastException.
                                            return new ShareSaveBinding((LinearLayout) view, textView, imageView, constraintLayout, cardView, imageView2, linearLayout, linearLayout2, linearLayout3, linearLayout4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
