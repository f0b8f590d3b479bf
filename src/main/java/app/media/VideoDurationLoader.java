package app.media;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import dl.a0_2;

import fo.j_2;

import ho.e0_2;

import ql.n_2;

import sh.m_2;

/**
 * Coroutine body that reads the video's length. The result is 0 when the source can't be opened or
 * has no parsable duration.
 */
public final class VideoDurationLoader extends jl.i_2 implements n_2 {
    public final Context $context;
    public final Uri $uri;

    public VideoDurationLoader(Context context, Uri uri, hl.f_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final hl.f_2 create(Object obj, hl.f_2 continuation) {
        return new VideoDurationLoader(this.$context, this.$uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoDurationLoader) create((e0_2) obj, (hl.f_2) obj2)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        il.a_2 coroutineSingletons = il.a_2.COROUTINE_SUSPENDED;
        m_2.m0(obj);
        long duration = 0L;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(this.$context, this.$uri);
            // Key 9 is METADATA_KEY_DURATION, given as a string of milliseconds.
            String extractMetadata = mediaMetadataRetriever.extractMetadata(9);
            mediaMetadataRetriever.release();
            if (extractMetadata != null) {
                Long parsed = j_2.n0(extractMetadata);
                if (parsed != null) {
                    // Only a successful parse replaces the default of 0, so a missing or malformed
                    // value still returns 0.
                    duration = parsed;
                }
            }
        } catch (Exception unused) {
        }
        return new Long(duration);
    }
}
