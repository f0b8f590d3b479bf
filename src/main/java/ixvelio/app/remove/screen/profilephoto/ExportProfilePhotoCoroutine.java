/*
 * Renders the chosen profile photo, scales it to the selected ratio, writes it to a temporary file
 * and publishes the file's Uri into the view model's uiState. invoke builds a new copy through
 * create, runs it and always returns Unit. Any exception from rendering, scaling, saving or the
 * state update is logged and swallowed, and uiState is then left unchanged.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.graphics.Bitmap;
import android.net.Uri;

import app.imagesave.ImageUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

public final class ExportProfilePhotoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfilePhotoInfo $photoInfo;
    public final ProfilePhotoViewModel this$0;

    public ExportProfilePhotoCoroutine(ProfilePhotoViewModel profilePhotoViewModel, ProfilePhotoInfo profilePhotoInfo, Continuation continuation) {
        super(2, continuation);
        this.this$0 = profilePhotoViewModel;
        this.$photoInfo = profilePhotoInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ExportProfilePhotoCoroutine(this.this$0, this.$photoInfo, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ExportProfilePhotoCoroutine coroutine = (ExportProfilePhotoCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ProfilePhotoInfo profilePhotoInfo = this.$photoInfo;
        ProfilePhotoViewModel profilePhotoViewModel = this.this$0;
        try {
            // renderPhoto draws the photo for photoInfo, and scaleBitmap fits the result to
            // photoInfo.ratio. Both are called statically on the view model class.
            Bitmap bitmapScaleBitmap = ProfilePhotoViewModel.scaleBitmap(profilePhotoViewModel, ProfilePhotoViewModel.renderPhoto(profilePhotoViewModel, profilePhotoInfo), profilePhotoInfo.ratio);
            MutableStateFlow stateFlow = profilePhotoViewModel.uiState;
            Uri uriFromFile = null;
            String strSaveTempBitmapWithDefaults = ImageUtils.saveTempBitmapWithDefaults(profilePhotoViewModel.imageProcessor, bitmapScaleBitmap, null, null, 6);
            // When no path comes back, uriFromFile stays null, and that null is still written into
            // uiState.
            if (strSaveTempBitmapWithDefaults != null) {
                uriFromFile = Uri.fromFile(new File(strSaveTempBitmapWithDefaults));
            }
            Object value;
            // This compare-and-set loop rereads the state and retries until no other writer has
            // changed it in between. Mask 14 keeps saveImageResult, photoInfo and type from the
            // current model and replaces only exportedUri.
            do {
                value = stateFlow.getValue();
            } while (!stateFlow.compareAndSet(value, SaveGalleryUiModel.copy((SaveGalleryUiModel) value, uriFromFile, null, 14)));
        } catch (Exception e2) {
            timber.log.Timber.e(e2);
        }
        return kotlin.Unit.INSTANCE;
    }
}
