/*
 * Registers a notification channel with the system notification manager on Android O (API 26) and
 * later. On older versions createChannel does nothing, because notification channels do not exist
 * there.
 */
package activityresult

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

class NotificationChannelHelper(
    val context: Context
) {
    fun createChannel(
        channelId: String,
        channelName: String,
        description: String?,
        importance: Int
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId, channelName, importance).apply {
                // A null description leaves the channel's default description in place.
                description?.let { this.description = it }
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
