/*
 * Completes a tutorial overlay once its ViewStub has inflated: it finds each required child view,
 * builds a binding from them, stores that binding on the owning activity and attaches click
 * handlers. The action field picks one of two layouts. Action 0 binds the effect picker tutorial
 * of an EffectSelectionActivity and shows a sample AnimeEffect, and any other value binds the
 * remove-object tutorial of a RemoveObjectActivity and passes a callback to its click handlers.
 * Both paths set missingId before each search, so a null result falls through the nested ifs to
 * one throw that names that id.
 */
package ixvelio.app.remove.screen.anime.effects;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import app.base.BaseToolActivity;

import app.ui.binding.ManualToolsBinding;
import binding.RemoveObjectTutorialBinding;

import com.airbnb.lottie.LottieAnimationView;

import listeners.ItemClickListener;

import util.SnapEditPrefs;

import core.AppContext;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.AnimeEffect;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import app.removeobject.TutorialClickListener;

import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;

/**
 * Built with an activity and an argument whose types must match action, because onInflate casts
 * both without checking.
 */
public final class ViewStubInflateListener implements ViewStub.OnInflateListener {

    // 0 binds the effect picker tutorial, anything else the remove-object tutorial.
    public final int action;

    public final BaseToolActivity activity;

    /**
     * An AnimeEffect for action 0, and a Function0 callback for any other action.
     */
    public final Object argument;

