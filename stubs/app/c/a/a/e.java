/*
 * Stand-in for the small SQLite model library the app was built with (no registry serves it):
 * a migration. The store runs each migration once per database, in the order they are added.
 */
package c.a.a;

import android.database.sqlite.SQLiteDatabase;

public abstract class e {

    protected abstract void a(SQLiteDatabase database);
}
