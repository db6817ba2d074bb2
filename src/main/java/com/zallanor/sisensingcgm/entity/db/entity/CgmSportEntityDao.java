/*
 * Translates between CgmSportEntity objects and rows of the CGM_SPORT_BEAN table for greenDAO's
 * AbstractDao. AbstractDao calls bindValues to write a row and readKey or readEntity to load one.
 * The ten columns keep one order across Properties, createTable, the two bindValues overloads and
 * the two readEntity methods: the cursor position equals the property ordinal, and the bind index
 * is one above it. Five fields are primitive ints stored as NOT NULL integers, and the other
 * non-key fields are nullable text. SQLite produces the _id key on insert, and it is written back
 * into the entity.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmSportEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CGM_SPORT_BEAN".
*/
public class CgmSportEntityDao extends AbstractDao<CgmSportEntity, Long> {

    /**
     * This table name differs from the entity class name. Queries through this DAO use this
     * constant, so it must equal the name used in createTable and dropTable.
     */
    public static final String TABLENAME = "CGM_SPORT_BEAN";

    /**
     * Properties of entity CgmSportEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 are the cursor positions used in readEntity. Id is the only key property
         * and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RId = new Property(1, int.class, "rId", false, "R_ID");
        public final static Property SportId = new Property(2, int.class, "sportId", false, "SPORT_ID");
        public final static Property StartTime = new Property(3, String.class, "startTime", false, "START_TIME");
        /**
         * Duration is a plain int column; this DAO does no unit conversion on it.
         */
        public final static Property Duration = new Property(4, int.class, "duration", false, "DURATION");
        public final static Property DetailFlag = new Property(5, int.class, "detailFlag", false, "DETAIL_FLAG");
        public final static Property DataId = new Property(6, String.class, "dataId", false, "DATA_ID");
        public final static Property SportName = new Property(7, String.class, "sportName", false, "SPORT_NAME");
        public final static Property IconPath = new Property(8, String.class, "iconPath", false, "ICON_PATH");
        public final static Property Upload = new Property(9, int.class, "upload", false, "UPLOAD");
    }


    /**
     * Constructor without a session, taking only the table metadata.
     */
    public CgmSportEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Constructor that also attaches the DAO to a DaoSession.
     */
    public CgmSportEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, CREATE does nothing if the table exists; with false, SQLite reports an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL is applied exactly to the int-backed columns, which bindValues always binds.
        db.execSQL("CREATE TABLE " + constraint + "\"CGM_SPORT_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"R_ID\" INTEGER NOT NULL ," + // 1: rId
                "\"SPORT_ID\" INTEGER NOT NULL ," + // 2: sportId
                "\"START_TIME\" TEXT," + // 3: startTime
                "\"DURATION\" INTEGER NOT NULL ," + // 4: duration
                "\"DETAIL_FLAG\" INTEGER NOT NULL ," + // 5: detailFlag
                "\"DATA_ID\" TEXT," + // 6: dataId
                "\"SPORT_NAME\" TEXT," + // 7: sportName
                "\"ICON_PATH\" TEXT," + // 8: iconPath
                "\"UPLOAD\" INTEGER NOT NULL );"); // 9: upload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Deletes the table together with all its rows. With ifExists false, a missing table is an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CGM_SPORT_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into parameters 1 to 10, each one above its column's ordinal. For
     * instance, iconPath (ordinal 8) goes to parameter 9 and upload to parameter 10. A null id or
     * string is skipped and ends up NULL in the row.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CgmSportEntity entity) {
        // A reused statement keeps the last entity's values until cleared, and those values would
        // otherwise fill the columns whose current value is null.
        stmt.clearBindings();
 
        // With no id bound, an insert lets SQLite allocate _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // rId and sportId are ints and are always bound.
        stmt.bindLong(2, entity.getRId());
        stmt.bindLong(3, entity.getSportId());
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getDetailFlag());
 
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(7, dataId);
        }
 
        String sportName = entity.getSportName();
        if (sportName != null) {
            stmt.bindString(8, sportName);
        }
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(9, iconPath);
        }
        stmt.bindLong(10, entity.getUpload());
    }

    /**
     * Performs the same mapping for Android's SQLiteStatement. Any change to one overload must
     * also be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CgmSportEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRId());
        stmt.bindLong(3, entity.getSportId());
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
        stmt.bindLong(5, entity.getDuration());
        stmt.bindLong(6, entity.getDetailFlag());
 
        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(7, dataId);
        }
 
        String sportName = entity.getSportName();
        if (sportName != null) {
            stmt.bindString(8, sportName);
        }
 
        String iconPath = entity.getIconPath();
        if (iconPath != null) {
            stmt.bindString(9, iconPath);
        }
        stmt.bindLong(10, entity.getUpload());
    }

    /**
     * Reads the key from the first column of the block at offset, returning null when _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a fresh entity from ten cursor columns starting at offset, in Properties order. With
     * offset 3, startTime is read from column 6 and upload from column 12. NULL text columns yield
     * null strings.
     */
    @Override
    public CgmSportEntity readEntity(Cursor cursor, int offset) {
        CgmSportEntity entity = new CgmSportEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // rId
            cursor.getInt(offset + 2), // sportId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startTime
            cursor.getInt(offset + 4), // duration
            cursor.getInt(offset + 5), // detailFlag
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dataId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sportName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // iconPath
            cursor.getInt(offset + 9) // upload
        );
        return entity;
    }
     
    /**
     * Overwrites all fields of the given entity in place, using the same positions as the
     * constructor version.
     */
    @Override
    public void readEntity(Cursor cursor, CgmSportEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRId(cursor.getInt(offset + 1));
        entity.setSportId(cursor.getInt(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDuration(cursor.getInt(offset + 4));
        entity.setDetailFlag(cursor.getInt(offset + 5));
        entity.setDataId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSportName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIconPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpload(cursor.getInt(offset + 9));
     }
    
    /**
     * After an insert, puts the new rowid into the entity's id and returns it as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CgmSportEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public Long getKey(CgmSportEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences the entity, so the entity must not be null. Reports whether an id has been set.
     */
    @Override
    public boolean hasKey(CgmSportEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Always true: entities of this table can be updated through the DAO.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
