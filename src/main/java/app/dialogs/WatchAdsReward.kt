package app.dialogs

import ads.AdManager
import androidx.lifecycle.viewModelScope
import base.BaseActivity
import kotlinx.coroutines.launch

/**
 * The daily-limit sheet's "watch ads": an ad is shown, and once it has been watched the service's
 * save counter starts again from zero.
 */
fun PlanViewModel.fetchPremium(activity: BaseActivity, source: String, serviceName: String) {
    viewModelScope.launch {
        if (AdManager(activity).showInterstitial(activity) == true) resetServiceCounter(serviceName)
    }
}
