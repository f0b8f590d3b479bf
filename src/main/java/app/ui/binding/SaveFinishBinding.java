/*
 * Every view is a final field, set once by the constructor and never reassigned. getRoot narrows
 * the ViewBinding return type to LinearLayout, so callers reach the root without a cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

/** dialog_save_finish, in SaveFinishDialog's argument order; container is the root again. */
public final class SaveFinishBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout adView;
    public final ImageView btnClose;
    public final ImageView btnHome;
    public final LinearLayout container;
    public final ConstraintLayout contentLayout;
    public final ImageView imgResult;
    public final FrameLayout layoutRemoveLogo;
    public final EpoxyRecyclerView rvServices;
    public final View statusBar;
    public final TextView tvOutputSize;
    public final LinearLayout tvShare;
    public final LinearLayout unlockPro;
    public final LinearLayout vNew;
    public final View viewDivider;

    /**
     * Each argument is stored unchanged in the field of the same name, with no lookup or check.
     * Several neighbouring parameters share a type, so views passed in the wrong order would still
     * compile but end up in the wrong fields.
     */
    public SaveFinishBinding(LinearLayout rootView, FrameLayout adView, ImageView btnClose, ImageView btnHome, LinearLayout container, ConstraintLayout contentLayout, ImageView imgResult, FrameLayout layoutRemoveLogo, EpoxyRecyclerView rvServices, View statusBar, TextView tvOutputSize, LinearLayout tvShare, LinearLayout unlockPro, LinearLayout vNew, View viewDivider) {
        this.rootView = rootView;
        this.adView = adView;
        this.btnClose = btnClose;
        this.btnHome = btnHome;
        this.container = container;
        this.contentLayout = contentLayout;
        this.imgResult = imgResult;
        this.layoutRemoveLogo = layoutRemoveLogo;
        this.rvServices = rvServices;
        this.statusBar = statusBar;
        this.tvOutputSize = tvOutputSize;
        this.tvShare = tvShare;
        this.unlockPro = unlockPro;
        this.vNew = vNew;
        this.viewDivider = viewDivider;
    }

    /**
     * A covariant override: the public rootView field and getRoot always give the same object.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
