/*
 * Maps rows of CGM_BLOOD_GLUCOSE_ENTITY to CgmBloodGlucoseEntity objects through greenDAO's
 * AbstractDao, keyed by the Long _id column. createTable fixes 29 columns in the order of the
 * ordinals in Properties. bindValues writes them as statement parameters 1 to 29, and both
 * readEntity methods read them back from cursor positions offset+0 to offset+28. Adding, removing
 * or moving a column means changing all of these places together. Only id and the String fields
 * may be null; every other field is a primitive stored in a NOT NULL column.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CGM_BLOOD_GLUCOSE_ENTITY".
*/
public class CgmBloodGlucoseEntityDao extends AbstractDao<CgmBloodGlucoseEntity, Long> {

    /**
     * The same name is written out as a literal in createTable and dropTable, which do not use
     * this constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "CGM_BLOOD_GLUCOSE_ENTITY";

    /**
     * Properties of entity CgmBloodGlucoseEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 28 without gaps and equal the column positions in createTable and
         * the cursor offsets in readEntity. Id is the only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive types such as int.class mark columns that never hold NULL. Their getters are
         * bound without any null check.
         */
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(2, int.class, "deviceId", false, "DEVICE_ID");
        public final static Property PmId = new Property(3, long.class, "pmId", false, "PM_ID");
        /**
         * float properties are stored in REAL columns and bound as doubles.
         */
        public final static Property CurrentValue = new Property(4, float.class, "currentValue", false, "CURRENT_VALUE");
        public final static Property TemperatureValue = new Property(5, float.class, "temperatureValue", false, "TEMPERATURE_VALUE");
        public final static Property GlucoseValue = new Property(6, float.class, "glucoseValue", false, "GLUCOSE_VALUE");
        public final static Property GlucoseValue0 = new Property(7, float.class, "glucoseValue0", false, "GLUCOSE_VALUE0");
        public final static Property UseCalibration = new Property(8, int.class, "useCalibration", false, "USE_CALIBRATION");
        /**
         * String properties map to TEXT columns that accept NULL.
         */
        public final static Property CmgParameters = new Property(9, String.class, "cmgParameters", false, "CMG_PARAMETERS");
        public final static Property GlucoseTrend = new Property(10, int.class, "glucoseTrend", false, "GLUCOSE_TREND");
        public final static Property GlucoseWarning = new Property(11, int.class, "glucoseWarning", false, "GLUCOSE_WARNING");
        public final static Property GlucoseTime = new Property(12, String.class, "glucoseTime", false, "GLUCOSE_TIME");
        public final static Property Sensitivity = new Property(13, String.class, "sensitivity", false, "SENSITIVITY");
        public final static Property AlgorithmVersion = new Property(14, String.class, "algorithmVersion", false, "ALGORITHM_VERSION");
        public final static Property MacAddress = new Property(15, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property PhoneNumber = new Property(16, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property BleName = new Property(17, String.class, "bleName", false, "BLE_NAME");
        public final static Property BatteryLevel = new Property(18, float.class, "batteryLevel", false, "BATTERY_LEVEL");
        public final static Property StateValue = new Property(19, int.class, "stateValue", false, "STATE_VALUE");
        public final static Property GlucoseCheckValue = new Property(20, float.class, "glucoseCheckValue", false, "GLUCOSE_CHECK_VALUE");
        /**
         * A long property, stored as INTEGER and bound with bindLong.
         */
        public final static Property ProcessedTimeMills = new Property(21, long.class, "processedTimeMills", false, "PROCESSED_TIME_MILLS");
        public final static Property RightIndex = new Property(22, String.class, "rightIndex", false, "RIGHT_INDEX");
        public final static Property Upload = new Property(23, int.class, "upload", false, "UPLOAD");
        public final static Property FingerStickFlag = new Property(24, int.class, "fingerStickFlag", false, "FINGER_STICK_FLAG");
        public final static Property TemperatureWarning = new Property(25, int.class, "temperatureWarning", false, "TEMPERATURE_WARNING");
        public final static Property CurrentWarning = new Property(26, int.class, "currentWarning", false, "CURRENT_WARNING");
        /**
         * A boolean stored in an INTEGER column as 1 or 0.
         */
        public final static Property IsErrCurrent = new Property(27, boolean.class, "isErrCurrent", false, "IS_ERR_CURRENT");
        public final static Property GlobalVar = new Property(28, String.class, "globalVar", false, "GLOBAL_VAR");
    };


    public CgmBloodGlucoseEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the owning session through to AbstractDao, alongside the session-less form above.
     */
    public CgmBloodGlucoseEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists instead
        // of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // int, long and boolean become INTEGER, float becomes REAL and String becomes TEXT. Only
        // _id and the TEXT columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CGM_BLOOD_GLUCOSE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 2: deviceId
                "\"PM_ID\" INTEGER NOT NULL ," + // 3: pmId
                "\"CURRENT_VALUE\" REAL NOT NULL ," + // 4: currentValue
                "\"TEMPERATURE_VALUE\" REAL NOT NULL ," + // 5: temperatureValue
                "\"GLUCOSE_VALUE\" REAL NOT NULL ," + // 6: glucoseValue
                "\"GLUCOSE_VALUE0\" REAL NOT NULL ," + // 7: glucoseValue0
                "\"USE_CALIBRATION\" INTEGER NOT NULL ," + // 8: useCalibration
                "\"CMG_PARAMETERS\" TEXT," + // 9: cmgParameters
                "\"GLUCOSE_TREND\" INTEGER NOT NULL ," + // 10: glucoseTrend
                "\"GLUCOSE_WARNING\" INTEGER NOT NULL ," + // 11: glucoseWarning
                "\"GLUCOSE_TIME\" TEXT," + // 12: glucoseTime
                "\"SENSITIVITY\" TEXT," + // 13: sensitivity
                "\"ALGORITHM_VERSION\" TEXT," + // 14: algorithmVersion
                "\"MAC_ADDRESS\" TEXT," + // 15: macAddress
                "\"PHONE_NUMBER\" TEXT," + // 16: phoneNumber
                "\"BLE_NAME\" TEXT," + // 17: bleName
                "\"BATTERY_LEVEL\" REAL NOT NULL ," + // 18: batteryLevel
                "\"STATE_VALUE\" INTEGER NOT NULL ," + // 19: stateValue
                "\"GLUCOSE_CHECK_VALUE\" REAL NOT NULL ," + // 20: glucoseCheckValue
                "\"PROCESSED_TIME_MILLS\" INTEGER NOT NULL ," + // 21: processedTimeMills
                "\"RIGHT_INDEX\" TEXT," + // 22: rightIndex
                "\"UPLOAD\" INTEGER NOT NULL ," + // 23: upload
                "\"FINGER_STICK_FLAG\" INTEGER NOT NULL ," + // 24: fingerStickFlag
                "\"TEMPERATURE_WARNING\" INTEGER NOT NULL ," + // 25: temperatureWarning
                "\"CURRENT_WARNING\" INTEGER NOT NULL ," + // 26: currentWarning
                "\"IS_ERR_CURRENT\" INTEGER NOT NULL ," + // 27: isErrCurrent
                "\"GLOBAL_VAR\" TEXT);"); // 28: globalVar
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CGM_BLOOD_GLUCOSE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CgmBloodGlucoseEntity entity) {
        // Null Strings below are skipped rather than bound. Clearing first makes every skipped
        // slot NULL instead of carrying the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT picks the next _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter numbers are column ordinals plus one. For example, userId at ordinal 1 is
        // parameter 2, and globalVar at ordinal 28 is parameter 29.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getDeviceId());
        stmt.bindLong(4, entity.getPmId());
        // float readings widen to double for binding into their REAL columns.
        stmt.bindDouble(5, entity.getCurrentValue());
        stmt.bindDouble(6, entity.getTemperatureValue());
        stmt.bindDouble(7, entity.getGlucoseValue());
        stmt.bindDouble(8, entity.getGlucoseValue0());
        stmt.bindLong(9, entity.getUseCalibration());
 
        // Each nullable String is bound only when present; otherwise its TEXT column receives
        // NULL.
        String cmgParameters = entity.getCmgParameters();
        if (cmgParameters != null) {
            stmt.bindString(10, cmgParameters);
        }
        stmt.bindLong(11, entity.getGlucoseTrend());
        stmt.bindLong(12, entity.getGlucoseWarning());
 
        String glucoseTime = entity.getGlucoseTime();
        if (glucoseTime != null) {
            stmt.bindString(13, glucoseTime);
        }
 
        String sensitivity = entity.getSensitivity();
        if (sensitivity != null) {
            stmt.bindString(14, sensitivity);
        }
 
        String algorithmVersion = entity.getAlgorithmVersion();
        if (algorithmVersion != null) {
            stmt.bindString(15, algorithmVersion);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(16, macAddress);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(17, phoneNumber);
        }
 
        String bleName = entity.getBleName();
        if (bleName != null) {
            stmt.bindString(18, bleName);
        }
        // Primitive values are bound unconditionally, so these NOT NULL columns always get a
        // value.
        stmt.bindDouble(19, entity.getBatteryLevel());
        stmt.bindLong(20, entity.getStateValue());
        stmt.bindDouble(21, entity.getGlucoseCheckValue());
        stmt.bindLong(22, entity.getProcessedTimeMills());
 
        String rightIndex = entity.getRightIndex();
        if (rightIndex != null) {
            stmt.bindString(23, rightIndex);
        }
        stmt.bindLong(24, entity.getUpload());
        stmt.bindLong(25, entity.getFingerStickFlag());
        stmt.bindLong(26, entity.getTemperatureWarning());
        stmt.bindLong(27, entity.getCurrentWarning());
        // The flag is stored as 1 or 0. readEntity turns any nonzero value back into true.
        stmt.bindLong(28, entity.getIsErrCurrent() ? 1L: 0L);
 
        // globalVar is the last column, so it takes the highest parameter number, 29.
        String globalVar = entity.getGlobalVar();
        if (globalVar != null) {
            stmt.bindString(29, globalVar);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CgmBloodGlucoseEntity entity) {
        // Repeats the DatabaseStatement overload for the Android SQLiteStatement type. The two
        // must stay identical when a column changes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // As in the other overload, parameter n holds the column at ordinal n-1.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getDeviceId());
        stmt.bindLong(4, entity.getPmId());
        stmt.bindDouble(5, entity.getCurrentValue());
        stmt.bindDouble(6, entity.getTemperatureValue());
        stmt.bindDouble(7, entity.getGlucoseValue());
        stmt.bindDouble(8, entity.getGlucoseValue0());
        stmt.bindLong(9, entity.getUseCalibration());
 
        String cmgParameters = entity.getCmgParameters();
        if (cmgParameters != null) {
            stmt.bindString(10, cmgParameters);
        }
        stmt.bindLong(11, entity.getGlucoseTrend());
        stmt.bindLong(12, entity.getGlucoseWarning());
 
        String glucoseTime = entity.getGlucoseTime();
        if (glucoseTime != null) {
            stmt.bindString(13, glucoseTime);
        }
 
        String sensitivity = entity.getSensitivity();
        if (sensitivity != null) {
            stmt.bindString(14, sensitivity);
        }
 
        String algorithmVersion = entity.getAlgorithmVersion();
        if (algorithmVersion != null) {
            stmt.bindString(15, algorithmVersion);
        }
 
        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(16, macAddress);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(17, phoneNumber);
        }
 
        String bleName = entity.getBleName();
        if (bleName != null) {
            stmt.bindString(18, bleName);
        }
        // batteryLevel and glucoseCheckValue are floats bound as doubles into REAL columns.
        stmt.bindDouble(19, entity.getBatteryLevel());
        stmt.bindLong(20, entity.getStateValue());
        stmt.bindDouble(21, entity.getGlucoseCheckValue());
        stmt.bindLong(22, entity.getProcessedTimeMills());
 
        String rightIndex = entity.getRightIndex();
        if (rightIndex != null) {
            stmt.bindString(23, rightIndex);
        }
        stmt.bindLong(24, entity.getUpload());
        stmt.bindLong(25, entity.getFingerStickFlag());
        stmt.bindLong(26, entity.getTemperatureWarning());
        stmt.bindLong(27, entity.getCurrentWarning());
        // Writes the boolean as 1 or 0, as the other overload does.
        stmt.bindLong(28, entity.getIsErrCurrent() ? 1L: 0L);
 
        // A null globalVar leaves parameter 29 NULL.
        String globalVar = entity.getGlobalVar();
        if (globalVar != null) {
            stmt.bindString(29, globalVar);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin, so the entity can be read from a cursor
        // that holds other columns first. The key sits at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CgmBloodGlucoseEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. With offset 0, glucoseValue comes from column
        // 6 and globalVar from column 28. Primitive columns are read without an isNull check,
        // relying on their NOT NULL constraint. Only id and the Strings map a stored NULL to null.
        CgmBloodGlucoseEntity entity = new CgmBloodGlucoseEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userId
            cursor.getInt(offset + 2), // deviceId
            cursor.getLong(offset + 3), // pmId
            cursor.getFloat(offset + 4), // currentValue
            cursor.getFloat(offset + 5), // temperatureValue
            cursor.getFloat(offset + 6), // glucoseValue
            cursor.getFloat(offset + 7), // glucoseValue0
            cursor.getInt(offset + 8), // useCalibration
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // cmgParameters
            cursor.getInt(offset + 10), // glucoseTrend
            cursor.getInt(offset + 11), // glucoseWarning
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // glucoseTime
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // sensitivity
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // algorithmVersion
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // macAddress
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // phoneNumber
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // bleName
            cursor.getFloat(offset + 18), // batteryLevel
            cursor.getInt(offset + 19), // stateValue
            cursor.getFloat(offset + 20), // glucoseCheckValue
            cursor.getLong(offset + 21), // processedTimeMills
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // rightIndex
            cursor.getInt(offset + 23), // upload
            cursor.getInt(offset + 24), // fingerStickFlag
            cursor.getInt(offset + 25), // temperatureWarning
            cursor.getInt(offset + 26), // currentWarning
            cursor.getShort(offset + 27) != 0, // isErrCurrent
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28) // globalVar
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CgmBloodGlucoseEntity entity, int offset) {
        // Refills an existing instance instead of allocating one, using the same offsets as the
        // constructor form. The two readEntity methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setDeviceId(cursor.getInt(offset + 2));
        entity.setPmId(cursor.getLong(offset + 3));
        entity.setCurrentValue(cursor.getFloat(offset + 4));
        entity.setTemperatureValue(cursor.getFloat(offset + 5));
        entity.setGlucoseValue(cursor.getFloat(offset + 6));
        entity.setGlucoseValue0(cursor.getFloat(offset + 7));
        entity.setUseCalibration(cursor.getInt(offset + 8));
        entity.setCmgParameters(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setGlucoseTrend(cursor.getInt(offset + 10));
        entity.setGlucoseWarning(cursor.getInt(offset + 11));
        // Nullable TEXT columns go through isNull first, so a stored NULL becomes a null field
        // rather than a value read from an empty column.
        entity.setGlucoseTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSensitivity(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAlgorithmVersion(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMacAddress(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPhoneNumber(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setBleName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setBatteryLevel(cursor.getFloat(offset + 18));
        entity.setStateValue(cursor.getInt(offset + 19));
        entity.setGlucoseCheckValue(cursor.getFloat(offset + 20));
        entity.setProcessedTimeMills(cursor.getLong(offset + 21));
        entity.setRightIndex(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUpload(cursor.getInt(offset + 23));
        entity.setFingerStickFlag(cursor.getInt(offset + 24));
        entity.setTemperatureWarning(cursor.getInt(offset + 25));
        entity.setCurrentWarning(cursor.getInt(offset + 26));
        // Any nonzero stored value reads as true, matching the 1 or 0 written by bindValues.
        entity.setIsErrCurrent(cursor.getShort(offset + 27) != 0);
        entity.setGlobalVar(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CgmBloodGlucoseEntity entity, long rowId) {
        // The insert's rowId becomes the id, because an INTEGER PRIMARY KEY column is the row's
        // rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CgmBloodGlucoseEntity entity) {
        // A null entity yields a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CgmBloodGlucoseEntity entity) {
        // A null id means the entity has no stored row yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows entities of this table to be updated through the DAO.
        return true;
    }
    

}
