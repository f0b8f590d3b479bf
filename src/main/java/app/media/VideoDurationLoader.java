/*
 * Reads one metadata value from the content at uri inside a coroutine, using a
 * MediaMetadataRetriever and metadata key 9, and returns it parsed as a boxed Long. Any failure
 * yields 0 instead of an exception. create builds a fresh instance carrying the same context and
 * uri, and invoke runs create and then invokeSuspend.
 */
package app.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import kotlin.Unit;


import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.text.StringsKt;

public final class VideoDurationLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final Uri $uri;

    public VideoDurationLoader(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VideoDurationLoader(this.$context, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoDurationLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        long duration = 0L;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            String extractMetadata;
            try {
                mediaMetadataRetriever.setDataSource(this.$context, this.$uri);
                extractMetadata = mediaMetadataRetriever.extractMetadata(9);
            } finally {
                // Released in finally so the retriever is freed even when setDataSource or
                // extraction throws.
                mediaMetadataRetriever.release();
            }
            if (extractMetadata != null) {
                // "12345" parses to 12345; a null string, or text such as "12.5" that is not a
                // whole number, leaves duration at 0.
                Long parsed = StringsKt.toLongOrNull(extractMetadata);
                if (parsed != null) {
                    duration = parsed;
                }
            }
        } catch (Exception unused) {
        }
        return new Long(duration);
    }
}
