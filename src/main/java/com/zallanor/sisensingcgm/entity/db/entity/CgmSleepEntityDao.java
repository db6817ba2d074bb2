/*
 * Converts CgmSleepEntity objects to and from rows of the CGM_SLEEP_ENTITY table for greenDAO's
 * AbstractDao. AbstractDao invokes bindValues when writing and readKey or readEntity when loading.
 * Nine columns share one fixed order across Properties, the CREATE TABLE text, both bindValues
 * overloads and both readEntity methods, so any column change must be applied to all six together.
 * The time fields are kept as TEXT and passed through unparsed. SQLite assigns the _id key on
 * insert, and updateKeyAfterInsert copies it back.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmSleepEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CGM_SLEEP_ENTITY".
*/
public class CgmSleepEntityDao extends AbstractDao<CgmSleepEntity, Long> {

    /**
     * Queries through this DAO use this name, so it must stay equal to the quoted table name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "CGM_SLEEP_ENTITY";

    /**
     * Properties of entity CgmSleepEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run from 0 to 8 and are the cursor positions read in readEntity; each bind
         * index is one higher.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DataId = new Property(1, String.class, "dataId", false, "DATA_ID");
        /**
         * ActionType, RId, DetailFlag and Upload are primitive ints stored as INTEGER NOT NULL.
         * The String properties map to nullable TEXT.
         */
        public final static Property ActionType = new Property(2, int.class, "actionType", false, "ACTION_TYPE");
        public final static Property RId = new Property(3, int.class, "rId", false, "R_ID");
        public final static Property SleepTime = new Property(4, String.class, "sleepTime", false, "SLEEP_TIME");
        public final static Property DetailFlag = new Property(5, int.class, "detailFlag", false, "DETAIL_FLAG");
        public final static Property GetUpTime = new Property(6, String.class, "getUpTime", false, "GET_UP_TIME");
        public final static Property ActionTime = new Property(7, String.class, "actionTime", false, "ACTION_TIME");
        public final static Property Upload = new Property(8, int.class, "upload", false, "UPLOAD");
    }


    /**
     * Creates the DAO from table metadata only, with no session attached.
     */
    public CgmSleepEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Creates the DAO attached to a DaoSession.
     */
    public CgmSleepEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call does nothing; with false, SQLite fails if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here follows the ordinal order of Properties. AUTOINCREMENT keeps ids
        // rising and never reuses the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"CGM_SLEEP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATA_ID\" TEXT," + // 1: dataId
                "\"ACTION_TYPE\" INTEGER NOT NULL ," + // 2: actionType
                "\"R_ID\" INTEGER NOT NULL ," + // 3: rId
                "\"SLEEP_TIME\" TEXT," + // 4: sleepTime
                "\"DETAIL_FLAG\" INTEGER NOT NULL ," + // 5: detailFlag
                "\"GET_UP_TIME\" TEXT," + // 6: getUpTime
                "\"ACTION_TIME\" TEXT," + // 7: actionTime
                "\"UPLOAD\" INTEGER NOT NULL );"); // 8: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and all its rows. With ifExists false, SQLite raises an error if the
        // table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CGM_SLEEP_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Fills statement parameters 1 to 9 with columns 0 to 8; for example, detailFlag (ordinal 5)
     * is bound at parameter 6. A null string or a null id is skipped, which leaves that parameter
     * NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CgmSleepEntity entity) {
        // Without this clear, a reused statement would carry a previous entity's dataId or times
        // into this row whenever the current value is null.
        stmt.clearBindings();
 
        // Leaving id unbound on insert lets SQLite choose the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(2, dataId);
        }
        // actionType and rId are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(3, entity.getActionType());
        stmt.bindLong(4, entity.getRId());
 
        String sleepTime = entity.getSleepTime();
        if (sleepTime != null) {
            stmt.bindString(5, sleepTime);
        }
        stmt.bindLong(6, entity.getDetailFlag());
 
        String getUpTime = entity.getGetUpTime();
        if (getUpTime != null) {
            stmt.bindString(7, getUpTime);
        }
 
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(8, actionTime);
        }
        stmt.bindLong(9, entity.getUpload());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement. Keep both overloads in
     * the same column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CgmSleepEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(2, dataId);
        }
        stmt.bindLong(3, entity.getActionType());
        stmt.bindLong(4, entity.getRId());
 
        String sleepTime = entity.getSleepTime();
        if (sleepTime != null) {
            stmt.bindString(5, sleepTime);
        }
        stmt.bindLong(6, entity.getDetailFlag());
 
        String getUpTime = entity.getGetUpTime();
        if (getUpTime != null) {
            stmt.bindString(7, getUpTime);
        }
 
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(8, actionTime);
        }
        stmt.bindLong(9, entity.getUpload());
    }

    /**
     * Returns the key of the row whose columns start at offset, or null when _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Creates an entity from nine consecutive cursor columns beginning at offset. With offset 0,
     * sleepTime comes from column 4 and upload from column 8. NULL text columns become null
     * strings.
     */
    @Override
    public CgmSleepEntity readEntity(Cursor cursor, int offset) {
        CgmSleepEntity entity = new CgmSleepEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dataId
            cursor.getInt(offset + 2), // actionType
            cursor.getInt(offset + 3), // rId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sleepTime
            cursor.getInt(offset + 5), // detailFlag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // getUpTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // actionTime
            cursor.getInt(offset + 8) // upload
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the same column positions, replacing every field,
     * the id included.
     */
    @Override
    public void readEntity(Cursor cursor, CgmSleepEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDataId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setActionType(cursor.getInt(offset + 2));
        entity.setRId(cursor.getInt(offset + 3));
        entity.setSleepTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDetailFlag(cursor.getInt(offset + 5));
        entity.setGetUpTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setActionTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpload(cursor.getInt(offset + 8));
     }
    
    /**
     * Copies the rowid produced by the insert into the entity and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CgmSleepEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of failing.
     */
    @Override
    public Long getKey(CgmSleepEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity. Returns true once an id has been set, either by the caller or
     * after an insert.
     */
    @Override
    public boolean hasKey(CgmSleepEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Always true, marking these entities as changeable through the DAO.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
