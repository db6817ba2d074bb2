/*
 * Maps CgmFingerBloodEntity objects to rows of the CGM_FINGER_BLOOD_ENTITY SQLite table through
 * greenDAO's AbstractDao, keyed by a nullable Long row id. Ordinals 0–10 in Properties fix the
 * column order in createTable, the bind indexes 1–11 in bindValues and the cursor offsets in
 * readEntity, so these must change together. Inserts bind fields into a statement, then
 * updateKeyAfterInsert copies the new row id into the entity, and reads build or refill entities
 * from a cursor. The DaoSession goes only to the base class; it is neither kept here nor handed to
 * entities.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmFingerBloodEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CGM_FINGER_BLOOD_ENTITY".
*/
public class CgmFingerBloodEntityDao extends AbstractDao<CgmFingerBloodEntity, Long> {

    /**
     * The same name is quoted literally in createTable and dropTable, so a rename must touch all
     * three.
     */
    public static final String TABLENAME = "CGM_FINGER_BLOOD_ENTITY";

    /**
     * Properties of entity CgmFingerBloodEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n of each Property is read at cursor offset + n and bound at index n + 1; only
         * Id is flagged as the key, stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DataId = new Property(1, String.class, "dataId", false, "DATA_ID");
        public final static Property SurveyTime = new Property(2, int.class, "surveyTime", false, "SURVEY_TIME");
        public final static Property RId = new Property(3, int.class, "rId", false, "R_ID");
        public final static Property GlucoseValue = new Property(4, float.class, "glucoseValue", false, "GLUCOSE_VALUE");
        public final static Property DetailFlag = new Property(5, int.class, "detailFlag", false, "DETAIL_FLAG");
        public final static Property IsCheck = new Property(6, int.class, "isCheck", false, "IS_CHECK");
        public final static Property GlucoseTime = new Property(7, String.class, "glucoseTime", false, "GLUCOSE_TIME");
        public final static Property Upload = new Property(8, int.class, "upload", false, "UPLOAD");
        public final static Property BleName = new Property(9, String.class, "bleName", false, "BLE_NAME");
        public final static Property CalibrationIndex = new Property(10, int.class, "calibrationIndex", false, "CALIBRATION_INDEX");
    }


    public CgmFingerBloodEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session reaches only the base constructor; no field keeps it and attachEntity is not
     * overridden, so entities are attached without one.
     */
    public CgmFingerBloodEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "CGM_FINGER_BLOOD_ENTITY" (...), which does nothing when the table exists; with false,
        // it fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The three String fields become nullable TEXT and every primitive becomes NOT NULL
        // INTEGER or REAL, which matches the null checks in bindValues and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"CGM_FINGER_BLOOD_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATA_ID\" TEXT," + // 1: dataId
                "\"SURVEY_TIME\" INTEGER NOT NULL ," + // 2: surveyTime
                "\"R_ID\" INTEGER NOT NULL ," + // 3: rId
                "\"GLUCOSE_VALUE\" REAL NOT NULL ," + // 4: glucoseValue
                "\"DETAIL_FLAG\" INTEGER NOT NULL ," + // 5: detailFlag
                "\"IS_CHECK\" INTEGER NOT NULL ," + // 6: isCheck
                "\"GLUCOSE_TIME\" TEXT," + // 7: glucoseTime
                "\"UPLOAD\" INTEGER NOT NULL ," + // 8: upload
                "\"BLE_NAME\" TEXT," + // 9: bleName
                "\"CALIBRATION_INDEX\" INTEGER NOT NULL );"); // 10: calibrationIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CGM_FINGER_BLOOD_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity's 11 fields at indexes 1–11, one above each property ordinal.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CgmFingerBloodEntity entity) {
        // Clearing first makes any parameter skipped for a null value bind as SQL NULL rather than
        // a value left from the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, so SQLite assigns a new AUTOINCREMENT row id; a
        // set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(2, dataId);
        }
        stmt.bindLong(3, entity.getSurveyTime());
        stmt.bindLong(4, entity.getRId());
        // The float glucose value is widened to double for the REAL column and narrowed back by
        // getFloat when read.
        stmt.bindDouble(5, entity.getGlucoseValue());
        stmt.bindLong(6, entity.getDetailFlag());
        stmt.bindLong(7, entity.getIsCheck());
 
        String glucoseTime = entity.getGlucoseTime();
        if (glucoseTime != null) {
            stmt.bindString(8, glucoseTime);
        }
        stmt.bindLong(9, entity.getUpload());
 
        String bleName = entity.getBleName();
        if (bleName != null) {
            stmt.bindString(10, bleName);
        }
        stmt.bindLong(11, entity.getCalibrationIndex());
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must keep the
     * same indexes and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CgmFingerBloodEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(2, dataId);
        }
        stmt.bindLong(3, entity.getSurveyTime());
        stmt.bindLong(4, entity.getRId());
        stmt.bindDouble(5, entity.getGlucoseValue());
        stmt.bindLong(6, entity.getDetailFlag());
        stmt.bindLong(7, entity.getIsCheck());
 
        String glucoseTime = entity.getGlucoseTime();
        if (glucoseTime != null) {
            stmt.bindString(8, glucoseTime);
        }
        stmt.bindLong(9, entity.getUpload());
 
        String bleName = entity.getBleName();
        if (bleName != null) {
            stmt.bindString(10, bleName);
        }
        stmt.bindLong(11, entity.getCalibrationIndex());
    }

    /**
     * The key sits in the first column of the entity's block; a NULL column yields null rather
     * than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from 11 consecutive columns starting at offset: offset 0 reads columns
     * 0–10, offset 4 reads 4–14. dataId, glucoseTime and bleName go through isNull and may come
     * back null; the rest are NOT NULL and read straight into primitives.
     */
    @Override
    public CgmFingerBloodEntity readEntity(Cursor cursor, int offset) {
        CgmFingerBloodEntity entity = new CgmFingerBloodEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dataId
            cursor.getInt(offset + 2), // surveyTime
            cursor.getInt(offset + 3), // rId
            cursor.getFloat(offset + 4), // glucoseValue
            cursor.getInt(offset + 5), // detailFlag
            cursor.getInt(offset + 6), // isCheck
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // glucoseTime
            cursor.getInt(offset + 8), // upload
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bleName
            cursor.getInt(offset + 10) // calibrationIndex
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, id included, from the same column layout as
     * the constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, CgmFingerBloodEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDataId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSurveyTime(cursor.getInt(offset + 2));
        entity.setRId(cursor.getInt(offset + 3));
        entity.setGlucoseValue(cursor.getFloat(offset + 4));
        entity.setDetailFlag(cursor.getInt(offset + 5));
        entity.setIsCheck(cursor.getInt(offset + 6));
        entity.setGlucoseTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpload(cursor.getInt(offset + 8));
        entity.setBleName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCalibrationIndex(cursor.getInt(offset + 10));
     }
    
    /**
     * Stores the row id from the insert in the entity; rowId 7 sets id 7 and returns 7 as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CgmFingerBloodEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(CgmFingerBloodEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity directly, so unlike getKey it needs a non-null argument; the entity
     * counts as keyed once its id is set.
     */
    @Override
    public boolean hasKey(CgmFingerBloodEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true, declaring to the base DAO that these entities may be changed in place, as
     * updateKeyAfterInsert and the in-place readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
