/*
 * Coil target that shows a loaded sky drawable in the editor view's sky image view and reports
 * progress through two callbacks. onStart reports loading true, and onSuccess and onError report
 * false.
 */
package ixvelio.app.remove.screen.skywizard;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SkyWizardImageLoadCallback implements coil.target.Target {
    public final SkyWizardEditorView editorView;
    public final Function1 onLoadingChanged;
    public final Function1 onImageReady;

    public SkyWizardImageLoadCallback(SkyWizardEditorView skyWizardEditorView, SkyWizardActivityCallback onLoadingChanged, SkyWizardActivityCallback onImageReady) {
        this.editorView = skyWizardEditorView;
        this.onLoadingChanged = onLoadingChanged;
        this.onImageReady = onImageReady;
    }

    /**
     * Returns whatever the sky image view shows now, which may be null before any load succeeds.
     */
    public final Drawable k() {
        return ((SkyWizardImageView) this.editorView.binding.skyImageView).getDrawable();
    }

    @Override
    public final void onSuccess(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "result");
        ((SkyWizardImageView) this.editorView.binding.skyImageView).setImageDrawable(drawable);
        // The image is set and reported ready before loading turns false, so listeners see the new
        // picture before the loading state clears.
        this.onImageReady.invoke(drawable);
        this.onLoadingChanged.invoke(Boolean.FALSE);
    }

    @Override
    public final void onStart(Drawable drawable) {
        this.onLoadingChanged.invoke(Boolean.TRUE);
    }

    @Override
    public final void onError(Drawable drawable) {
        // A failed load keeps the current drawable and only ends the loading state.
        this.onLoadingChanged.invoke(Boolean.FALSE);
    }
}
