/*
 * Shows a dialog for one image URI on ImagePickerActivity through EditorHelper.showUriDialog. It
 * passes a PhotoEditorCallback built with code 1 plus the activity and URI, and a
 * PickerFeatureLambda built with the activity and code 2. The body does not suspend.
 */
package ixvelio.app.remove.screen.picker;

import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import app.ui.dialog.QualityDialog;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.editor.helpers.EditorHelper;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import photoeditor.callbacks.PhotoEditorCallback;

public final class ImageUriShowCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImagePickerActivity activity;
    public final Uri uri;

    public ImageUriShowCoroutine(Uri uri, ImagePickerActivity imagePickerActivity, Continuation continuation2) {
        super(2, continuation2);
        this.uri = uri;
        this.activity = imagePickerActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // The scope argument is not kept, since the body uses only the URI and the activity.
        return new ImageUriShowCoroutine(this.uri, this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImageUriShowCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int tag = QualityDialog.TAG;
        ImagePickerActivity activity = this.activity;
        // The dialog goes through the activity's support FragmentManager, which must be used on
        // the main thread, so the launching scope has to dispatch there.
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        Uri uri = this.uri;
        EditorHelper.showUriDialog(uri, supportFragmentManager, new PhotoEditorCallback(1, activity, uri), new PickerFeatureLambda(activity, 2));
        return Unit.INSTANCE;
    }
}
