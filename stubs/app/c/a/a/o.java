/*
 * Stand-in for the small SQLite model library the app was built with (no registry serves it):
 * a list of models that are saved together.
 */
package c.a.a;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class o<T extends f> extends ArrayList<T> {

    /** Saves every model in one transaction; says whether all were saved (else none are). */
    public boolean a() {
        SQLiteDatabase database = s.database();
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
