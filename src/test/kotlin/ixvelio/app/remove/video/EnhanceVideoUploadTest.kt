/*
 * Tests the background side of video enhancement against BackendStandIn and a Room database stored
 * in a named file. EnhanceVideoUploadWorker uploads a submitted task, the Firebase messaging
 * service applies pushed results, and EnhanceVideoClearWorker drops tasks whose result has
 * expired. Each test opens an IxveLioDatabase and registers a LocalImageDataSource over it in Koin
 * before any work or push runs. api() joins the backend's Retrofit interface to TokenManager,
 * AuthInterceptor and TokenAuthenticator in the same way the test names as the app's. run()
 * enqueues a single work request and polls its state until it finishes.
 */
package ixvelio.app.remove.video

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.room.Room
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import data.LocalImageDataSource
import ixvelio.app.remove.AppHost
import ixvelio.app.remove.network.BackendStandIn
import ixvelio.app.remove.network.model.EnhanceVideoTask
import ixvelio.app.remove.repository.room.IxveLioDatabase
import ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoClearWorker
import ixvelio.app.remove.screen.video.enhance.worker.EnhanceVideoUploadWorker
import ixvelio.app.remove.service.IxveLioFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import java.util.UUID
import kotlinx.coroutines.runBlocking
import network.AppPreferences
import network.AuthInterceptor
import network.TokenApi
import network.TokenAuthenticator
import network.TokenManager
import network.TokenStore
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import session.UserSession
import storage.FileCopier

