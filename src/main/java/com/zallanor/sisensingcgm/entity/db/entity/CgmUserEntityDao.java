/*
 * Stores CgmUserEntity objects in the CGM_USER_ENTITY table through greenDAO's AbstractDao, which
 * calls bindValues to write a row and readKey or readEntity to load one. The 25 columns share a
 * single order across Properties, createTable, both bindValues overloads and both readEntity
 * methods. The cursor position equals the property ordinal, and the bind index is the ordinal plus
 * one. Values are stored as given, with no conversion or validation. PATIENT_ID is UNIQUE, and
 * SQLite assigns the _id key on insert, which is then copied back into the entity.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmUserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CGM_USER_ENTITY".
*/
public class CgmUserEntityDao extends AbstractDao<CgmUserEntity, Long> {

    /**
     * Queries on this DAO use this name, so it must equal the quoted name in createTable and
     * dropTable.
     */
    public static final String TABLENAME = "CGM_USER_ENTITY";

    /**
     * Properties of entity CgmUserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 24 are the cursor positions used by readEntity and sit one below the bind
         * indices in bindValues. Id is the only key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RId = new Property(1, int.class, "rId", false, "R_ID");
        /**
         * patientId is nullable text, but createTable declares it UNIQUE, so two rows cannot share
         * the same non-null value.
         */
        public final static Property PatientId = new Property(2, String.class, "patientId", false, "PATIENT_ID");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        /**
         * Sex and age are plain ints stored as NOT NULL integers; this DAO applies no range or
         * code check to them.
         */
        public final static Property Sex = new Property(4, int.class, "sex", false, "SEX");
        public final static Property Age = new Property(5, int.class, "age", false, "AGE");
        public final static Property ImgPath = new Property(6, String.class, "imgPath", false, "IMG_PATH");
        public final static Property Birthday = new Property(7, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Height = new Property(8, int.class, "height", false, "HEIGHT");
        /**
         * Weight is the only double property. It is stored as REAL and read back with getDouble,
         * so a fractional value such as 62.5 survives the round trip unchanged.
         */
        public final static Property Weight = new Property(9, double.class, "weight", false, "WEIGHT");
        public final static Property DiseaseType = new Property(10, String.class, "diseaseType", false, "DISEASE_TYPE");
        public final static Property DiseaseTypeText = new Property(11, String.class, "diseaseTypeText", false, "DISEASE_TYPE_TEXT");
        /**
         * diseaseYear and diseaseMonth are separate NOT NULL ints; nothing here combines them or
         * checks their range.
         */
        public final static Property DiseaseYear = new Property(12, int.class, "diseaseYear", false, "DISEASE_YEAR");
        public final static Property DiseaseMonth = new Property(13, int.class, "diseaseMonth", false, "DISEASE_MONTH");
        public final static Property TreatmentType = new Property(14, String.class, "treatmentType", false, "TREATMENT_TYPE");
        public final static Property TreatmentTypeText = new Property(15, String.class, "treatmentTypeText", false, "TREATMENT_TYPE_TEXT");
        /**
         * Complication is an int stored beside the separate complicationText string; the two are
         * written and read independently.
         */
        public final static Property Complication = new Property(16, int.class, "complication", false, "COMPLICATION");
        public final static Property ComplicationText = new Property(17, String.class, "complicationText", false, "COMPLICATION_TEXT");
        public final static Property OtherDisease = new Property(18, String.class, "otherDisease", false, "OTHER_DISEASE");
        /**
         * Meal, get-up and bed times are strings passed through unchanged, with no parsing or
         * format check.
         */
        public final static Property BreakfastTime = new Property(19, String.class, "breakfastTime", false, "BREAKFAST_TIME");
        public final static Property LunchTime = new Property(20, String.class, "lunchTime", false, "LUNCH_TIME");
        public final static Property DinnerTime = new Property(21, String.class, "dinnerTime", false, "DINNER_TIME");
        public final static Property SnackTime = new Property(22, String.class, "snackTime", false, "SNACK_TIME");
        public final static Property GetUpTime = new Property(23, String.class, "getUpTime", false, "GET_UP_TIME");
        public final static Property Bedtime = new Property(24, String.class, "bedtime", false, "BEDTIME");
    }


