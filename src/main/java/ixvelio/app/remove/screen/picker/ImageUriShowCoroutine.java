package ixvelio.app.remove.screen.picker;

import android.net.Uri;

import androidx.fragment.app.FragmentManager;

import dl.Unit;
import app.ui.dialog.QualityDialog;
import hl.Continuation2;
import ho.CoroutineScope;
import coroutines.CoroutineSingletons;
import jl.SuspendLambda;
import app.editor.helpers.EditorHelper;
import ql.BrushSizeCallback;
import sh.ResultKt;
import uj.Intrinsics;
import photoeditor.callbacks.PhotoEditorCallback;

/**
 * Shows the uri dialog for one picked image, using the activity's fragment manager.
 */
public final class ImageUriShowCoroutine extends SuspendLambda implements BrushSizeCallback {
    public final ImagePickerActivity activity;
    public final Uri uri;

    public ImageUriShowCoroutine(Uri uri, ImagePickerActivity imagePickerActivity, Continuation2 continuation2) {
        super(2, continuation2);
        this.uri = uri;
        this.activity = imagePickerActivity;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        // The argument is ignored. Only the uri and the activity carry over to the new instance.
        return new ImageUriShowCoroutine(this.uri, this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImageUriShowCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int tag = QualityDialog.TAG;
        ImagePickerActivity activity = this.activity;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        Uri uri = this.uri;
        // The same uri goes to the dialog and to its first callback, so both act on one image.
        EditorHelper.showUriDialog(uri, supportFragmentManager, new PhotoEditorCallback(1, activity, uri), new PickerFeatureLambda(activity, 2));
        return Unit.INSTANCE;
    }
}
