/*
 * Coroutine body that copies the restored output image into the device gallery. It reads
 * outputFilePath from the view model's state, decodes that file to a bitmap and saves it under the
 * app name string. It then stores the SaveImageResult in the state with a compare-and-set loop and
 * records a use of the restoration tool. When there is no output path, or the path is empty,
 * nothing happens.
 */
package app.restoration;

import android.graphics.Bitmap;

import ixvelio.app.remove.R;

import app.imagesave.ImageUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import ixvelio.app.remove.data.SaveImageResult;

import kotlin.jvm.internal.Intrinsics;

public final class SaveImageSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RestorationViewModel $receiver;

    public SaveImageSuspend(RestorationViewModel restorationViewModel, Continuation continuation) {
        super(2, continuation);
        this.$receiver = restorationViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveImageSuspend(this.$receiver, continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SaveImageSuspend) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RestorationUiModel copy;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        RestorationViewModel restorationViewModel = this.$receiver;
        String outputFilePath = ((RestorationUiModel) restorationViewModel.state.getValue()).outputFilePath;
        // A null or empty path returns at once, with the state unchanged and no tool use recorded.
        if (outputFilePath != null && outputFilePath.length() != 0) {
            ImageUtils imageUtils = restorationViewModel.getBitmapHandler();
            // Dereferences the handler, so a null handler throws before any decoding.
            imageUtils.getClass();
            Bitmap bitmap = ImageUtils.decodeBitmapFile(outputFilePath);
            ImageUtils galleryImageUtils = restorationViewModel.getBitmapHandler();
            String string = core.AppContext.get().getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The result is stored whatever it reports; this body does not branch on whether the
            // save succeeded.
            SaveImageResult saveImageResult = galleryImageUtils.saveImageToGallery(bitmap, string);
            MutableStateFlow stateFlow = restorationViewModel.state;
            Object value;
            do {
                value = stateFlow.getValue();
                // The copy is rebuilt from each freshly read value, so a change made by another
                // writer between attempts is kept when the retry succeeds.
                copy = RestorationUiModel.copy$default((RestorationUiModel) value, null, null, null, null, false, saveImageResult, true, false, null, null, null, null, null, 16191);
            } while (!stateFlow.compareAndSet(value, copy));
            // Recorded only after the state write has gone through.
            restorationViewModel.recordToolUsage("restoration");
        }
        return Unit.INSTANCE;
    }
}
