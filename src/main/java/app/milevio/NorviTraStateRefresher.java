/*
 * Coroutine body that checks the home activity's current UI state and, when that state allows ads,
 * starts loading an interstitial ad and then a rewarded ad. It holds only the activity, runs once
 * per invocation and never suspends.
 */
package app.milevio;

import app.ads2.InterstitialAdManager;
import app.ads2.NorviTraUiState;
import app.ads2.RewardedAdManager;
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NorviTraStateRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NorviTraHomeComposeActivity activity;

    public NorviTraStateRefresher(NorviTraHomeComposeActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NorviTraStateRefresher(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NorviTraStateRefresher) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The UI state comes from sessionHolder, and shouldLoadAds on it gates each load.
        NorviTraUiState state = (NorviTraUiState) this.activity.sessionHolder.getValue();
        if (state.shouldLoadAds()) {
            ((InterstitialAdManager) state.interstitialAdManager.getValue()).load();
        }
        // Read again instead of reusing state, so the rewarded check sees any state published
        // after the first read.
        NorviTraUiState state2 = (NorviTraUiState) this.activity.sessionHolder.getValue();
        if (state2.shouldLoadAds()) {
            ((RewardedAdManager) state2.rewardedAdManager.getValue()).load();
        }
        return Unit.INSTANCE;
    }
}
