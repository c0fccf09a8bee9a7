/*
 * Stand-in for Sprinkles (se.emilsjolander:sprinkles), the SQLite model library the app was built
 * with, which no registry serves: the model base class. A subclass names its table with @Table and
 * its columns with @Column; @Key marks the key, @AutoIncrement a key the database numbers.
 */
package se.emilsjolander.sprinkles;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {

    /**
     * Updates the row with this model's key, or inserts one when there is none. A database-numbered
     * key that is still 0 is left to the database and receives the new row id. Says whether a row
     * was written.
     */
    public boolean save() {
        ModelTable table = ModelTable.of(getClass());
        SQLiteDatabase database = Sprinkles.database();
        ContentValues values = table.values(this);
        if (table.isUnnumbered(this)) {
            values.remove(ModelTable.columnName(table.autoIncrementKey));
            long id = database.insert(table.name, null, values);
            if (id == -1) {
                return false;
            }
            table.setAutoIncrementKey(this, id);
            return true;
        }
        if (database.update(table.name, values, table.keyWhere(), table.keyArguments(this)) > 0) {
            return true;
        }
        return database.insert(table.name, null, values) != -1;
    }

    /** Deletes the row with this model's key. */
    public void delete() {
        ModelTable table = ModelTable.of(getClass());
        Sprinkles.database().delete(table.name, table.keyWhere(), table.keyArguments(this));
    }
}
