/*
 * Reacts to each ImagePickerUiModel for ImagePickerActivity by refreshing the album list, telling
 * the image grid controller which album is current, and showing that album's name in the title. If
 * an album is set, the job the activity exposes through getJob is cancelled when active.
 * lifecycleCollectorTask for that album is then launched in the activity's lifecycle scope.
 * ImagePickerLoadCoroutine is the code here that stores a job through setJob. Each run handles the
 * single model that create stored in state.
 */
package ixvelio.app.remove.screen.picker;

import model.Album;
import kotlin.Unit;
import databinding.ActivityImagePickerBinding;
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

public final class ImagePickerAlbumCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImagePickerActivity activity;
    public Object state;

    public ImagePickerAlbumCoroutine(ImagePickerActivity imagePickerActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = imagePickerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ImagePickerAlbumCoroutine imagePickerAlbumCoroutine = new ImagePickerAlbumCoroutine(this.activity, continuation2);
        imagePickerAlbumCoroutine.state = obj;
        return imagePickerAlbumCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImagePickerAlbumCoroutine) create((ImagePickerUiModel) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body never suspends, so it runs once from top to bottom and returns Unit.
        // throwOnFailure only rethrows a failed resume value.
        ResultKt.throwOnFailure(obj);
        ImagePickerUiModel imagePickerUiModel = (ImagePickerUiModel) this.state;
        ImagePickerActivity imagePickerActivity = this.activity;
        AlbumPickerController albumPickerController = imagePickerActivity.albumPickerController;
        // Throws if the activity has not yet assigned its controllers when the first model is
        // collected.
        if (albumPickerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("albumPickerController");
            throw null;
        }
        albumPickerController.setAlbums(imagePickerUiModel.allAlbums);
        ImagePickerController imagePickerController = imagePickerActivity.imagePickerController;
        if (imagePickerController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imagePickerController");
            throw null;
        }
        Album album = imagePickerUiModel.selectedAlbum;
        imagePickerController.setAlbum(album);
        ActivityImagePickerBinding imagePickerBinding = imagePickerActivity.binding;
        Intrinsics.checkNotNull(imagePickerBinding);
        String str = album != null ? album.name : null;
        if (str == null) {
            str = "";
        }
        imagePickerBinding.albumTitle.setText(str);
        // Only a selected album triggers cancel-and-relaunch. With null, the title is blank and
        // any running job is left alone.
        if (album != null) {
            Job job = imagePickerActivity.getJob();
            // Checking isActive first skips cancelling a job that has already completed or been
            // cancelled.
            if (job != null && job.isActive()) {
                Job job2 = imagePickerActivity.getJob();
                if (job2 != null) {
                    job2.cancel(null);
                }
            }
            BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(imagePickerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ImagePickerLifecycleCollectorKt.lifecycleCollectorTask(imagePickerActivity, album));
        }
        return Unit.INSTANCE;
    }
}
