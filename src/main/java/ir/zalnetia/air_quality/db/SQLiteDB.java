package ir.zalnetia.air_quality.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import ir.zalnetia.air_quality.App;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Wraps one SQLiteDatabase. open must be called before close or replaceTable.
 */
public class SQLiteDB {
    private SQLiteDatabase database;

    public SQLiteDB() {
    }

    public void close() {
        if (database.isOpen())
            database.close();
    }

    public void open(String path) {
        database = App.getInstance().openOrCreateDatabase(path, SQLiteDatabase.CREATE_IF_NECESSARY, null);
        // The stored user version is set to 62 on every open.
        database.setVersion(62);
    }

    /**
     * Drops and rebuilds tableName from the given fields, then inserts one row for each object in
     * listData.
     */
    public void replaceTable(String tableName, List<?> listData, Field[] tableFields) {
        String sql = "CREATE TABLE IF NOT EXISTS " + tableName + " (\n";
        sql += "_id INTEGER PRIMARY KEY AUTOINCREMENT ,";
        for (Field hf : tableFields) {
            String h = hf.getName() + "=>" + hf.getType();
            String fType = null;
            // Only boxed String, Float, Double, Integer and Boolean map to a column type. Other
            // types are refused before the table is touched.
            switch (hf.getType().toString()) {
                case "class java.lang.String":
                    fType = "TEXT";
                    break;
                case "class java.lang.Float":
                    fType = "FLOAT";
                    break;
                case "class java.lang.Double":
                    fType = "REAL";
                    break;
                case "class java.lang.Integer":
                    fType = "INTEGER";
                    break;
                case "class java.lang.Boolean":
                    fType = "BOOLEAN";
                    break;
                default:
                    throw new IllegalArgumentException(h);
            }
            sql += hf.getName() + " " + fType + ", ";
        }

        // Removes the trailing ", " left by the loop, before closing the column list.
        sql = sql.substring(0, sql.length() - 2) + ");";
        // Dropping first means old rows and the old schema never survive a call that succeeds;
        // the drop is part of the transaction, so a failed call leaves the old table as it was.
        database.beginTransaction();

        try {
            database.execSQL("drop table if exists " + tableName);
            database.execSQL(sql);
            String hn, value;
            ContentValues cv;

            for (Object obj : listData) {
                cv = new ContentValues();

                for (Field hf : tableFields) {
                    hf.setAccessible(true);
                    hn = hf.getName();
                    // Every value is stored as trimmed text. A null field throws here and stops
                    // the rest of the inserts.
                    value = hf.get(obj).toString().trim();
                    cv.put(hn, value);
                }

                database.insert(tableName, null, cv);
            }
            database.setTransactionSuccessful();

        } catch (Exception e) {
            // Nothing is committed, and the caller learns that the table was not replaced.
            throw new RuntimeException(e);
        } finally {
            database.endTransaction();
        }
    }
}
