/*
 * Coroutine body that starts loading the videos of one album and records the job on the activity.
 * It launches albumVideosTask as a child of the scope it receives and stores the returned Job in
 * pendingResult. VideoPickerAlbumCollector cancels that job when a new album state arrives while
 * it is still active.
 */
package ixvelio.app.remove.screen.video.picker;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import model.Album;

import kotlin.ResultKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

public final class VideoPickerAlbumLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    public final VideoPickerActivity activity;
    public final Album album;

    public VideoPickerAlbumLoader(VideoPickerActivity videoPickerActivity, Album album, Continuation continuation2) {
        super(2, continuation2);
        this.activity = videoPickerActivity;
        this.album = album;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VideoPickerAlbumLoader videoPickerAlbumLoader = new VideoPickerAlbumLoader(this.activity, this.album, continuation);
        // The scope passed at creation becomes the parent for the launch in invokeSuspend.
        videoPickerAlbumLoader.scope = obj;
        return videoPickerAlbumLoader;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        VideoPickerAlbumLoader videoPickerAlbumLoader = (VideoPickerAlbumLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        videoPickerAlbumLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        VideoPickerActivity videoPickerActivity = this.activity;
        Album album = this.album;
        // Because the job is a child of this scope, cancelling the scope also cancels the video
        // load. pendingResult is overwritten with each new launch, so only the latest job can be
        // cancelled through it.
        videoPickerActivity.pendingResult = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, AlbumVideosCollectorKt.albumVideosTask(videoPickerActivity, album));
        return Unit.INSTANCE;
    }
}
