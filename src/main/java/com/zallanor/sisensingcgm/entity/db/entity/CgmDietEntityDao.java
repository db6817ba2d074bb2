/*
 * Maps CgmDietEntity objects to rows of the CGM_DIET_ENTITY SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long row id. The Properties ordinals, the column order in
 * createTable, the 1-based bind indexes in bindValues and the cursor offsets in readEntity all
 * follow one 0–16 sequence, so a column added or moved must change in all four places. Writes go
 * from entity through bindValues into a statement, and reads go from cursor through readEntity.
 * After an insert, updateKeyAfterInsert copies the new row id back, and attachEntity hands the
 * stored DaoSession to each entity it attaches.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDietEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CGM_DIET_ENTITY".
*/
public class CgmDietEntityDao extends AbstractDao<CgmDietEntity, Long> {

    /**
     * The same name is quoted literally in createTable and dropTable, so a rename must touch all
     * three.
     */
    public static final String TABLENAME = "CGM_DIET_ENTITY";

    /**
     * Properties of entity CgmDietEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * ordinal n is read at cursor offset + n and bound at index n + 1. Only Id is flagged as
         * the key, mapped to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IconId = new Property(1, int.class, "iconId", false, "ICON_ID");
        public final static Property IdX = new Property(2, int.class, "idX", false, "ID_X");
        public final static Property FoodName = new Property(3, String.class, "foodName", false, "FOOD_NAME");
        public final static Property DiningType = new Property(4, int.class, "diningType", false, "DINING_TYPE");
        public final static Property DigestType = new Property(5, int.class, "digestType", false, "DIGEST_TYPE");
        public final static Property ActionTime = new Property(6, String.class, "actionTime", false, "ACTION_TIME");
        public final static Property CurveFeature = new Property(7, String.class, "curveFeature", false, "CURVE_FEATURE");
        public final static Property Weight = new Property(8, float.class, "weight", false, "WEIGHT");
        public final static Property WeightUnit = new Property(9, String.class, "weightUnit", false, "WEIGHT_UNIT");
        public final static Property DetailFlag = new Property(10, int.class, "detailFlag", false, "DETAIL_FLAG");
        public final static Property WeighWay = new Property(11, int.class, "weighWay", false, "WEIGH_WAY");
        public final static Property CarbonWaterWeight = new Property(12, float.class, "carbonWaterWeight", false, "CARBON_WATER_WEIGHT");
        public final static Property ProteinWeight = new Property(13, float.class, "proteinWeight", false, "PROTEIN_WEIGHT");
        public final static Property FatWeight = new Property(14, float.class, "fatWeight", false, "FAT_WEIGHT");
        public final static Property DataId = new Property(15, String.class, "dataId", false, "DATA_ID");
        public final static Property Upload = new Property(16, int.class, "upload", false, "UPLOAD");
    }

    /**
     * Set only by the two-argument constructor; with the config-only constructor it stays null,
     * and attachEntity then passes null to entities.
     */
    private DaoSession daoSession;


