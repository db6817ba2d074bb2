/*
 * Maps CgmDeviceEntity objects to rows of the CGM_DEVICE_ENTITY SQLite table for greenDAO's
 * AbstractDao. AbstractDao calls bindValues when writing a row and readKey or readEntity when
 * loading one. The eleven columns keep one order across Properties, createTable, both bindValues
 * overloads and both readEntity methods: the cursor position equals the property ordinal, and the
 * bind index is the ordinal plus one. A column added or moved must therefore be changed in all six
 * places together. The long id is the primary key; SQLite fills it on insert when it is left null.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDeviceEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CGM_DEVICE_ENTITY".
*/
public class CgmDeviceEntityDao extends AbstractDao<CgmDeviceEntity, Long> {

    /**
     * Queries built on this DAO use this table name, so it must equal the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "CGM_DEVICE_ENTITY";

    /**
     * Properties of entity CgmDeviceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal used as the cursor position in readEntity (the bind
         * index is the ordinal plus one), the Java type, the field name, a primary-key flag and
         * the column name. Only Id is marked as the key, and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property LinkedText = new Property(2, String.class, "linkedText", false, "LINKED_TEXT");
        /**
         * Int-typed properties map to INTEGER NOT NULL columns and bindValues always binds them.
         * String properties map to nullable TEXT columns.
         */
        public final static Property DeviceId = new Property(3, int.class, "deviceId", false, "DEVICE_ID");
        public final static Property Upload = new Property(4, int.class, "upload", false, "UPLOAD");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Mac = new Property(6, String.class, "mac", false, "MAC");
        public final static Property Password = new Property(7, String.class, "password", false, "PASSWORD");
        public final static Property Rssi = new Property(8, int.class, "rssi", false, "RSSI");
        public final static Property UserId = new Property(9, int.class, "userId", false, "USER_ID");
        public final static Property FwVersion = new Property(10, String.class, "fwVersion", false, "FW_VERSION");
    }


    /**
     * Builds the DAO from table metadata alone, with no session attached.
     */
    public CgmDeviceEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO attached to a DaoSession, which is passed to AbstractDao along with the table
     * metadata.
     */
    public CgmDeviceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when the table already exists. With
        // false, SQLite raises an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ever-increasing ids and never reuse those of deleted
        // rows. The int-backed columns get NOT NULL because bindValues binds them without a null
        // check.
        db.execSQL("CREATE TABLE " + constraint + "\"CGM_DEVICE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE\" TEXT," + // 1: phone
                "\"LINKED_TEXT\" TEXT," + // 2: linkedText
                "\"DEVICE_ID\" INTEGER NOT NULL ," + // 3: deviceId
                "\"UPLOAD\" INTEGER NOT NULL ," + // 4: upload
                "\"NAME\" TEXT," + // 5: name
                "\"MAC\" TEXT," + // 6: mac
                "\"PASSWORD\" TEXT," + // 7: password
                "\"RSSI\" INTEGER NOT NULL ," + // 8: rssi
                "\"USER_ID\" INTEGER NOT NULL ," + // 9: userId
                "\"FW_VERSION\" TEXT);"); // 10: fwVersion
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table is tolerated; with false, SQLite fails when the
        // table is absent. In both cases every stored row is lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CGM_DEVICE_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Binds each field into an insert or update statement, where parameter n holds column n - 1.
     * For example, mac (ordinal 6) goes to parameter 7. A null string or a null id is left
     * unbound, so SQLite stores NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CgmDeviceEntity entity) {
        // The statement can be reused for many entities, so the old bindings are cleared first.
        // Without this, a null field would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves _id as NULL, so on insert SQLite assigns the next rowid, which
        // updateKeyAfterInsert then writes back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String linkedText = entity.getLinkedText();
        if (linkedText != null) {
            stmt.bindString(3, linkedText);
        }
        // Primitive ints need no null check; they are widened to long for bindLong.
        stmt.bindLong(4, entity.getDeviceId());
        stmt.bindLong(5, entity.getUpload());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(8, password);
        }
        stmt.bindLong(9, entity.getRssi());
        stmt.bindLong(10, entity.getUserId());
 
        String fwVersion = entity.getFwVersion();
        if (fwVersion != null) {
            stmt.bindString(11, fwVersion);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, for Android's native
     * SQLiteStatement. Both overloads must list the same columns in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CgmDeviceEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
 
        String linkedText = entity.getLinkedText();
        if (linkedText != null) {
            stmt.bindString(3, linkedText);
        }
        stmt.bindLong(4, entity.getDeviceId());
        stmt.bindLong(5, entity.getUpload());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(7, mac);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(8, password);
        }
        stmt.bindLong(9, entity.getRssi());
        stmt.bindLong(10, entity.getUserId());
 
        String fwVersion = entity.getFwVersion();
        if (fwVersion != null) {
            stmt.bindString(11, fwVersion);
        }
    }

    /**
     * Reads only the primary key from the first column of the block that starts at offset. Returns
     * null when _id is NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the columns starting at offset, in Properties order. The offset
     * lets one cursor carry several blocks of columns; for example, with offset 5 the phone is
     * read from column 6. NULL text columns become null, and the NOT NULL integer columns are read
     * with getInt.
     */
    @Override
    public CgmDeviceEntity readEntity(Cursor cursor, int offset) {
        CgmDeviceEntity entity = new CgmDeviceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phone
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // linkedText
            cursor.getInt(offset + 3), // deviceId
            cursor.getInt(offset + 4), // upload
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mac
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // password
            cursor.getInt(offset + 8), // rssi
            cursor.getInt(offset + 9), // userId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // fwVersion
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity, id included, from the same cursor positions as
     * the constructor version. This refreshes an object in place instead of replacing it.
     */
    @Override
    public void readEntity(Cursor cursor, CgmDeviceEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLinkedText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceId(cursor.getInt(offset + 3));
        entity.setUpload(cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMac(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPassword(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRssi(cursor.getInt(offset + 8));
        entity.setUserId(cursor.getInt(offset + 9));
        entity.setFwVersion(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /**
     * Stores the SQLite rowid from the insert as the entity's id, so the in-memory object matches
     * its row, and returns that rowid as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(CgmDeviceEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Null-safe: a null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(CgmDeviceEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once the entity has an id, whether set by the caller or by updateKeyAfterInsert. Unlike
     * getKey, this dereferences the entity, so a null entity throws NullPointerException.
     */
    @Override
    public boolean hasKey(CgmDeviceEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Always true, telling AbstractDao that entities of this table may be changed through the DAO.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
