/*
 * Binds the enhance tutorial layout when its ViewStub inflates and wires it into
 * EnhanceImageActivity. onInflate looks up each required child view in turn and stores them as a
 * ProStateBinding on the activity. It then positions the top and bottom guidelines from the
 * activity's current toolbar and image area heights and attaches EnhanceClickListener actions 5
 * and 6. A shared preference flag records that the slider tutorial has been seen and decides
 * whether the tutorial is shown at once or a launch event is logged first. A missing child aborts
 * binding with a NullPointerException naming that view's resource id.
 */
package app.enhance;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.binding.ProStateBinding;
import core.AppContext;
import util.SnapEditPrefs;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;
import app.ui.util.UiUtils;
import androidx.viewbinding.ViewBindings;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EnhanceTutorialInflater implements ViewStub.OnInflateListener {
    public final EnhanceImageActivity activity;

    public EnhanceTutorialInflater(EnhanceImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View view) {
        int marker = EnhanceImageActivity.initMarker;
        EnhanceImageActivity enhanceImageActivity = this.activity;
        Intrinsics.checkNotNullParameter(enhanceImageActivity, "this$0");
        // missingId is moved to each id just before its lookup, so when a lookup returns null the
        // exception at the end names exactly that view. For example, if line2 is absent, missingId
        // holds R.id.line2.
        int missingId = R.id.btnTutorialAction;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btnTutorialAction);
        if (button != null) {
            missingId = R.id.btnTutorialModel1;
            TextView model1View = (TextView) ViewBindings.findChildViewById(view, R.id.btnTutorialModel1);
            if (model1View != null) {
                missingId = R.id.btnTutorialModel2;
                TextView model2View = (TextView) ViewBindings.findChildViewById(view, R.id.btnTutorialModel2);
                if (model2View != null) {
                    missingId = R.id.btnTutorialModel3;
                    TextView model3View = (TextView) ViewBindings.findChildViewById(view, R.id.btnTutorialModel3);
                    if (model3View != null) {
                        missingId = R.id.guidelineBottom;
                        Guideline guidelineBottom = (Guideline) ViewBindings.findChildViewById(view, R.id.guidelineBottom);
                        if (guidelineBottom != null) {
                            missingId = R.id.guidelineTop;
                            Guideline guidelineTop = (Guideline) ViewBindings.findChildViewById(view, R.id.guidelineTop);
                            if (guidelineTop != null) {
                                missingId = R.id.line;
                                ImageView lineView = (ImageView) ViewBindings.findChildViewById(view, R.id.line);
                                if (lineView != null) {
                                    missingId = R.id.line2;
                                    ImageView secondLineView = (ImageView) ViewBindings.findChildViewById(view, R.id.line2);
                                    if (secondLineView != null) {
                                        missingId = R.id.lottieAnimationView;
                                        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieAnimationView);
                                        if (lottieAnimationView != null) {
                                            missingId = R.id.tutorialGroupModels;
                                            Group groupModels = (Group) ViewBindings.findChildViewById(view, R.id.tutorialGroupModels);
                                            if (groupModels != null) {
                                                missingId = R.id.tutorialGroupSlider;
                                                Group groupSlider = (Group) ViewBindings.findChildViewById(view, R.id.tutorialGroupSlider);
                                                if (groupSlider != null) {
                                                    missingId = R.id.tutorialLayoutResultModels;
                                                    LinearLayout layoutResultModels = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tutorialLayoutResultModels);
                                                    if (layoutResultModels != null) {
                                                        missingId = R.id.tvGuideline;
                                                        TextView guidelineText = (TextView) ViewBindings.findChildViewById(view, R.id.tvGuideline);
                                                        if (guidelineText != null) {
                                                            // The root is cast to ConstraintLayout, so the
                                                            // stub's layout must have one as its root.
                                                            // Everything below reads the views back through
                                                            // getTutorialBinding, so this call has to come
                                                            // first.
                                                            enhanceImageActivity.setTutorialBinding(new ProStateBinding((ConstraintLayout) view, button, model1View, model2View, model3View, guidelineBottom, guidelineTop, lineView, secondLineView, lottieAnimationView, groupModels, groupSlider, layoutResultModels, guidelineText));
                                                            // Places the top guideline directly under the
                                                            // toolbar. Heights are read at this moment, so the
                                                            // toolbar and imageArea must already be laid out for
                                                            // these offsets to be non-zero.
                                                            guidelineTop.setGuidelineBegin(enhanceImageActivity.getBinding().toolbar.getHeight());
                                                            ProStateBinding proStateBinding = enhanceImageActivity.getTutorialBinding();
                                                            if (proStateBinding != null) {
                                                                Guideline bottomGuideline = (Guideline) proStateBinding.startGuideline;
                                                                if (bottomGuideline != null) {
                                                                    // The offset is the toolbar height plus the image
                                                                    // area height. For example, a 150 px toolbar and a
                                                                    // 1200 px image area give 1350 px, which lines the
                                                                    // binding's startGuideline up with the image's
                                                                    // bottom edge.
                                                                    bottomGuideline.setGuidelineBegin(enhanceImageActivity.getBinding().toolbar.getHeight() + enhanceImageActivity.getBinding().imageArea.getHeight());
                                                                }
                                                            }
                                                            // A tap anywhere on the overlay root runs action 5,
                                                            // which hides the overlay and logs the dismiss
                                                            // event.
                                                            view.setOnClickListener(new EnhanceClickListener(enhanceImageActivity, 5));
                                                            ProStateBinding currentBinding = enhanceImageActivity.getTutorialBinding();
                                                            if (currentBinding != null) {
                                                                View actionView = (Button) currentBinding.actionButton;
                                                                if (actionView != null) {
                                                                    // The tutorial button runs action 6, which logs its
                                                                    // event and then calls showTutorial.
                                                                    actionView.setOnClickListener(new EnhanceClickListener(enhanceImageActivity, 6));
                                                                }
                                                            }
                                                            // If the flag is already true, this tutorial was
                                                            // seen before, so showTutorial runs immediately. On
                                                            // first view only the launch event is logged, and
                                                            // the overlay waits for a tap.
                                                            if (SnapEditPrefs.getBooleanPref(AppContext.get(), "SHOWN_ENHANCE_SLIDER_TUTORIAL", false)) {
                                                                enhanceImageActivity.showTutorial();
                                                            } else {
                                                                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_BEFORE_AFTER_LAUNCH", new Bundle());
                                                            }
                                                            // The flag is written unconditionally after the
                                                            // check, so only the first inflation ever takes the
                                                            // launch-logging branch.
                                                            SnapEditPrefs.putBooleanPref(AppContext.get(), "SHOWN_ENHANCE_SLIDER_TUTORIAL", true);
                                                            // Tints the status bar with the dimmed tutorial
                                                            // colour so it matches the overlay behind it.
                                                            UiUtils.setStatusBar(enhanceImageActivity, R.color.tutorial_dimmed_background, false);
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
