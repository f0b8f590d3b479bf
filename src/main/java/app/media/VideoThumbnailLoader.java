/*
 * Makes a thumbnail Bitmap inside a coroutine for the video file at path, using ThumbnailUtils
 * with kind 1. It takes a file path string rather than a content Uri. create and invoke follow the
 * same pattern as the other loaders: a fresh instance per run, then invokeSuspend with Unit.
 */
package app.media;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class VideoThumbnailLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $path;

    public VideoThumbnailLoader(String path, Continuation continuation) {
        super(2, continuation);
        this.$path = path;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideoThumbnailLoader(this.$path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoThumbnailLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            bitmap = ThumbnailUtils.createVideoThumbnail(this.$path, 1);
        } catch (Exception unused) {
            bitmap = null;
        }
        return bitmap;
    }
}
