// Stand-in for LitePal 1.x (org.litepal), which no registry here serves.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The table of an entity class, read by reflection: one column per non-static, non-transient field
 * of a plain type (numbers, boolean, char, String, Date), declared in the class or its superclasses
 * below DataSupport, plus the {@code id} primary key. A field named id holds the row id.
 */
public final class TableSchema {
    private static final Map<Class<?>, TableSchema> CACHE = new ConcurrentHashMap<>();

    public final String table;
    public final List<Column> columns;
    final Field idField;

    public static final class Column {
        public final String name;
        public final String sqlType;
        final Field field;

        Column(Field field, String sqlType) {
            this.name = field.getName();
            this.sqlType = sqlType;
            this.field = field;
        }
    }

    private TableSchema(Class<?> entity) {
        table = entity.getSimpleName();
        List<Column> list = new ArrayList<>();
        Field id = null;
        for (Class<?> c = entity; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Field annotations are not read. The constraints LitePal takes from its Column
                // annotation (unique, nullable, default value, ignore) therefore have no effect
                // here, and a field marked to be ignored still gets a column.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                // Fields of other types get no column, including DataSupport subclasses and lists
                // of them. LitePal instead turns such fields into associations with foreign-key
                // columns or join tables.
                String type = sqlType(field.getType());
                if (type == null) {
                    continue;
                }
                field.setAccessible(true);
                if ("id".equalsIgnoreCase(field.getName())) {
                    if (id == null) {
                        id = field;
                    }
                    continue;
                }
                list.add(new Column(field, type));
            }
        }
        idField = id;
        columns = Collections.unmodifiableList(list);
    }

    public static TableSchema of(Class<?> entity) {
        TableSchema schema = CACHE.get(entity);
        if (schema == null) {
            schema = new TableSchema(entity);
            CACHE.put(entity, schema);
        }
        return schema;
    }

    public String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table)
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Column column : columns) {
            sql.append(", ").append(column.name).append(' ').append(column.sqlType);
        }
        return sql.append(')').toString();
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class) {
            return "TEXT";
        }
        return null;
    }

    /** The entity's column values; with onlySet, only fields that differ from their Java default. */
    ContentValues values(Object entity, boolean onlySet) {
        ContentValues values = new ContentValues();
        try {
            for (Column column : columns) {
                Object value = column.field.get(entity);
                if (onlySet && isDefault(value)) {
                    continue;
                }
                put(values, column.name, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static boolean isDefault(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof Boolean) {
            return !(Boolean) value;
        }
        if (value instanceof Character) {
            return (Character) value == '\0';
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() == 0d;
        }
        return false;
    }

    private static void put(ContentValues values, String name, Object value) {
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof Boolean) {
            values.put(name, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            values.put(name, ((Date) value).getTime());
        } else if (value instanceof Float || value instanceof Double) {
            values.put(name, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(name, ((Number) value).longValue());
        } else {
            values.put(name, String.valueOf(value));
        }
    }

    /** Sets the id field (when the class has one) to the row id. */
    void setId(Object entity, long id) {
        if (idField == null) {
            return;
        }
        try {
            Class<?> type = idField.getType();
            if (type == int.class || type == Integer.class) {
                idField.set(entity, (int) id);
            } else if (type == long.class || type == Long.class) {
                idField.set(entity, id);
            } else if (type == short.class || type == Short.class) {
                idField.set(entity, (short) id);
            } else if (type == String.class) {
                idField.set(entity, String.valueOf(id));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Fills an entity from the current row of the cursor. */
    void read(Cursor cursor, Object entity) throws IllegalAccessException {
        for (Column column : columns) {
            int index = cursor.getColumnIndex(column.name);
            if (index < 0) {
                continue;
            }
            Class<?> type = column.field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    column.field.set(entity, null);
                }
                continue;
            }
            Object value;
            if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == short.class || type == Short.class) {
                value = cursor.getShort(index);
            } else if (type == byte.class || type == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (type == boolean.class || type == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (type == float.class || type == Float.class) {
                value = cursor.getFloat(index);
            } else if (type == double.class || type == Double.class) {
                value = cursor.getDouble(index);
            } else if (type == Date.class) {
                value = new Date(cursor.getLong(index));
            } else if (type == char.class || type == Character.class) {
                String s = cursor.getString(index);
                value = s.isEmpty() ? '\0' : s.charAt(0);
            } else {
                value = cursor.getString(index);
            }
            column.field.set(entity, value);
        }
    }
}
