package network

import android.content.Context
import android.provider.Settings

/** The device identity that integrity tokens are requested for. */
class TokenStore(context: Context) {
    val deviceId: String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
