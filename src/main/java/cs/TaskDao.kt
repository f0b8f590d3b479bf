/*
 * Reads and writes enhance-video tasks in the EnhanceVideoTask table through raw SQL on a Room
 * database. Each call goes through CoroutinesRoom.execute, which suspends the caller and runs the
 * block on Room's executor; writes run inside a transaction. toValues and toTask map a task to and
 * from a row by column name.
 */
package cs

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import ixvelio.app.remove.network.model.EnhanceVideoTask
import java.util.concurrent.Callable

/** The EnhanceVideoTask table of IxveLioDatabase, one row per task id. */
class TaskDao(private val database: RoomDatabase) {

    suspend fun update(task: EnhanceVideoTask) {
        CoroutinesRoom.execute(database, true, Callable {
            // With CONFLICT_REPLACE, a task whose key already exists replaces the old row, so
            // update also inserts new tasks.
            database.openHelper.writableDatabase.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, task.toValues())
        })
    }

    suspend fun getTask(taskId: String): EnhanceVideoTask? = CoroutinesRoom.execute(database, false, Callable {
        // Only the first matching row is read; when no row matches, the result is null.
        database.query("SELECT * FROM $TABLE WHERE taskId = ?", arrayOf(taskId)).use { cursor ->
            if (cursor.moveToFirst()) cursor.toTask() else null
        }
    })

    suspend fun getTasks(): List<EnhanceVideoTask> = CoroutinesRoom.execute(database, false, Callable {
        // Ordered by createdAt ascending, so the oldest task comes first; SQLite sorts null
        // createdAt values before all others.
        database.query("SELECT * FROM $TABLE ORDER BY createdAt", null).use { cursor ->
            buildList { while (cursor.moveToNext()) add(cursor.toTask()) }
        }
    })

    suspend fun delete(taskId: String) {
        CoroutinesRoom.execute(database, true, Callable {
            // Deleting an id that has no row changes nothing and doesn't throw.
            database.openHelper.writableDatabase.delete(TABLE, "taskId = ?", arrayOf(taskId))
        })
    }

    private fun EnhanceVideoTask.toValues() = ContentValues().apply {
        put("taskId", taskId)
        put("signedUrl", signedUrl)
        put("originPath", originPath)
        put("enhancePath", enhancePath)
        put("progress", progress)
        put("quality", quality)
        put("createdAt", createdAt)
        put("uploadedVideoAt", uploadedVideoAt)
        put("uploadedVideoLocalUUID", uploadedVideoLocalUUID)
        put("aiCompletedAt", aiCompletedAt)
        put("status", status)
    }

    private fun Cursor.toTask(): EnhanceVideoTask {
        // getColumnIndexOrThrow throws if a column is missing from the result. Null cells map to
        // null here, not to a default value.
        fun text(name: String) = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }
        fun long(name: String) = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getLong(it) }
        // A null taskId becomes empty and a null progress becomes 0, so those two fields are never
        // null on the returned task. Progress is read as a long and narrowed to Int.
        return EnhanceVideoTask(
            taskId = text("taskId").orEmpty(),
            signedUrl = text("signedUrl"),
            originPath = text("originPath"),
            enhancePath = text("enhancePath"),
            progress = long("progress")?.toInt() ?: 0,
            quality = text("quality"),
            createdAt = long("createdAt"),
            uploadedVideoAt = long("uploadedVideoAt"),
            uploadedVideoLocalUUID = text("uploadedVideoLocalUUID"),
            aiCompletedAt = long("aiCompletedAt"),
            status = text("status"),
        )
    }

    companion object {
        const val TABLE = "EnhanceVideoTask"
    }
}
