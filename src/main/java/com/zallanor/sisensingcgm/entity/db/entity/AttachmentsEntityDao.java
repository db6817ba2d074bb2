/*
 * Maps rows of the ATTACHMENTS_ENTITY table to AttachmentsEntity objects through greenDAO's
 * AbstractDao, keyed by the Long _id column. createTable and dropTable manage the schema.
 * bindValues writes an entity's four fields into statements, and readKey and readEntity rebuild
 * objects from cursor columns in the same fixed order. All of them rely on the column order id,
 * fileId, originalFileName, filePath. A lazily built, cached query returns the attachments that
 * share one fileId.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zallanor.sisensingcgm.entity.db.entity.search_dev.AttachmentsEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/** 
 * DAO for table "ATTACHMENTS_ENTITY".
*/
public class AttachmentsEntityDao extends AbstractDao<AttachmentsEntity, Long> {

    public static final String TABLENAME = "ATTACHMENTS_ENTITY";

    /**
     * Properties of entity AttachmentsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal, and it must equal the column position
         * in createTable and the cursor offset in readEntity. Id is the only primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileId = new Property(1, Long.class, "fileId", false, "FILE_ID");
        public final static Property OriginalFileName = new Property(2, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property FilePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
    };

    /**
     * Built on first use by _queryCgmDietEntity_Attachments and reused by every later call.
     */
    private Query<AttachmentsEntity> cgmDietEntity_AttachmentsQuery;

    public AttachmentsEntityDao(DaoConfig config) {
        super(config);
    }
    
    public AttachmentsEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a repeated call does nothing instead of failing because the table
        // is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ATTACHMENTS_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_ID\" INTEGER," + // 1: fileId
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 2: originalFileName
                "\"FILE_PATH\" TEXT NOT NULL );"); // 3: filePath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTACHMENTS_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AttachmentsEntity entity) {
        // Null fields below are skipped rather than bound. Clearing first makes a skipped slot
        // NULL instead of leaving the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT assigns the next _id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(2, fileId);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(3, originalFileName);
        }
        // filePath is bound with no null check, matching its NOT NULL column, so an entity needs a
        // path before it is written.
        stmt.bindString(4, entity.getFilePath());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AttachmentsEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long fileId = entity.getFileId();
        if (fileId != null) {
            stmt.bindLong(2, fileId);
        }
 
        String originalFileName = entity.getOriginalFileName();
        if (originalFileName != null) {
            stmt.bindString(3, originalFileName);
        }
        stmt.bindString(4, entity.getFilePath());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start, so the entity can be read from a cursor
        // that carries other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public AttachmentsEntity readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0 to offset+3. With offset 4, id comes from column 4 and filePath
        // from column 7.
        AttachmentsEntity entity = new AttachmentsEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // fileId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // originalFileName
            cursor.getString(offset + 3) // filePath
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AttachmentsEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOriginalFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AttachmentsEntity entity, long rowId) {
        // The rowId returned by the insert becomes the id, because an INTEGER PRIMARY KEY column
        // is the row's rowid.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(AttachmentsEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AttachmentsEntity entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "attachments" to-many relationship of CgmDietEntity. */
    public List<AttachmentsEntity> _queryCgmDietEntity_Attachments(Long fileId) {
        // The lock guards only the lazy build, so concurrent first calls still create a single
        // shared query.
        synchronized (this) {
            if (cgmDietEntity_AttachmentsQuery == null) {
                QueryBuilder<AttachmentsEntity> queryBuilder = queryBuilder();
                // eq(null) is a placeholder, and each call supplies the real fileId as parameter
                // 0.
                queryBuilder.where(Properties.FileId.eq(null));
                cgmDietEntity_AttachmentsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives the calling thread its own query instance, so setting the
        // parameter does not disturb other threads. With fileId 7, the list holds every row whose
        // FILE_ID is 7.
        Query<AttachmentsEntity> query = cgmDietEntity_AttachmentsQuery.forCurrentThread();
        query.setParameter(0, fileId);
        return query.list();
    }

}
