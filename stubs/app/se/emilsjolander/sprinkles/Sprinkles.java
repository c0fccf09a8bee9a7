/*
 * Stand-in for Sprinkles (se.emilsjolander:sprinkles), the SQLite model library the app was built
 * with, which no registry serves: the store, one SQLite database per application. Migrations are
 * numbered in the order they are added; the database's user_version records how many have run, so
 * each runs once.
 */
package se.emilsjolander.sprinkles;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public final class Sprinkles {

    private static final String DATABASE_NAME = "models.db";

    private static Sprinkles instance;

    private final Context context;
    private final SQLiteDatabase database;
    private int migrationCount;

    private Sprinkles(Context context) {
        this.context = context;
        database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    /** The store of the application the context belongs to. */
    public static synchronized Sprinkles init(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            if (instance != null) {
                instance.database.close();
            }
            instance = new Sprinkles(application);
        }
        return instance;
    }

    /** Adds the next migration and runs it when this database has not run it yet. */
    public void addMigration(Migration migration) {
        migrationCount++;
        if (database.getVersion() >= migrationCount) {
            return;
        }
        database.beginTransaction();
        try {
            migration.doMigration(database);
            database.setVersion(migrationCount);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    static synchronized SQLiteDatabase database() {
        if (instance == null) {
            throw new IllegalStateException("Sprinkles.init(context) has not opened the store");
        }
        return instance.database;
    }
}
