/*
 * Stand-in for Sprinkles (se.emilsjolander:sprinkles), the SQLite model library the app was built
 * with, which no registry serves: a list of models that are saved together.
 */
package se.emilsjolander.sprinkles;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class ModelList<T extends Model> extends ArrayList<T> {

    /** Saves every model in one transaction; says whether all were saved (else none are). */
    public boolean saveAll() {
        SQLiteDatabase database = Sprinkles.database();
        database.beginTransaction();
        try {
            for (T model : this) {
                if (model == null || !model.save()) {
                    return false;
                }
            }
            database.setTransactionSuccessful();
            return true;
        } catch (SQLException failure) {
            return false;
        } finally {
            database.endTransaction();
        }
    }
}
