/*
 * Stand-in for Sprinkles (se.emilsjolander:sprinkles), the SQLite model library the app was built
 * with, which no registry serves: the rows a query read, as models.
 */
package se.emilsjolander.sprinkles;

import java.util.ArrayList;

public final class CursorList<T extends Model> {

    private final ArrayList<T> models = new ArrayList<>();

    void add(T model) {
        models.add(model);
    }

    public ArrayList<T> asList() {
        return models;
    }
}
