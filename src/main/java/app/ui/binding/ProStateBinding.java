/*
 * Holds fourteen views of a status screen and fills them through one of two constructors. The
 * first takes an ImageButton, two LinearLayouts and five ImageViews; the second takes a Button,
 * two Guidelines and two Groups. actionButton, the guideline fields and the group fields are typed
 * View so that either set fits. getRoot returns the ConstraintLayout in both cases.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBinding;

public final class ProStateBinding implements ViewBinding {
    public final View actionButton;
    public final LottieAnimationView animationView;
    public final TextView bottomText;
    public final LinearLayout buttonRow;
    public final TextView captionText;
    public final View endGuideline;
    public final View firstGroup;
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ConstraintLayout rootLayout;
    public final View secondGroup;
    public final View startGuideline;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * startGuideline receives the second LinearLayout, and endGuideline, firstGroup and
     * secondGroup receive the third to fifth ImageViews in order. The four TextViews fill title,
     * subtitle, caption and bottom text in order.
     */
    public ProStateBinding(ConstraintLayout constraintLayout, ImageButton imageButton, LinearLayout linearLayout, LinearLayout linearLayout3, ImageView imageView, ImageView imageView2, ImageView imageView4, ImageView imageView5, ImageView imageView6, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        rootLayout = constraintLayout;
        actionButton = imageButton;
        buttonRow = linearLayout;
        startGuideline = linearLayout3;
        imageOne = imageView;
        imageTwo = imageView2;
        endGuideline = imageView4;
        firstGroup = imageView5;
        secondGroup = imageView6;
        animationView = lottieAnimationView;
        titleText = textView;
        subtitleText = textView2;
        captionText = textView3;
        bottomText = textView4;
    }
    /**
     * Here the names line up with the widget types: the two Guidelines fill the guideline fields,
     * the two Groups fill the group fields, and the last TextView becomes bottomText.
     */
    public ProStateBinding(ConstraintLayout constraintLayout, Button button, TextView textView, TextView textView2, TextView textView3, Guideline guideline, Guideline guideline2, ImageView imageView, ImageView imageView2, LottieAnimationView lottieAnimationView, Group group, Group group2, LinearLayout linearLayout, TextView textView4) {
        rootLayout = constraintLayout;
        actionButton = button;
        titleText = textView;
        subtitleText = textView2;
        captionText = textView3;
        startGuideline = guideline;
        endGuideline = guideline2;
        imageOne = imageView;
        imageTwo = imageView2;
        animationView = lottieAnimationView;
        firstGroup = group;
        secondGroup = group2;
        buttonRow = linearLayout;
        bottomText = textView4;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
