package ixvelio.app.remove.video

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import data.LocalImageDataSource
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.service.IxveLioFirebaseMessagingService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A finished task heard through Firebase messaging, in the app as its Application sets it up. */
@RunWith(RobolectricTestRunner::class)
class EnhanceVideoPushTest {
    @After
    fun stop() = AppHost.stop()

    /**
     * An enhance_video message for a stored task, as Firebase hands it to the app's messaging service,
     * marks the task done in the app's task store and tells the user on the channel the Application
     * created; a message for another service leaves the store and the notifications alone.
     */
    @Test
    fun aPushForAStoredTaskMarksItDoneAndNotifiesTheUser() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val tasks = GlobalContext.get().get<LocalImageDataSource>()
        tasks.saveTask(EnhanceVideoTask("pushed", uploadedVideoAt = 1L))
        val service = Robolectric.buildService(IxveLioFirebaseMessagingService::class.java).create().get()
        fun message(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
            putString("from", "123456")
            putString("google.message_id", "0:1")
            data.forEach { (key, value) -> putString(key, value) }
        })
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        service.onMessageReceived(message("service" to "other", "task_id" to "pushed", "download_signed_url" to "http://localhost:8765/other.mp4"))
        service.onMessageReceived(message("service" to "enhance_video", "task_id" to "pushed", "download_signed_url" to "http://localhost:8765/pushed.mp4"))
        repeat(100) { if (notifications.allNotifications.isEmpty()) Thread.sleep(50) }

        val task = tasks.taskDao.getTask("pushed")!!
        assertEquals("http://localhost:8765/pushed.mp4", task.enhancePath)
        assertEquals(true, task.isCompleted())
        val notification = notifications.allNotifications.single()
        assertEquals("Your enhanced video is ready", notification.extras.getString(Notification.EXTRA_TEXT))
        assertNotNull("the Application created the channel", app.getSystemService(NotificationManager::class.java).getNotificationChannel(notification.channelId))
    }
}
