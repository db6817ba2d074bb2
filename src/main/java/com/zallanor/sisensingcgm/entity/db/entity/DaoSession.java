/*
 * Holds one DAO per entity type for a single unit of work. The constructor takes the master's
 * shared configs, clones each one and gives the clone an identity scope of the requested type. It
 * then builds the DAO on that clone, with a reference back to this session, and registers it under
 * its entity class. The base class's generic calls use that registration to find a DAO by entity
 * class, and the getters return the same fixed instances. Because each session scopes its own
 * clones, entity caches are not shared between sessions created by one DaoMaster.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import com.zallanor.sisensingcgm.entity.db.entity.search_dev.AttachmentsEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBodyStateEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDeviceEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDietEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmFingerBloodEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmInsulinEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmMedicineEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmSleepEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmSportEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmUserEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.ClockEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, each a private clone that carries this session's identity scope; the
     * entries in daoConfigMap are not modified here.
     */
    private final DaoConfig alarmEntityDaoConfig;
    private final DaoConfig attachmentsEntityDaoConfig;
    private final DaoConfig cgmBloodGlucoseEntityDaoConfig;
    private final DaoConfig cgmBodyStateEntityDaoConfig;
    private final DaoConfig cgmDeviceEntityDaoConfig;
    private final DaoConfig cgmDietEntityDaoConfig;
    private final DaoConfig cgmFingerBloodEntityDaoConfig;
    private final DaoConfig cgmInsulinEntityDaoConfig;
    private final DaoConfig cgmMedicineEntityDaoConfig;
    private final DaoConfig cgmSleepEntityDaoConfig;
    private final DaoConfig cgmSportEntityDaoConfig;
    private final DaoConfig cgmUserEntityDaoConfig;
    private final DaoConfig clockEntityDaoConfig;
    private final DaoConfig recordEventEntityDaoConfig;

    /**
     * Assigned once in the constructor and never replaced, so repeated getter calls on one session
     * return the same DAO and therefore the same entity cache.
     */
    private final AlarmEntityDao alarmEntityDao;
    private final AttachmentsEntityDao attachmentsEntityDao;
    private final CgmBloodGlucoseEntityDao cgmBloodGlucoseEntityDao;
    private final CgmBodyStateEntityDao cgmBodyStateEntityDao;
    private final CgmDeviceEntityDao cgmDeviceEntityDao;
    private final CgmDietEntityDao cgmDietEntityDao;
    private final CgmFingerBloodEntityDao cgmFingerBloodEntityDao;
    private final CgmInsulinEntityDao cgmInsulinEntityDao;
    private final CgmMedicineEntityDao cgmMedicineEntityDao;
    private final CgmSleepEntityDao cgmSleepEntityDao;
    private final CgmSportEntityDao cgmSportEntityDao;
    private final CgmUserEntityDao cgmUserEntityDao;
    private final ClockEntityDao clockEntityDao;
    private final RecordEventEntityDao recordEventEntityDao;

    /**
     * type decides how every DAO in this session caches loaded entities; daoConfigMap must hold an
     * entry for each DAO class used below, because a missing key makes get return null and the
     * clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning before initIdentityScope keeps the scope on this session's copy only. Scoping
        // the map entry itself would give every session the same cache. With cloning, two sessions
        // from one master that each load clock id 5 get two separate objects.
        alarmEntityDaoConfig = daoConfigMap.get(AlarmEntityDao.class).clone();
        alarmEntityDaoConfig.initIdentityScope(type);

        attachmentsEntityDaoConfig = daoConfigMap.get(AttachmentsEntityDao.class).clone();
        attachmentsEntityDaoConfig.initIdentityScope(type);

        cgmBloodGlucoseEntityDaoConfig = daoConfigMap.get(CgmBloodGlucoseEntityDao.class).clone();
        cgmBloodGlucoseEntityDaoConfig.initIdentityScope(type);

        cgmBodyStateEntityDaoConfig = daoConfigMap.get(CgmBodyStateEntityDao.class).clone();
        cgmBodyStateEntityDaoConfig.initIdentityScope(type);

        cgmDeviceEntityDaoConfig = daoConfigMap.get(CgmDeviceEntityDao.class).clone();
        cgmDeviceEntityDaoConfig.initIdentityScope(type);

        cgmDietEntityDaoConfig = daoConfigMap.get(CgmDietEntityDao.class).clone();
        cgmDietEntityDaoConfig.initIdentityScope(type);

        cgmFingerBloodEntityDaoConfig = daoConfigMap.get(CgmFingerBloodEntityDao.class).clone();
        cgmFingerBloodEntityDaoConfig.initIdentityScope(type);

        cgmInsulinEntityDaoConfig = daoConfigMap.get(CgmInsulinEntityDao.class).clone();
        cgmInsulinEntityDaoConfig.initIdentityScope(type);

        cgmMedicineEntityDaoConfig = daoConfigMap.get(CgmMedicineEntityDao.class).clone();
        cgmMedicineEntityDaoConfig.initIdentityScope(type);

        cgmSleepEntityDaoConfig = daoConfigMap.get(CgmSleepEntityDao.class).clone();
        cgmSleepEntityDaoConfig.initIdentityScope(type);

        cgmSportEntityDaoConfig = daoConfigMap.get(CgmSportEntityDao.class).clone();
        cgmSportEntityDaoConfig.initIdentityScope(type);

        cgmUserEntityDaoConfig = daoConfigMap.get(CgmUserEntityDao.class).clone();
        cgmUserEntityDaoConfig.initIdentityScope(type);

        clockEntityDaoConfig = daoConfigMap.get(ClockEntityDao.class).clone();
        clockEntityDaoConfig.initIdentityScope(type);

        // Every DAO follows the same clone-then-scope pair, so a new DAO added to the schema needs
        // its own pair here as well as a field and a getter.
        recordEventEntityDaoConfig = daoConfigMap.get(RecordEventEntityDao.class).clone();
        recordEventEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has been cloned and scoped, and each one receives
        // this session so entities it loads can be linked back to it.
        alarmEntityDao = new AlarmEntityDao(alarmEntityDaoConfig, this);
        attachmentsEntityDao = new AttachmentsEntityDao(attachmentsEntityDaoConfig, this);
        cgmBloodGlucoseEntityDao = new CgmBloodGlucoseEntityDao(cgmBloodGlucoseEntityDaoConfig, this);
        cgmBodyStateEntityDao = new CgmBodyStateEntityDao(cgmBodyStateEntityDaoConfig, this);
        cgmDeviceEntityDao = new CgmDeviceEntityDao(cgmDeviceEntityDaoConfig, this);
        cgmDietEntityDao = new CgmDietEntityDao(cgmDietEntityDaoConfig, this);
        cgmFingerBloodEntityDao = new CgmFingerBloodEntityDao(cgmFingerBloodEntityDaoConfig, this);
        cgmInsulinEntityDao = new CgmInsulinEntityDao(cgmInsulinEntityDaoConfig, this);
        cgmMedicineEntityDao = new CgmMedicineEntityDao(cgmMedicineEntityDaoConfig, this);
        cgmSleepEntityDao = new CgmSleepEntityDao(cgmSleepEntityDaoConfig, this);
        cgmSportEntityDao = new CgmSportEntityDao(cgmSportEntityDaoConfig, this);
        cgmUserEntityDao = new CgmUserEntityDao(cgmUserEntityDaoConfig, this);
        clockEntityDao = new ClockEntityDao(clockEntityDaoConfig, this);
        recordEventEntityDao = new RecordEventEntityDao(recordEventEntityDaoConfig, this);

        // registerDao lets AbstractDaoSession's generic methods, such as insert(entity) or
        // load(Class, key), find the right DAO from the object's class; the lookup is by exact
        // class. AlarmEntity and RecordEventEntity have no import, so they resolve to classes in
        // this package.
        registerDao(AlarmEntity.class, alarmEntityDao);
        registerDao(AttachmentsEntity.class, attachmentsEntityDao);
        registerDao(CgmBloodGlucoseEntity.class, cgmBloodGlucoseEntityDao);
        registerDao(CgmBodyStateEntity.class, cgmBodyStateEntityDao);
        registerDao(CgmDeviceEntity.class, cgmDeviceEntityDao);
        registerDao(CgmDietEntity.class, cgmDietEntityDao);
        registerDao(CgmFingerBloodEntity.class, cgmFingerBloodEntityDao);
        registerDao(CgmInsulinEntity.class, cgmInsulinEntityDao);
        registerDao(CgmMedicineEntity.class, cgmMedicineEntityDao);
        registerDao(CgmSleepEntity.class, cgmSleepEntityDao);
        registerDao(CgmSportEntity.class, cgmSportEntityDao);
        registerDao(CgmUserEntity.class, cgmUserEntityDao);
        // ClockEntity here is the search_dev class imported above, the same type ClockEntityDao is
        // declared for.
        registerDao(ClockEntity.class, clockEntityDao);
        registerDao(RecordEventEntity.class, recordEventEntityDao);
    }

    /**
     * The getters create nothing; each returns the instance built in the constructor, so they are
     * cheap to call repeatedly.
     */
    public AlarmEntityDao getAlarmEntityDao() {
        return alarmEntityDao;
    }

    public AttachmentsEntityDao getAttachmentsEntityDao() {
        return attachmentsEntityDao;
    }

    public CgmBloodGlucoseEntityDao getCgmBloodGlucoseEntityDao() {
        return cgmBloodGlucoseEntityDao;
    }

    public CgmBodyStateEntityDao getCgmBodyStateEntityDao() {
        return cgmBodyStateEntityDao;
    }

    public CgmDeviceEntityDao getCgmDeviceEntityDao() {
        return cgmDeviceEntityDao;
    }

    public CgmDietEntityDao getCgmDietEntityDao() {
        return cgmDietEntityDao;
    }

    public CgmFingerBloodEntityDao getCgmFingerBloodEntityDao() {
        return cgmFingerBloodEntityDao;
    }

    public CgmInsulinEntityDao getCgmInsulinEntityDao() {
        return cgmInsulinEntityDao;
    }

    public CgmMedicineEntityDao getCgmMedicineEntityDao() {
        return cgmMedicineEntityDao;
    }

    public CgmSleepEntityDao getCgmSleepEntityDao() {
        return cgmSleepEntityDao;
    }

    public CgmSportEntityDao getCgmSportEntityDao() {
        return cgmSportEntityDao;
    }

    public CgmUserEntityDao getCgmUserEntityDao() {
        return cgmUserEntityDao;
    }

    /**
     * The returned DAO caches clocks in this session's identity scope, so a clock loaded through
     * it is the same object on every load within this session.
     */
    public ClockEntityDao getClockEntityDao() {
        return clockEntityDao;
    }

    public RecordEventEntityDao getRecordEventEntityDao() {
        return recordEventEntityDao;
    }

}
