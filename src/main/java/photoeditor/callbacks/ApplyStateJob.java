/*
 * Coroutine body, written as a resumable state machine, that suspends on EditorViewModel.showState
 * for the given state. The label field is 0 on first entry and 1 once showState has suspended.
 * create copies the state, view model and flag into a fresh instance for each run, and invoke
 * starts it with Unit.
 */
package photoeditor.callbacks;

import ixvelio.app.remove.screen.photoeditor.EditorState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Shows the state undo or redo brought back to the top of the history. */
public final class ApplyStateJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorState state;
    public final EditorViewModel viewModel;
    /**
     * Passed through showState into the EditorUiModel it publishes.
     */
    public final boolean needUpdateUI;
    public int label;

    public ApplyStateJob(EditorState state, EditorViewModel viewModel, boolean needUpdateUI, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.viewModel = viewModel;
        this.needUpdateUI = needUpdateUI;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyStateJob(this.state, this.viewModel, this.needUpdateUI, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyStateJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Setting label before the call makes a resumed run skip straight to case 1
                // instead of calling showState again.
                this.label = 1;
                // showState first decodes the history's current image into sourceBitmap on the IO
                // dispatcher, then publishes the state, so this may suspend.
                if (this.viewModel.showState(this.state, this.needUpdateUI, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Rethrows a failure delivered on resume, such as cancellation, so the job ends
                // with that exception instead of Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Both paths finish here once showState has completed.
        return Unit.INSTANCE;
    }
}