@RunWith(RobolectricTestRunner::class)
class EnhanceVideoUploadTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stopApp() {
        WorkManagerImpl.setDelegate(null)
        AppHost.stop()
    }

    /**
     * Each call opens a new database object on the same named file, which the restart check relies
     * on; fallbackToDestructiveMigration lets Room drop and recreate the tables when the schema
     * version doesn't match.
     */
    private fun database() = Room.databaseBuilder(app, IxveLioDatabase::class.java, "ixvelio-database")
        .fallbackToDestructiveMigration()
        .build()

    /** The backend API behind the app's token handling, as the app joins them. */
    private fun api(url: String): AppPreferences {
        val retrofit = Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create())
        // TokenManager has to exist before the authenticated client, which takes it, so its
        // TokenApi is built over a plain OkHttpClient.
        val manager = TokenManager(UserSession(app), app, TokenStore(app), retrofit.client(OkHttpClient()).build().create(TokenApi::class.java))
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(manager, app)).authenticator(TokenAuthenticator(manager)).build()
        // client() replaces the plain client on the shared builder, so only the AppPreferences
        // calls carry the interceptor and authenticator.
        return retrofit.client(client).build().create(AppPreferences::class.java)
    }

    private fun upload(task: EnhanceVideoTask) = run(
        OneTimeWorkRequestBuilder<EnhanceVideoUploadWorker>()
            .setInputData(workDataOf("path" to task.originPath, "task_id" to task.taskId, "url" to task.signedUrl))
            .build()
    )

    private fun run(request: OneTimeWorkRequest): WorkInfo.State {
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        var state = WorkInfo.State.ENQUEUED
        // Up to 200 checks 50 ms apart, about 10 s, before error fails the test; idling the main
        // looper between checks runs anything the work posted to it.
        repeat(200) {
            state = workManager.getWorkInfoById(request.id).get()!!.state
            // isFinished holds for SUCCEEDED, FAILED and CANCELLED.
            if (state.isFinished) return state
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        error("work did not finish: $state")
    }

    @Test
    fun aSubmittedTaskIsUploadedKeptAcrossARestartAndAdvancesOnTheServer() = runBlocking {
        // start() returns the base URL that the API is built on.
        val api = api(BackendStandIn.start())
        val db = database()
        loadKoinModules(module { single { LocalImageDataSource(app, api, FileCopier(app), db) } })
        // 4096 known bytes, 0, 1 … 127, -128 …, since toByte wraps 128 to -128.
        val video = File(app.cacheDir, "trimmed.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }

        val submitted = api.submitQuality("HD", UUID.randomUUID().toString())
        // The task keeps the server's id, signed URL, time and status, and points at the local
        // file.
        val task = EnhanceVideoTask(submitted.taskId!!, submitted.signedUrl, video.path, createdAt = submitted.createdAt, status = submitted.status)
        // update is relied on to insert the new row as well, because getTask finds it below.
        db.taskDao().update(task)
        assertEquals(WorkInfo.State.SUCCEEDED, upload(task))

        // A new database object on the same file: the task is still there, marked uploaded
        db.close()
        val stored = database().taskDao().getTask(task.taskId)!!
        // A null uploadedVideoAt here would mean that the worker's success was not stored.
        assertNotNull(stored.uploadedVideoAt)
        assertEquals(video.path, stored.originPath)
        // The server has the video and starts processing it
        val polled = api.fetchTask(task.taskId)
        assertEquals("Processing", polled.status)
        assertEquals(20, polled.progress)

        // An upload the server refuses (no such task) fails the work and marks the task failed
        val unknown = EnhanceVideoTask("unknown", submitted.signedUrl!!.replace(task.taskId, "unknown"), video.path)
        val reopened = database()
        // Koin gets a LocalImageDataSource over the reopened database, because db was closed
        // above.
        loadKoinModules(module { single { LocalImageDataSource(app, api, FileCopier(app), reopened) } })
        reopened.taskDao().update(unknown)
        assertEquals(WorkInfo.State.FAILED, upload(unknown))
        val failed = reopened.taskDao().getTask("unknown")!!
        assertEquals(EnhanceVideoTask.FAILED, failed.status)
        // The failed upload must leave no upload time.
        assertNull(failed.uploadedVideoAt)
    }

    @Test
    fun aPushMessageMarksTheStoredTaskDoneOrFailedAndTellsTheUser() = runBlocking {
        val db = database()
        loadKoinModules(module { single { LocalImageDataSource(app, api(BackendStandIn.URL), FileCopier(app), db) } })
        db.taskDao().update(EnhanceVideoTask("done", uploadedVideoAt = 1L))
        db.taskDao().update(EnhanceVideoTask("refused", uploadedVideoAt = 1L))
        // Built through Robolectric, so onMessageReceived runs on a created service with an
        // application context.
        val service = Robolectric.buildService(IxveLioFirebaseMessagingService::class.java).create().get()
        fun push(vararg data: Pair<String, String>) =
            service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf("service" to "enhance_video", *data)).build())

        // One push brings a download URL with no status, the other the status Failed.
        push("task_id" to "done", "download_signed_url" to "http://localhost:8765/done.mp4")
        push("task_id" to "refused", "status" to "Failed")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Waits up to 100 × 50 ms, 5 s, for both notifications; once two exist, the remaining
        // turns don't sleep.
        repeat(100) { if (notifications.allNotifications.size < 2) Thread.sleep(50) }

        val done = db.taskDao().getTask("done")!!
        // The done push stores the download URL as enhancePath and sets the progress to 100.
        assertEquals("http://localhost:8765/done.mp4", done.enhancePath)
        assertEquals(100, done.progress)
        assertEquals(EnhanceVideoTask.FAILED, db.taskDao().getTask("refused")!!.status)
        val texts = notifications.allNotifications.map { it.extras.getString(Notification.EXTRA_TEXT) }
        // Compared as a set, so the order in which the notifications were posted doesn't matter.
        assertEquals(setOf("Your enhanced video is ready", "The video could not be enhanced"), texts.toSet())
    }

    @Test
    fun theClearWorkerForgetsTasksWhoseResultHasExpired() = runBlocking {
        val db = database()
        loadKoinModules(module { single { LocalImageDataSource(app, api(BackendStandIn.URL), FileCopier(app), db) } })
        val now = System.currentTimeMillis()
        // Finished two hours ago: 2 × 3,600,000 ms is 7,200,000 ms before now.
        db.taskDao().update(EnhanceVideoTask("expired", enhancePath = "http://localhost/e.mp4", aiCompletedAt = now - 2 * 3_600_000))
        db.taskDao().update(EnhanceVideoTask("ready", enhancePath = "http://localhost/r.mp4", aiCompletedAt = now))
        // A task with no result yet has no completion time to expire.
        db.taskDao().update(EnhanceVideoTask("processing", uploadedVideoAt = now))

        assertEquals(WorkInfo.State.SUCCEEDED, run(OneTimeWorkRequestBuilder<EnhanceVideoClearWorker>().build()))
        // Only "expired" is removed; "ready", finished just now, and "processing" stay.
        assertEquals(setOf("ready", "processing"), db.taskDao().getTasks().map { it.taskId }.toSet())
    }
}
