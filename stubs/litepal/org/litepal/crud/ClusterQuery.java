// Stand-in for LitePal 1.x (org.litepal), which no registry here serves.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

/** A query built in steps: where(..).order(..).limit(..).offset(..).find(Class). */
public class ClusterQuery {
    private String[] mConditions;
    private String mOrder;
    private int mLimit = -1;
    private int mOffset = -1;

    ClusterQuery() {
    }

    public ClusterQuery where(String... conditions) {
        mConditions = conditions;
        return this;
    }

    /** An SQL ORDER BY list, e.g. "id desc". */
    public ClusterQuery order(String column) {
        mOrder = column;
        return this;
    }

    public ClusterQuery limit(int value) {
        mLimit = value;
        return this;
    }

    public ClusterQuery offset(int value) {
        mOffset = value;
        return this;
    }

    public <T extends DataSupport> List<T> find(Class<T> modelClass) {
        TableSchema schema = TableSchema.of(modelClass);
        SQLiteDatabase db = LitePal.getDatabase(modelClass);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(schema.table);
        String clause = DataSupport.clause(mConditions);
        if (clause != null && !clause.trim().isEmpty()) {
            sql.append(" WHERE ").append(clause);
        }
        if (mOrder != null && !mOrder.trim().isEmpty()) {
            sql.append(" ORDER BY ").append(mOrder);
        }
        if (mLimit >= 0 || mOffset >= 0) {
            sql.append(" LIMIT ").append(mLimit >= 0 ? mLimit : -1);
            if (mOffset >= 0) {
                sql.append(" OFFSET ").append(mOffset);
            }
        }
        final String[] args = DataSupport.args(mConditions);
        // values are bound one by one so that a null value binds as SQL NULL
        SQLiteDatabase.CursorFactory binder = (database, driver, editTable, query) -> {
            if (args != null) {
                for (int i = 0; i < args.length; i++) {
                    if (args[i] == null) {
                        query.bindNull(i + 1);
                    } else {
                        query.bindString(i + 1, args[i]);
                    }
                }
            }
            return new SQLiteCursor(driver, editTable, query);
        };
        List<T> result = new ArrayList<>();
        // Arguments are bound by the cursor factory above rather than passed as selectionArgs,
        // because Android binds selectionArgs as strings and throws IllegalArgumentException on a
        // null argument; here a null becomes SQL NULL instead.
        try (Cursor cursor = db.rawQueryWithFactory(binder, sql.toString(), null, null)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            int idIndex = cursor.getColumnIndexOrThrow("id");
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                schema.read(cursor, entity);
                long id = cursor.getLong(idIndex);
                entity.baseObjId = id;
                schema.setId(entity, id);
                result.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
        return result;
    }
}
