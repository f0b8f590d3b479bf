/*
 * Acts as Room's open-helper delegate for the single EnhanceVideoTask table. Room calls
 * createAllTables on a new database, dropAllTables when it discards the schema, and onOpen after
 * opening; onOpen passes the database to IxveLioDatabase.onOpened. onValidateSchema checks an
 * existing file only for the presence of each of the eleven columns. Column types, nullability and
 * the primary key are not compared.
 */
package l7;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ixvelio.app.remove.repository.room.IxveLioDatabase;

/** The open-helper delegate of IxveLioDatabase for the EnhanceVideoTask table. */
public final class DatabaseCallback extends RoomOpenHelper.Delegate {

    /**
     * These column names must match the list checked in onValidateSchema.
     */
    public static final String CREATE_TASK_TABLE = "CREATE TABLE IF NOT EXISTS `EnhanceVideoTask` ("
            + "`taskId` TEXT NOT NULL, `signedUrl` TEXT, `originPath` TEXT, `enhancePath` TEXT, "
            + "`progress` INTEGER NOT NULL, `quality` TEXT, `createdAt` INTEGER, `uploadedVideoAt` INTEGER, "
            + "`uploadedVideoLocalUUID` TEXT, `aiCompletedAt` INTEGER, `status` TEXT, PRIMARY KEY(`taskId`))";

    public final IxveLioDatabase database;

    // kind tells the databases' delegates apart; this app has one database.
    public DatabaseCallback(IxveLioDatabase database, int version, int kind) {
        // version is the schema version handed to Room for this database.
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL(CREATE_TASK_TABLE);
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `EnhanceVideoTask`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onOpened(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Else Room migrates it
        TableInfo found = TableInfo.read(db, "EnhanceVideoTask");
        // Columns are checked in list order and the first missing one is reported. For example, a
        // table without status fails with "EnhanceVideoTask lacks column status".
        for (String column : new String[]{"taskId", "signedUrl", "originPath", "enhancePath", "progress", "quality",
                "createdAt", "uploadedVideoAt", "uploadedVideoLocalUUID", "aiCompletedAt", "status"}) {
            // Extra columns in the table do not fail validation.
            if (!found.columns.containsKey(column)) {
                return new RoomOpenHelper.ValidationResult(false, "EnhanceVideoTask lacks column " + column);
            }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
