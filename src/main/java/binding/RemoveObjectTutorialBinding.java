/*
 * Holds the remove-object tutorial overlay's views. The constructor takes every view of the layout
 * but keeps only four of them: the root, the action button, and two linear layouts that are each
 * stored under two names.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** The remove-object tutorial overlay, bound when its stub inflates. */
public final class RemoveObjectTutorialBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Button actionButton;
    public final LinearLayout optionLayout;
    public final View targetView;
    /** TutorialClickListener's names for the auto-AI tip and the brush tip. */
    public final LinearLayout autoAiTip;
    public final View brushTip;

    /**
     * Only root, btnTutorialAction, tutorialDetectAI and tutorialBrush are kept. The guideline,
     * groups, images, animation and texts are accepted and then dropped, so code that needs them
     * has to find them on root.
     */
    public RemoveObjectTutorialBinding(ConstraintLayout root, Button btnTutorialAction, Guideline centerGuideline,
            Group groupTutorialAutoAI, Group groupTutorialBrush, AppCompatImageView imgTutorialAIDetect,
            ImageView imgTutorialBrush, ImageView ivTutorialHighlightAutoAI, ImageView ivTutorialHighlightBrush,
            ConstraintLayout layoutTutorialButton, LottieAnimationView tutorialAnimation, ImageView tutorialAutoAILine,
            LinearLayout tutorialBrush, ImageView tutorialBrushLine, LinearLayout tutorialDetectAI, TextView tvGuideline,
            TextView tvTutorialAutoAI) {
        this.root = root;
        this.actionButton = btnTutorialAction;
        // optionLayout and autoAiTip hold the same tutorialDetectAI layout, and targetView and
        // brushTip hold the same tutorialBrush view, so a change made through one name shows
        // through the other.
        this.optionLayout = tutorialDetectAI;
        this.targetView = tutorialBrush;
        this.autoAiTip = tutorialDetectAI;
        this.brushTip = tutorialBrush;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
