package app.ads2

import android.content.Context
import com.google.android.ump.UserMessagingPlatform

/**
 * The user's ad consent, as the consent SDK last gathered it.
 */
class ConsentManager(private val context: Context) {
    fun canShowAds(): Boolean = UserMessagingPlatform.getConsentInformation(context).canRequestAds()
}
