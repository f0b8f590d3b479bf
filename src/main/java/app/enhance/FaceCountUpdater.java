/*
 * Coroutine body that receives a face count, shows it on the save button's counter and
 * recalculates the button state of an EnhanceImageActivity. The count arrives through create into
 * count. invoke makes a fresh instance per value and runs invokeSuspend, which never suspends.
 */
package app.enhance;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity;

public final class FaceCountUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object count;
    public final EnhanceImageActivity activity;

    public FaceCountUpdater(EnhanceImageActivity enhanceImageActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = enhanceImageActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        FaceCountUpdater faceCountUpdater = new FaceCountUpdater(this.activity, continuation2);
        faceCountUpdater.count = obj;
        return faceCountUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        FaceCountUpdater faceCountUpdater = (FaceCountUpdater) create((Integer) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        faceCountUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The count is passed to setCounter as given, so a null from create reaches the button
        // unchanged.
        Integer num = (Integer) this.count;
        EnhanceImageActivity enhanceImageActivity = this.activity;
        enhanceImageActivity.getBinding().saveButton.setCounter(num);
        // updateButtonState gets true only when the view model's face image path currently holds a
        // non-null value. A count that arrives before any path exists therefore still passes
        // false.
        EnhanceImageActivity.Companion.updateButtonState(enhanceImageActivity, enhanceImageActivity.getViewModel().getFaceImagePath().getValue() != null);
        return Unit.INSTANCE;
    }
}
