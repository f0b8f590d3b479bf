/*
 * Coroutine body that runs for each ImagePickerUiModel state of the video picker. It pushes the
 * album list and the selected album into the activity's controllers and title, then restarts
 * loading for that album. The job that VideoPickerAlbumLoader stored in pendingResult is cancelled
 * if it is still active, and a new lifecycle task is launched.
 */
package ixvelio.app.remove.screen.video.picker;

import android.widget.TextView;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import model.Album;

import kotlin.ResultKt;

import ixvelio.app.remove.screen.picker.ImagePickerUiModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Job;

public final class VideoPickerAlbumCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object albumState;
    public final VideoPickerActivity activity;

    public VideoPickerAlbumCollector(VideoPickerActivity videoPickerActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = videoPickerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VideoPickerAlbumCollector videoPickerAlbumCollector = new VideoPickerAlbumCollector(this.activity, continuation);
        // create makes a fresh instance for each state, so each run reads its own albumState.
        videoPickerAlbumCollector.albumState = obj;
        return videoPickerAlbumCollector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        VideoPickerAlbumCollector videoPickerAlbumCollector = (VideoPickerAlbumCollector) create((ImagePickerUiModel) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // invoke runs the body straight away without suspending and always returns Unit.
        videoPickerAlbumCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure carried by the resumed value before any UI is touched.
        ResultKt.throwOnFailure(result);
        ImagePickerUiModel imagePickerUiModel = (ImagePickerUiModel) this.albumState;
        int default_arg = VideoPickerActivity.DEFAULT_ARG;
        VideoPickerActivity videoPickerActivity = this.activity;
        videoPickerActivity.getAlbumController().setAlbums(imagePickerUiModel.allAlbums);
        VideoPickerController pickerController = videoPickerActivity.getPickerController();
        Album album = imagePickerUiModel.selectedAlbum;
        pickerController.setAlbum(album);
        TextView textView = videoPickerActivity.getBinding().albumName;
        String name = album != null ? album.name : null;
        // When there is no selected album, or the album's name is null, the title shows an empty
        // string.
        textView.setText(name == null ? "" : name);
        // With no selected album, the current loading job is left running and nothing new is
        // launched.
        if (album != null) {
            // Stop loading the previously selected album before loading the new one.
            Job runningTask = videoPickerActivity.pendingResult;
            if (runningTask != null && runningTask.isActive()) {
                Job pendingResult = videoPickerActivity.pendingResult;
                if (pendingResult != null) {
                    pendingResult.cancel(null);
                }
            }
            // The task is launched in the activity's lifecycle scope, so it is cancelled when the
            // activity is destroyed.
            BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(videoPickerActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, LifecycleAlbumCollectorKt.lifecycleAlbumTask(videoPickerActivity, album));
        }
        return Unit.INSTANCE;
    }
}
