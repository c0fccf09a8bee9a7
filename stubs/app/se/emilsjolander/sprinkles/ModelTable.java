/*
 * Part of the stand-in for Sprinkles (se.emilsjolander:sprinkles), the SQLite model library the
 * app was built with, which no registry serves: how a model class maps to its table, read from its
 * annotations by reflection. Fields may be long, int, double, boolean or String.
 */
package se.emilsjolander.sprinkles;

import android.content.ContentValues;
import android.database.Cursor;

import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ModelTable {

    private static final Map<Class<?>, ModelTable> tables = new HashMap<>();

    final String name;
    final List<Field> columns = new ArrayList<>();
    final List<Field> keys = new ArrayList<>();
    Field autoIncrementKey;

    static synchronized ModelTable of(Class<?> type) {
        ModelTable table = tables.get(type);
        if (table == null) {
            table = new ModelTable(type);
            tables.put(type, table);
        }
        return table;
    }

    private ModelTable(Class<?> type) {
        name = type.getAnnotation(Table.class).value();
        for (Class<?> current = type; current != Model.class; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Column.class)) {
                    continue;
                }
                field.setAccessible(true);
                columns.add(field);
                if (field.isAnnotationPresent(Key.class)) {
                    keys.add(field);
                }
                if (field.isAnnotationPresent(AutoIncrement.class)) {
                    autoIncrementKey = field;
                }
            }
        }
    }

    static String columnName(Field field) {
        return field.getAnnotation(Column.class).value();
    }

    /** True when the model has a database-numbered key that has not been given a value yet. */
    boolean isUnnumbered(Model model) {
        return autoIncrementKey != null && ((Number) get(autoIncrementKey, model)).longValue() == 0;
    }

    void setAutoIncrementKey(Model model, long id) {
        try {
            if (autoIncrementKey.getType() == int.class) {
                autoIncrementKey.setInt(model, (int) id);
            } else {
                autoIncrementKey.setLong(model, id);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    ContentValues values(Model model) {
        ContentValues values = new ContentValues();
        for (Field field : columns) {
            String column = columnName(field);
            Object value = get(field, model);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Double) {
                values.put(column, (Double) value);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value);
            } else {
                // Any other field type is stored here as its toString text, whereas Sprinkles
                // converts each field through the type serializer registered for its class.
                values.put(column, value.toString());
            }
        }
        return values;
    }

    /** "key = ?" for every key column, joined with AND. */
    String keyWhere() {
        StringBuilder where = new StringBuilder();
        for (Field key : keys) {
            if (where.length() > 0) {
                where.append(" AND ");
            }
            where.append(columnName(key)).append(" = ?");
        }
        return where.toString();
    }

    String[] keyArguments(Model model) {
        String[] arguments = new String[keys.size()];
        for (int i = 0; i < arguments.length; i++) {
            arguments[i] = String.valueOf(get(keys.get(i), model));
        }
        return arguments;
    }

    /** A new model filled from the cursor's current row; columns the row lacks keep their defaults. */
    <T extends Model> T read(Class<T> type, Cursor cursor) {
        try {
            T model = type.getDeclaredConstructor().newInstance();
            for (Field field : columns) {
                int index = cursor.getColumnIndex(columnName(field));
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> fieldType = field.getType();
                if (fieldType == long.class) {
                    field.setLong(model, cursor.getLong(index));
                } else if (fieldType == int.class) {
                    field.setInt(model, cursor.getInt(index));
                } else if (fieldType == double.class) {
                    field.setDouble(model, cursor.getDouble(index));
                } else if (fieldType == boolean.class) {
                    field.setBoolean(model, cursor.getInt(index) != 0);
                } else {
                    field.set(model, cursor.getString(index));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Field field, Model model) {
        try {
            return field.get(model);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
