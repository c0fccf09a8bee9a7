/*
 * Stand-in for the small SQLite model library the app was built with (no registry serves it):
 * the store, one SQLite database per application. Migrations are numbered in the order they are
 * added; the database's user_version records how many have run, so each runs once.
 */
package c.a.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class s {

    private static final String DATABASE_NAME = "models.db";

    private static s instance;

    private final Context context;
    private final SQLiteDatabase database;
    private int migrationCount;

    private s(Context context) {
        this.context = context;
        database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    /** The store of the application the context belongs to. */
    public static synchronized s a(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            if (instance != null) {
                instance.database.close();
            }
            instance = new s(application);
        }
        return instance;
    }

    /** Adds the next migration and runs it when this database has not run it yet. */
    public void a(e migration) {
        migrationCount++;
        if (database.getVersion() >= migrationCount) {
            return;
        }
        database.beginTransaction();
        try {
            migration.a(database);
            database.setVersion(migrationCount);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    static synchronized SQLiteDatabase database() {
        if (instance == null) {
            throw new IllegalStateException("s.a(context) has not opened the store");
        }
        return instance.database;
    }
}
