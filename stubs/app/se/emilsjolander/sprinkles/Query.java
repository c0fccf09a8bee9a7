/*
 * Stand-in for Sprinkles (se.emilsjolander:sprinkles), the SQLite model library the app was built
 * with, which no registry serves: queries that read rows into models. The SQL is the caller's; its
 * arguments (may be null) fill its "?" places.
 */
package se.emilsjolander.sprinkles;

import android.database.Cursor;

public final class Query {

    private Query() {
    }

    /** Every row of the model's table. */
    public static <T extends Model> ManyQuery<T> all(Class<T> type) {
        return new ManyQuery<>(type, "SELECT * FROM " + ModelTable.of(type).name, null);
    }

    /** The first row the SQL selects, or null. */
    public static <T extends Model> OneQuery<T> one(Class<T> type, String sql, String... arguments) {
        return new OneQuery<>(type, sql, arguments);
    }

    /** Every row the SQL selects. */
    public static <T extends Model> ManyQuery<T> many(Class<T> type, String sql, String... arguments) {
        return new ManyQuery<>(type, sql, arguments);
    }

    public static final class OneQuery<T extends Model> {
        private final Class<T> type;
        private final String sql;
        private final String[] arguments;

        OneQuery(Class<T> type, String sql, String[] arguments) {
            this.type = type;
            this.sql = sql;
            this.arguments = arguments;
        }

        /** Runs the query: the first row as a model, or null when nothing matches. */
        public T get() {
            Cursor cursor = Sprinkles.database().rawQuery(sql, arguments);
            try {
                return cursor.moveToFirst() ? ModelTable.of(type).read(type, cursor) : null;
            } finally {
                cursor.close();
            }
        }
    }

    public static final class ManyQuery<T extends Model> {
        private final Class<T> type;
        private final String sql;
        private final String[] arguments;

        ManyQuery(Class<T> type, String sql, String[] arguments) {
            this.type = type;
            this.sql = sql;
            this.arguments = arguments;
        }

        /** Runs the query: its rows as models. */
        public CursorList<T> get() {
            CursorList<T> models = new CursorList<>();
            ModelTable table = ModelTable.of(type);
            Cursor cursor = Sprinkles.database().rawQuery(sql, arguments);
            try {
                while (cursor.moveToNext()) {
                    models.add(table.read(type, cursor));
                }
            } finally {
                cursor.close();
            }
            return models;
        }
    }
}
