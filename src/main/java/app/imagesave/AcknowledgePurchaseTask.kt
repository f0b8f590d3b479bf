/*
 * Builds a signed purchase acknowledgement and sends it through the subscription repository. The
 * request fields are joined with "|" and hashed with MD5, and the same values in the same order go
 * to the repository, so the server can recompute the signature. Any exception thrown inside the
 * try is logged and not rethrown.
 */
package app.imagesave

import android.os.Build
import android.provider.Settings
import util.SnapEditPrefs
import core.AppContext
import app.onboarding.UiHelpers
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale
import timber.log.Timber
import ixvelio.app.remove.repository.SubscriptionRepository

class AcknowledgePurchaseTask(
    private val repository: SubscriptionRepository,
    private val deviceID: String
) {
    /**
     * Submits an acknowledgement to the server for a purchase.
     */
    suspend fun acknowledge() {
        try {
            val resolver = repository.context.contentResolver
            val androidId = Settings.Secure.getString(resolver, "android_id")

            // Seconds since the epoch. For example, 5999 ms becomes 5, and this one value feeds
            // both the hash and the request.
            val currentTime = System.currentTimeMillis() / 1000

            val appContext = AppContext.get()
            // A saved country code takes priority, and only a missing one falls back to the
            // locale's country.
            val countryCode = SnapEditPrefs.getStringPref(appContext, "COUNTRY_CODE")
                ?: Locale.getDefault().country

            // Request fields joined with "|" form the input of the signature
            val hashInput = listOf(
                androidId,
                "android",
                deviceID,
                countryCode,
                currentTime,
                Build.MODEL,
                Build.VERSION.RELEASE,
                "6.6.3"
            ).joinToString("|")

            // MD5 hex digest of the joined fields
            val md = MessageDigest.getInstance("MD5")
            val messageDigestData = md.digest(hashInput.toByteArray(Charsets.UTF_8))
            // Signum 1 reads the digest as non-negative, and toString(16) writes no leading zeros,
            // so the hex has at most 32 digits and take(32) keeps all of it.
            val signature = BigInteger(1, messageDigestData).toString(16).take(32)

            UiHelpers.runOnIoDispatcher {
                // purchaseStatus is sent with the request but is not among the signed fields.
                repository.acknowledgePurchase(
                    deviceId = androidId,
                    platform = "android",
                    packageName = deviceID,
                    countryCode = countryCode,
                    timestamp = currentTime,
                    phoneModel = Build.MODEL,
                    osVersion = Build.VERSION.RELEASE,
                    appVersion = "6.6.3",
                    purchaseStatus = 0,
                    sign = signature
                )
            }
        } catch (e: Exception) {
            Timber.tag("LogService")
            Timber.e(e, "Unable to submit acknowledgePurchase")
            Timber.e(e)
        }
    }
}
