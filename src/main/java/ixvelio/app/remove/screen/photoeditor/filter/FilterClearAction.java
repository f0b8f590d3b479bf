/*
 * Coroutine body that, when run, calls ImageUtils.INSTANCE.deleteFilterThumbnails and finishes
 * with Unit without suspending. create makes a new instance bound to the same view model for each
 * run, and invoke chains create with invokeSuspend on that new instance.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import app.imagesave.ImageUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FilterClearAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotoEditorViewModel $tmp0_receiver;

    public FilterClearAction(PhotoEditorViewModel $receiver, Continuation $completion) {
        super(2, $completion);
        this.$tmp0_receiver = $receiver;
    }

    @Override
    public final Continuation create(Object obj, Continuation $completion) {
        PhotoEditorViewModel photoEditorViewModel = this.$tmp0_receiver;
        return new FilterClearAction(photoEditorViewModel, $completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FilterClearAction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, so nothing is deleted in
        // that case.
        ResultKt.throwOnFailure($result);
        // Dereferences the bitmap handler, so a null handler throws NullPointerException before
        // the deletion call.
        this.$tmp0_receiver.getBitmapHandler().getClass();
        ImageUtils.INSTANCE.deleteFilterThumbnails();
        return Unit.INSTANCE;
    }
}
