/*
 * Coroutine body that saves a bitmap to the gallery under a given name. On success it updates the
 * editor view model: it records the current history state as saved, publishes a save UI model with
 * the popup flag on, and reports the save. A null save result leaves the view model untouched. The
 * body never suspends, so it finishes in one call.
 */
package photoeditor.callbacks;

import android.graphics.Bitmap;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

import app.imagesave.ImageUtils;

import ixvelio.app.remove.data.SaveImageResult;
import ixvelio.app.remove.screen.photoeditor.EditorState;

public final class EditorSaveImageJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final String name;
    public final EditorViewModel viewModel;

    public EditorSaveImageJob(EditorViewModel viewModel, Bitmap bitmap, String str, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = viewModel;
        this.bitmap = bitmap;
        this.name = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // Each launch gets a fresh copy that holds the same view model, bitmap and name.
        return new EditorSaveImageJob(this.viewModel, this.bitmap, this.name, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EditorSaveImageJob editorSaveImageJob = (EditorSaveImageJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's return value is ignored, and invoke always yields Unit.
        editorSaveImageJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        EditorViewModel editorViewModel = this.viewModel;
        // Runs synchronously on whichever dispatcher launched this job.
        SaveImageResult saveImageToGallery = ImageUtils.INSTANCE.saveImageToGallery(this.bitmap, this.name);
        if (saveImageToGallery != null) {
            EditorState editorState = (EditorState) editorViewModel.history.current();
            if (editorState != null) {
                // Records the state the saved image came from; with an empty history nothing is
                // recorded, but the save is still announced.
                editorViewModel.savedStates.add(editorState);
            }
            MutableStateFlow stateFlow = editorViewModel.saveGalleryState;
            Object value = stateFlow.getValue();
            // Retries until no other writer changed the value between the read and the write. The
            // new model does not depend on the old one, so the outcome is the same as a plain set.
            while (!stateFlow.compareAndSet(value, new EditorSaveGalleryUiModel(saveImageToGallery, true))) {
                value = stateFlow.getValue();
            }
            editorViewModel.onImageSaved("editor");
        }
        return Unit.INSTANCE;
    }
}
