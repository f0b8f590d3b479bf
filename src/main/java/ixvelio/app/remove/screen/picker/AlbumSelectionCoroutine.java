/*
 * Applies each ImagePickerUiModel to SimpleImagePickerActivity. The full album list goes to the
 * album picker controller, the selected album goes to the image picker controller, and that
 * album's name goes to the title view. When an album is selected, any still-active job in the
 * activity's pendingHelper is cancelled. A new task from startedCollectorTask is then launched in
 * the activity's lifecycle scope. create copies the model into state, and invoke builds a fresh
 * instance for every call, so each run handles exactly one model.
 */
package ixvelio.app.remove.screen.picker;

import model.Album;
import kotlin.Unit;
import binding.ImagePickerBinding;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumSelectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SimpleImagePickerActivity activity;
    public Object state;

    public AlbumSelectionCoroutine(SimpleImagePickerActivity activity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        AlbumSelectionCoroutine albumSelectionCoroutine = new AlbumSelectionCoroutine(this.activity, continuation2);
        albumSelectionCoroutine.state = obj;
        return albumSelectionCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call keeps each emitted model in its own state field instead of
        // overwriting one shared between runs.
        return ((AlbumSelectionCoroutine) create((ImagePickerUiModel) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ImagePickerUiModel imagePickerUiModel = (ImagePickerUiModel) this.state;
        SimpleImagePickerActivity simpleImagePickerActivity = this.activity;
        AlbumPickerController albumPickerController = simpleImagePickerActivity.albumPickerController;
        // Both controllers must be assigned on the activity before the first model arrives;
        // otherwise this throws an uninitialized-property exception.
        if (albumPickerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("albumPickerController");
            throw null;
        }
        albumPickerController.setAlbums(imagePickerUiModel.allAlbums);
        ImagePickerController imagePickerController = simpleImagePickerActivity.imagePickerController;
        if (imagePickerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imagePickerController");
            throw null;
        }
        Album album = imagePickerUiModel.selectedAlbum;
        imagePickerController.setAlbum(album);
        ImagePickerBinding imagePickerBinding = simpleImagePickerActivity.binding;
        Intrinsics.checkNotNull(imagePickerBinding);
        // With no selected album the title is set to an empty string rather than left showing the
        // previous name.
        String str = album != null ? album.name : null;
        if (str == null) {
            str = "";
        }
        imagePickerBinding.albumTitle.setText(str);
        // For a null album nothing is cancelled or launched, so an earlier job keeps running.
        if (album != null) {
            Job job = simpleImagePickerActivity.pendingHelper;
            if (job != null && job.isActive()) {
                Job job2 = simpleImagePickerActivity.pendingHelper;
                if (job2 != null) {
                    job2.cancel(null);
                }
            }
            BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(simpleImagePickerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, SimpleImagePickerStartedCollectorKt.startedCollectorTask(simpleImagePickerActivity, album));
        }
        return Unit.INSTANCE;
    }
}
