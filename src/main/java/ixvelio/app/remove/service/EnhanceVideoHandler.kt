/*
 * Handles one push message for an enhance-video task. It looks up the stored task by the message's
 * task_id and turns it into a completed task when a download URL is present. Otherwise it marks
 * the task failed when the status equals FAILED, ignoring case. It then saves the task and posts a
 * done or failed notification. A message with no task_id, an unknown task, or neither a URL nor a
 * failed status is ignored: nothing is saved or shown.
 */
package ixvelio.app.remove.service

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import data.LocalImageDataSource
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.EnhanceVideoTask
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Handles an enhance_video push: marks the stored task completed or failed and notifies the user. */
class EnhanceVideoHandler(private val context: Context) : KoinComponent {

    private val videoRepository by inject<LocalImageDataSource>()

    suspend fun handle(message: RemoteMessage) {
        val task = message.data["task_id"]?.let { videoRepository.taskDao.getTask(it) } ?: return
        val downloadUrl = message.data["download_signed_url"]
        val updated = when {
            // The URL is checked first, so a message carrying both a URL and a failed status
            // counts as completed.
            !downloadUrl.isNullOrBlank() -> task.toCompletedTask(downloadUrl)
            message.data["status"].equals(EnhanceVideoTask.FAILED, true) -> task.toFailedTask()
            else -> return
        }
        videoRepository.saveTask(updated)
        val text = if (updated.isCompleted()) R.string.enhance_video_notification_done else R.string.enhance_video_notification_failed
        val notification = NotificationCompat.Builder(context, "general_channel_id")
            .setSmallIcon(R.drawable.ic_check_green_circle)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(text))
            .setAutoCancel(true)
            .build()
        // The notification id comes from the task id's hash, so a later message for the same task
        // replaces its earlier notification.
        context.getSystemService(NotificationManager::class.java).notify(task.taskId.hashCode(), notification)
    }
}
