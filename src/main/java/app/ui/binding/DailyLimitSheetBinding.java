/*
 * Collects the daily limit sheet's views into final fields so that the sheet's code reads each one
 * directly: twelve views plus rootView. watchAds and removeLimit are layout containers rather than
 * single widgets, and ivAction and tvAction are an icon and a label in the same layout. The
 * constructor only stores what it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** bottom_sheet_daily_limit. */
public final class DailyLimitSheetBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView close;
    public final TextView des;
    public final TextView earnSaveDes;
    public final TextView earnSaveTitle;
    public final ImageView errorImage;
    public final ImageView icon;
    public final AppCompatImageView ivAction;
    public final LinearLayout removeLimit;
    public final TextView saveBadge;
    public final TextView title;
    public final TextView tvAction;
    public final ConstraintLayout watchAds;

    public DailyLimitSheetBinding(ConstraintLayout rootView, ImageView close, TextView des, TextView earnSaveDes, TextView earnSaveTitle, ImageView errorImage, ImageView icon, AppCompatImageView ivAction, LinearLayout removeLimit, TextView saveBadge, TextView title, TextView tvAction, ConstraintLayout watchAds) {
        this.rootView = rootView;
        this.close = close;
        this.des = des;
        this.earnSaveDes = earnSaveDes;
        this.earnSaveTitle = earnSaveTitle;
        this.errorImage = errorImage;
        this.icon = icon;
        this.ivAction = ivAction;
        this.removeLimit = removeLimit;
        this.saveBadge = saveBadge;
        this.title = title;
        this.tvAction = tvAction;
        this.watchAds = watchAds;
    }

    /**
     * getRoot narrows its return type to ConstraintLayout, so callers get rootView with its layout
     * type and need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
