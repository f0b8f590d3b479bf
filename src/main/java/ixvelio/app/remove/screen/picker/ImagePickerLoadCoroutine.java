/*
 * Starts album state collection for ImagePickerActivity. Inside the scope it is given, it launches
 * stateCollectorTask for the chosen album and records that child job on the activity with setJob.
 * ImagePickerAlbumCoroutine later reads the same job through getJob to cancel it before switching
 * albums.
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

public final class ImagePickerLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImagePickerActivity activity;
    public final Album album;
    /**
     * The CoroutineScope passed to invoke and stored by create; it is the parent of the launched
     * job.
     */
    public Object scope;

    public ImagePickerLoadCoroutine(ImagePickerActivity imagePickerActivity, Album album, Continuation continuation2) {
        super(2, continuation2);
        this.activity = imagePickerActivity;
        this.album = album;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        ImagePickerLoadCoroutine imagePickerLoadCoroutine = new ImagePickerLoadCoroutine(this.activity, this.album, continuation2);
        imagePickerLoadCoroutine.scope = obj;
        return imagePickerLoadCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ImagePickerLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ImagePickerActivity imagePickerActivity = this.activity;
        // Launching in the received scope makes the collector a child of it, so cancelling that
        // scope also stops the collector. setJob keeps a handle so the collector can also be
        // stopped on its own.
        imagePickerActivity.setJob(BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, ImagePickerStateCollectorKt.stateCollectorTask(imagePickerActivity, this.album)));
        return Unit.INSTANCE;
    }
}
