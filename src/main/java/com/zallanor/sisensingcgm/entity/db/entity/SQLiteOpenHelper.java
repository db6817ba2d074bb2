/*
 * Opens the app database through the generated DaoMaster helper. When the schema version changes,
 * it runs MigrationHelper.migrate over the listed DAO classes so that their existing rows are
 * carried into the new schema. DaoMaster supplies the create and drop steps the migration calls
 * back.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.content.Context;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;

final class SQLiteOpenHelper extends DaoMaster.OpenHelper {

    public SQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The callbacks pass ifNotExists and ifExists straight through, so the migration can drop
        // and recreate every table DaoMaster defines.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, CgmUserEntityDao.class, CgmBloodGlucoseEntityDao.class, CgmDeviceEntityDao.class,
                CgmDietEntityDao.class, CgmBodyStateEntityDao.class, CgmFingerBloodEntityDao.class,
                CgmInsulinEntityDao.class, CgmMedicineEntityDao.class, CgmSleepEntityDao.class,
                CgmSportEntityDao.class);
    }

}
