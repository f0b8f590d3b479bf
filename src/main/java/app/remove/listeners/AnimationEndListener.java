/*
 * Removes a view or hides a panel once a view animation ends, choosing the action by an integer
 * kind. Kind 0 treats the target as a SnackBar and detaches its message view from its root view.
 * Any other kind treats the target as a RemoveBackgroundMainEditorFragment and calls
 * setMelvoVanVisible(false). The target is kept as a plain Object and cast only when the animation
 * ends, so the kind and the target's type must agree at construction.
 */
package app.remove.listeners;

import android.view.ViewGroup;
import android.view.animation.Animation;

import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener implements Animation.AnimationListener {
    public final Object target;

    public final int kind;

    public AnimationEndListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        Object obj = this.target;
        switch (kind) {
            case 0:
                SnackBar snackBar = (SnackBar) obj;
                ViewGroup viewGroup = snackBar.rootView;
                // rootView and snackMessageView are late-initialized properties. If either is
                // still null, the Kotlin uninitialized-property exception is thrown and nothing is
                // removed.
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rootView");
                    throw null;
                }
                SnackMessageView snackMessageView = snackBar.snackMessageView;
                if (snackMessageView != null) {
                    viewGroup.removeView(snackMessageView);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("snackMessageView");
                    throw null;
                }
            default:
                RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) obj;
                int defaultValue = RemoveBackgroundMainEditorFragment.DEFAULT_VALUE;
                removeBackgroundMainEditorFragment.setMelvoVanVisible(false);
                return;
        }
    }

    /**
     * Start and repeat events are ignored; only the end of the animation does any work.
     */
    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
    }
}
