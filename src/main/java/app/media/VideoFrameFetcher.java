package app.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import dl.a0_2;

import ho.e0_2;

import ql.n_2;

import sh.m_2;

/**
 * Coroutine body that grabs one frame of the video at uri. Any exception while opening or decoding
 * becomes a null result, so callers must handle a missing frame.
 */
public final class VideoFrameFetcher extends jl.i_2 implements n_2 {
    public final Context $context;
    public final Uri $uri;

    public VideoFrameFetcher(Context context, Uri uri, hl.f_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final hl.f_2 create(Object obj, hl.f_2 continuation) {
        return new VideoFrameFetcher(this.$context, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoFrameFetcher) create((e0_2) obj, (hl.f_2) obj2)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            Bitmap bitmap;
            il.a_2 coroutineSingletons = il.a_2.COROUTINE_SUSPENDED;
            m_2.m0(obj);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(this.$context, this.$uri);
                // Option 2 is OPTION_CLOSEST_SYNC: the sync frame nearest time 0, which is cheaper
                // than an exact frame.
                bitmap = mediaMetadataRetriever.getFrameAtTime(0L, 2);
            } catch (Exception e) {
                vu.c_2.a.f(e);
                bitmap = null;
            } finally {
                // Runs on both success and failure, so the retriever's native resources are always
                // freed.
                mediaMetadataRetriever.release();
            }
            return bitmap;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // release() declares a checked exception; it is passed on unchecked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
