package app.milevio;

import app.ads2.InterstitialAdManager;
import app.ads2.NorviTraUiState;
import app.ads2.RewardedAdManager;
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity;

/**
 * Loads the interstitial and then the rewarded ad for the passport maker home screen, each only
 * when the session allows ads.
 */
public final class NorviTraStateRefresher extends jl.i_2 implements ql.n_2 {
    public final NorviTraHomeComposeActivity activity;

    public NorviTraStateRefresher(NorviTraHomeComposeActivity activity, hl.f_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final hl.f_2 create(Object value, hl.f_2 completion) {
        // The scope argument is ignored; the block depends only on the activity.
        return new NorviTraStateRefresher(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NorviTraStateRefresher) create((ho.e0_2) scope, (hl.f_2) completion)).invokeSuspend(dl.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        il.a_2 suspended = il.a_2.COROUTINE_SUSPENDED;
        sh.m_2.m0(result);
        NorviTraUiState state = (NorviTraUiState) this.activity.sessionHolder.getValue();
        if (state.shouldLoadAds()) {
            ((InterstitialAdManager) state.interstitialAdManager.getValue()).load();
        }
        // State is read again, so the rewarded load follows the session value at that moment, not
        // the first read.
        NorviTraUiState state2 = (NorviTraUiState) this.activity.sessionHolder.getValue();
        if (state2.shouldLoadAds()) {
            ((RewardedAdManager) state2.rewardedAdManager.getValue()).load();
        }
        return dl.a0_2.a;
    }
}
