/*
 * A Sprinkles migration that creates the category table on the database handed to it.
 */
package ir.ixtavio.drdaroo.model;

import android.database.sqlite.SQLiteDatabase;

import se.emilsjolander.sprinkles.Migration;

class CategoryTableCreator extends Migration {
    final AppApplication application;
    CategoryTableCreator(AppApplication application) {
        super();
        this.application = application;
    }
    @Override
    protected void doMigration(SQLiteDatabase sqLiteDatabase) {
        // parent_id has no declared type, so SQLite gives it no type affinity and keeps each value
        // in whatever type it was written with.
        String command = "CREATE TABLE category (" +
                "category_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "name TEXT," +
                "image TEXT," +
                "filter_groups TEXT," +
                "parent_id)";
        sqLiteDatabase.execSQL(command);
    }
}
