/*
 * Runs in the scope it receives, launching collectAlbumStateTask for one album and storing the
 * child job in SimpleImagePickerActivity's pendingHelper field. AlbumSelectionCoroutine cancels an
 * active pendingHelper before each new album launch, so this field is the handle that ties the two
 * together.
 */
package ixvelio.app.remove.screen.picker;

import model.Album;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SimpleImageLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SimpleImagePickerActivity activity;
    public final Album album;
    /**
     * Set by create from the first invoke argument; it becomes the parent of the launched job.
     */
    public Object scope;

    public SimpleImageLoadCoroutine(SimpleImagePickerActivity simpleImagePickerActivity, Album album, Continuation continuation2) {
        super(2, continuation2);
        this.activity = simpleImagePickerActivity;
        this.album = album;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        SimpleImageLoadCoroutine simpleImageLoadCoroutine = new SimpleImageLoadCoroutine(this.activity, this.album, continuation2);
        simpleImageLoadCoroutine.scope = obj;
        return simpleImageLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SimpleImageLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SimpleImagePickerActivity simpleImagePickerActivity = this.activity;
        // The assignment replaces any previous job reference without cancelling it, leaving
        // cancellation to AlbumSelectionCoroutine. Because the launch is in the received scope,
        // cancelling that scope also stops the collector.
        simpleImagePickerActivity.pendingHelper = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, CollectAlbumStateCoroutineKt.collectAlbumStateTask(simpleImagePickerActivity, this.album));
        return Unit.INSTANCE;
    }
}
