/*
 * Maps CgmInsulinEntity objects to and from rows of the CGM_INSULIN_ENTITY SQLite table through
 * the greenDAO AbstractDao base class. Four places describe the same eighteen columns: the column
 * order in createTable, the ordinals in Properties, the 1-based bind indexes in bindValues and the
 * cursor offsets in readEntity. A column that is added or moved must be changed in all four
 * together. The base class calls bindValues when it writes, readKey and readEntity when it loads,
 * and updateKeyAfterInsert once SQLite has assigned a row id.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmInsulinEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CgmInsulinEntityDao extends AbstractDao<CgmInsulinEntity, Long> {

    /**
     * Table name used by the quoted literals in the CREATE and DROP statements below, so it must
     * stay equal to them.
     */
    public static final String TABLENAME = "CGM_INSULIN_ENTITY";

    /**
     * Properties of entity CgmInsulinEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the zero-based cursor offset in readEntity and is one less than
         * the bind index in bindValues; for example, Upload has ordinal 17, cursor position offset
         * + 17 and bind index 18.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IdX = new Property(1, int.class, "idX", false, "ID_X");
        public final static Property DrugId = new Property(2, int.class, "drugId", false, "DRUG_ID");
        public final static Property ActionTime = new Property(3, String.class, "actionTime", false, "ACTION_TIME");
        public final static Property DrugTimeDesc = new Property(4, String.class, "drugTimeDesc", false, "DRUG_TIME_DESC");
        /**
         * Dose, ConventionalWaveDose and SquareWaveDose are float fields stored in REAL columns;
         * they are written with bindDouble and read back with getFloat.
         */
        public final static Property Dose = new Property(5, float.class, "dose", false, "DOSE");
        public final static Property ConventionalWaveDose = new Property(6, float.class, "conventionalWaveDose", false, "CONVENTIONAL_WAVE_DOSE");
        public final static Property DetailFlag = new Property(7, int.class, "detailFlag", false, "DETAIL_FLAG");
        public final static Property DrugUnit = new Property(8, int.class, "drugUnit", false, "DRUG_UNIT");
        public final static Property SquareWaveTime = new Property(9, int.class, "squareWaveTime", false, "SQUARE_WAVE_TIME");
        public final static Property DrugTime = new Property(10, int.class, "drugTime", false, "DRUG_TIME");
        public final static Property ActionType = new Property(11, int.class, "actionType", false, "ACTION_TYPE");
        public final static Property DataId = new Property(12, String.class, "dataId", false, "DATA_ID");
        public final static Property SquareWaveDose = new Property(13, float.class, "squareWaveDose", false, "SQUARE_WAVE_DOSE");
        public final static Property EatTime = new Property(14, int.class, "eatTime", false, "EAT_TIME");
        public final static Property InfusionMode = new Property(15, int.class, "infusionMode", false, "INFUSION_MODE");
        public final static Property Remarks = new Property(16, String.class, "remarks", false, "REMARKS");
        public final static Property Upload = new Property(17, int.class, "upload", false, "UPLOAD");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a session.
     */
    public CgmInsulinEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the constructor above, but also hands daoSession to the base class.
     */
    public CgmInsulinEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads "CREATE TABLE IF NOT EXISTS ...", so SQLite does
        // nothing when the table already exists instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the four TEXT columns may hold NULL and every numeric column is NOT NULL. This is
        // why the entity keeps those fields as primitives and readEntity reads them without an
        // isNull check.
        db.execSQL("CREATE TABLE " + constraint + "\"CGM_INSULIN_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ID_X\" INTEGER NOT NULL ," + // 1: idX
                "\"DRUG_ID\" INTEGER NOT NULL ," + // 2: drugId
                "\"ACTION_TIME\" TEXT," + // 3: actionTime
                "\"DRUG_TIME_DESC\" TEXT," + // 4: drugTimeDesc
                "\"DOSE\" REAL NOT NULL ," + // 5: dose
                "\"CONVENTIONAL_WAVE_DOSE\" REAL NOT NULL ," + // 6: conventionalWaveDose
                "\"DETAIL_FLAG\" INTEGER NOT NULL ," + // 7: detailFlag
                "\"DRUG_UNIT\" INTEGER NOT NULL ," + // 8: drugUnit
                "\"SQUARE_WAVE_TIME\" INTEGER NOT NULL ," + // 9: squareWaveTime
                "\"DRUG_TIME\" INTEGER NOT NULL ," + // 10: drugTime
                "\"ACTION_TYPE\" INTEGER NOT NULL ," + // 11: actionType
                "\"DATA_ID\" TEXT," + // 12: dataId
                "\"SQUARE_WAVE_DOSE\" REAL NOT NULL ," + // 13: squareWaveDose
                "\"EAT_TIME\" INTEGER NOT NULL ," + // 14: eatTime
                "\"INFUSION_MODE\" INTEGER NOT NULL ," + // 15: infusionMode
                "\"REMARKS\" TEXT," + // 16: remarks
                "\"UPLOAD\" INTEGER NOT NULL );"); // 17: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there does not raise an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CGM_INSULIN_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CgmInsulinEntity entity) {
        // Statements are reused across entities, so old bindings are cleared first. Any parameter
        // skipped below because its value is null is then sent as SQL NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, and therefore NULL, so the AUTOINCREMENT primary
        // key picks a new row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // idX and drugId are primitive ints backed by NOT NULL columns, so they are bound without
        // a null check.
        stmt.bindLong(2, entity.getIdX());
        stmt.bindLong(3, entity.getDrugId());
 
        // actionTime goes into a nullable TEXT column; nothing is bound for null, and the slot
        // stays NULL after clearBindings.
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(4, actionTime);
        }
 
        String drugTimeDesc = entity.getDrugTimeDesc();
        if (drugTimeDesc != null) {
            stmt.bindString(5, drugTimeDesc);
        }
        // The float dose is widened to double for binding; int fields go through bindLong.
        stmt.bindDouble(6, entity.getDose());
        stmt.bindDouble(7, entity.getConventionalWaveDose());
        stmt.bindLong(8, entity.getDetailFlag());
        stmt.bindLong(9, entity.getDrugUnit());
        stmt.bindLong(10, entity.getSquareWaveTime());
        stmt.bindLong(11, entity.getDrugTime());
        stmt.bindLong(12, entity.getActionType());
 
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(13, dataId);
        }
        stmt.bindDouble(14, entity.getSquareWaveDose());
        stmt.bindLong(15, entity.getEatTime());
        stmt.bindLong(16, entity.getInfusionMode());
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(17, remarks);
        }
        // Upload is the last column, ordinal 17, and so takes bind index 18.
        stmt.bindLong(18, entity.getUpload());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CgmInsulinEntity entity) {
        // Mirror of the DatabaseStatement overload for a raw Android SQLiteStatement. Both
        // overloads must bind the same values at the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIdX());
        stmt.bindLong(3, entity.getDrugId());
 
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(4, actionTime);
        }
 
        String drugTimeDesc = entity.getDrugTimeDesc();
        if (drugTimeDesc != null) {
            stmt.bindString(5, drugTimeDesc);
        }
        stmt.bindDouble(6, entity.getDose());
        stmt.bindDouble(7, entity.getConventionalWaveDose());
        stmt.bindLong(8, entity.getDetailFlag());
        stmt.bindLong(9, entity.getDrugUnit());
        stmt.bindLong(10, entity.getSquareWaveTime());
        stmt.bindLong(11, entity.getDrugTime());
        stmt.bindLong(12, entity.getActionType());
 
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(13, dataId);
        }
        stmt.bindDouble(14, entity.getSquareWaveDose());
        stmt.bindLong(15, entity.getEatTime());
        stmt.bindLong(16, entity.getInfusionMode());
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(17, remarks);
        }
        stmt.bindLong(18, entity.getUpload());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset itself. The offset lets this DAO read its columns from a
        // cursor in which they do not start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CgmInsulinEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the eighteen columns starting at offset; with offset 2, id
        // comes from column 2 and upload from column 19. Only id and the TEXT columns are checked
        // with isNull, because the others are NOT NULL.
        CgmInsulinEntity entity = new CgmInsulinEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // idX
            cursor.getInt(offset + 2), // drugId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // actionTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // drugTimeDesc
            cursor.getFloat(offset + 5), // dose
            cursor.getFloat(offset + 6), // conventionalWaveDose
            cursor.getInt(offset + 7), // detailFlag
            cursor.getInt(offset + 8), // drugUnit
            cursor.getInt(offset + 9), // squareWaveTime
            cursor.getInt(offset + 10), // drugTime
            cursor.getInt(offset + 11), // actionType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // dataId
            cursor.getFloat(offset + 13), // squareWaveDose
            cursor.getInt(offset + 14), // eatTime
            cursor.getInt(offset + 15), // infusionMode
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // remarks
            cursor.getInt(offset + 17) // upload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CgmInsulinEntity entity, int offset) {
        // Refills an existing entity in place, using the same column mapping as the readEntity
        // above that constructs a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdX(cursor.getInt(offset + 1));
        entity.setDrugId(cursor.getInt(offset + 2));
        entity.setActionTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDrugTimeDesc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDose(cursor.getFloat(offset + 5));
        entity.setConventionalWaveDose(cursor.getFloat(offset + 6));
        entity.setDetailFlag(cursor.getInt(offset + 7));
        entity.setDrugUnit(cursor.getInt(offset + 8));
        entity.setSquareWaveTime(cursor.getInt(offset + 9));
        entity.setDrugTime(cursor.getInt(offset + 10));
        entity.setActionType(cursor.getInt(offset + 11));
        entity.setDataId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSquareWaveDose(cursor.getFloat(offset + 13));
        entity.setEatTime(cursor.getInt(offset + 14));
        entity.setInfusionMode(cursor.getInt(offset + 15));
        entity.setRemarks(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpload(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CgmInsulinEntity entity, long rowId) {
        // Writes the row id that SQLite assigned on insert back into the entity, so later getKey,
        // update and delete calls can locate the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CgmInsulinEntity entity) {
        // Returns null for a null entity rather than throwing. A null result also comes from an
        // entity whose id has not yet been set by an insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CgmInsulinEntity entity) {
        // Calls getId on the argument directly, unlike getKey, so the entity passed in must not be
        // null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type may be updated, which works with the
        // in-place readEntity overload.
        return true;
    }
    
}
