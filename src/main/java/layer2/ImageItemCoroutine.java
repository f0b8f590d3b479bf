/*
 * A two-argument suspend lambda over the item and view: invoke runs a fresh copy made by create,
 * and invokeSuspend builds a Coil request and suspends on the image loader. The label field
 * records progress. A resume after suspension skips the request and goes straight to reading the
 * loader's result. Only a SuccessResult that holds a BitmapDrawable reaches setWrapperBitmap.
 */
package layer2;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import coil.Coil;
import coil.request.CachePolicy;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem;

/** Loads the image layer's picture (its auto-light picture while on; a file, content or http uri) into the layer's view; an unreadable one changes nothing. */
public final class ImageItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorMenuImageItem $item;
    public final ImageItemView $view;
    /**
     * 0 before the request is sent, 1 once it is; a resume with label 1 takes the else branch and
     * reads obj as the loader's result.
     */
    public int label;

    public ImageItemCoroutine(EditorMenuImageItem editorMenuImageItem, ImageItemView imageItemView, Continuation continuation) {
        super(2, continuation);
        this.$item = editorMenuImageItem;
        this.$view = imageItemView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageItemCoroutine(this.$item, this.$view, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a new instance, so label starts at 0 for every invocation.
        return ((ImageItemCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (this.label == 0) {
            // Rethrows a failure handed in on first start before any work is done.
            ResultKt.throwOnFailure(obj);
            this.label = 1;
            // The auto-light uri wins only when the switch is on and that uri is set; otherwise
            // getUri is used.
            Uri uri = this.$item.isAutoLightOn() && this.$item.getAutoLightUri() != null ? this.$item.getAutoLightUri() : this.$item.getUri();
            // allowHardware(false) keeps Coil from returning a hardware bitmap, whose pixels
            // cannot be read or drawn into in software.
            ImageRequest request = new ImageRequest.Builder(this.$view.getContext()).data(uri).allowHardware(false)
                // Past Coil's memory cache, so the layer gets a bitmap of its own: its view recycles the one it replaces.
                .memoryCachePolicy(CachePolicy.DISABLED).build();
            obj = Coil.imageLoader(this.$view.getContext()).execute(request, this);
            // COROUTINE_SUSPENDED means the load is still running; the loader later resumes this
            // object with its result, re-entering invokeSuspend with label 1.
            if (obj == coroutineSingletons) {
                return coroutineSingletons;
            }
        } else {
            // On the resumed path, a failed load arrives as a failure and is thrown here instead
            // of reaching the view.
            ResultKt.throwOnFailure(obj);
        }
        // An ErrorResult, or a drawable of another kind, falls through and leaves the view as it
        // was.
        if (obj instanceof SuccessResult && ((SuccessResult) obj).getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) ((SuccessResult) obj).getDrawable()).getBitmap();
            this.$view.setWrapperBitmap(bitmap);
        }
        return Unit.INSTANCE;
    }
}
