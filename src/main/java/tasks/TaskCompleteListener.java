package tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlinx.coroutines.CancellableContinuation;

/** Resumes a suspended call with the Play services task's success, unless it was cancelled meanwhile. */
public final class TaskCompleteListener implements OnCompleteListener {
    public final CancellableContinuation continuation;
    public final int mode;

    public TaskCompleteListener(final CancellableContinuation continuation, final int mode) {
        this.continuation = continuation;
        this.mode = mode;
    }

    @Override
    public void onComplete(final Task task) {
        if (this.continuation.isActive()) {
            this.continuation.resumeWith(task.isSuccessful());
        }
    }
}
