/*
 * Builds the app's notification channel under one fixed id with default importance; only the shown
 * name varies.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager

object NotificationChannelFactory {
    const val CHANNEL_ID = "default_channel_id"

    fun create(name: String): NotificationChannel =
        NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT)
}
