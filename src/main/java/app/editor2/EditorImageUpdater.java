/*
 * Runs as a coroutine body that receives a bitmap and shows it in the editor and preview canvases
 * of a RemoveWireTextActivity. `create` builds a fresh instance and stores the received value in
 * `pendingBitmap`. `invoke` runs `invokeSuspend` at once on that instance. `invokeSuspend`
 * contains no suspension point, so the canvas updates complete within that one call.
 */
package app.editor2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;






import ixvelio.app.remove.screen.editor.remvovewire.RemoveWireTextActivity;


public final class EditorImageUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final RemoveWireTextActivity activity;
    public Object pendingBitmap;

    public EditorImageUpdater(RemoveWireTextActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        EditorImageUpdater updater = new EditorImageUpdater(activity, completion);
        // `invokeSuspend` reads the bitmap only from this field, so an instance built without
        // `create` would always see null.
        updater.pendingBitmap = value;
        return updater;
    }

    @Override
    public final Object invoke(Object bitmap, Object completion) {
        EditorImageUpdater updater = (EditorImageUpdater) create((Bitmap) bitmap, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Bitmap bitmap = (Bitmap) pendingBitmap;

        // This call runs even when the bitmap is null, so a null value empties the editor canvas.
        activity.getBinding().editorCanvas.setImageBitmap(bitmap);

        // Only a non-null bitmap reaches `showBitmapOnCanvas`, which takes the canvas view as well
        // as the bitmap.
        if (bitmap != null) {
            ImageView editorCanvas = activity.getBinding().editorCanvas;
            Intrinsics.checkNotNullExpressionValue(editorCanvas, "editorCanvas");
            activity.showBitmapOnCanvas(editorCanvas, bitmap);
        }

        // The preview canvas is filled only while it has no drawable, so the first non-null bitmap
        // stays in the preview and later ones change only the editor canvas.
        if (bitmap != null && activity.getBinding().previewCanvas.getDrawable() == null) {
            activity.getBinding().previewCanvas.setImageBitmap(bitmap);
        }

        return Unit.INSTANCE;
    }
}
