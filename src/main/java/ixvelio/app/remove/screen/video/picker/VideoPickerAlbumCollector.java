package ixvelio.app.remove.screen.video.picker;

import android.widget.TextView;

import continuations.Continuation2;

import core.VoidResult;

import functions.BrushSizeCallback;

import lambdas.SuspendBlock;

import media.Album;

import results.ResultChecks;

import ixvelio.app.remove.screen.picker.ImagePickerUiModel;

import support.CoroutineLaunch;

import suspension.SuspendState;

import tasks.CoroutineTask;

/**
 * Runs once per emitted ImagePickerUiModel. It pushes all albums to the album controller, points
 * the picker at the selected album and shows that album's name.
 */
public final class VideoPickerAlbumCollector extends SuspendBlock implements BrushSizeCallback {
    public Object albumState;
    public final VideoPickerActivity activity;

    public VideoPickerAlbumCollector(VideoPickerActivity videoPickerActivity, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = videoPickerActivity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        VideoPickerAlbumCollector videoPickerAlbumCollector = new VideoPickerAlbumCollector(this.activity, continuation);
        videoPickerAlbumCollector.albumState = obj;
        return videoPickerAlbumCollector;
    }

    @Override // functions.BrushSizeCallback
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance so every emission keeps its own albumState, then runs
        // the body at once. The body never suspends.
        VideoPickerAlbumCollector videoPickerAlbumCollector = (VideoPickerAlbumCollector) create((ImagePickerUiModel) obj, (Continuation2) obj2);
        VoidResult unit = VoidResult.VALUE;
        videoPickerAlbumCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState coroutineSuspended = SuspendState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(result);
        ImagePickerUiModel imagePickerUiModel = (ImagePickerUiModel) this.albumState;
        int default_arg = VideoPickerActivity.DEFAULT_ARG;
        VideoPickerActivity videoPickerActivity = this.activity;
        ((AlbumPickerController) videoPickerActivity.albumController.getValue()).setAlbums(imagePickerUiModel.allAlbums);
        VideoPickerController pickerController = videoPickerActivity.getPickerController();
        Album album = imagePickerUiModel.selectedAlbum;
        pickerController.setAlbum(album);
        TextView textView = videoPickerActivity.getBinding().albumName;
        String name = album != null ? album.name : null;
        // A missing album or name shows an empty title rather than null.
        textView.setText(name == null ? "" : name);
        if (album != null) {
            // Stop loading the previously selected album before loading the new one.
            CoroutineTask runningTask = videoPickerActivity.pendingResult;
            // Only a still-active task is cancelled; an absent or finished one is left alone.
            if (runningTask != null && runningTask.isActive()) {
                CoroutineTask pendingResult = videoPickerActivity.pendingResult;
                if (pendingResult != null) {
                    pendingResult.cancel(null);
                }
            }
            // Loading is launched in the activity-bound scope for the chosen album. When
            // selectedAlbum is null, nothing is loaded.
            CoroutineLaunch.launch(com.bumptech.glide.e_2.c0(videoPickerActivity), null, 0, new LifecycleAlbumCollector(videoPickerActivity, album, null), 3);
        }
        return VoidResult.VALUE;
    }
}
