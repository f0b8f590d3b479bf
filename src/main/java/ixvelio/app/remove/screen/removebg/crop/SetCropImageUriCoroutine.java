/*
 * Collector body that loads each emitted image Uri into the crop view. create stores the Uri in
 * L$0, because invoke passes invokeSuspend only Unit. The cropper loads the image asynchronously,
 * and each new Uri replaces the image shown before.
 */
package ixvelio.app.remove.screen.removebg.crop;

import android.net.Uri;

import com.canhub.cropper.CropImageView;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import databinding.ColorPickerBinding;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

public final class SetCropImageUriCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Emitted Uri for this run, set by create.
     */
    public Object L$0;
    public final CropImageFragment this$0;

    public SetCropImageUriCoroutine(CropImageFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetCropImageUriCoroutine coroutine = new SetCropImageUriCoroutine(this.this$0, continuation);
        coroutine.L$0 = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetCropImageUriCoroutine) create((Uri) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The cast fails if the collected flow emits anything other than a Uri.
        Uri uri = (Uri) this.L$0;
        ColorPickerBinding binding = this.this$0.binding;
        // Throws NullPointerException if the fragment's binding is null, for instance once it has
        // been cleared before this body runs.
        Intrinsics.checkNotNull(binding);
        ((CropImageView) binding.cropImageView).setImageUriAsync(uri);
        return Unit.INSTANCE;
    }
}
