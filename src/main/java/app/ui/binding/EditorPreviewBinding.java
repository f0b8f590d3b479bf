/*
 * Holds the result sheet's views in final fields: the preview image, the size label, the save,
 * share and new-image entries, the action icon and label, the home row and an ad frame. The
 * constructor stores the views it is given, and getRoot exposes the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

/** The video enhancer's "saved" sheet (dialog_save_video_result); its root is also its container. */
public final class EditorPreviewBinding implements ViewBinding {
    /**
     * Unlike the other fields, rootView is private, so the root is reached only through getRoot,
     * which returns it typed as LinearLayout.
     */
    private final LinearLayout rootView;
    public final FrameLayout adView;
    public final ImageView btnClose;
    public final LinearLayout container;
    public final ConstraintLayout contentLayout;
    public final ImageView imgNew;
    public final ShapeableImageView imgResult;
    public final ImageView imgSave;
    public final AppCompatImageView ivAction;
    public final LinearLayout layoutHome;
    public final TextView tvAction;
    public final TextView tvNewImage;
    public final TextView tvOutputSize;
    public final TextView tvSave;
    public final TextView tvShare;
    public final LinearLayout vBottom;
    public final LinearLayout vNew;

    /**
     * Takes sixteen views after the root, in field order, and stores each as given. rootView and
     * container are separate parameters, so the same LinearLayout can be passed for both.
     */
    public EditorPreviewBinding(LinearLayout rootView, FrameLayout adView, ImageView btnClose, LinearLayout container, ConstraintLayout contentLayout, ImageView imgNew, ShapeableImageView imgResult, ImageView imgSave, AppCompatImageView ivAction, LinearLayout layoutHome, TextView tvAction, TextView tvNewImage, TextView tvOutputSize, TextView tvSave, TextView tvShare, LinearLayout vBottom, LinearLayout vNew) {
        this.rootView = rootView;
        this.adView = adView;
        this.btnClose = btnClose;
        this.container = container;
        this.contentLayout = contentLayout;
        this.imgNew = imgNew;
        this.imgResult = imgResult;
        this.imgSave = imgSave;
        this.ivAction = ivAction;
        this.layoutHome = layoutHome;
        this.tvAction = tvAction;
        this.tvNewImage = tvNewImage;
        this.tvOutputSize = tvOutputSize;
        this.tvSave = tvSave;
        this.tvShare = tvShare;
        this.vBottom = vBottom;
        this.vNew = vNew;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
