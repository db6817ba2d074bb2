/*
 * Maps AlarmEntity objects to the ALARM_ENTITY table for greenDAO, with id as the Long key.
 * createTable and dropTable manage the schema. On save, greenDAO calls a bindValues overload to
 * fill the statement slots; on load, it calls readEntity with a cursor whose column order matches
 * the Properties ordinals. After an insert, updateKeyAfterInsert writes the new row id back into
 * the entity so that later updates and deletes can find the row.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AlarmEntityDao extends AbstractDao<AlarmEntity, Long> {

    public static final String TABLENAME = "ALARM_ENTITY";

    /**
     * Properties of entity AlarmEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 must match the column order in createTable and the cursor offsets in
         * readEntity. The id maps to the primary-key column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AlarmName = new Property(1, String.class, "alarmName", false, "ALARM_NAME");
        public final static Property AlarmTime = new Property(2, String.class, "alarmTime", false, "ALARM_TIME");
        public final static Property AlarmEvent = new Property(3, String.class, "alarmEvent", false, "ALARM_EVENT");
        public final static Property GlucoseValue = new Property(4, float.class, "glucoseValue", false, "GLUCOSE_VALUE");
        public final static Property ErrType = new Property(5, int.class, "errType", false, "ERR_TYPE");
    }


    public AlarmEntityDao(DaoConfig config) {
        super(config);
    }

    public AlarmEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeated
        // call does nothing. When it is false, the statement fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ALARM_NAME\" TEXT," + // 1: alarmName
                "\"ALARM_TIME\" TEXT," + // 2: alarmTime
                "\"ALARM_EVENT\" TEXT," + // 3: alarmEvent
                "\"GLUCOSE_VALUE\" REAL NOT NULL ," + // 4: glucoseValue
                "\"ERR_TYPE\" INTEGER NOT NULL );"); // 5: errType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlarmEntity entity) {
        // Clears the bindings left by the previous entity first. A null field skips its bind, and
        // without the clear the old value would stay in that slot instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves slot 1 as NULL, which lets the AUTOINCREMENT primary key choose the
            // next row id.
            stmt.bindLong(1, id);
        }

        String alarmName = entity.getAlarmName();
        if (alarmName != null) {
            stmt.bindString(2, alarmName);
        }

        String alarmTime = entity.getAlarmTime();
        if (alarmTime != null) {
            stmt.bindString(3, alarmTime);
        }

        String alarmEvent = entity.getAlarmEvent();
        if (alarmEvent != null) {
            stmt.bindString(4, alarmEvent);
        }
        // Statement slots start at 1 while Properties ordinals start at 0, so glucoseValue
        // (ordinal 4) goes in slot 5. The float widens to double for the REAL column.
        stmt.bindDouble(5, entity.getGlucoseValue());
        stmt.bindLong(6, entity.getErrType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlarmEntity entity) {
        // Binds the same way as the DatabaseStatement overload, for the platform SQLiteStatement;
        // the two must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String alarmName = entity.getAlarmName();
        if (alarmName != null) {
            stmt.bindString(2, alarmName);
        }

        String alarmTime = entity.getAlarmTime();
        if (alarmTime != null) {
            stmt.bindString(3, alarmTime);
        }

        String alarmEvent = entity.getAlarmEvent();
        if (alarmEvent != null) {
            stmt.bindString(4, alarmEvent);
        }
        stmt.bindDouble(5, entity.getGlucoseValue());
        stmt.bindLong(6, entity.getErrType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor position of this entity's first column, so the key is at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AlarmEntity readEntity(Cursor cursor, int offset) {
        // The NOT NULL columns glucoseValue and errType are read without an isNull check; the
        // other columns map SQL NULL to Java null.
        AlarmEntity entity = new AlarmEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // alarmName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // alarmTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // alarmEvent
                cursor.getFloat(offset + 4), // glucoseValue
                cursor.getInt(offset + 5) // errType
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AlarmEntity entity, int offset) {
        // Overwrites every field of an existing entity from the row, and sets id to null if that
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAlarmName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlarmTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlarmEvent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGlucoseValue(cursor.getFloat(offset + 4));
        entity.setErrType(cursor.getInt(offset + 5));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(AlarmEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(AlarmEntity entity) {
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
    public boolean hasKey(AlarmEntity entity) {
        // Unlike getKey, this dereferences the entity directly, so it needs a non-null argument.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
