/*
 * Collector body run once for each CropUiModel emitted by the view model. create stores the
 * emitted state in L$0, because invoke hands invokeSuspend only Unit. Each run pushes the ratios
 * to the ratio controller, then schedules showing or dismissing the loading dialog. When both
 * cropped bitmaps are present, it saves them through ImageSaver and pops the back stack. The
 * dialog work goes through launchWhenStarted jobs on the view lifecycle, so it waits until the
 * view is at least STARTED.
 */
package ixvelio.app.remove.screen.removebg.crop;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import export.ImageSaver;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import error.BackgroundSelection;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

public final class CropUiStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Current emitted state, set by create and read once by invokeSuspend.
     */
    public Object L$0;
    public final CropImageFragment this$0;
    public final CoroutineScope scope;

    public CropUiStateCoroutine(CropImageFragment fragment, CoroutineScope scope, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fragment;
        this.scope = scope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CropUiStateCoroutine coroutine = new CropUiStateCoroutine(this.this$0, this.scope, continuation);
        // Handing the state over through this field is the only way it reaches the body.
        coroutine.L$0 = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CropUiStateCoroutine) create((CropUiModel) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CropUiModel uiState = (CropUiModel) this.L$0;
        int stable = CropImageFragment.stable;
        CropImageFragment fragment = this.this$0;
        ((RatioEpoxyController) fragment.ratioController.getValue()).setRatios(uiState.ratios);
        Unit unit = Unit.INSTANCE;
        BackgroundSelection progressLoading = uiState.progressLoading;
        Unit loadingShown;
        // Show the loading title while progress is reported, otherwise dismiss the dialog.
        if (progressLoading != null) {
            Integer messageId = new Integer(progressLoading.messageResId);
            // A messageResId of 0 becomes null, so ShowMessageCoroutine shows an empty title
            // instead of resolving resource 0.
            Integer stringId = !Boolean.valueOf(messageId.intValue() != 0).booleanValue() ? null : messageId;
            androidx.lifecycle.LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "getViewLifecycleOwner(...)");
            // getViewLifecycleOwner() throws IllegalStateException if the fragment has no view
            // when a state arrives.
            androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(lifecycleOwner).launchWhenStarted(new ShowMessageCoroutine(stringId, fragment, null));
            // Acts as a flag, so the dismiss branch below runs exactly when progressLoading is
            // null.
            loadingShown = unit;
        } else {
            loadingShown = null;
        }
        if (loadingShown == null) {
            androidx.lifecycle.LifecycleOwner lifecycleOwner = fragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "getViewLifecycleOwner(...)");
            androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(lifecycleOwner).launchWhenStarted(new ActivityCallbackCoroutine(fragment, null));
        }
        Bitmap croppedBitmap = uiState.croppedBitmap;
        Bitmap croppedMaskBitmap = uiState.croppedMaskBitmap;
        // Both bitmaps are required. A state with only one of them saves nothing and stays on the
        // screen.
        if (croppedBitmap != null && croppedMaskBitmap != null) {
            ImageSaver imageSaver = (ImageSaver) fragment.imageSaver.getValue();
            String bitmapPath = uiState.croppedBitmapPath;
            String croppedPath = bitmapPath != null ? bitmapPath : "";
            String maskBitmapPath = uiState.croppedMaskBitmapPath;
            String croppedMaskPath = maskBitmapPath != null ? maskBitmapPath : "";
            // Null paths were replaced by empty strings. cropRect may still be null here.
            imageSaver.saveBitmap(croppedPath, croppedMaskPath, uiState.cropRect);
            // Leaves the crop screen right after handing the result to saveBitmap.
            androidx.navigation.fragment.FragmentKt.findNavController(fragment).popBackStack();
        }
        return unit;
    }
}
