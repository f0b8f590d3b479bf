/*
 * Shows and hides a view by sliding it along one axis described by a ViewPosition. Hiding animates
 * the translation to the position's hidden offset, then sets the view GONE. Showing makes the view
 * VISIBLE and animates the translation back to zero. Both animations last 200 ms and share one
 * decelerate interpolator. The hiding flag links the two, so a show request that arrives while a
 * hide is still sliding out still runs.
 */
package app.remove.listeners;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.view.ViewCompat;


import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class SlideVisibilityAnimator {
    public final View view;
    public final ViewPosition position;
    /**
     * True while a hide animation is under way: set when it starts, cleared by its end action or
     * by a later show.
     */
    private boolean hiding;

    /**
     * Shared by every instance and reused for both directions.
     */
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public SlideVisibilityAnimator(View view, ViewPosition position) {
        Intrinsics.checkNotNullParameter(position, "viewPosition");
        this.view = view;
        this.position = position;

        // The hidden offset is computed from the view, so it is applied now only when the view is
        // laid out and has no pending layout request. Otherwise LayoutReadyListener kind 3 is
        // registered to apply it after layout.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            applyTranslation(this, view, position.axis, position.hiddenOffset(view));
            view.setVisibility(View.GONE);
        } else {
            view.addOnLayoutChangeListener(new LayoutReadyListener(this, 3));
        }
    }

    public static final void applyTranslation(
        SlideVisibilityAnimator slideVisibilityAnimator,
        View view,
        HomeTemplateItemRatio1080View axis,
        float value) {
        slideVisibilityAnimator.getClass();
        // Ordinal 0 maps to X, 1 to Y and 2 to Z. Any other ordinal throws
        // NoWhenBranchMatchedException.
        int ordinal = axis.ordinal();
        if (ordinal == 0) {
            view.setTranslationX(value);
        } else if (ordinal == 1) {
            view.setTranslationY(value);
        } else {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            view.setTranslationZ(value);
        }
    }

    public static void animateVisibility(SlideVisibilityAnimator slideVisibilityAnimator, boolean visible) {
        DecelerateInterpolator interpolator = decelerateInterpolator;
        ViewPosition viewPosition = slideVisibilityAnimator.position;
        View view = slideVisibilityAnimator.view;
        if (visible) {
            // A value of 0 is View.VISIBLE. Showing is skipped when the view is already visible
            // and not sliding out, so repeated calls do not restart the slide back to zero.
            if (view.getVisibility() != 0 || slideVisibilityAnimator.hiding) {
                slideVisibilityAnimator.hiding = false;
                view.setVisibility(View.VISIBLE);
                ViewPropertyAnimator animate = view.animate();
                Intrinsics.checkNotNullExpressionValue(animate, "animate(...)");
                animateTranslation(animate, viewPosition.axis, 0.0f).setDuration(200L).setInterpolator(interpolator);
                return;
            }
            return;
        }
        // Hiding only starts from a visible view; a GONE or INVISIBLE view is left alone.
        if (view.getVisibility() == 0) {
            slideVisibilityAnimator.hiding = true;
            ViewPropertyAnimator animate2 = view.animate();
            Intrinsics.checkNotNullExpressionValue(animate2, "animate(...)");
            animateTranslation(animate2, viewPosition.axis, viewPosition.hiddenOffset(view))
                .setDuration(200L)
                .setInterpolator(interpolator).withEndAction(() -> {
                    slideVisibilityAnimator.hiding = false;
                    view.setVisibility(View.GONE);
                });
        }
    }

    /**
     * Animated counterpart of applyTranslation with the same ordinal mapping. It returns the
     * animator so duration and interpolator can be chained on.
     */
    public static ViewPropertyAnimator animateTranslation(ViewPropertyAnimator viewPropertyAnimator, HomeTemplateItemRatio1080View axis, float value) {
        ViewPropertyAnimator translationX;
        int ordinal = axis.ordinal();
        if (ordinal == 0) {
            translationX = viewPropertyAnimator.translationX(value);
            Intrinsics.checkNotNullExpressionValue(translationX, "translationX(...)");
        } else if (ordinal == 1) {
            translationX = viewPropertyAnimator.translationY(value);
            Intrinsics.checkNotNullExpressionValue(translationX, "translationY(...)");
        } else {
            if (ordinal != 2) {
                throw new NoWhenBranchMatchedException();
            }
            translationX = viewPropertyAnimator.translationZ(value);
            Intrinsics.checkNotNullExpressionValue(translationX, "translationZ(...)");
        }
        return translationX;
    }
}
