package ixvelio.app.remove.screen.picker;

import cr.Album;
import dl.Unit;
import hl.Continuation2;
import ho.CoroutineScope;
import coroutines.CoroutineSingletons;
import jl.SuspendLambda;
import ql.BrushSizeCallback;
import sh.ResultKt;
import uj.BuildersKt;

/**
 * Launches the album's state collection in the given scope and keeps its Job in pendingHelper.
 * AlbumSelectionCoroutine cancels that job when another album is selected.
 */
public final class SimpleImageLoadCoroutine extends SuspendLambda implements BrushSizeCallback {
    public final SimpleImagePickerActivity activity;
    public final Album album;
    public Object scope;

    public SimpleImageLoadCoroutine(SimpleImagePickerActivity simpleImagePickerActivity, Album album, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = simpleImagePickerActivity;
        this.album = album;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        SimpleImageLoadCoroutine simpleImageLoadCoroutine = new SimpleImageLoadCoroutine(this.activity, this.album, continuation2);
        // The scope arrives as create's argument, and invokeSuspend needs it to launch the child
        // job.
        simpleImageLoadCoroutine.scope = obj;
        return simpleImageLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SimpleImageLoadCoroutine) create((CoroutineScope) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SimpleImagePickerActivity simpleImagePickerActivity = this.activity;
        // Replaces pendingHelper without cancelling the old job. Cancelling is left to
        // AlbumSelectionCoroutine.
        simpleImagePickerActivity.pendingHelper = BuildersKt.launch$default(coroutineScope, null, 0, new CollectAlbumStateCoroutine(simpleImagePickerActivity, this.album, null), 3);
        return Unit.INSTANCE;
    }
}
