/*
 * Maps ClockEntity objects to the CLOCK_ENTITY table through greenDAO. The three columns keep one
 * fixed order everywhere: _id, CLOCK_NAME, CLOCK_TIME. The two bindValues methods write them in
 * that order, and readKey and both readEntity methods read them back at the same offsets.
 * DaoMaster calls the static createTable and dropTable, and DaoSession builds the instances with
 * its own cloned config. After an insert, the SQLite row id is written back into the entity, and
 * getKey and hasKey expose it so the base class can tell stored rows from new ones.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallanor.sisensingcgm.entity.db.entity.search_dev.ClockEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CLOCK_ENTITY".
*/
public class ClockEntityDao extends AbstractDao<ClockEntity, Long> {

    public static final String TABLENAME = "CLOCK_ENTITY";

    /**
     * Properties of entity ClockEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal that readKey and readEntity use as a
         * cursor offset, the boolean marks the primary key, and the last argument is the SQL
         * column name; reordering these means changing createTable, bindValues and readEntity to
         * match.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClockName = new Property(1, String.class, "clockName", false, "CLOCK_NAME");
        public final static Property ClockTime = new Property(2, String.class, "clockTime", false, "CLOCK_TIME");
    }


    public ClockEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ClockEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, the statement is harmless on a database that already has the table;
        // DaoMaster.OpenHelper passes false, so there the CREATE throws if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any ever used in the table, so the
        // ids of deleted clocks are not reused.
        db.execSQL("CREATE TABLE " + constraint + "\"CLOCK_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CLOCK_NAME\" TEXT," + // 1: clockName
                "\"CLOCK_TIME\" TEXT);"); // 2: clockTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOCK_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClockEntity entity) {
        // Null fields are skipped rather than bound, so clearing first is what makes them NULL;
        // without it, a reused statement would keep the previous entity's values in those slots.
        // Example: {id=null, name="a", time=null} binds only slot 2, and SQLite assigns the _id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String clockName = entity.getClockName();
        if (clockName != null) {
            stmt.bindString(2, clockName);
        }
 
        String clockTime = entity.getClockTime();
        if (clockTime != null) {
            stmt.bindString(3, clockTime);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClockEntity entity) {
        // Same binding as the DatabaseStatement overload, for the plain Android SQLiteStatement
        // path; the two must stay identical or inserts would differ by path.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String clockName = entity.getClockName();
        if (clockName != null) {
            stmt.bindString(2, clockName);
        }
 
        String clockTime = entity.getClockTime();
        if (clockTime != null) {
            stmt.bindString(3, clockTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's first column sits in the cursor, non-zero when its columns
        // follow other columns; the isNull check keeps a NULL _id as null, which getLong cannot
        // express.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ClockEntity readEntity(Cursor cursor, int offset) {
        ClockEntity entity = new ClockEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // clockName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // clockTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ClockEntity entity, int offset) {
        // Overwrites an existing instance in place, as greenDAO does on refresh, so references the
        // caller already holds see the database values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClockName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClockTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ClockEntity entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so after insert(e) e.getId() returns
        // the new _id; the returned value is the key the identity scope stores it under.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ClockEntity entity) {
        // A null entity yields a null key instead of an exception; hasKey below has no such check
        // and dereferences its argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClockEntity entity) {
        // A null id counts as not stored yet, which greenDAO's save() uses to choose insert over
        // update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update() and refresh() for this entity type.
        return true;
    }
    
}
