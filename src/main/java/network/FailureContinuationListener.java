/*
 * Resumes the stored coroutine continuation with null when a Play services task fails, so the
 * suspended caller gets a null result instead of an exception.
 */
package network;

import com.google.android.gms.tasks.OnFailureListener;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener to handle failures by resuming the continuation with null.
 */
public final class FailureContinuationListener implements OnFailureListener {
   public final CancellableContinuation continuation;

   public FailureContinuationListener(CancellableContinuationImpl continuation) {
      this.continuation = continuation;
   }

   @Override
   public final void onFailure(Exception e) {
      Intrinsics.checkNotNullParameter(e, "it");
      continuation.resumeWith(null);
   }
}
