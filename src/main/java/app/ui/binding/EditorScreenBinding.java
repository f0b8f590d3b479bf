/*
 * Holds thirteen views of an editor screen and fills them through one of four constructors, each
 * taking a different set of views. Fields are typed View, ViewGroup or Object so that all four
 * sets fit; pager is Object because one constructor stores a TabItemBinding there. getRoot returns
 * toolbarLayout rather than topFrame, so which view acts as root depends on the constructor used.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.epoxy.EpoxyRecyclerView;

import ixvelio.app.remove.customview.SnapZoomLayout;
import ixvelio.app.remove.customview.UnSeekableSeekBar;
import ixvelio.app.remove.screen.video.enhance.view.RangeSeekBarView;
import ixvelio.app.remove.screen.video.enhance.view.TimeLineView;
import androidx.viewbinding.ViewBinding;

public final class EditorScreenBinding implements ViewBinding {
    public final View actionLayout;
    public final ViewGroup bottomFrame;
    public final View countText;
    public final View divider;
    public final ViewGroup topFrame;
    /**
     * Receives a PlayerView, a TabItemBinding, an AppCompatImageView or a ViewPager2 depending on
     * the constructor, so callers must check its type before casting.
     */
    public final Object pager;
    public final ImageView primaryIcon;
    public final View recyclerView;
    public final ImageView secondaryIcon;
    public final View subtitleText;
    public final ImageView tertiaryIcon;
    public final View titleText;
    /**
     * Serves as the root: the first LinearLayout in the first constructor, the SnapZoomLayout in
     * the second, and the LinearLayout arguments in the third and fourth.
     */
    public final ViewGroup toolbarLayout;

    /**
     * The first LinearLayout is the root, and the RangeSeekBarView, TimeLineView and PlayerView go
     * to recyclerView, actionLayout and pager.
     */
    public EditorScreenBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout3, FrameLayout frameLayout, ConstraintLayout constraintLayout, RangeSeekBarView rangeSeekBarView, TextView textView, FrameLayout frameLayout2, TimeLineView timeLineView, TextView textView2, PlayerView playerView) {
        toolbarLayout = linearLayout;
        primaryIcon = imageView;
        secondaryIcon = imageView2;
        tertiaryIcon = imageView3;
        bottomFrame = linearLayout3;
        countText = frameLayout;
        topFrame = constraintLayout;
        recyclerView = rangeSeekBarView;
        titleText = textView;
        divider = frameLayout2;
        actionLayout = timeLineView;
        subtitleText = textView2;
        pager = playerView;
    }
    /**
     * The ConstraintLayout becomes topFrame, not the root; the last argument, a SnapZoomLayout,
     * becomes toolbarLayout and is therefore returned by getRoot.
     */
    public EditorScreenBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, FrameLayout frameLayout, FrameLayout frameLayout2, Group group, UnSeekableSeekBar unSeekableSeekBar, View view, View view2, ImageView imageView4, TabItemBinding tabItemBinding, SnapZoomLayout snapZoomLayout) {
        topFrame = constraintLayout;
        primaryIcon = imageView;
        secondaryIcon = imageView2;
        tertiaryIcon = imageView3;
        bottomFrame = frameLayout;
        titleText = frameLayout2;
        subtitleText = group;
        countText = unSeekableSeekBar;
        recyclerView = view;
        divider = view2;
        actionLayout = imageView4;
        pager = tabItemBinding;
        toolbarLayout = snapZoomLayout;
    }
    /**
     * The five TextViews fill titleText, subtitleText, countText, recyclerView and divider in
     * order, with a sixth going to actionLayout; the trailing ConstraintLayout becomes
     * bottomFrame.
     */
    public EditorScreenBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, ImageView imageView2, ImageView imageView3, AppCompatImageView appCompatImageView, LinearLayout linearLayout, TextView textView4, TextView textView5, TextView textView6, ConstraintLayout constraintLayout2) {
        topFrame = constraintLayout;
        primaryIcon = imageView;
        titleText = textView;
        subtitleText = textView2;
        countText = textView3;
        secondaryIcon = imageView2;
        tertiaryIcon = imageView3;
        pager = appCompatImageView;
        toolbarLayout = linearLayout;
        recyclerView = textView4;
        divider = textView5;
        actionLayout = textView6;
        bottomFrame = constraintLayout2;
    }
    /**
     * The seventh argument, a LinearLayout, is the root; the two FrameLayouts fill topFrame and
     * bottomFrame.
     */
    public EditorScreenBinding(FrameLayout frameLayout, FrameLayout frameLayout2, TextView textView, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, EpoxyRecyclerView epoxyRecyclerView, TextView textView2, TextView textView3, View view, LinearLayout linearLayout2, ViewPager2 viewPager2) {
        topFrame = frameLayout;
        bottomFrame = frameLayout2;
        titleText = textView;
        primaryIcon = imageView;
        secondaryIcon = imageView2;
        tertiaryIcon = imageView3;
        toolbarLayout = linearLayout;
        recyclerView = epoxyRecyclerView;
        subtitleText = textView2;
        countText = textView3;
        divider = view;
        actionLayout = linearLayout2;
        pager = viewPager2;
    }

    @Override
    public View getRoot() {
        // Returns the view the constructor stored in toolbarLayout. topFrame is never returned as
        // the root.
        return this.toolbarLayout;
    }
}
