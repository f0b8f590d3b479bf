/*
 * Coroutine body, written as a resumable state machine, that waits for the filter view model's
 * thumbnail job and then puts the given filter back on the photo editor view. The label field is 0
 * on first entry and 1 after join suspends. When there is no job, the body sets the filter at once
 * without suspending. create copies the activity and filter into a fresh instance per run.
 */
package photoeditor.callbacks;

import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.filter.PhotoEditorViewModel;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** Puts the photo's filter back once the thumbnail job that FilterThumbnailRefresh started has finished. */
public final class RestoreFilterJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorActivity activity;
    /**
     * Captured when the job is built, so the filter applied is the one chosen then, not one read
     * after the wait.
     */
    public final GPUImageFilter filter;
    public int label;

    public RestoreFilterJob(EditorActivity editorActivity, GPUImageFilter filter, Continuation continuation) {
        super(2, continuation);
        this.activity = editorActivity;
        this.filter = filter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RestoreFilterJob(this.activity, this.filter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RestoreFilterJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The job is read from the activity's lazily created filter view model; null means
                // there is nothing to wait for.
                Job thumbnailJob = ((PhotoEditorViewModel) this.activity.filterViewModelLazy.getValue()).getJob();
                if (thumbnailJob != null) {
                    // label is set before join so a resumed run continues at case 1.
                    this.label = 1;
                    // join returns once the thumbnail job completes, even when that job failed or
                    // was cancelled, and throws only if this coroutine itself is cancelled.
                    if (thumbnailJob.join(this) == suspended) {
                        return suspended;
                    }
                }
                break;
            case 1:
                // A cancellation of this coroutine arrives here as a failure and is rethrown, so
                // the filter is not set.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Reached both after the join and directly when no thumbnail job existed.
        this.activity.getPhotoEditorView().setFilterOrNone(this.filter);
        return Unit.INSTANCE;
    }
}
