/*
 * Maps CgmBodyStateEntity objects to rows of the CGM_BODY_STATE_BEAN table for greenDAO. The
 * column order in createTable, the Properties ordinals, the 1-based statement indexes in
 * bindValues and the offset-based cursor reads in readEntity all follow the same eight positions,
 * so a column change has to touch all four. Only _id and the three String columns can be null;
 * every int column is NOT NULL. The row id that SQLite assigns on insert is written back into the
 * entity as its key.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBodyStateEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CGM_BODY_STATE_BEAN".
*/
public class CgmBodyStateEntityDao extends AbstractDao<CgmBodyStateEntity, Long> {

    /**
     * Queries and createTable both use this name; changing it points the DAO at a different table,
     * and existing rows stay in the old one.
     */
    public static final String TABLENAME = "CGM_BODY_STATE_BEAN";

    /**
     * Properties of entity CgmBodyStateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position, which matches the column order in
         * createTable; only Id is marked as the primary key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RId = new Property(1, int.class, "rId", false, "R_ID");
        public final static Property ConditionId = new Property(2, int.class, "conditionId", false, "CONDITION_ID");
        public final static Property ActionTime = new Property(3, String.class, "actionTime", false, "ACTION_TIME");
        public final static Property ConditionName = new Property(4, String.class, "conditionName", false, "CONDITION_NAME");
        public final static Property DetailFlag = new Property(5, int.class, "detailFlag", false, "DETAIL_FLAG");
        public final static Property DataId = new Property(6, String.class, "dataId", false, "DATA_ID");
        public final static Property Upload = new Property(7, int.class, "upload", false, "UPLOAD");
    }


    /**
     * This constructor has no DaoSession; the second one passes the session on to AbstractDao.
     */
    public CgmBodyStateEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CgmBodyStateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns must stay in Properties order. AUTOINCREMENT makes SQLite never reuse the id
        // of a deleted row, and the four int fields are NOT NULL because they come from
        // primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"CGM_BODY_STATE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"R_ID\" INTEGER NOT NULL ," + // 1: rId
                "\"CONDITION_ID\" INTEGER NOT NULL ," + // 2: conditionId
                "\"ACTION_TIME\" TEXT," + // 3: actionTime
                "\"CONDITION_NAME\" TEXT," + // 4: conditionName
                "\"DETAIL_FLAG\" INTEGER NOT NULL ," + // 5: detailFlag
                "\"DATA_ID\" TEXT," + // 6: dataId
                "\"UPLOAD\" INTEGER NOT NULL );"); // 7: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a table that is absent does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CGM_BODY_STATE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CgmBodyStateEntity entity) {
        // The statement is reused across entities and null fields are skipped rather than bound,
        // so without this clear a null field would keep the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, which means NULL, so SQLite assigns a new row id
        // on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indexes are the column position plus one: rId at position 1 binds to index 2,
        // and so on up to upload at index 8.
        stmt.bindLong(2, entity.getRId());
        stmt.bindLong(3, entity.getConditionId());
 
        // actionTime, conditionName and dataId are bound only when they are non-null; a null one
        // stays NULL in its column.
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(4, actionTime);
        }
 
        String conditionName = entity.getConditionName();
        if (conditionName != null) {
            stmt.bindString(5, conditionName);
        }
        stmt.bindLong(6, entity.getDetailFlag());
 
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(7, dataId);
        }
        stmt.bindLong(8, entity.getUpload());
    }

    /**
     * This is the same binding for the platform SQLiteStatement; it has to stay identical to the
     * DatabaseStatement version above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CgmBodyStateEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRId());
        stmt.bindLong(3, entity.getConditionId());
 
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(4, actionTime);
        }
 
        String conditionName = entity.getConditionName();
        if (conditionName != null) {
            stmt.bindString(5, conditionName);
        }
        stmt.bindLong(6, entity.getDetailFlag());
 
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(7, dataId);
        }
        stmt.bindLong(8, entity.getUpload());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so the key is at offset +
        // 0; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CgmBodyStateEntity readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order; nullable columns are checked with isNull
        // first, while int columns are read directly.
        CgmBodyStateEntity entity = new CgmBodyStateEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // rId
            cursor.getInt(offset + 2), // conditionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // actionTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // conditionName
            cursor.getInt(offset + 5), // detailFlag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dataId
            cursor.getInt(offset + 7) // upload
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CgmBodyStateEntity entity, int offset) {
        // Fills an existing entity in place with the same column-to-field mapping as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRId(cursor.getInt(offset + 1));
        entity.setConditionId(cursor.getInt(offset + 2));
        entity.setActionTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConditionName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDetailFlag(cursor.getInt(offset + 5));
        entity.setDataId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpload(cursor.getInt(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CgmBodyStateEntity entity, long rowId) {
        // Makes the new SQLite row id the entity's id; an insert that gets row id 42 leaves
        // getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CgmBodyStateEntity entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CgmBodyStateEntity entity) {
        // Unlike getKey, this needs a non-null entity; an entity that was never inserted has a
        // null id and returns false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows through this DAO.
        return true;
    }
    
}
