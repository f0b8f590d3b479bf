/*
 * Holds eighteen views of a background-editing screen and fills them from one of two constructors
 * with very different view sets. The first accepts toolbar buttons, an Epoxy list, a SaveButton, a
 * Slider, a TabLayout, a Toolbar and an EditBackgroundView; the second accepts two PlayerViews, a
 * seek bar, a Group and a SnapZoomLayout. Field types are broad (View, ViewGroup, FrameLayout) so
 * that both sets fit, meaning a field's runtime class depends on the constructor used. getRoot
 * always returns rootLayout, a ConstraintLayout in both cases.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.slider.Slider;
import com.google.android.material.tabs.TabLayout;

import ixvelio.app.remove.customview.SaveButton;
import ixvelio.app.remove.customview.SnapZoomLayout;
import ixvelio.app.remove.customview.UnSeekableSeekBar;
import ixvelio.app.remove.screen.removebg.customview.EditBackgroundView;
import androidx.viewbinding.ViewBinding;

public final class EditBackgroundScreenBinding implements ViewBinding {
    public final View actionText;
    public final View backButton;
    /**
     * Typed FrameLayout so it can hold either the EditBackgroundView or the SnapZoomLayout; both
     * must therefore be FrameLayout subclasses for this to compile.
     */
    public final FrameLayout backgroundView;
    public final View closeButton;
    public final View divider;
    public final View doneLabel;
    /**
     * Holds the second ConstraintLayout in the first constructor and the first PlayerView in the
     * second.
     */
    public final ViewGroup contentLayout;
    public final ImageView previewImage;
    public final View recyclerView;
    public final View redoButton;
    public final View resetView;
    public final ConstraintLayout rootLayout;
    public final View saveButton;
    public final Slider slider;
    /**
     * TabLayout is itself a FrameLayout subclass, which lets the first constructor's TabLayout and
     * the second's plain FrameLayout share this field.
     */
    public final FrameLayout tabLayout;
    public final TextView titleText;
    public final View toolbar;
    public final View undoButton;

    /**
     * The first ConstraintLayout is the root and the fourth-listed argument, another
     * ConstraintLayout, becomes contentLayout. The three ImageButtons after the back button map,
     * in order, to undoButton, redoButton and closeButton.
     */
    public EditBackgroundScreenBinding(ConstraintLayout constraintLayout, ImageButton imageButton, View view4, TextView textView, TextView textView2, ImageView imageView, ConstraintLayout constraintLayout4, TextView textView3, ImageButton imageButton2, ImageButton imageButton3, EpoxyRecyclerView epoxyRecyclerView, SaveButton saveButton5, Slider slider6, TextView textView7, TabLayout tabLayout8, Toolbar toolbar9, ImageButton imageButton10, EditBackgroundView editBackgroundView) {
        rootLayout = constraintLayout;
        backButton = imageButton;
        divider = view4;
        titleText = textView;
        doneLabel = textView2;
        previewImage = imageView;
        contentLayout = constraintLayout4;
        resetView = textView3;
        undoButton = imageButton2;
        redoButton = imageButton3;
        recyclerView = epoxyRecyclerView;
        saveButton = saveButton5;
        slider = slider6;
        actionText = textView7;
        tabLayout = tabLayout8;
        toolbar = toolbar9;
        closeButton = imageButton10;
        backgroundView = editBackgroundView;
    }
    /**
     * Here the root is the tenth argument, not the first. The two PlayerViews become contentLayout
     * and backButton, the two FrameLayouts after them become undoButton and redoButton, and the
     * Group is stored as closeButton. The parameter named imageView2 comes second to last and is
     * stored as toolbar.
     */
    public EditBackgroundScreenBinding(PlayerView playerView, ImageView imageView, PlayerView playerView2, FrameLayout frameLayout, FrameLayout frameLayout2, Group group, ImageView imageView3, ImageView imageView4, LinearLayout linearLayout, ConstraintLayout constraintLayout, UnSeekableSeekBar unSeekableSeekBar, View view, Slider slider, View view2, TextView textView, FrameLayout frameLayout3, ImageView imageView2, SnapZoomLayout snapZoomLayout) {
        contentLayout = playerView;
        previewImage = imageView;
        backButton = playerView2;
        undoButton = frameLayout;
        redoButton = frameLayout2;
        closeButton = group;
        doneLabel = imageView3;
        resetView = imageView4;
        actionText = linearLayout;
        rootLayout = constraintLayout;
        recyclerView = unSeekableSeekBar;
        divider = view;
        this.slider = slider;
        saveButton = view2;
        titleText = textView;
        tabLayout = frameLayout3;
        toolbar = imageView2;
        backgroundView = snapZoomLayout;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
