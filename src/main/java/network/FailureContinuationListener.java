package network;

import com.google.android.gms.tasks.OnFailureListener;

import ho.k_2;
import ho.l_2;

import uj.r1_2;

/**
 * Listener to handle failures by resuming the continuation with null.
 */
public final class FailureContinuationListener implements OnFailureListener {
   public final k_2 continuation;

   public FailureContinuationListener(l_2 continuation) {
      this.continuation = continuation;
   }

   @Override
   public final void onFailure(Exception e) {
      r1_2.s(e, "it");
      continuation.resumeWith(null);
   }
}