    /**
     * Builds the DAO from table metadata only, without a session.
     */
    public CgmUserEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO attached to a DaoSession.
     */
    public CgmUserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing; with false, SQLite
        // raises an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An insert or update that repeats an existing non-null PATIENT_ID fails with a constraint
        // error. SQLite treats NULLs as distinct, so many rows may leave it NULL. Every int or
        // double column is NOT NULL because bindValues always binds it.
        db.execSQL("CREATE TABLE " + constraint + "\"CGM_USER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"R_ID\" INTEGER NOT NULL ," + // 1: rId
                "\"PATIENT_ID\" TEXT UNIQUE ," + // 2: patientId
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"SEX\" INTEGER NOT NULL ," + // 4: sex
                "\"AGE\" INTEGER NOT NULL ," + // 5: age
                "\"IMG_PATH\" TEXT," + // 6: imgPath
                "\"BIRTHDAY\" TEXT," + // 7: birthday
                "\"HEIGHT\" INTEGER NOT NULL ," + // 8: height
                "\"WEIGHT\" REAL NOT NULL ," + // 9: weight
                "\"DISEASE_TYPE\" TEXT," + // 10: diseaseType
                "\"DISEASE_TYPE_TEXT\" TEXT," + // 11: diseaseTypeText
                "\"DISEASE_YEAR\" INTEGER NOT NULL ," + // 12: diseaseYear
                "\"DISEASE_MONTH\" INTEGER NOT NULL ," + // 13: diseaseMonth
                "\"TREATMENT_TYPE\" TEXT," + // 14: treatmentType
                "\"TREATMENT_TYPE_TEXT\" TEXT," + // 15: treatmentTypeText
                "\"COMPLICATION\" INTEGER NOT NULL ," + // 16: complication
                "\"COMPLICATION_TEXT\" TEXT," + // 17: complicationText
                "\"OTHER_DISEASE\" TEXT," + // 18: otherDisease
                "\"BREAKFAST_TIME\" TEXT," + // 19: breakfastTime
                "\"LUNCH_TIME\" TEXT," + // 20: lunchTime
                "\"DINNER_TIME\" TEXT," + // 21: dinnerTime
                "\"SNACK_TIME\" TEXT," + // 22: snackTime
                "\"GET_UP_TIME\" TEXT," + // 23: getUpTime
                "\"BEDTIME\" TEXT);"); // 24: bedtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table and every stored profile. With ifExists false, a missing table makes
        // SQLite fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CGM_USER_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds all 25 fields to parameters 1 to 25. For example, weight (ordinal 9) goes to parameter
     * 10 via bindDouble, and bedtime (ordinal 24) goes to parameter 25. A null string or a null id
     * is not bound, so SQLite stores NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CgmUserEntity entity) {
        // Clearing first stops a reused statement from writing the previous user's text into any
        // field that is null for this user.
        stmt.clearBindings();
 
        // An unbound id lets SQLite pick the next key on insert, and updateKeyAfterInsert then
        // records it.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // rId is a primitive int and is always bound.
        stmt.bindLong(2, entity.getRId());
 
        // A null patientId stays NULL and so never conflicts with the UNIQUE constraint. A
        // duplicate non-null value makes the whole statement fail.
        String patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindString(3, patientId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        // Sex and age are bound exactly as held in the entity.
        stmt.bindLong(5, entity.getSex());
        stmt.bindLong(6, entity.getAge());
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(7, imgPath);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
        stmt.bindLong(9, entity.getHeight());
        // bindDouble keeps the fractional part of weight, matching the REAL column.
        stmt.bindDouble(10, entity.getWeight());
 
        String diseaseType = entity.getDiseaseType();
        if (diseaseType != null) {
            stmt.bindString(11, diseaseType);
        }
 
        String diseaseTypeText = entity.getDiseaseTypeText();
        if (diseaseTypeText != null) {
            stmt.bindString(12, diseaseTypeText);
        }
        // Year and month are bound separately and unconditionally.
        stmt.bindLong(13, entity.getDiseaseYear());
        stmt.bindLong(14, entity.getDiseaseMonth());
 
        String treatmentType = entity.getTreatmentType();
        if (treatmentType != null) {
            stmt.bindString(15, treatmentType);
        }
 
        String treatmentTypeText = entity.getTreatmentTypeText();
        if (treatmentTypeText != null) {
            stmt.bindString(16, treatmentTypeText);
        }
        // complication is bound as an int. Its text companion follows at parameter 18 and may be
        // NULL.
        stmt.bindLong(17, entity.getComplication());
 
        String complicationText = entity.getComplicationText();
        if (complicationText != null) {
            stmt.bindString(18, complicationText);
        }
 
        String otherDisease = entity.getOtherDisease();
        if (otherDisease != null) {
            stmt.bindString(19, otherDisease);
        }
 
        // The time fields fill parameters 20 to 25 in the order breakfast, lunch, dinner, snack,
        // get-up and bed. This order must match the column order in createTable.
        String breakfastTime = entity.getBreakfastTime();
        if (breakfastTime != null) {
            stmt.bindString(20, breakfastTime);
        }
 
        String lunchTime = entity.getLunchTime();
        if (lunchTime != null) {
            stmt.bindString(21, lunchTime);
        }
 
        String dinnerTime = entity.getDinnerTime();
        if (dinnerTime != null) {
            stmt.bindString(22, dinnerTime);
        }
 
        String snackTime = entity.getSnackTime();
        if (snackTime != null) {
            stmt.bindString(23, snackTime);
        }
 
        String getUpTime = entity.getGetUpTime();
        if (getUpTime != null) {
            stmt.bindString(24, getUpTime);
        }
 
        String bedtime = entity.getBedtime();
        if (bedtime != null) {
            stmt.bindString(25, bedtime);
        }
    }

    /**
     * Performs the same 25-column binding for Android's SQLiteStatement. Both overloads must
     * change together to keep the column order identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CgmUserEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRId());
 
        String patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindString(3, patientId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
        stmt.bindLong(5, entity.getSex());
        stmt.bindLong(6, entity.getAge());
 
        String imgPath = entity.getImgPath();
        if (imgPath != null) {
            stmt.bindString(7, imgPath);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(8, birthday);
        }
        stmt.bindLong(9, entity.getHeight());
        // Weight must be bound with bindDouble in both overloads so that both write paths store
        // the same value.
        stmt.bindDouble(10, entity.getWeight());
 
        String diseaseType = entity.getDiseaseType();
        if (diseaseType != null) {
            stmt.bindString(11, diseaseType);
        }
 
        String diseaseTypeText = entity.getDiseaseTypeText();
        if (diseaseTypeText != null) {
            stmt.bindString(12, diseaseTypeText);
        }
        stmt.bindLong(13, entity.getDiseaseYear());
        stmt.bindLong(14, entity.getDiseaseMonth());
 
        String treatmentType = entity.getTreatmentType();
        if (treatmentType != null) {
            stmt.bindString(15, treatmentType);
        }
 
        String treatmentTypeText = entity.getTreatmentTypeText();
        if (treatmentTypeText != null) {
            stmt.bindString(16, treatmentTypeText);
        }
        stmt.bindLong(17, entity.getComplication());
 
        String complicationText = entity.getComplicationText();
        if (complicationText != null) {
            stmt.bindString(18, complicationText);
        }
 
        String otherDisease = entity.getOtherDisease();
        if (otherDisease != null) {
            stmt.bindString(19, otherDisease);
        }
 
        String breakfastTime = entity.getBreakfastTime();
        if (breakfastTime != null) {
            stmt.bindString(20, breakfastTime);
        }
 
        String lunchTime = entity.getLunchTime();
        if (lunchTime != null) {
            stmt.bindString(21, lunchTime);
        }
 
        String dinnerTime = entity.getDinnerTime();
        if (dinnerTime != null) {
            stmt.bindString(22, dinnerTime);
        }
 
        String snackTime = entity.getSnackTime();
        if (snackTime != null) {
            stmt.bindString(23, snackTime);
        }
 
        String getUpTime = entity.getGetUpTime();
        if (getUpTime != null) {
            stmt.bindString(24, getUpTime);
        }
 
        String bedtime = entity.getBedtime();
        if (bedtime != null) {
            stmt.bindString(25, bedtime);
        }
    }

    /**
     * Reads only the key at the start of the column block at offset, or null when _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from 25 columns starting at offset. With offset 0, weight comes from
     * column 9 and bedtime from column 24. The constructor's argument order is the column order,
     * so inserting a column means shifting every later position here and in the in-place
     * readEntity.
     */
    @Override
    public CgmUserEntity readEntity(Cursor cursor, int offset) {
        CgmUserEntity entity = new CgmUserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // rId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // patientId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.getInt(offset + 4), // sex
            cursor.getInt(offset + 5), // age
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imgPath
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // birthday
            cursor.getInt(offset + 8), // height
            cursor.getDouble(offset + 9), // weight
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // diseaseType
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // diseaseTypeText
            cursor.getInt(offset + 12), // diseaseYear
            cursor.getInt(offset + 13), // diseaseMonth
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // treatmentType
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // treatmentTypeText
            cursor.getInt(offset + 16), // complication
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // complicationText
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // otherDisease
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // breakfastTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // lunchTime
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // dinnerTime
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // snackTime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // getUpTime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // bedtime
        );
        // NULL text columns have become null fields, while the NOT NULL numeric columns are read
        // directly.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, the id included, from the same positions as
     * the constructor version.
     */
    @Override
    public void readEntity(Cursor cursor, CgmUserEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRId(cursor.getInt(offset + 1));
        // A NULL patient id is restored as null rather than an empty string.
        entity.setPatientId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        entity.setAge(cursor.getInt(offset + 5));
        entity.setImgPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBirthday(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHeight(cursor.getInt(offset + 8));
        // Weight is read as a double, mirroring bindDouble on the write side.
        entity.setWeight(cursor.getDouble(offset + 9));
        entity.setDiseaseType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDiseaseTypeText(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setDiseaseYear(cursor.getInt(offset + 12));
        entity.setDiseaseMonth(cursor.getInt(offset + 13));
        entity.setTreatmentType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTreatmentTypeText(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setComplication(cursor.getInt(offset + 16));
        entity.setComplicationText(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOtherDisease(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setBreakfastTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setLunchTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setDinnerTime(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setSnackTime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setGetUpTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // Bedtime is the last column (offset + 24); any new column would follow it.
        entity.setBedtime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /**
     * Stores the rowid from the insert as the entity's id and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CgmUserEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity yields a null key.
     */
    @Override
    public Long getKey(CgmUserEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * The entity must not be null. Returns true once an id has been set, by the caller or after an
     * insert.
     */
    @Override
    public boolean hasKey(CgmUserEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Always true, letting AbstractDao treat these entities as changeable rather than read-only.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
