/*
 * Room database implementation that hands out a single TaskDao, tracks the EnhanceVideoTask table
 * for invalidation, and builds the SQLite open helper from the configuration Room passes in. It
 * declares no auto-migrations or auto-migration specs and registers TaskDao with an empty list of
 * type converters.
 */
package ixvelio.app.remove.repository.room;

import android.content.Context;

import cs.TaskDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import l7.DatabaseCallback;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class IxveLioDatabase_Impl extends IxveLioDatabase {

    /**
     * Volatile, so a thread taking the unsynchronized fast path in taskDao sees a fully built DAO
     * rather than a partly published one.
     */
    public volatile TaskDao taskDaoInstance;

    // Lazily creates the DAO once, guarded by double-checked locking
    @Override
    public final TaskDao taskDao() {
        TaskDao taskDao;
        if (this.taskDaoInstance != null) {
            return this.taskDaoInstance;
        }
        synchronized (this) {
            // Checked again inside the lock because another thread may have created the DAO
            // between the first check and acquiring the monitor; without this check two instances
            // could be made.
            if (this.taskDaoInstance == null) {
                this.taskDaoInstance = new TaskDao(this);
            }
            taskDao = this.taskDaoInstance;
        }
        return taskDao;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "EnhanceVideoTask");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two strings are the identity hash and the legacy hash that RoomOpenHelper checks
        // against the stored schema when the database opens.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new DatabaseCallback(this, 2, 1), "15ed4d126cd0719607745f08408a4cc8", "8fe202ac6307e6fd822c88f3c35488d5");
        Context context = databaseConfiguration.context;
        Intrinsics.checkNotNullParameter(context, "context");
        return databaseConfiguration.sqliteOpenHelperFactory.create(new Configuration(context, databaseConfiguration.name, roomOpenHelper, false, false));
    }

    @Override
    public final List getAutoMigrations(Map linkedHashMap) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(TaskDao.class, Collections.emptyList());
        return hashMap;
    }
}
