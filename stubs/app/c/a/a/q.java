/*
 * Stand-in for the small SQLite model library the app was built with (no registry serves it):
 * queries that read rows into models. The SQL is the caller's; its arguments (may be null) fill
 * its "?" places.
 */
package c.a.a;

import android.database.Cursor;

import java.util.ArrayList;

public final class q {

    private q() {
    }

    /** Every row of the model's table. */
    public static <T extends f> Rows<T> a(Class<T> type) {
        return new Rows<>(type, "SELECT * FROM " + ModelTable.of(type).name, null);
    }

    /** The first row the SQL selects, or null. */
    public static <T extends f> OneRow<T> a(Class<T> type, String sql, String... arguments) {
        return new OneRow<>(type, sql, arguments);
    }

    /** Every row the SQL selects. */
    public static <T extends f> Rows<T> b(Class<T> type, String sql, String... arguments) {
        return new Rows<>(type, sql, arguments);
    }

    public static final class OneRow<T extends f> {
        private final Class<T> type;
        private final String sql;
        private final String[] arguments;

        OneRow(Class<T> type, String sql, String[] arguments) {
            this.type = type;
            this.sql = sql;
            this.arguments = arguments;
        }

        /** Runs the query: the first row as a model, or null when nothing matches. */
        public T a() {
            Cursor cursor = s.database().rawQuery(sql, arguments);
            try {
                return cursor.moveToFirst() ? ModelTable.of(type).read(type, cursor) : null;
            } finally {
                cursor.close();
            }
        }
    }

    public static final class Rows<T extends f> {
        private final Class<T> type;
        private final String sql;
        private final String[] arguments;
        private final ArrayList<T> models = new ArrayList<>();

        Rows(Class<T> type, String sql, String[] arguments) {
            this.type = type;
            this.sql = sql;
            this.arguments = arguments;
        }

        /** Runs the query and keeps its rows as models. */
        public Rows<T> a() {
            models.clear();
            ModelTable table = ModelTable.of(type);
            Cursor cursor = s.database().rawQuery(sql, arguments);
            try {
                while (cursor.moveToNext()) {
                    models.add(table.read(type, cursor));
                }
            } finally {
                cursor.close();
            }
            return this;
        }

        /** The rows read by a(). */
        public ArrayList<T> b() {
            return models;
        }
    }
}
