/*
 * Coroutine body, written as a resumable state machine, that finishes the crop. It suspends on
 * EditorActivity.applyCurrentEdits and passes the Uri it yields to the view model's setCropState.
 * The label field records where to resume: 0 on first entry and 1 after the suspension point.
 * create makes a fresh instance holding the same activity, and invoke runs it with Unit.
 */
package photoeditor.callbacks;

import android.net.Uri;

import ixvelio.app.remove.screen.photoeditor.EditorActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** The crop's apply button: the cut-out takes the crop's place in the history; when nothing could be cut, the crop is dropped. */
public final class ApplyCropJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorActivity activity;
    public int label;

    public ApplyCropJob(EditorActivity editorActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = editorActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ApplyCropJob(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyCropJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set before the call so that, if the call suspends, the later resume
                // lands in case 1.
                this.label = 1;
                result = this.activity.applyCurrentEdits(this);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume, result may hold the call's exception; throwOnFailure rethrows it, so
                // setCropState is skipped.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means resume came without invoke.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Both paths reach this line with the Uri, whether returned directly or delivered on
        // resume; a null Uri makes setCropState keep the state the crop was opened from.
        this.activity.getViewModel().setCropState((Uri) result);
        return Unit.INSTANCE;
    }
}
