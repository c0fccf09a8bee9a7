/*
 * Stand-in for Sprinkles (se.emilsjolander:sprinkles), the SQLite model library the app was built
 * with, which no registry serves: a migration. The store runs each migration once per database, in
 * the order they are added.
 */
package se.emilsjolander.sprinkles;

import android.database.sqlite.SQLiteDatabase;

public abstract class Migration {

    protected abstract void doMigration(SQLiteDatabase database);
}