    public ViewStubInflateListener(BaseToolActivity baseToolActivity, Object obj, int action) {
        this.action = action;
        this.activity = baseToolActivity;
        this.argument = obj;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        int action = this.action;
        // Starts at the button id because in the remove-object branch the button is the first
        // lookup and does not set missingId itself.
        int missingId = R.id.btnTutorialAction;
        Object obj = this.argument;
        BaseToolActivity baseToolActivity = this.activity;
        switch (action) {
            case 0: {
                // A mismatched activity or argument type throws ClassCastException here, before
                // any view is touched.
                EffectSelectionActivity selectionActivity = (EffectSelectionActivity) baseToolActivity;
                AnimeEffect animeEffect = (AnimeEffect) obj;
                int marker = EffectSelectionActivity.initMarker;
                Intrinsics.checkNotNullParameter(selectionActivity, "this$0");
                // The arrow is the first lookup; if it fails, the else below handles it, because
                // missingId still holds the button id at this point.
                ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, R.id.arrow);
                if (imageView != null) {
                    Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                    if (button != null) {
                        missingId = R.id.categories;
                        // For example, if the arrow and button are found but categories is not,
                        // missingId holds the categories id and the throw below names it.
                        View categoriesView = androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                        if (categoriesView != null) {
                            missingId = R.id.dummy_second_selection_item;
                            View secondItemView = androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                            if (secondItemView != null) {
                                // The effect item is cast to AnimeEffectItemView, so the layout
                                // must use that view type for this id.
                                missingId = R.id.effect_item;
                                AnimeEffectItemView animeEffectItemView = (AnimeEffectItemView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                                if (animeEffectItemView != null) {
                                    missingId = R.id.header;
                                    View headerView = androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                                    if (headerView != null) {
                                        missingId = R.id.item_view;
                                        FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                                        if (frameLayout != null) {
                                            missingId = R.id.message;
                                            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                                            if (textView != null) {
                                                // The inflated root must be a ConstraintLayout, or
                                                // this cast throws.
                                                ManualToolsBinding manualToolsBinding = new ManualToolsBinding((ConstraintLayout) inflated, imageView, button, categoriesView, secondItemView, animeEffectItemView, headerView, frameLayout, textView);
                                                // A tap anywhere on the overlay dismisses with the
                                                // DISMISS event, and a tap on the button dismisses
                                                // with the BUTTON event.
                                                manualToolsBinding.getRoot().setOnClickListener(new EffectSelectionClickListener(selectionActivity, 1));
                                                button.setOnClickListener(new EffectSelectionClickListener(selectionActivity, 2));
                                                // The sample item gets its own click listener, which
                                                // carries the activity and the effect from argument.
                                                animeEffectItemView.setClickListener(new ItemClickListener(4, selectionActivity, animeEffect));
                                                // The effect is set before updateUi, the same order
                                                // the item model uses across bind and
                                                // handlePostBind, so the item draws with the sample
                                                // effect.
                                                animeEffectItemView.setEffect(animeEffect);
                                                animeEffectItemView.updateUi();
                                                // Stored only after every view has been found and
                                                // wired; if any lookup fails, the activity's field
                                                // is left unchanged.
                                                selectionActivity.tutorialBinding = manualToolsBinding;
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The arrow is missing, so missingId is pointed at it and the throw names the
                    // arrow.
                    missingId = R.id.arrow;
                }
                // Reached only through a failed lookup, because the success path returns above.
                String resourceName = inflated.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                // Same cast rule as action 0: the activity must be a RemoveObjectActivity and the
                // argument a Function0.
                RemoveObjectActivity removeObjectActivity = (RemoveObjectActivity) baseToolActivity;
                kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) obj;
                int marker = RemoveObjectActivity.initMarker;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // The button id is passed directly because missingId already holds it.
                Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(inflated, R.id.btnTutorialAction);
                if (button != null) {
                    missingId = R.id.center_guideline;
                    // Each lookup casts to the view type the binding needs, so a view of another
                    // type under the matching id throws ClassCastException instead of the
                    // missing-view exception.
                    Guideline guideline = (Guideline) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                    if (guideline != null) {
                        missingId = R.id.groupTutorialAutoAI;
                        Group autoAiGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                        if (autoAiGroup != null) {
                            missingId = R.id.groupTutorialBrush;
                            Group brushGroup = (Group) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                            if (brushGroup != null) {
                                missingId = R.id.imgTutorialAIDetect;
                                AppCompatImageView aiDetectImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                                if (aiDetectImage != null) {
                                    missingId = R.id.imgTutorialBrush;
                                    ImageView brushImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                                    if (brushImage != null) {
                                        missingId = R.id.ivTutorialHighlightAutoAI;
                                        ImageView autoAiHighlight = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                                        if (autoAiHighlight != null) {
                                            missingId = R.id.ivTutorialHighlightBrush;
                                            ImageView brushHighlight = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                                            if (brushHighlight != null) {
                                                missingId = R.id.layoutTutorialButton;
                                                ConstraintLayout tutorialButtonLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                                                if (tutorialButtonLayout != null) {
                                                    missingId = R.id.tutorialAnimation;
                                                    LottieAnimationView tutorialAnimation = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                                                    if (tutorialAnimation != null) {
                                                        missingId = R.id.tutorialAutoAILine;
                                                        ImageView autoAiLine = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                                                        if (autoAiLine != null) {
                                                            missingId = R.id.tutorialBrush;
                                                            LinearLayout brushLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                                                            if (brushLayout != null) {
                                                                missingId = R.id.tutorialBrushLine;
                                                                ImageView brushLine = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                                                                if (brushLine != null) {
                                                                    missingId = R.id.tutorialDetectAI;
                                                                    LinearLayout detectAiLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                                                                    if (detectAiLayout != null) {
                                                                        missingId = R.id.tvGuideline;
                                                                        TextView guidelineText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                                                                        if (guidelineText != null) {
                                                                            missingId = R.id.tvTutorialAutoAI;
                                                                            TextView autoAiText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflated, missingId);
                                                                            if (autoAiText != null) {
                                                                                // The root must be a ConstraintLayout; the binding
                                                                                // takes it together with every child found above.
                                                                                ConstraintLayout root = (ConstraintLayout) inflated;
                                                                                // Stored on the activity first, because the listener
                                                                                // wiring below reads the views back through
                                                                                // removeObjectActivity.tutorialBinding.
                                                                                removeObjectActivity.tutorialBinding = new RemoveObjectTutorialBinding(root,
                                                                                        button, guideline, autoAiGroup, brushGroup, aiDetectImage,
                                                                                        brushImage, autoAiHighlight, brushHighlight, tutorialButtonLayout,
                                                                                        tutorialAnimation, autoAiLine, brushLayout, brushLine,
                                                                                        detectAiLayout, guidelineText, autoAiText);
                                                                                if (root != null) {
                                                                                    // Each TutorialClickListener gets the activity, the
                                                                                    // callback and its own index: 0 for the root here,
                                                                                    // and 1, 2 and 3 for the views below, so one class
                                                                                    // serves all four taps.
                                                                                    root.setOnClickListener(new TutorialClickListener(removeObjectActivity, callback, 0));
                                                                                }
                                                                                // Each read of the stored binding is null-checked,
                                                                                // as is each view taken from it; a null view simply
                                                                                // gets no listener.
                                                                                RemoveObjectTutorialBinding binding = removeObjectActivity.tutorialBinding;
                                                                                if (binding != null) {
                                                                                    View actionButton = (Button) binding.actionButton;
                                                                                    if (actionButton != null) {
                                                                                        actionButton.setOnClickListener(new TutorialClickListener(removeObjectActivity, callback, 1));
                                                                                    }
                                                                                }
                                                                                RemoveObjectTutorialBinding binding1 = removeObjectActivity.tutorialBinding;
                                                                                if (binding1 != null) {
                                                                                    View optionLayout = (LinearLayout) binding1.optionLayout;
                                                                                    if (optionLayout != null) {
                                                                                        optionLayout.setOnClickListener(new TutorialClickListener(removeObjectActivity, callback, 2));
                                                                                    }
                                                                                }
                                                                                RemoveObjectTutorialBinding binding2 = removeObjectActivity.tutorialBinding;
                                                                                if (binding2 != null) {
                                                                                    View targetView = binding2.targetView;
                                                                                    if (targetView != null) {
                                                                                        targetView.setOnClickListener(new TutorialClickListener(removeObjectActivity, callback, 3));
                                                                                    }
                                                                                }
                                                                                IxveLioApplication application = IxveLioApplication.instance;
                                                                                // Picks at most one tutorial step from saved flags
                                                                                // that default to false when absent. If
                                                                                // SHOWN_AI_TUTORIAL is false, the auto AI tutorial
                                                                                // is shown and its launch is logged; otherwise, if
                                                                                // show_brush is false, the brush tutorial is shown;
                                                                                // if both are true, neither is shown.
                                                                                if (!SnapEditPrefs.getBoolean(AppContext.get(), "SHOWN_AI_TUTORIAL", false)) {
                                                                                    removeObjectActivity.showAutoAiTutorial();
                                                                                    Bundle bundle = new Bundle();
                                                                                    // The launch event is logged only on the auto AI
                                                                                    // branch; the brush branch logs nothing here.
                                                                                    AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("TUTORIAL_VIEW_AUTO_AI_LAUNCH", bundle);
                                                                                } else if (!SnapEditPrefs.getBoolean(AppContext.get(), "show_brush", false)) {
                                                                                    removeObjectActivity.showBrushTutorial();
                                                                                }
                                                                                // Runs after either branch, even when no tutorial
                                                                                // step was shown, so the status bar takes the dimmed
                                                                                // tutorial color whenever this layout binds
                                                                                // successfully.
                                                                                extensions.StatusBarKt.setStatusBarColor(removeObjectActivity, R.color.tutorial_dimmed_background, false);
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
                        }
                    }
                }
                // Same failure path as action 0: missingId names the first child that was not
                // found.
                String resourceName = inflated.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
