package ixvelio.app.remove.screen.removebg.crop;

import android.graphics.Bitmap;

import callback.BrushSizeCallback;

import coroutine.Continuation2;

import dl.a0_2;

import export.ImageSaver;

import ho.e0_2;

import coroutines.a_2;

import jl.i_2;

import error.BackgroundSelection;

import sh.m_2;

import uj.r1_2;

/**
 * Applies one CropUiModel: refreshes the ratio list, shows or dismisses the loading dialog, and
 * saves then leaves once both cropped bitmaps exist.
 */
public final class CropUiStateCoroutine extends i_2 implements BrushSizeCallback {
    public Object L$0;
    public final CropImageFragment this$0;
    public final e0_2 scope;

    public CropUiStateCoroutine(CropImageFragment fragment, e0_2 scope, Continuation2 continuation) {
        super(2, continuation);
        this.this$0 = fragment;
        this.scope = scope;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        CropUiStateCoroutine coroutine = new CropUiStateCoroutine(this.this$0, this.scope, continuation);
        coroutine.L$0 = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CropUiStateCoroutine) create((CropUiModel) obj, (Continuation2) obj2)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        m_2.m0(obj);
        CropUiModel uiState = (CropUiModel) this.L$0;
        int stable = CropImageFragment.stable;
        CropImageFragment fragment = this.this$0;
        ((RatioEpoxyController) fragment.ratioController.getValue()).setRatios(uiState.ratios);
        a0_2 unit = a0_2.a;
        BackgroundSelection progressLoading = uiState.progressLoading;
        a0_2 loadingShown;
        // Show the loading title while progress is reported, otherwise dismiss the dialog.
        if (progressLoading != null) {
            Integer messageId = new Integer(progressLoading.messageId);
            // A messageId of 0 becomes null, which ShowMessageCoroutine turns into an empty title.
            Integer stringId = !Boolean.valueOf(messageId.intValue() != 0).booleanValue() ? null : messageId;
            androidx.lifecycle.a0_2 lifecycleOwner = fragment.getViewLifecycleOwner();
            r1_2.r(lifecycleOwner, "getViewLifecycleOwner(...)");
            com.bumptech.glide.e_2.c0(lifecycleOwner).b(new ShowMessageCoroutine(stringId, fragment, null));
            loadingShown = unit;
        } else {
            loadingShown = null;
        }
        // loadingShown is null exactly when progressLoading is null, so this is the dismissal
        // path.
        if (loadingShown == null) {
            androidx.lifecycle.a0_2 lifecycleOwner = fragment.getViewLifecycleOwner();
            r1_2.r(lifecycleOwner, "getViewLifecycleOwner(...)");
            com.bumptech.glide.e_2.c0(lifecycleOwner).b(new ActivityCallbackCoroutine(fragment, null));
        }
        Bitmap croppedBitmap = uiState.croppedBitmap;
        Bitmap croppedMaskBitmap = uiState.croppedMaskBitmap;
        // Saving needs both bitmaps; with only one present, nothing is saved and the screen stays
        // open.
        if (croppedBitmap != null && croppedMaskBitmap != null) {
            ImageSaver imageSaver = (ImageSaver) fragment.imageSaver.getValue();
            String bitmapPath = uiState.croppedBitmapPath;
            // Missing paths are passed to saveBitmap as empty strings, never as null.
            String croppedPath = bitmapPath != null ? bitmapPath : "";
            String maskBitmapPath = uiState.croppedMaskBitmapPath;
            String croppedMaskPath = maskBitmapPath != null ? maskBitmapPath : "";
            ImageSaver.saveBitmap(imageSaver, croppedBitmap, croppedPath, croppedMaskBitmap, croppedMaskPath, uiState.cropRect, false, true, 32);
            // Runs only after saveBitmap returns, using the same call the close button makes.
            com.bumptech.glide.e_2.Q(fragment).o();
        }
        return unit;
    }
}
