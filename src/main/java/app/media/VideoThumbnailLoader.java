package app.media;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import dl.a0_2;

import ho.e0_2;

import ql.n_2;

import sh.m_2;

/**
 * Coroutine body that builds a thumbnail from a file path. It returns null when the platform can't
 * decode the file or throws.
 */
public final class VideoThumbnailLoader extends jl.i_2 implements n_2 {
    public final String $path;

    public VideoThumbnailLoader(String path, hl.f_2 continuation) {
        super(2, continuation);
        this.$path = path;
    }

    @Override
    public final hl.f_2 create(Object obj, hl.f_2 continuation) {
        return new VideoThumbnailLoader(this.$path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoThumbnailLoader) create((e0_2) obj, (hl.f_2) obj2)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap;
        il.a_2 coroutineSingletons = il.a_2.COROUTINE_SUSPENDED;
        m_2.m0(obj);
        try {
            // Kind 1 is MINI_KIND, the platform's small 512 x 384 thumbnail size.
            bitmap = ThumbnailUtils.createVideoThumbnail(this.$path, 1);
        } catch (Exception unused) {
            bitmap = null;
        }
        return bitmap;
    }
}
