/*
 * Saves the current preview for the next editing step and opens the editor on it. It reads the
 * latest bitmap from the activity's PassportEditorViewModel and the passport template from the
 * launching intent. It draws the bitmap with the given layer transform onto a new canvas whose
 * height follows the template's aspect ratio, and saves that as a temporary PNG. If a URI comes
 * back, it starts NorviTraEditorActivity with that URI as data and all of the current intent's
 * extras copied over, so the template travels with it. If there is no rendered bitmap or no URI,
 * nothing happens. The body never suspends and runs straight through each time invoke is called.
 */
package app.calterix;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;








import app.imagesave.ImageUtils;

import ixvelio.app.remove.norvitra.data.PassportTemplate;
import ixvelio.app.remove.norvitra.screen.base.NorviTraLayerTransformInfo;
import ixvelio.app.remove.norvitra.screen.editor.NorviTraEditorActivity;
import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraEditorPreviewActivity;

import util.BitmapUtils;


public final class SavePreviewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NorviTraEditorPreviewActivity activity;
    /**
     * The layer placement applied when drawing the bitmap onto the saved canvas.
     */
    public final NorviTraLayerTransformInfo transformInfo;

    public SavePreviewCoroutine(NorviTraEditorPreviewActivity norviTraEditorPreviewActivity, NorviTraLayerTransformInfo norviTraLayerTransformInfo, Continuation continuation) {
        super(2, continuation);
        this.activity = norviTraEditorPreviewActivity;
        this.transformInfo = norviTraLayerTransformInfo;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch gets a new instance with the same activity and transform.
        return new SavePreviewCoroutine(this.activity, this.transformInfo, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SavePreviewCoroutine savePreviewCoroutine = (SavePreviewCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        savePreviewCoroutine.invokeSuspend(unit);
        // Returns Unit whatever invokeSuspend gives back, since the body finishes without
        // suspending.
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Uri uri;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the starting result.
        ResultKt.throwOnFailure(result);
        PassportEditorViewModel toolHelper = this.activity.getToolHelper();
        NorviTraEditorPreviewActivity norviTraEditorPreviewActivity = this.activity;
        Intent intent = norviTraEditorPreviewActivity.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        // The template must be in the launching intent. checkNotNull throws if KEY_TEMPLATE is
        // missing.
        PassportTemplate passportTemplate = (PassportTemplate) intent.getParcelableExtra("KEY_TEMPLATE");
        Intrinsics.checkNotNull(passportTemplate);
        // Works as a null check on the view model: it throws before bitmapState is read if
        // toolHelper is null.
        toolHelper.getClass();
        NorviTraLayerTransformInfo norviTraLayerTransformInfo = this.transformInfo;
        Intrinsics.checkNotNullParameter(norviTraLayerTransformInfo, "transform");
        MutableStateFlow stateFlow = toolHelper.bitmapState;
        // A single snapshot. It is null when no render has published yet, and then nothing is
        // saved.
        Bitmap bitmap = (Bitmap) stateFlow.getValue();
        if (bitmap != null) {
            // Render the transformed layer onto a canvas with the template's aspect ratio
            int width = bitmap.getWidth();
            // Maps template units to pixels so the output keeps the template's shape. For example,
            // a 600-pixel-wide bitmap and a 2×3 template give a scale of 300 and a 600×900 canvas.
            float f = width / passportTemplate.getWidth();
            // The cast truncates the height down to a whole pixel.
            Bitmap createBitmap = Bitmap.createBitmap(width, (int) (passportTemplate.getHeight() * f), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
            // The transform is applied while drawing, so the saved image shows the layer as the
            // user placed it.
            BitmapUtils.drawTransformedBitmap(bitmap, new Canvas(createBitmap), norviTraLayerTransformInfo);
            // PNG is lossless and keeps the alpha channel of the ARGB_8888 canvas.
            uri = toolHelper.getBitmapHandler().saveTempBitmap(createBitmap, "", Bitmap.CompressFormat.PNG);
        } else {
            uri = null;
        }
        // With no URI the user stays on the preview screen.
        if (uri != null) {
            Intent editorIntent = new Intent(norviTraEditorPreviewActivity, NorviTraEditorActivity.class);
            editorIntent.setData(uri);
            // Copies every extra, including KEY_TEMPLATE, so the editor gets the same template.
            Bundle extras = norviTraEditorPreviewActivity.getIntent().getExtras();
            if (extras != null) {
                editorIntent.putExtras(extras);
            }
            norviTraEditorPreviewActivity.startActivity(editorIntent);
        }
        return Unit.INSTANCE;
    }
}
