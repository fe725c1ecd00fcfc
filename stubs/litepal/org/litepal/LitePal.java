// Stand-in for LitePal 1.x (org.litepal), which no registry here serves.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.litepal.crud.DataSupport;
import org.litepal.crud.TableSchema;

/**
 * Entry point of the ORM. {@link #initialize(Context)} remembers the application; the database named
 * in assets/litepal.xml ({@code <dbname value>}, {@code <version value>}, {@code <list><mapping class>})
 * is opened on first use, with a table for each mapped class (and for any other class that is used).
 */
public final class LitePal {
    private static final Object LOCK = new Object();
    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<Class<?>> sReadyTables = new HashSet<>();

    private LitePal() {
    }

    public static void initialize(Context context) {
        synchronized (LOCK) {
            if (sHelper != null) {
                sHelper.close();
            }
            sHelper = null;
            sReadyTables.clear();
            sContext = context.getApplicationContext();
        }
    }

    /** The database, with the table of the given entity class created or completed. */
    public static SQLiteDatabase getDatabase(Class<? extends DataSupport> entity) {
        synchronized (LOCK) {
            SQLiteDatabase db = open();
            // Unlike LitePal, which makes tables only for classes in the litepal.xml mapping list,
            // this stub creates or extends the table of any entity class the first time that class
            // is used.
            if (entity != null && !sReadyTables.contains(entity)) {
                ensureTable(db, entity);
            }
            return db;
        }
    }

    private static SQLiteDatabase open() {
        if (sHelper == null) {
            if (sContext == null) {
                throw new IllegalStateException("call LitePal.initialize(context) first");
            }
            final Config config = readConfig(sContext);
            sHelper = new SQLiteOpenHelper(sContext, config.dbName, null, config.version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                // The empty upgrade keeps every table and column. On a higher version, LitePal
                // also drops tables no longer mapped and columns whose fields were removed, which
                // never happens here.
                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // tables keep their rows; new fields become new columns in ensureTable
                }
            };
            SQLiteDatabase db = sHelper.getWritableDatabase();
            for (String className : config.mappings) {
                try {
                    ensureTable(db, Class.forName(className).asSubclass(DataSupport.class));
                } catch (ClassNotFoundException | ClassCastException e) {
                    // its table is made when such a class is first used
                    Log.w("LitePal", "litepal.xml maps " + className + ", which is no DataSupport class here");
                }
            }
        }
        return sHelper.getWritableDatabase();
    }

    private static void ensureTable(SQLiteDatabase db, Class<? extends DataSupport> entity) {
        TableSchema schema = TableSchema.of(entity);
        db.execSQL(schema.createSql());
        Set<String> existing = new HashSet<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + schema.table + ")", null)) {
            int nameIndex = cursor.getColumnIndexOrThrow("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase());
            }
        }
        for (TableSchema.Column column : schema.columns) {
            if (!existing.contains(column.name.toLowerCase())) {
                // Missing columns are added on each first use of a class, whether or not the
                // version in litepal.xml rose. LitePal applies model changes only when that
                // version goes up.
                db.execSQL("ALTER TABLE " + schema.table + " ADD COLUMN " + column.name + " " + column.sqlType);
            }
        }
        sReadyTables.add(entity);
    }

    private static final class Config {
        String dbName;
        int version = 1;
        final List<String> mappings = new ArrayList<>();
    }

    private static Config readConfig(Context context) {
        Config config = new Config();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("dbname".equals(tag)) {
                    config.dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(tag)) {
                    config.version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(tag)) {
                    config.mappings.add(parser.getAttributeValue(null, "class").trim());
                }
            }
        } catch (IOException | org.xmlpull.v1.XmlPullParserException e) {
            throw new IllegalStateException("cannot read assets/litepal.xml", e);
        }
        if (config.dbName == null || config.dbName.trim().isEmpty()) {
            throw new IllegalStateException("assets/litepal.xml names no <dbname value=...>");
        }
        config.dbName = config.dbName.trim();
        if (!config.dbName.endsWith(".db")) {
            config.dbName += ".db";
        }
        return config;
    }
}
