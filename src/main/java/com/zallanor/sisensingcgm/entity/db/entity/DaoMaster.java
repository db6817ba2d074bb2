/*
 * Ties the schema version to the full list of DAOs. The static create and drop helpers run each
 * DAO's table statement in one fixed order. The constructor registers the same DAO classes so the
 * base class holds one DaoConfig per DAO, and newSession passes those configs to a new DaoSession.
 * OpenHelper builds every table the first time a database file is created. A DAO added to the
 * schema must appear in createAllTables, dropAllTables, the constructor and DaoSession, or its
 * table or its config will be missing.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and OpenHelper; raising it makes Android's open helper run its
     * upgrade callback on database files created with a lower version.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call issues one CREATE TABLE; if one throws, such as a table already existing with
        // ifNotExists false, the calls after it are not reached.
        AlarmEntityDao.createTable(db, ifNotExists);
        AttachmentsEntityDao.createTable(db, ifNotExists);
        CgmBloodGlucoseEntityDao.createTable(db, ifNotExists);
        CgmBodyStateEntityDao.createTable(db, ifNotExists);
        CgmDeviceEntityDao.createTable(db, ifNotExists);
        CgmDietEntityDao.createTable(db, ifNotExists);
        CgmFingerBloodEntityDao.createTable(db, ifNotExists);
        CgmInsulinEntityDao.createTable(db, ifNotExists);
        CgmMedicineEntityDao.createTable(db, ifNotExists);
        CgmSleepEntityDao.createTable(db, ifNotExists);
        CgmSportEntityDao.createTable(db, ifNotExists);
        CgmUserEntityDao.createTable(db, ifNotExists);
        ClockEntityDao.createTable(db, ifNotExists);
        RecordEventEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist throws and stops the remaining
        // drops.
        AlarmEntityDao.dropTable(db, ifExists);
        AttachmentsEntityDao.dropTable(db, ifExists);
        CgmBloodGlucoseEntityDao.dropTable(db, ifExists);
        CgmBodyStateEntityDao.dropTable(db, ifExists);
        CgmDeviceEntityDao.dropTable(db, ifExists);
        CgmDietEntityDao.dropTable(db, ifExists);
        CgmFingerBloodEntityDao.dropTable(db, ifExists);
        CgmInsulinEntityDao.dropTable(db, ifExists);
        CgmMedicineEntityDao.dropTable(db, ifExists);
        CgmSleepEntityDao.dropTable(db, ifExists);
        CgmSportEntityDao.dropTable(db, ifExists);
        CgmUserEntityDao.dropTable(db, ifExists);
        ClockEntityDao.dropTable(db, ifExists);
        RecordEventEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig from the DAO class's table and Properties and
        // stores it in daoConfigMap keyed by that class; DaoSession fetches configs by the same
        // keys.
        registerDaoClass(AlarmEntityDao.class);
        registerDaoClass(AttachmentsEntityDao.class);
        registerDaoClass(CgmBloodGlucoseEntityDao.class);
        registerDaoClass(CgmBodyStateEntityDao.class);
        registerDaoClass(CgmDeviceEntityDao.class);
        registerDaoClass(CgmDietEntityDao.class);
        registerDaoClass(CgmFingerBloodEntityDao.class);
        registerDaoClass(CgmInsulinEntityDao.class);
        registerDaoClass(CgmMedicineEntityDao.class);
        registerDaoClass(CgmSleepEntityDao.class);
        registerDaoClass(CgmSportEntityDao.class);
        registerDaoClass(CgmUserEntityDao.class);
        registerDaoClass(ClockEntityDao.class);
        registerDaoClass(RecordEventEntityDao.class);
    }

    public DaoSession newSession() {
        // The Session identity scope keeps one object per key per session, so loading the same row
        // twice in one session returns the same instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick another caching mode, such as IdentityScopeType.None for no
        // identity cache.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // onCreate runs only when the database file is first created, so passing false to
            // createAllTables is safe there, since no tables exist yet.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

}
