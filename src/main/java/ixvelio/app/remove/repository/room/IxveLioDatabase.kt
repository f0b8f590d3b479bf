package ixvelio.app.remove.repository.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import cs.TaskDao
import ixvelio.app.remove.network.model.EnhanceVideoTask

/** The app's Room database: the video enhance tasks, kept across restarts. */
@Database(entities = [EnhanceVideoTask::class], version = 2)
abstract class IxveLioDatabase : RoomDatabase() {

    abstract fun taskDao(): TaskDao

    override fun clearAllTables() {
        runInTransaction { openHelper.writableDatabase.execSQL("DELETE FROM `EnhanceVideoTask`") }
    }

    /** As Room's generated open-helper delegate: keeps the database and starts the invalidation tracker. */
    fun onOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }
}
