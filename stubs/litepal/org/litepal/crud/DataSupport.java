// Stand-in for LitePal 1.x (org.litepal), which no registry here serves.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.util.Arrays;

/**
 * Base class of the stored entities (see {@link TableSchema} for the columns). Conditions are SQL
 * where clauses with ? placeholders, followed by their values.
 */
public class DataSupport {
    /** The row this object was saved to or read from; 0 while it is not stored. */
    transient long baseObjId;

    /** Stores the object: a new row the first time, an update of its row afterwards. */
    public synchronized boolean save() {
        TableSchema schema = TableSchema.of(getClass());
        SQLiteDatabase db = LitePal.getDatabase(getClass());
        ContentValues values = schema.values(this, false);
        if (baseObjId > 0) {
            return db.update(schema.table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(schema.table, null, values);
        if (id < 0) {
            return false;
        }
        baseObjId = id;
        schema.setId(this, id);
        return true;
    }

    /** Writes the fields of this object that are set (not null/0/false) into the row with that id. */
    public int update(long id) {
        TableSchema schema = TableSchema.of(getClass());
        ContentValues values = schema.values(this, true);
        if (values.size() == 0) {
            return 0;
        }
        return LitePal.getDatabase(getClass())
                .update(schema.table, values, "id = ?", new String[]{String.valueOf(id)});
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public long getBaseObjId() {
        return baseObjId;
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static int delete(Class<? extends DataSupport> modelClass, long id) {
        return LitePal.getDatabase(modelClass)
                .delete(TableSchema.of(modelClass).table, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Deletes the rows matching the conditions (all rows when none are given); returns how many. */
    public static int deleteAll(Class<? extends DataSupport> modelClass, String... conditions) {
        return LitePal.getDatabase(modelClass)
                .delete(TableSchema.of(modelClass).table, clause(conditions), args(conditions));
    }

    /** Sets the given values on the rows matching the conditions; returns how many. */
    public static int updateAll(Class<? extends DataSupport> modelClass, ContentValues values, String... conditions) {
        return LitePal.getDatabase(modelClass)
                .update(TableSchema.of(modelClass).table, values, clause(conditions), args(conditions));
    }

    static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
