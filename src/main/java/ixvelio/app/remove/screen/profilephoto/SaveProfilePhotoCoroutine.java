/*
 * Saves the rendered profile photo to the gallery and records the outcome in the view model. It
 * marks loadState as Loading, renders and scales the photo, and saves it. It then replaces
 * matching entries in sharedPhotos with the new model and publishes that model to uiState.
 * loadState ends as Idle unless a throwable that is not an Exception escapes, and invoke runs a
 * fresh copy via create and returns Unit.
 */
package ixvelio.app.remove.screen.profilephoto;

import android.graphics.Bitmap;

import app.imagesave.ImageUtils;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import error.Idle;
import error.LoadState;
import error.Loading;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import ixvelio.app.remove.R;
import ixvelio.app.remove.data.SaveImageResult;

import kotlin.jvm.internal.Intrinsics;

import zo.EventDispatcher;

import java.util.Set;

public final class SaveProfilePhotoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotoAction $saveMode;
    public final ProfilePhotoInfo $photoInfo;
    public final ProfilePhotoViewModel $viewModel;

    public SaveProfilePhotoCoroutine(ProfilePhotoViewModel viewModel, final ProfilePhotoInfo $photoInfo, final PhotoAction $saveMode, final Continuation $completion) {
        super(2, $completion);
        this.$viewModel = viewModel;
        this.$photoInfo = $photoInfo;
        this.$saveMode = $saveMode;
    }

    @Override
    public final Continuation create(final Object value, final Continuation $completion) {
        return new SaveProfilePhotoCoroutine(this.$viewModel, this.$photoInfo, this.$saveMode, $completion);
    }

    @Override
    public final Object invoke(final Object coroutineScope, final Object continuation) {
        final SaveProfilePhotoCoroutine coroutine = (SaveProfilePhotoCoroutine) this.create((CoroutineScope) coroutineScope, (Continuation) continuation);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        SaveGalleryUiModel uiModel = null;
        MutableStateFlow inlineUpdateState$iv3 = this.$viewModel.loadState;
        Object p0$iv;
        // This compare-and-set loop retries until Loading(false) is stored without another writer
        // slipping in between.
        do {
            p0$iv = inlineUpdateState$iv3.getValue();
            final LoadState loadState$iv = (LoadState) p0$iv;
        } while (!inlineUpdateState$iv3.compareAndSet(p0$iv, (LoadState) new Loading(false)));
        try {
            final Bitmap savedPhoto = ProfilePhotoViewModel.scaleBitmap(this.$viewModel, ProfilePhotoViewModel.renderPhoto(this.$viewModel, this.$photoInfo), this.$photoInfo.ratio);
            final ProfilePhotoViewModel access$getViewModel$p = this.$viewModel;
            final ImageUtils access$getImageProcessor$p = access$getViewModel$p.imageProcessor;
            final String string = access$getViewModel$p.context.getString(R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The app name read from resources is passed to the save call along with the scaled
            // bitmap.
            final SaveImageResult res = ImageUtils.saveImageToGallery(access$getImageProcessor$p, savedPhoto, string, null, false, 28);
            // Mask 1 keeps every passed value (saveImageResult, photoInfo and the save mode), and
            // exportedUri starts as null.
            uiModel = new SaveGalleryUiModel(res, this.$photoInfo, this.$saveMode, 1);
        }
        catch (final Exception e) {
            timber.log.Timber.e(e);
        }
        if (uiModel != null) {
            final Set this_$iv = this.$viewModel.sharedPhotos;
            try {
                // removeAll drops every entry that the EventDispatcher built from photoInfo
                // accepts, and only then is the new model added.
                final EventDispatcher predicate$iv = new EventDispatcher(this.$photoInfo, 29);
                Intrinsics.checkNotNullParameter(this_$iv, "<this>");
                kotlin.collections.CollectionsKt.removeAll(this_$iv, predicate$iv);
                this_$iv.add(uiModel);
                inlineUpdateState$iv3 = this.$viewModel.uiState;
                do {
                    p0$iv = inlineUpdateState$iv3.getValue();
                    final SaveGalleryUiModel saveGalleryUiModel$iv = (SaveGalleryUiModel) p0$iv;
                } while (!inlineUpdateState$iv3.compareAndSet(p0$iv, uiModel));
                // Only the SAVE action starts a purchase flow; other actions stop after the state
                // update.
                if (this.$saveMode == PhotoAction.SAVE) {
                    this.$viewModel.startPurchase("passport_maker");
                }
            }
            catch (final Exception e2) {
                timber.log.Timber.e(e2);
            }
        }
        // Reached whether or not the save succeeded, since both try blocks catch Exception.
        do {
            inlineUpdateState$iv3 = this.$viewModel.loadState;
            p0$iv = inlineUpdateState$iv3.getValue();
            final LoadState loadState$iv2 = (LoadState) p0$iv;
        } while (!inlineUpdateState$iv3.compareAndSet(p0$iv, (LoadState) Idle.INSTANCE));
        return Unit.INSTANCE;
    }
}
