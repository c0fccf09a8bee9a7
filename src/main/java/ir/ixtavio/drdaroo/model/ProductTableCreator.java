/*
 * A Sprinkles migration that creates three tables in a row: products, favorite and Recently.
 */
package ir.ixtavio.drdaroo.model;

import android.database.sqlite.SQLiteDatabase;

import se.emilsjolander.sprinkles.Migration;

class ProductTableCreator extends Migration {
    final AppApplication application;
    ProductTableCreator(AppApplication application) {
        super();
        this.application = application;
    }
    @Override
    protected void doMigration(SQLiteDatabase sqLiteDatabase) {
        // product_id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid and
        // takes the ids callers insert. Price and size columns are stored as TEXT.
        String command = "CREATE TABLE products (" +
                "product_id INTEGER PRIMARY KEY ," +
                "name TEXT," +
                "description TEXT," +
                "meta_title TEXT," +
                "model TEXT," +
                "image TEXT," +
                "price TEXT," +
                "link TEXT," +
                "length TEXT," +
                "width TEXT," +
                "height TEXT," +
                "images TEXT," +
                "related TEXT," +
                "attributes TEXT)";
        // execSQL throws SQLException if a table already exists, and then the later statements do
        // not run.
        sqLiteDatabase.execSQL(command);

        // favorite and Recently hold only product ids. No foreign key ties them to products.
        String command2 = "CREATE TABLE favorite (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "product_id INTEGER)";
        sqLiteDatabase.execSQL(command2);

        String command3 = "CREATE TABLE Recently (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "product_id INTEGER)";
        sqLiteDatabase.execSQL(command3);
    }
}
