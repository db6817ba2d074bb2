/*
 * Maps RecordEventEntity objects to and from the SQLite table RECORD_EVENT_ENTITY through
 * greenDAO's AbstractDao. Column positions are fixed: Properties ordinal n is cursor column offset
 * + n and statement parameter n + 1. createTable, both bindValues methods and both readEntity
 * methods must keep that same order. Inserts and updates fill statements through bindValues and
 * queries build objects through readEntity. After an insert, updateKeyAfterInsert copies the
 * generated row id into the entity.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class RecordEventEntityDao extends AbstractDao<RecordEventEntity, Long> {

    public static final String TABLENAME = "RECORD_EVENT_ENTITY";

    /**
     * Each Property holds an ordinal, a Java type, a field name, a primary-key flag and a column
     * name; the ordinal must equal the column's position in createTable.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PhoneNumber = new Property(1, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property UseTime = new Property(2, float.class, "useTime", false, "USE_TIME");
        public final static Property Upload = new Property(3, int.class, "upload", false, "UPLOAD");
        public final static Property StartTime = new Property(4, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(5, String.class, "endTime", false, "END_TIME");
        public final static Property DietWeight = new Property(6, float.class, "dietWeight", false, "DIET_WEIGHT");
        public final static Property CarbonWeight = new Property(7, float.class, "carbonWeight", false, "CARBON_WEIGHT");
        public final static Property FatWeight = new Property(8, float.class, "fatWeight", false, "FAT_WEIGHT");
        public final static Property ProteinWeight = new Property(9, float.class, "proteinWeight", false, "PROTEIN_WEIGHT");
        public final static Property ShowDate = new Property(10, boolean.class, "showDate", false, "SHOW_DATE");
        public final static Property GlucoseLeftIndex = new Property(11, int.class, "glucoseLeftIndex", false, "GLUCOSE_LEFT_INDEX");
        public final static Property Name = new Property(12, String.class, "name", false, "NAME");
        public final static Property Model = new Property(13, String.class, "model", false, "MODEL");
        public final static Property Brand = new Property(14, String.class, "brand", false, "BRAND");
        public final static Property Period = new Property(15, int.class, "period", false, "PERIOD");
        public final static Property StartTimeMills = new Property(16, long.class, "startTimeMills", false, "START_TIME_MILLS");
        public final static Property EndTimeMills = new Property(17, long.class, "endTimeMills", false, "END_TIME_MILLS");
        public final static Property Usage = new Property(18, float.class, "usage", false, "USAGE");
        public final static Property Unit = new Property(19, String.class, "unit", false, "UNIT");
        public final static Property MacAddress = new Property(20, String.class, "macAddress", false, "MAC_ADDRESS");
        public final static Property IsCheck = new Property(21, int.class, "isCheck", false, "IS_CHECK");
    }

    public RecordEventEntityDao(DaoConfig config) {
        super(config);
    }

    public RecordEventEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists, so it can run
        // again after a migration without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id is a key, with AUTOINCREMENT so SQLite hands out rising row ids and does not
        // reuse them after deletes. Columns backed by Java primitives are NOT NULL because the
        // entity cannot hold null for them, while String columns stay nullable. Booleans are kept
        // as INTEGER 0 or 1.
        db.execSQL("CREATE TABLE " + constraint + "\"RECORD_EVENT_ENTITY\" ("
                +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                // 0: id
                "\"PHONE_NUMBER\" TEXT," + // 1: phoneNumber
                "\"USE_TIME\" REAL NOT NULL ," + // 2: useTime
                "\"UPLOAD\" INTEGER NOT NULL ," + // 3: upload
                "\"START_TIME\" TEXT," + // 4: startTime
                "\"END_TIME\" TEXT," + // 5: endTime
                "\"DIET_WEIGHT\" REAL NOT NULL ," + // 6: dietWeight
                "\"CARBON_WEIGHT\" REAL NOT NULL ," + // 7: carbonWeight
                "\"FAT_WEIGHT\" REAL NOT NULL ," + // 8: fatWeight
                "\"PROTEIN_WEIGHT\" REAL NOT NULL ," + // 9: proteinWeight
                "\"SHOW_DATE\" INTEGER NOT NULL ," + // 10: showDate
                "\"GLUCOSE_LEFT_INDEX\" INTEGER NOT NULL ," + // 11: glucoseLeftIndex
                "\"NAME\" TEXT," + // 12: name
                "\"MODEL\" TEXT," + // 13: model
                "\"BRAND\" TEXT," + // 14: brand
                "\"PERIOD\" INTEGER NOT NULL ," + // 15: period
                "\"START_TIME_MILLS\" INTEGER NOT NULL ," + // 16: startTimeMills
                "\"END_TIME_MILLS\" INTEGER NOT NULL ," + // 17: endTimeMills
                "\"USAGE\" REAL NOT NULL ," + // 18: usage
                "\"UNIT\" TEXT," + // 19: unit
                "\"MAC_ADDRESS\" TEXT," + // 20: macAddress
                "\"IS_CHECK\" INTEGER NOT NULL );"); // 21: isCheck
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that is absent is not an error; every stored row is lost
        // either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RECORD_EVENT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecordEventEntity entity) {
        // Removes values bound for the previous entity. Any id or String left null below then
        // stays unbound, which SQLite treats as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so on insert the AUTOINCREMENT column gets a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(2, phoneNumber);
        }
        // Floats are widened to double for binding; REAL columns are read back through getFloat.
        stmt.bindDouble(3, entity.getUseTime());
        stmt.bindLong(4, entity.getUpload());

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }

        // Goes through getEndTime, which substitutes startTime for an empty end time, so this
        // column can hold a value the field itself did not.
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(6, endTime);
        }
        stmt.bindDouble(7, entity.getDietWeight());
        stmt.bindDouble(8, entity.getCarbonWeight());
        stmt.bindDouble(9, entity.getFatWeight());
        stmt.bindDouble(10, entity.getProteinWeight());
        // The boolean is stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(11, entity.getShowDate() ? 1L: 0L);
        stmt.bindLong(12, entity.getGlucoseLeftIndex());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(13, name);
        }

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(14, model);
        }

        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(15, brand);
        }
        stmt.bindLong(16, entity.getPeriod());
        stmt.bindLong(17, entity.getStartTimeMills());

        stmt.bindLong(18, entity.getEndTimeMills());
        stmt.bindDouble(19, entity.getUsage());

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(20, unit);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(21, macAddress);
        }
        // isCheck is parameter 22, matching ordinal 21 and its last position in the table.
        stmt.bindLong(22, entity.getIsCheck());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecordEventEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(2, phoneNumber);
        }
        stmt.bindDouble(3, entity.getUseTime());
        stmt.bindLong(4, entity.getUpload());

        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(5, startTime);
        }

        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(6, endTime);
        }
        stmt.bindDouble(7, entity.getDietWeight());
        stmt.bindDouble(8, entity.getCarbonWeight());
        stmt.bindDouble(9, entity.getFatWeight());
        stmt.bindDouble(10, entity.getProteinWeight());
        stmt.bindLong(11, entity.getShowDate() ? 1L: 0L);
        stmt.bindLong(12, entity.getGlucoseLeftIndex());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(13, name);
        }

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(14, model);
        }

        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(15, brand);
        }
        stmt.bindLong(16, entity.getPeriod());
        stmt.bindLong(17, entity.getStartTimeMills());

        stmt.bindLong(18, entity.getEndTimeMills());
        stmt.bindDouble(19, entity.getUsage());

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(20, unit);
        }

        String macAddress = entity.getMacAddress();
        if (macAddress != null) {
            stmt.bindString(21, macAddress);
        }
        stmt.bindLong(22, entity.getIsCheck());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the entity's columns start anywhere in a wider cursor row; the key is the
        // first of them, and a NULL key is returned as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public RecordEventEntity readEntity(Cursor cursor, int offset) {
        // Passes columns in table order to the all-fields constructor. Nullable columns are
        // checked with isNull so that NULL becomes null, while NOT NULL columns are read directly.
        // For example, a NULL NAME at offset + 12 gives name == null, and SHOW_DATE 1 at offset +
        // 10 gives true.
        RecordEventEntity entity = new RecordEventEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phoneNumber
                cursor.getFloat(offset + 2), // useTime
                cursor.getInt(offset + 3), // upload
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // startTime
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // endTime
                cursor.getFloat(offset + 6), // dietWeight
                cursor.getFloat(offset + 7), // carbonWeight
                cursor.getFloat(offset + 8), // fatWeight
                cursor.getFloat(offset + 9), // proteinWeight
                cursor.getShort(offset + 10) != 0, // showDate
                cursor.getInt(offset + 11), // glucoseLeftIndex
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // name
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // model
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // brand
                cursor.getInt(offset + 15), // period
                cursor.getLong(offset + 16), // startTimeMills
                cursor.getLong(offset + 17), // endTimeMills
                cursor.getFloat(offset + 18), // usage
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // unit
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // macAddress
                cursor.getInt(offset + 21) // isCheck
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, RecordEventEntity entity, int offset) {
        // Refreshes an existing object in place, using the same column mapping as the constructor
        // path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoneNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUseTime(cursor.getFloat(offset + 2));
        entity.setUpload(cursor.getInt(offset + 3));
        entity.setStartTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDietWeight(cursor.getFloat(offset + 6));
        entity.setCarbonWeight(cursor.getFloat(offset + 7));
        entity.setFatWeight(cursor.getFloat(offset + 8));
        entity.setProteinWeight(cursor.getFloat(offset + 9));
        entity.setShowDate(cursor.getShort(offset + 10) != 0);
        entity.setGlucoseLeftIndex(cursor.getInt(offset + 11));
        entity.setName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setModel(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setBrand(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPeriod(cursor.getInt(offset + 15));
        entity.setStartTimeMills(cursor.getLong(offset + 16));
        entity.setEndTimeMills(cursor.getLong(offset + 17));
        entity.setUsage(cursor.getFloat(offset + 18));
        entity.setUnit(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMacAddress(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsCheck(cursor.getInt(offset + 21));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(RecordEventEntity entity, long rowId) {
        // Writes the row id from the insert into the entity so that later updates and deletes can
        // find the row. Because _id is the INTEGER PRIMARY KEY, the row id and the key are the
        // same value.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(RecordEventEntity entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(RecordEventEntity entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls for this entity type; these match rows by the id key.
        return true;
    }

}
