/*
 * Handles each layer result emitted on a flow by updating the editor. An ErrorResult marks that
 * layer's image update as failed; a SuccessResult applies the new uri with AUTO_LIGHT. After
 * either of these, the body resets pending state and sets the view model's state back to
 * IdleResult, so the state then reads idle. An EmptyResult shows the default loading UI and leaves
 * the state as it is, and an idle result does nothing.
 */
package app.editor.callbacks;

import app.base.BaseToolActivity;
import app.editor.params.EditorParams;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;







import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity;
import editor.LayerEditorViewModel;


public final class HandleResultSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the LayerResult being handled, stored by create.
     */
    public Object L$0;
    public final LayerEditorActivity $activity;

    public HandleResultSuspend(LayerEditorActivity layerEditorActivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = layerEditorActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        HandleResultSuspend handleResultSuspend = new HandleResultSuspend(this.$activity, continuation);
        handleResultSuspend.L$0 = value;
        return handleResultSuspend;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The value is cast to LayerResult, so a value of any other type throws ClassCastException
        // before handling starts.
        return ((HandleResultSuspend) create((LayerResult) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        LayerResult layerResult = (LayerResult) this.L$0;
        boolean isError = layerResult instanceof ErrorResult;
        LayerEditorActivity layerEditorActivity = this.$activity;
        IdleResult idleResult = IdleResult.INSTANCE;
        if (isError) {
            // false with null uri and null params marks the load for this layer id as failed.
            layerEditorActivity.updateImageLayer(((ErrorResult) layerResult).layerId, false, null, null);
            // Pending state is cleared before the state is set to idle.
            layerEditorActivity.resetPendingState();
            LayerEditorViewModel viewModel = layerEditorActivity.getViewModel();
            MutableStateFlow stateFlow = viewModel.state;
            // back to idle once the result is handled
            while (true) {
                Object value = stateFlow.getValue();
                LayerResult currentResult = (LayerResult) value;
                // Retries until no other write slips in between the read and the swap; the value
                // read serves only as the expected value.
                if (stateFlow.compareAndSet(value, idleResult)) {
                    break;
                }
            }
        } else if (Intrinsics.areEqual(layerResult, EmptyResult.INSTANCE)) {
            // No reset here, so the state stays empty until some other result replaces it.
            BaseToolActivity.showLoadingDefault(layerEditorActivity);
        } else if (layerResult instanceof SuccessResult) {
            SuccessResult successResult = (SuccessResult) layerResult;
            int initialIndex = LayerEditorActivity.INITIAL_INDEX;
            // Success passes true, the result's uri (which may be null) and AUTO_LIGHT for the
            // layer.
            layerEditorActivity.updateImageLayer(successResult.layerId, true, successResult.uri, EditorParams.AUTO_LIGHT);
            layerEditorActivity.resetPendingState();
            LayerEditorViewModel successViewModel = layerEditorActivity.getViewModel();
            MutableStateFlow successStateFlow = successViewModel.state;
            while (true) {
                Object value = successStateFlow.getValue();
                LayerResult currentResult = (LayerResult) value;
                if (successStateFlow.compareAndSet(value, idleResult)) {
                    break;
                }
            }
        } else {
            // An idle result, or any other kind of result, leaves the editor untouched.
            Intrinsics.areEqual(layerResult, idleResult);
        }
        return Unit.INSTANCE;
    }
}
