/*
 * Maps AttachmentsEntity objects to the ATTACHMENTS_BEAN table for greenDAO. Each row is keyed by
 * a Long id and has an optional fileId, an optional original file name and a required file path.
 * Binding, reading and key handling use the same slot and offset scheme as AlarmEntityDao. In
 * addition, _queryCgmDietEntity_Attachments lists every row whose FILE_ID equals a given value and
 * reuses one prepared query for this.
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

public class AttachmentsBeanDao extends AbstractDao<AttachmentsEntity, Long> {

    public static final String TABLENAME = "ATTACHMENTS_BEAN";

    /**
     * Properties of entity AttachmentsEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 follow the column order in createTable and the offsets in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FileId = new Property(1, Long.class, "fileId", false, "FILE_ID");
        public final static Property OriginalFileName = new Property(2, String.class, "originalFileName", false, "ORIGINAL_FILE_NAME");
        public final static Property FilePath = new Property(3, String.class, "filePath", false, "FILE_PATH");
    }

    /**
     * Built on first use by _queryCgmDietEntity_Attachments and reused afterwards. The check and
     * build are guarded by synchronizing on this DAO.
     */
    private Query<AttachmentsEntity> cgmDietEntity_AttachmentsQuery;

    public AttachmentsBeanDao(DaoConfig config) {
        super(config);
    }

    public AttachmentsBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // FILE_PATH is NOT NULL, while FILE_ID and ORIGINAL_FILE_NAME accept NULL. This is why
        // only the path is bound and read without a null check.
        db.execSQL("CREATE TABLE " + constraint + "\"ATTACHMENTS_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_ID\" INTEGER," + // 1: fileId
                "\"ORIGINAL_FILE_NAME\" TEXT," + // 2: originalFileName
                "\"FILE_PATH\" TEXT NOT NULL );"); // 3: filePath
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ATTACHMENTS_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AttachmentsEntity entity) {
        // Clearing first makes sure a null fileId or file name is stored as NULL, not as the
        // previous entity's value.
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
        // Bound with no null check, to match the NOT NULL column. The platform statement rejects a
        // null string, so filePath must be set before saving.
        stmt.bindString(4, entity.getFilePath());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AttachmentsEntity entity) {
        // Must stay identical to the DatabaseStatement overload above.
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public AttachmentsEntity readEntity(Cursor cursor, int offset) {
        // Columns 0 to 2 may be NULL and map to null; filePath at offset + 3 is read directly.
        AttachmentsEntity entity = new AttachmentsEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // fileId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // originalFileName
                cursor.getString(offset + 3) // filePath
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, AttachmentsEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFileId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setOriginalFileName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFilePath(cursor.getString(offset + 3));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(AttachmentsEntity entity, long rowId) {
        // Stores the SQLite row id as the entity's key so that later updates target this row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(AttachmentsEntity entity) {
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
    public boolean hasKey(AttachmentsEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Internal query listing the attachments whose file id equals the given value.
     */
    public List<AttachmentsEntity> _queryCgmDietEntity_Attachments(Long id) {
        synchronized (this) {
            if (cgmDietEntity_AttachmentsQuery == null) {
                // eq(null) only reserves parameter 0 in the WHERE clause; the real value is
                // supplied on each call through setParameter.
                QueryBuilder<AttachmentsEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.FileId.eq(null));
                cgmDietEntity_AttachmentsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy of the query owned by the calling thread, so setting its
        // parameter cannot disturb a concurrent call. For example, two threads asking for file ids
        // 5 and 7 each bind their own value.
        Query<AttachmentsEntity> query = cgmDietEntity_AttachmentsQuery.forCurrentThread();
        query.setParameter(0, id);
        // A null id makes the condition compare FILE_ID = NULL in SQL, which matches no row, so
        // the result is an empty list.
        return query.list();
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