    public CgmDietEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CgmDietEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "CGM_DIET_ENTITY"
        // (...), which does nothing when the table already exists; with false, creating an
        // existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // String fields become nullable TEXT and primitive fields NOT NULL INTEGER or REAL, which
        // matches where bindValues skips nulls and where readEntity checks isNull.
        db.execSQL("CREATE TABLE " + constraint + "\"CGM_DIET_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ICON_ID\" INTEGER NOT NULL ," + // 1: iconId
                "\"ID_X\" INTEGER NOT NULL ," + // 2: idX
                "\"FOOD_NAME\" TEXT," + // 3: foodName
                "\"DINING_TYPE\" INTEGER NOT NULL ," + // 4: diningType
                "\"DIGEST_TYPE\" INTEGER NOT NULL ," + // 5: digestType
                "\"ACTION_TIME\" TEXT," + // 6: actionTime
                "\"CURVE_FEATURE\" TEXT," + // 7: curveFeature
                "\"WEIGHT\" REAL NOT NULL ," + // 8: weight
                "\"WEIGHT_UNIT\" TEXT," + // 9: weightUnit
                "\"DETAIL_FLAG\" INTEGER NOT NULL ," + // 10: detailFlag
                "\"WEIGH_WAY\" INTEGER NOT NULL ," + // 11: weighWay
                "\"CARBON_WATER_WEIGHT\" REAL NOT NULL ," + // 12: carbonWaterWeight
                "\"PROTEIN_WEIGHT\" REAL NOT NULL ," + // 13: proteinWeight
                "\"FAT_WEIGHT\" REAL NOT NULL ," + // 14: fatWeight
                "\"DATA_ID\" TEXT," + // 15: dataId
                "\"UPLOAD\" INTEGER NOT NULL );"); // 16: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an error instead of doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CGM_DIET_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity's 17 fields into an insert or update statement at indexes 1–17, one above
     * each property ordinal.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CgmDietEntity entity) {
        // Clearing first makes every parameter skipped for a null value bind as SQL NULL instead
        // of keeping a value left from the previous entity bound to this statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so NULL reaches the AUTOINCREMENT key and SQLite
        // assigns a fresh row id; a set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIconId());
        stmt.bindLong(3, entity.getIdX());
 
        String foodName = entity.getFoodName();
        if (foodName != null) {
            stmt.bindString(4, foodName);
        }
        stmt.bindLong(5, entity.getDiningType());
        stmt.bindLong(6, entity.getDigestType());
 
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(7, actionTime);
        }
 
        String curveFeature = entity.getCurveFeature();
        if (curveFeature != null) {
            stmt.bindString(8, curveFeature);
        }
        // Float weights are widened to double for the REAL column and narrowed back by getFloat in
        // readEntity; 12.5f, for example, comes back as 12.5f.
        stmt.bindDouble(9, entity.getWeight());
 
        String weightUnit = entity.getWeightUnit();
        if (weightUnit != null) {
            stmt.bindString(10, weightUnit);
        }
        stmt.bindLong(11, entity.getDetailFlag());
        stmt.bindLong(12, entity.getWeighWay());
        stmt.bindDouble(13, entity.getCarbonWaterWeight());
        stmt.bindDouble(14, entity.getProteinWeight());
        stmt.bindDouble(15, entity.getFatWeight());
 
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(16, dataId);
        }
        stmt.bindLong(17, entity.getUpload());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for Android's own SQLiteStatement; both
     * overloads must stay identical or rows written through the two paths will differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CgmDietEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIconId());
        stmt.bindLong(3, entity.getIdX());
 
        String foodName = entity.getFoodName();
        if (foodName != null) {
            stmt.bindString(4, foodName);
        }
        stmt.bindLong(5, entity.getDiningType());
        stmt.bindLong(6, entity.getDigestType());
 
        String actionTime = entity.getActionTime();
        if (actionTime != null) {
            stmt.bindString(7, actionTime);
        }
 
        String curveFeature = entity.getCurveFeature();
        if (curveFeature != null) {
            stmt.bindString(8, curveFeature);
        }
        stmt.bindDouble(9, entity.getWeight());
 
        String weightUnit = entity.getWeightUnit();
        if (weightUnit != null) {
            stmt.bindString(10, weightUnit);
        }
        stmt.bindLong(11, entity.getDetailFlag());
        stmt.bindLong(12, entity.getWeighWay());
        stmt.bindDouble(13, entity.getCarbonWaterWeight());
        stmt.bindDouble(14, entity.getProteinWeight());
        stmt.bindDouble(15, entity.getFatWeight());
 
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(16, dataId);
        }
        stmt.bindLong(17, entity.getUpload());
    }

    /**
     * Runs the base attach first, then gives the entity whatever session daoSession holds.
     */
    @Override
    protected final void attachEntity(CgmDietEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /**
     * The key is the first column of the entity's block, so offset alone locates it; a NULL column
     * yields null rather than 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from 17 consecutive columns starting at offset: offset 0 reads columns
     * 0–16, offset 5 reads 5–21 when other columns come first in the row. Nullable TEXT columns go
     * through isNull so they come back as null; NOT NULL columns are read straight into
     * primitives.
     */
    @Override
    public CgmDietEntity readEntity(Cursor cursor, int offset) {
        CgmDietEntity entity = new CgmDietEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // iconId
            cursor.getInt(offset + 2), // idX
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // foodName
            cursor.getInt(offset + 4), // diningType
            cursor.getInt(offset + 5), // digestType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // actionTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // curveFeature
            cursor.getFloat(offset + 8), // weight
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // weightUnit
            cursor.getInt(offset + 10), // detailFlag
            cursor.getInt(offset + 11), // weighWay
            cursor.getFloat(offset + 12), // carbonWaterWeight
            cursor.getFloat(offset + 13), // proteinWeight
            cursor.getFloat(offset + 14), // fatWeight
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // dataId
            cursor.getInt(offset + 16) // upload
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, id included, using the same column layout as
     * the constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, CgmDietEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIconId(cursor.getInt(offset + 1));
        entity.setIdX(cursor.getInt(offset + 2));
        entity.setFoodName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDiningType(cursor.getInt(offset + 4));
        entity.setDigestType(cursor.getInt(offset + 5));
        entity.setActionTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCurveFeature(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWeight(cursor.getFloat(offset + 8));
        entity.setWeightUnit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDetailFlag(cursor.getInt(offset + 10));
        entity.setWeighWay(cursor.getInt(offset + 11));
        entity.setCarbonWaterWeight(cursor.getFloat(offset + 12));
        entity.setProteinWeight(cursor.getFloat(offset + 13));
        entity.setFatWeight(cursor.getFloat(offset + 14));
        entity.setDataId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUpload(cursor.getInt(offset + 16));
     }
    
    /**
     * Copies the row id SQLite returned for the insert into the entity; rowId 42 sets id 42 and
     * returns 42 as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CgmDietEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public Long getKey(CgmDietEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey this dereferences entity directly, so the argument must not be null; an entity
     * counts as keyed once its id is set, for example by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(CgmDietEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true, declaring to the base DAO that entities of this type may be changed in place,
     * as updateKeyAfterInsert and the in-place readEntity do.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
