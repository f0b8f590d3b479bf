/*
 * Turns the SDK's one-shot initialization callback into the resumption of a suspended coroutine.
 * The continuation passed to the constructor is resumed with Unit, so the waiting caller gets no
 * status data back.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

// Resumes the waiting coroutine once the Mobile Ads SDK reports that initialisation is done.
public final class InitCompletionListener implements OnInitializationCompleteListener {
    /**
     * The suspended caller to wake. A continuation may be resumed only once, so each listener
     * instance serves a single wait.
     */
    public final CancellableContinuation continuation;

    public InitCompletionListener(CancellableContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus it) {
        // The status object is checked for null but otherwise ignored; per-adapter results are not
        // passed on.
        Intrinsics.checkNotNullParameter(it, "it");
        Unit unit = Unit.INSTANCE;
        CancellableContinuation continuation = this.continuation;
        // Resumes with Unit, which makes the suspended call return normally whatever the status
        // says.
        continuation.resumeWith(unit);
    }
}
