/*
 * Fetches one Bitmap frame from the video at uri inside a coroutine, taken at time 0 with option 2
 * through a MediaMetadataRetriever. Errors while opening or extracting are logged through Timber
 * and produce null. create copies context and uri into a fresh instance, and invoke chains create
 * with invokeSuspend.
 */
package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import timber.log.Timber;

public final class VideoFrameFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final Uri $uri;

    public VideoFrameFetcher(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideoFrameFetcher(this.$context, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoFrameFetcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Bitmap bitmap;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(obj);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(this.$context, this.$uri);
                bitmap = mediaMetadataRetriever.getFrameAtTime(0L, 2);
            } catch (Exception e) {
                // Logged rather than rethrown, so callers see only a null bitmap.
                Timber.e(e);
                bitmap = null;
            } finally {
                // Runs after the catch, so the retriever is released on success and failure alike.
                mediaMetadataRetriever.release();
            }
            return bitmap;
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only satisfies Java's need for a return
            // path, and the original throwable propagates unchanged.
            throw rethrow(thrown);
        }
    }

    // release() declares a checked exception; it is passed on unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call, and the erased cast lets any throwable
        // pass through as is.
        throw (T) thrown;
    }
}
