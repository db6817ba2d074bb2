/*
 * Stand-in for MigrationHelper of the GreenDaoUpgradeHelper library (com.github.yuweiguocn),
 * which no registry serves. Written from its one caller (SQLiteOpenHelper.onUpgrade): keeps the
 * rows of the given DAOs' tables across a schema upgrade.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {

    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    /**
     * Copies each DAO's table to a temp table, lets the listener drop and recreate all tables, then
     * copies back the columns the new table still has and drops the temp table. A new NOT NULL
     * column is filled with 0 (or '' for TEXT).
     */
    @SafeVarargs
    public static void migrate(Database db, ReCreateAllTableListener listener,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> tables = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                    new String[]{table});
            boolean exists = c.moveToFirst() && c.getInt(0) > 0;
            c.close();
            if (exists) {
                db.execSQL("CREATE TEMPORARY TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
                tables.add(table);
            }
        }
        listener.onDropAllTables(db, true);
        listener.onCreateAllTables(db, false);
        for (String table : tables) {
            List<String> oldColumns = new ArrayList<>();
            Cursor c = db.rawQuery("PRAGMA table_info(\"" + table + "_TEMP\")", null);
            while (c.moveToNext()) {
                oldColumns.add(c.getString(1));
            }
            c.close();
            StringBuilder into = new StringBuilder();
            StringBuilder from = new StringBuilder();
            c = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null);
            while (c.moveToNext()) {
                String column = c.getString(1);
                String value;
                if (oldColumns.contains(column)) {
                    value = "\"" + column + "\"";
                } else if (c.getInt(3) != 0) {
                    value = "TEXT".equals(c.getString(2)) ? "''" : "0";
                } else {
                    continue;
                }
                into.append(into.length() == 0 ? "" : ", ").append('"').append(column).append('"');
                from.append(from.length() == 0 ? "" : ", ").append(value);
            }
            c.close();
            db.execSQL("INSERT INTO \"" + table + "\" (" + into + ") SELECT " + from + " FROM \"" + table + "_TEMP\"");
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }
}
