package ixvelio.app.remove.screen.removebg.crop;

import android.net.Uri;

import com.canhub.cropper.CropImageView;

import callback.BrushSizeCallback;

import coroutine.Continuation2;

import databinding.ColorPickerBinding;

import dl.a0_2;

import coroutines.a_2;

import jl.i_2;

import sh.m_2;

import uj.r1_2;

/**
 * Loads the Uri it is invoked with into the crop view of the fragment.
 */
public final class SetCropImageUriCoroutine extends i_2 implements BrushSizeCallback {
    public Object L$0;
    public final CropImageFragment this$0;

    public SetCropImageUriCoroutine(CropImageFragment fragment, Continuation2 continuation) {
        super(2, continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation) {
        SetCropImageUriCoroutine coroutine = new SetCropImageUriCoroutine(this.this$0, continuation);
        // The Uri is kept in L$0 because invokeSuspend receives only a result value, not the
        // original argument.
        coroutine.L$0 = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetCropImageUriCoroutine) create((Uri) obj, (Continuation2) obj2)).invokeSuspend(a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        m_2.m0(obj);
        Uri uri = (Uri) this.L$0;
        ColorPickerBinding binding = this.this$0.binding;
        r1_2.p(binding);
        ((CropImageView) binding.cropImageView).setImageUriAsync(uri);
        return a0_2.a;
    }
}
