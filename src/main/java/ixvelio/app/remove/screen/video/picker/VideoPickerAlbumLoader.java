package ixvelio.app.remove.screen.video.picker;

import continuations.Continuation2;

import core.VoidResult;

import functions.BrushSizeCallback;

import lambdas.SuspendBlock;

import media.Album;

import results.ResultChecks;

import support.CoroutineLaunch;

import suspension.SuspendState;

import tasks.TaskScope;

/**
 * Coroutine body that starts collecting the given album's videos inside the scope it is created
 * with.
 */
public final class VideoPickerAlbumLoader extends SuspendBlock implements BrushSizeCallback {
    public Object scope;

    public final VideoPickerActivity activity;
    public final Album album;

    public VideoPickerAlbumLoader(VideoPickerActivity videoPickerActivity, Album album, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = videoPickerActivity;
        this.album = album;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        VideoPickerAlbumLoader videoPickerAlbumLoader = new VideoPickerAlbumLoader(this.activity, this.album, continuation);
        videoPickerAlbumLoader.scope = obj;
        return videoPickerAlbumLoader;
    }

    @Override // functions.BrushSizeCallback
    public final Object invoke(Object obj, Object obj2) {
        VideoPickerAlbumLoader videoPickerAlbumLoader = (VideoPickerAlbumLoader) create((TaskScope) obj, (Continuation2) obj2);
        VoidResult unit = VoidResult.VALUE;
        videoPickerAlbumLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState coroutineSuspended = SuspendState.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(result);
        TaskScope coroutineScope = (TaskScope) this.scope;
        VideoPickerActivity videoPickerActivity = this.activity;
        Album album = this.album;
        // Stored in pendingResult, which VideoPickerAlbumCollector cancels when another album is
        // selected. This stops two albums from loading into the picker at once.
        videoPickerActivity.pendingResult = CoroutineLaunch.launch(coroutineScope, null, 0, new AlbumVideosCollector(videoPickerActivity, album, null), 3);
        return VoidResult.VALUE;
    }
}
