/*
 * Wraps one greenDAO session and the raw SQLite database behind it as a lazily created singleton,
 * for storing and querying continuous-glucose readings, device rows, alarms, users and logged
 * events (sport, body state, sleep, finger blood, medicine, diet, diet images, insulin). init must
 * run before any other call, because every method reads the helper, daoSession or settingManager
 * fields that init fills. Simple CRUD goes through the generated DAOs, while statistics (means,
 * max/min, threshold counts, per-day and per-time-of-day groupings) use raw SQL over
 * CGM_BLOOD_GLUCOSE_ENTITY. Most glucose statistics keep only rows for the given BLE name with
 * RIGHT_INDEX > 0, PM_ID from 60 to 34560 and GLUCOSE_VALUE from 2.2 to 25, so results from
 * different methods count the same set of readings.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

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
import com.zallanor.sisensingcgm.http.bean.search_dev.diet.CgmDietPageBean;
import com.zallanor.sisensingcgm.utils.utils.FileUtils;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A single shared instance holds all database state, so callers get it from getInstance and call
 * init once with a Context before using any query or write method.
 */
public class DBManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static DBManager mInstance;

    /**
     * Opens the database file named in init; raw queries and raw DELETE statements use it directly
     * instead of going through the DAOs.
     */
    private SQLiteOpenHelper helper;

    /**
     * Built in init on the writable database and used only to open daoSession.
     */
    private DaoMaster daoMaster;
    /**
     * Source of every typed DAO used here; it stays null if init was never called or threw, and
     * any DAO call then fails with a NullPointerException.
     */
    private DaoSession daoSession;

    /**
     * Read by queryLastGlucoseData for the sensor-removal flag and by getMaxMinV for the display
     * unit.
     */
    private SettingManager settingManager;

    private DBManager() {
    }


    /**
     * Coarse day periods used by queryGlucoseByMeal, each carrying a Chinese label (breakfast,
     * lunch, dinner, sleep); NONE has an empty label and selects no time window.
     */
    public enum LifeStyle {
        NONE(""),
        BREAKFAST("早餐"),
        LUNCH("午餐"),
        DINNER("晚餐"),
        NIGHT("睡眠");

        private final String lifestyle;

        LifeStyle(String lifestyle) {
            this.lifestyle = lifestyle;
        }

        /**
         * Returns the label given in the constructor, for example the Chinese word for lunch when
         * called on LUNCH.
         */
        public String getChinese() {
            return this.lifestyle;
        }
    }

    /**
     * Eight meal-relative periods; getMbgByMealDay, getStartEndTime and getContinueGluIndex each
     * map every constant to its own time window.
     */
    public enum MealType {
        /**
         * [早餐前]
         */
        BEFORE_BREAKFAST("早餐前"),
        /**
         * [早餐后]
         */
        AFTER_BREAKFAST("早餐后"),
        /**
         * [午餐前]
         */
        BEFORE_LUNCH("午餐前"),
        /**
         * [午餐后]
         */
        AFTER_LUNCH("午餐后"),
        /**
         * [晚餐前]
         */
        BEFORE_DINNER("晚餐前"),
        /**
         * [晚餐后]
         */
        AFTER_DINNER("晚餐后"),
        /**
         * [睡前]
         */
        BEFORE_SLEEP("睡前"),
        /**
         * [睡后]
         */
        AFTER_SLEEP("睡后");
        /**
         * Chinese label returned by getMealType.
         */
        private final String mealType;

        MealType(String mealType) {
            this.mealType = mealType;
        }

        public String getMealType() {
            return this.mealType;
        }
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the outer test from building two instances.
     */
    public static DBManager getInstance() {
        if (mInstance == null) {
            synchronized (DBManager.class) {
                if (mInstance == null) {
                    mInstance = new DBManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * Builds the helper on a database file named Search_Dev.db, opens a session on its writable
     * database and caches SettingManager; any exception is only printed, which leaves the fields
     * null for later calls.
     */
    public void init(Context context) {
        try {
            helper = new SQLiteOpenHelper(context, "Search_Dev.db");
            daoMaster = new DaoMaster(
                    helper.getWritableDb());
            daoSession = daoMaster.newSession();
            settingManager = SettingManager.getInstance();
            // Switching the static greenDAO flags off stops the query builder from logging SQL
            // text and bound values; the flags are global, so this affects every QueryBuilder in
            // the process.
            setDebug(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets both greenDAO logging flags to the same value.
     */
    private void setDebug(boolean isDebug) {
        org.greenrobot.greendao.query.QueryBuilder.LOG_SQL = isDebug;
        org.greenrobot.greendao.query.QueryBuilder.LOG_VALUES = isDebug;
    }

    /**
     * Returns the new row id, or -1 when the insert throws; the exception message is also written
     * to the error log file so a failed insert is recorded rather than thrown to the caller.
     */
    public long insertGlucose(CgmBloodGlucoseEntity entity) {
        long id = -1;
        try {
            id = daoSession.getCgmBloodGlucoseEntityDao().insert(entity);
        } catch (Exception e) {
            FileUtils.saveErrLogFile(e.getMessage());
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Uses insertOrReplace, so an entity whose key is absent is inserted rather than ignored;
     * updateGlucoseEntity and updateFingerBlood rely on this to write back edited rows.
     */
    public void updateOneGlucoseData(CgmBloodGlucoseEntity entity) {
        daoSession.getCgmBloodGlucoseEntityDao().insertOrReplace(entity);
    }

    /**
     * Updates every entity in the list inside one transaction, so a batch either lands together or
     * not at all.
     */
    public void updateGlucoseData(List<CgmBloodGlucoseEntity> list) {
        daoSession.getCgmBloodGlucoseEntityDao().updateInTx(list);
    }

    /**
     * Returns the reading with the highest PmId among rows with RightIndex > 0 and PmId from 60 to
     * 34560, or null when none match.
     */
    public CgmBloodGlucoseEntity queryLastGlucoseData(String name) {
        // When the setting reports the sensor must be removed, no last reading is reported even if
        // rows exist.
        if(settingManager.isCGMMustRemove()){
            return null;
        }
        List<CgmBloodGlucoseEntity> list = daoSession.getCgmBloodGlucoseEntityDao().queryBuilder()
                .where(CgmBloodGlucoseEntityDao.Properties.BleName.eq(name),
                        CgmBloodGlucoseEntityDao.Properties.RightIndex.gt(0),
                        CgmBloodGlucoseEntityDao.Properties.PmId.between(1 * 60, 34560))
                .orderDesc(CgmBloodGlucoseEntityDao.Properties.PmId).limit(1).list();
        if (list == null || list.isEmpty()) {
            return null;
        } else {

            return list.get(0);
        }
    }

    /**
     * Unlike queryLastGlucoseData, this takes the highest PmId for the name with no RightIndex or
     * PmId range filter, and returns that row's global variable string or null when the name has
     * no rows.
     */
    public String queryLastGlobalVar(String name) {
        List<CgmBloodGlucoseEntity> list = daoSession.getCgmBloodGlucoseEntityDao().queryBuilder()
                .where(CgmBloodGlucoseEntityDao.Properties.BleName.eq(name))
                .orderDesc(CgmBloodGlucoseEntityDao.Properties.PmId).limit(1).list();
        if (list == null || list.isEmpty()) {
            return null;
        } else {
            return list.get(0).getGlobalVar();
        }
    }

    /**
     * Same row choice as queryLastGlobalVar; returns its glucose value, or 0 when the name has no
     * rows, so a result of 0 cannot tell an empty table from a stored zero.
     */
    public double queryLastGlucoseValue(String name) {
        double val = 0;
        List<CgmBloodGlucoseEntity> list = daoSession.getCgmBloodGlucoseEntityDao().queryBuilder()
                .where(CgmBloodGlucoseEntityDao.Properties.BleName.eq(name))
                .orderDesc(CgmBloodGlucoseEntityDao.Properties.PmId).limit(1).list();
        if (list == null || list.isEmpty()) {
            return val;
        } else {
            val = list.get(0).getGlucoseValue();
        }
        return val;
    }

    /**
     * Looks up a reading by its exact PmId for the given name; updateFingerBlood passes a record's
     * glucose left index here. Only the first match is returned if several rows share the PmId.
     */
    public CgmBloodGlucoseEntity queryGlucoseData(String name, long leftId) {
        List<CgmBloodGlucoseEntity> list = daoSession.getCgmBloodGlucoseEntityDao().queryBuilder()
                .where(CgmBloodGlucoseEntityDao.Properties.BleName.eq(name),
                        CgmBloodGlucoseEntityDao.Properties.PmId.eq(leftId))
                .list();
        if (list == null || list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    /**
     * Finds the first reading whose GlucoseTime string equals time exactly, stores value as its
     * check value and writes it back; if nothing matches, nothing changes and no error is raised.
     */
    public void updateGlucoseEntity(String name, String time, float value) {
        List<CgmBloodGlucoseEntity> list = daoSession.getCgmBloodGlucoseEntityDao().queryBuilder()
                .where(CgmBloodGlucoseEntityDao.Properties.BleName.eq(name),
                        CgmBloodGlucoseEntityDao.Properties.GlucoseTime.eq(time))
                .list();
        if (list == null || list.isEmpty()) {
            return;
        } else {
            CgmBloodGlucoseEntity bloodGlucoseEntity = list.get(0);
            bloodGlucoseEntity.setGlucoseCheckValue(value);

            updateOneGlucoseData(bloodGlucoseEntity);
        }
    }

    /**
     * Counts every row for the name, with none of the range filters the statistics use.
     */
    public long countGlucoseByName(String name) {
        return daoSession.getCgmBloodGlucoseEntityDao().queryBuilder().where(CgmBloodGlucoseEntityDao.Properties.BleName.eq(name)).count();
    }

    /**
     * Returns every row for the name in the DAO's default order, without range filters.
     */
    public List<CgmBloodGlucoseEntity> queryAllGlucoseData(String name) {
        return daoSession.getCgmBloodGlucoseEntityDao().queryBuilder().where(CgmBloodGlucoseEntityDao.Properties.BleName.eq(name)).list();
    }

    /**
     * Rows whose Upload is -1 are pending upload; taking the 50 lowest Ids gives oldest-first
     * batches, so a caller marking each batch as uploaded and calling again walks through the
     * backlog 50 rows at a time.
     */
    public List<CgmBloodGlucoseEntity> queryUnPostGlucoseData(String name) {
        return daoSession.getCgmBloodGlucoseEntityDao().queryBuilder()
                .where(CgmBloodGlucoseEntityDao.Properties.Upload.eq(-1),
                        CgmBloodGlucoseEntityDao.Properties.BleName.eq(name))
                .orderAsc(CgmBloodGlucoseEntityDao.Properties.Id)
                .limit(50).list();
    }


    /**
     * Every reading for the name with PmId from 60 to 34560 in ascending PmId order; RightIndex is
     * not checked here.
     */
    public List<CgmBloodGlucoseEntity> queryAllRealTimeGlucoseDataByBleName(String name) {
        return daoSession.getCgmBloodGlucoseEntityDao().queryBuilder()
                .where(CgmBloodGlucoseEntityDao.Properties.BleName.eq(name),
                        CgmBloodGlucoseEntityDao.Properties.PmId.between(60, 34560))
                .orderAsc(CgmBloodGlucoseEntityDao.Properties.PmId).list();
    }
    /**
     * Same as queryAllRealTimeGlucoseDataByBleName but with a caller-chosen lower PmId bound; for
     * example pmId 500 returns rows with PmId 500 through 34560.
     */
    public List<CgmBloodGlucoseEntity> queryAllRealTimeGlucoseDataByBleName1(String name,int pmId) {
        return daoSession.getCgmBloodGlucoseEntityDao().queryBuilder()
                .where(CgmBloodGlucoseEntityDao.Properties.BleName.eq(name),
                        CgmBloodGlucoseEntityDao.Properties.PmId.between(pmId, 34560))
                .orderAsc(CgmBloodGlucoseEntityDao.Properties.PmId).list();
    }
    /**
     * Adds the RightIndex > 0 filter to the PmId range, so this returns only the rows the
     * statistics methods count, ordered by PmId.
     */
    public List<CgmBloodGlucoseEntity> queryAllGlucoseDataByBleNameASC(String name) {
        return daoSession.getCgmBloodGlucoseEntityDao().queryBuilder()
                .where(CgmBloodGlucoseEntityDao.Properties.BleName.eq(name),
                        CgmBloodGlucoseEntityDao.Properties.RightIndex.gt(0),
                        CgmBloodGlucoseEntityDao.Properties.PmId.between(60, 34560)
                )
                .orderAsc(CgmBloodGlucoseEntityDao.Properties.PmId)
                .list();
    }

    /**
     * Both the ProcessedTimeMills and PmId ranges are inclusive; at most count rows in ascending
     * Id order are returned.
     */
    public List<CgmBloodGlucoseEntity> queryRecentAllGlucoseDataByBleName(String name, long startTime, long endTime, int count) {

        try {
            List<CgmBloodGlucoseEntity> list = daoSession.getCgmBloodGlucoseEntityDao()
                    .queryBuilder()
                    .where(CgmBloodGlucoseEntityDao.Properties.BleName.eq(name),
                            CgmBloodGlucoseEntityDao.Properties.RightIndex.gt(0),
                            CgmBloodGlucoseEntityDao.Properties.ProcessedTimeMills.between(startTime, endTime),
                            CgmBloodGlucoseEntityDao.Properties.PmId.between(60, 34560)
                    )
                    .orderAsc(CgmBloodGlucoseEntityDao.Properties.Id)
                    .limit(count)
                    .list();
            // An empty result and any query exception both come back as null, so callers must
            // null-check instead of testing isEmpty.
            return list.isEmpty() ? null : list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Public entry that delegates to queryAll.
     */
    public List<QDate> queryAllDate(String bleName) {
        return queryAll(bleName);
    }

    /**
     * Returns one QDate per local calendar day that has readings, in ascending date order,
     * carrying the day string, a time and value from that day, and the day's row count.
     */
    private List<QDate> queryAll(String bleName) {
        List<QDate> list = new ArrayList<>();
        // The SQL groups by the local date string, so PROCESSED_TIME_MILLS and GLUCOSE_VALUE are
        // bare columns that SQLite fills from one row of each day's group; this query does not
        // filter on RIGHT_INDEX.
        Cursor cursor = helper.getReadableDatabase().rawQuery(getQueryAllDateSQL(),
                new String[]{bleName});
        QDate q;
        // Columns map by position: 0 day string, 1 milliseconds, 2 glucose value, 3 count of rows
        // that day.
        while (cursor.moveToNext()) {
            q = new QDate(cursor.getString(0), cursor.getLong(1),
                    cursor.getFloat(2), cursor.getInt(3));
            list.add(q);
        }
        cursor.close();
        return list;
    }

    /**
     * Counts valid readings across every device (no BLE name filter, and PmId from 0 here) and
     * converts the count to a number of days by dividing by 6 * 48 = 288 and rounding up.
     */
    public int countDay(){
        long count = daoSession.getCgmBloodGlucoseEntityDao().queryBuilder()
                .where(CgmBloodGlucoseEntityDao.Properties.RightIndex.gt(0), CgmBloodGlucoseEntityDao.Properties.PmId.between(0, 34560))
                .count();
        // Multiplying by 1.0 forces floating-point division so the ceiling can round up; for
        // example 600 rows gives 600 / 288 = 2.08, which becomes 3, while integer division would
        // give 2.
        double show_count = count * 1.0 / (6 * 48);
        return (int) Math.ceil(show_count);
    }

    /**
     * Public entry that delegates to queryAgpValue.
     */
    public List<List<AGPData>> queryAGPValue(String bleName) {
        return queryAgpValue(bleName);
    }
    /**
     * Groups valid readings by local time of day (HH:mm) across all dates, giving one inner list
     * per distinct time in ascending time order; returns null if anything throws.
     */
    private List<List<AGPData>> queryAgpValue(String bleName) {
        List<List<AGPData>> parentList ;
        List<AGPData> dataSet ;
        try {
            String date;
            AGPData data;

            // 按时刻(HH:mm)分组
            parentList = new ArrayList<>();

            dataSet = new ArrayList<>();
            // getAgpSQL sorts by the HH:mm string, so equal times arrive next to each other, which
            // the grouping loop below depends on.
            Cursor cursor = helper.getReadableDatabase().rawQuery(getAgpSQL(), new String[]{bleName});
            // Holds the HH:mm of the group being filled; it starts as an empty string so the first
            // row always opens a new group.
            String temp = "";
            while (cursor.moveToNext()) {
                date = cursor.getString(0);
                long milliseconds = cursor.getLong(1);
                float value = cursor.getFloat(2);
                data = AGPData.getInstance();
                data.setDate(date);
                data.setTimeMills(milliseconds);
                data.setGlucoseValue(value);

                // A row with the same time as the previous one joins the current group; for
                // example times 08:00, 08:00, 08:05 produce [[08:00, 08:00], [08:05]].
                if (temp.equals(date)) {
                    dataSet.add(data);

                } else {
                    // A new time closes the current group; the isEmpty check skips adding an empty
                    // list on the very first row.
                    if (!dataSet.isEmpty()) {
                        parentList.add(dataSet);
                        dataSet = new ArrayList<>();
                    }
                    dataSet.add(data);
                    temp = date;
                }
                // The final group is never closed by a later time change, so it is added when the
                // cursor reaches its last row; an empty cursor adds no groups and returns an empty
                // list.
                if (cursor.isLast()) {
                    parentList.add(dataSet);
                }
            }
            cursor.close();
        } catch (Exception e) {
            // Any failure while reading returns null instead of a partial list.
            return null;
        }
        return parentList;
    }

    /**
     * Returns valid readings with ProcessedTimeMills from dateTimeMills through dateTimeMills + 24
     * h inclusive, or null when none match.
     */
    public List<CgmBloodGlucoseEntity> queryGlucoseByDay(String bleName, long dateTimeMills) {
        // 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int.
        final int MILLS = 24 * 60 * 60 * 1000;
        long start_mills = dateTimeMills;
        long end_mills = dateTimeMills + MILLS;
        List<CgmBloodGlucoseEntity> list = queryGlucoseByTime(bleName, start_mills, end_mills);
        return list == null || list.isEmpty() ? null : list;
    }

    /**
     * Same as queryGlucoseByDay, but over a 30-day window starting at dateTimeMills.
     */
    public List<CgmBloodGlucoseEntity> queryGlucoseByMonth(String bleName, long dateTimeMills) {
        // The long literal 30L is needed: 30 days is 2,592,000,000 ms, which is above the int
        // maximum of 2,147,483,647 and would overflow to a negative window if multiplied as ints.
        final long MILLS =30L*24 * 60 * 60 * 1000;
        long start_mills = dateTimeMills;
        long end_mills = dateTimeMills + MILLS;
        List<CgmBloodGlucoseEntity> list = queryGlucoseByTime(bleName, start_mills, end_mills);
        return list == null || list.isEmpty() ? null : list;
    }

    /**
     * Public entry that delegates to getQueryGlucoseByMeal.
     */
    public List<CgmBloodGlucoseEntity> queryGlucoseByMeal(String bleName,LifeStyle ls, long dateTimeMills) {
        return getQueryGlucoseByMeal(bleName, ls,dateTimeMills);
    }

    /**
     * Picks a window relative to dateTimeMills for each period and returns the valid readings
     * inside it; for NONE no branch matches and an empty list is returned.
     */
    private List<CgmBloodGlucoseEntity> getQueryGlucoseByMeal(String bleName, LifeStyle ls, long dateTimeMills) {
        List<CgmBloodGlucoseEntity> list = new ArrayList<>();
        long beginMills,endMills;
        // With dateTimeMills at local midnight the windows are breakfast 06:00-10:00, lunch
        // 10:00-15:00, dinner 15:00-20:00 and night 20:00 to 06:00 of the next day, each taken
        // inclusive by queryGlucoseByTime.
        if (ls.equals(LifeStyle.BREAKFAST)) {
            final int MILLS = 4 * 60 * 60 * 1000;
            beginMills = dateTimeMills + 6 * 60 * 60 * 1000;
            endMills = beginMills + MILLS;
            list = queryGlucoseByTime(bleName, beginMills, endMills);
        }else if(ls.equals(LifeStyle.LUNCH)){
            final int MILLS = 5 * 60 * 60 * 1000;
            beginMills = dateTimeMills + 10 * 60 * 60 * 1000;
            endMills = beginMills + MILLS;
            list = queryGlucoseByTime(bleName, beginMills, endMills);
        }else if(ls.equals(LifeStyle.DINNER)){
            final int MILLS = 5 * 60 * 60 * 1000;
            beginMills = dateTimeMills + 15 * 60 * 60 * 1000;
            endMills = beginMills + MILLS;
            list = queryGlucoseByTime(bleName, beginMills, endMills);
        }else if(ls.equals(LifeStyle.NIGHT)){
            final int MILLS = 10 * 60 * 60 * 1000;
            beginMills = dateTimeMills + 20 * 60 * 60 * 1000;
            endMills = beginMills + MILLS;
            list = queryGlucoseByTime(bleName, beginMills, endMills);
        }
        return list;
    }

    /**
     * When flag is true no query runs and 0 is returned; otherwise the mean for the meal window is
     * computed.
     */
    public float getMbgByMealTypeForDay(String name,boolean flag, MealType type,long dateMill) {
        if(flag){
            return 0f;
        }else{
            return getMbgByMealDay(name, type,dateMill);
        }
    }
    /**
     * Turns the meal type into a window of minutes past dateMill, then returns the rounded mean
     * from getMBG; for example BEFORE_BREAKFAST spans minute 361 to 480, which is 06:01 to 08:00
     * when dateMill is local midnight.
     */
    private float getMbgByMealDay(String bleName, MealType type, long dateMill) {
        long beginMills = 0L;
        long endMills= 0L;
        if (type.equals(MealType.BEFORE_BREAKFAST)) {
            final int MILLS = 119 * 60 * 1000;
            beginMills = dateMill + 361 * 60 * 1000;//06:01
            endMills = beginMills+MILLS;
        }else if(type.equals(MealType.AFTER_BREAKFAST)){
            final int MILLS = 119 * 60 * 1000;
            beginMills = dateMill + 481 * 60 * 1000;//08:01
            endMills = beginMills + MILLS;
        }else if(type.equals(MealType.BEFORE_LUNCH)){
            final int MILLS = 119 * 60 * 1000;
            beginMills = dateMill + 601 * 60 * 1000;//10:01
            endMills = beginMills + MILLS;
        }else if(type.equals(MealType.AFTER_LUNCH)){
            final int MILLS = 179 * 60 * 1000;
            beginMills = dateMill + 721 * 60 * 1000;//12:01
            endMills = beginMills + MILLS;
        }else if(type.equals(MealType.BEFORE_DINNER)){
            final int MILLS = 119 * 60 * 1000;
            beginMills = dateMill + 901 * 60 * 1000;//15:01
            endMills = beginMills + MILLS;
        }else if(type.equals(MealType.AFTER_DINNER)){
            final int MILLS = 179 * 60 * 1000;
            beginMills = dateMill + 1021 * 60 * 1000;//17:01
            endMills = beginMills + MILLS;
        }else if(type.equals(MealType.BEFORE_SLEEP)){
            // BEFORE_SLEEP starts at 22:01 and runs 299 minutes, so its inclusive end is 03:00 of
            // the next day.
            final int MILLS = 299 * 60 * 1000;
            beginMills = dateMill + 1321 * 60 * 1000;//22:01
            endMills = beginMills + MILLS;
        }else if(type.equals(MealType.AFTER_SLEEP)){
            // AFTER_SLEEP starts 1621 minutes after dateMill and runs 179 minutes, ending at 06:00
            // of the following morning.
            final int MILLS = 179 * 60 * 1000;
            beginMills = dateMill + 1621 * 60 * 1000;//次日03:01
            endMills = beginMills + MILLS;
        }else{
            return 0f;
        }
        // The window ends are inclusive in the SQL BETWEEN, so a reading stamped exactly at
        // endMills counts.
        return getMBG(bleName,beginMills,endMills);
    }



    private List<CgmBloodGlucoseEntity> queryGlucoseByTime(String bleName, long startTime, long endTime) {
        return getQueryGlucoseByTime(bleName, startTime, endTime);
    }

    /**
     * Common filter for every time-window query: matching name, RightIndex > 0, PmId from 60 to
     * 34560 and ProcessedTimeMills between the two inclusive bounds, in ascending Id order.
     */
    private List<CgmBloodGlucoseEntity> getQueryGlucoseByTime(String bleName, long startTime, long endTime) {
        return daoSession.getCgmBloodGlucoseEntityDao().queryBuilder()
                .where(CgmBloodGlucoseEntityDao.Properties.BleName.eq(bleName),
                        CgmBloodGlucoseEntityDao.Properties.RightIndex.gt(0),
                        CgmBloodGlucoseEntityDao.Properties.PmId.between(60, 34560),
                        CgmBloodGlucoseEntityDao.Properties.ProcessedTimeMills.between(startTime, endTime))
                .orderAsc(CgmBloodGlucoseEntityDao.Properties.Id).list();
    }


    /**
     * Takes the first row the database returns for the name, with no ordering, so it is not
     * guaranteed to be the oldest reading; returns null when there are none.
     */
    public CgmBloodGlucoseEntity getQueryGlucoseByFrist(String bleName) {
        List<CgmBloodGlucoseEntity> list = daoSession.getCgmBloodGlucoseEntityDao()
                .queryBuilder()
                .where(CgmBloodGlucoseEntityDao.Properties.BleName.eq(bleName))
                .limit(1)
                .list();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * Public entry that delegates to getMbg.
     */
    public float getMBG(String bleName) {
        return getMbg(bleName);
    }
    /**
     * Mean of every valid reading for the name with no time window; the aggregate query yields a
     * single row, and the value stays 0 if the cursor has none.
     */
    private float getMbg(String bleName) {
        Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT avg(GLUCOSE_VALUE) FROM CGM_BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 34560 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25", new String[]{bleName});
        float val = 0;
        while (cursor.moveToNext()) {
            val = cursor.getFloat(0);
        }
        cursor.close();
        return val;
    }

    /**
     * Mean of valid readings inside an inclusive time window, rounded to one decimal place.
     */
    private float getMBG(String bleName, long startMills, long endMills) {
        Cursor cursor = helper.getReadableDatabase()
                .rawQuery("SELECT avg(GLUCOSE_VALUE) FROM CGM_BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 34560 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND PROCESSED_TIME_MILLS BETWEEN ? AND ?",
                        new String[]{bleName, String.valueOf(startMills), String.valueOf(endMills)});
        float val = 0;
        while (cursor.moveToNext()) {
            val = cursor.getFloat(0);
        }
        cursor.close();
        // Formatting with Locale.ENGLISH keeps a dot as the decimal separator, so Float.parseFloat
        // can read the string back in any device locale; for example 6.46 becomes "6.5" and then
        // 6.5.
        String s = String.format(Locale.ENGLISH, "%.1f",val);
        return Float.parseFloat(s);
    }

    /**
     * Public entry that delegates to getMaxMinV.
     */
    public float[] getMaxMinValue(String name, long startMills, long endMills) {
        return getMaxMinV(name, startMills, endMills);
    }

    /**
     * Returns {max, min} of valid readings in an inclusive time window, additionally excluding
     * rows where IS_ERR_CURRENT is not 0; both stay 0 if the cursor has no row.
     */
    private float[] getMaxMinV(String name, long startMills, long endMills) {
        float[] mxmv = {0, 0};
        Cursor cursor = helper.getReadableDatabase()
                .rawQuery("SELECT max(GLUCOSE_VALUE), min(GLUCOSE_VALUE) FROM (SELECT GLUCOSE_VALUE FROM CGM_BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 34560 AND PROCESSED_TIME_MILLS BETWEEN ? AND ? AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND IS_ERR_CURRENT = 0) AS foo",
                        new String[]{name, String.valueOf(startMills), String.valueOf(endMills)});
        while (cursor.moveToNext()) {
            // Values are stored in mmol/L, so they are returned as-is when that is the display
            // unit and converted through Tools.mmol2mg for any other unit setting.
            if (settingManager.getGlucoseUnit().equals("mmol/L")) {
                mxmv[0] = cursor.getFloat(0);
                mxmv[1] = cursor.getFloat(1);
            } else {
                mxmv[0] = Tools.mmol2mg(cursor.getFloat(0));
                mxmv[1] = Tools.mmol2mg(cursor.getFloat(1));
            }
        }
        cursor.close();

        return mxmv;
    }

    /**
     * Maps the meal type to an HH:mm window and returns the aggregate from getGlucoseIndex over
     * all dates.
     */
    public float[] getGlucoseIndexByMealType(String name, MealType type) {
        String[] sTime = getStartEndTime(type);
        return getGlucoseIndex(name, sTime[0], sTime[1]);
    }

    /**
     * Windows are half-open HH:mm ranges compared as text: start inclusive, end exclusive, so
     * BEFORE_BREAKFAST "06:01" to "08:00" admits 06:01 through 07:59 on any day.
     */
    private String[] getStartEndTime(MealType type) {
        String sTime = "06:01", eTime = "08:00";
        if (type.equals(MealType.BEFORE_BREAKFAST)) {
            sTime = "06:01";
            eTime = "08:00";
        } else if (type.equals(MealType.AFTER_BREAKFAST)) {
            sTime = "08:01";
            eTime = "10:00";
        } else if (type.equals(MealType.BEFORE_LUNCH)) {
            sTime = "10:01";
            eTime = "12:00";
        } else if (type.equals(MealType.AFTER_LUNCH)) {
            sTime = "12:01";
            eTime = "15:00";
        } else if (type.equals(MealType.BEFORE_DINNER)) {
            sTime = "15:01";
            eTime = "17:00";
        } else if (type.equals(MealType.AFTER_DINNER)) {
            sTime = "17:01";
            eTime = "20:00";
        } else if (type.equals(MealType.BEFORE_SLEEP)) {
            // "27:00" sorts after every real HH:mm string, so the first query admits 22:01 through
            // 23:59, and getGluIndex recognises this end value to add the 00:00 to 02:59 part.
            sTime = "22:01";
            eTime = "27:00";
        } else if (type.equals(MealType.AFTER_SLEEP)) {
            sTime = "03:01";
            eTime = "06:00";
        }
        return new String[]{sTime, eTime};
    }

    // 0 max; 1 min; 2 mean; 3 count;
    public float[] getGlucoseIndex(String name, String sTime, String eTime) {
        return getGluIndex(name, sTime, eTime);
    }

    /**
     * Runs an aggregate over readings whose local HH:mm falls in the window, regardless of date;
     * the single result row carries max, min, mean and count in columns 1 to 4.
     */
    private float[] getGluIndex(String name, String startTime, String endTime) {
        float[] mxmimv = {0, 0, 0, 0};
        SQLiteDatabase db = helper.getReadableDatabase();
        // SQLite lets WHERE refer to the tDate alias from the select list, so the time-of-day
        // filter is applied per row before aggregation.
        Cursor cursor = db.rawQuery("SELECT strftime('%H:%M',datetime(PROCESSED_TIME_MILLS/1000, 'unixepoch', 'localtime')) tDate, max(GLUCOSE_VALUE), min(GLUCOSE_VALUE), avg(GLUCOSE_VALUE), count(*) FROM CGM_BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 34560 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND tDate >= ? AND tDate < ?",
                new String[]{name, startTime, endTime});
        while (cursor.moveToNext()) {
            mxmimv[0] = cursor.getFloat(1);
            mxmimv[1] = cursor.getFloat(2);
            mxmimv[2] = cursor.getFloat(3);
            mxmimv[3] = cursor.getLong(4);
        }
        cursor.close();
        // 睡前时段跨天,补上凌晨0点到3点
        if (endTime.equals("27:00")) {
            // Second pass for the part of the sleep window after midnight, with the same filters
            // and the range 00:00 to before 03:00.
            cursor = db.rawQuery("SELECT strftime('%H:%M',datetime(PROCESSED_TIME_MILLS/1000, 'unixepoch', 'localtime')) tDate, max(GLUCOSE_VALUE), min(GLUCOSE_VALUE), avg(GLUCOSE_VALUE), count(*) FROM CGM_BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 34560 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND tDate >= ? AND tDate < ?",
                    new String[]{name, "00:00", "03:00"});
            // Kept as locals so the first pass's results are not overwritten before the two are
            // merged.
            float max = 0, min = 0, mean = 0, count = 0;
            while (cursor.moveToNext()) {
                max = cursor.getFloat(1);
                min = cursor.getFloat(2);
                mean = cursor.getFloat(3);
                count = cursor.getLong(4);
            }
            cursor.close();
            // Merging happens only when the after-midnight pass found rows; otherwise the first
            // pass's values stand unchanged.
            if (count > 0) {
                // If the first pass counted nothing, its zero max and min are placeholders, so the
                // second pass's values replace them outright instead of being compared with zero.
                if (mxmimv[3] == 0 || max > mxmimv[0]) mxmimv[0] = max;
                if (mxmimv[3] == 0 || min < mxmimv[1]) mxmimv[1] = min;
                // Count-weighted mean of the two passes; for example a mean of 6.0 over 10 rows
                // and 8.0 over 5 rows gives (60 + 40) / 15 = 6.67, and with a first count of 0 it
                // reduces to the second mean.
                mxmimv[2] = (mxmimv[2] * mxmimv[3] + mean * count) / (mxmimv[3] + count);
                mxmimv[3] += count;
            }
        }
        return mxmimv;
    }

    /**
     * Public entry that delegates to getContinueGluIndex.
     */
    public List<QDate> getContinueGlucoseIndex(String name, MealType type) {
        return getContinueGluIndex(name, type);
    }

    /**
     * Returns every valid reading in the meal type's HH:mm window as a QDate holding only the time
     * string and value, across all dates, in whatever order SQLite returns them.
     */
    public List<QDate> getContinueGluIndex(String name, MealType type) {
        String sTime = "06:01", eTime = "08:00";
        if (type.equals(MealType.BEFORE_BREAKFAST)) {
            sTime = "06:01";
            eTime = "08:00";
        } else if (type.equals(MealType.AFTER_BREAKFAST)) {
            sTime = "08:01";
            eTime = "10:00";
        } else if (type.equals(MealType.BEFORE_LUNCH)) {
            sTime = "10:01";
            eTime = "12:00";
        } else if (type.equals(MealType.AFTER_LUNCH)) {
            sTime = "12:01";
            eTime = "15:00";
        } else if (type.equals(MealType.BEFORE_DINNER)) {
            sTime = "15:01";
            eTime = "17:00";
        } else if (type.equals(MealType.AFTER_DINNER)) {
            sTime = "17:01";
            eTime = "20:00";
        } else if (type.equals(MealType.BEFORE_SLEEP)) {
            // Here the "27:00" end only widens the text comparison; this method runs a single
            // query, so it admits 22:01 through 23:59.
            sTime = "22:01";
            eTime = "27:00";
        } else if (type.equals(MealType.AFTER_SLEEP)) {
            sTime = "03:01";
            eTime = "06:00";
        }

        List<QDate> list = new ArrayList<>();
        // The same half-open text comparison as getGluIndex: start inclusive, end exclusive.
        Cursor cursor = helper.getReadableDatabase()
                .rawQuery("SELECT strftime('%H:%M',datetime(PROCESSED_TIME_MILLS/1000, 'unixepoch', 'localtime')) tDate, GLUCOSE_VALUE FROM CGM_BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 34560 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND tDate >= ? AND tDate < ?",
                        new String[]{name, sTime, eTime});
        QDate q;
        while (cursor.moveToNext()) {
            q = QDate.getInstance();
            q.setDate(cursor.getString(0));
            q.setGlucoseValue(cursor.getFloat(1));
            list.add(q);
        }
        cursor.close();
        return list;
    }

    /**
     * Share of valid readings strictly above the threshold; for example 30 of 120 gives 0.25.
     */
    public double getGreaterRate(float threshold, String name) {
        int count = getGreaterCount(threshold, name);
        // The float cast makes this floating-point division; with no valid readings it divides by
        // 0.0, giving NaN when the count is also 0.
        return count / (getAllCount(name) * 1.0f);
    }

    /**
     * Share of valid readings strictly below the threshold, divided the same way as
     * getGreaterRate.
     */
    public double getLowerRate(float threshold, String name) {
        int count = getLowerCount(threshold, name);
        return count / (getAllCount(name) * 1.0f);
    }

    public int getLowerCount(float threshold, String name) {
        return getLowCount(threshold, name);
    }

    /**
     * Counts valid readings strictly below the threshold, with no time window; the threshold is
     * bound as text from String.valueOf.
     */
    private int getLowCount(float threshold, String bleName) {
        Cursor cursor = helper.getReadableDatabase()
                .rawQuery("SELECT count(*) FROM CGM_BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 34560 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND GLUCOSE_VALUE < ?",
                        new String[]{bleName, String.valueOf(threshold)});
        int lowerCount = 0;
        while (cursor.moveToNext()) {
            lowerCount = cursor.getInt(0);
        }
        cursor.close();

        return lowerCount;
    }

    /**
     * Counts valid readings strictly above the threshold over all time; it backs getGreaterRate.
     */
    private int getGreaterCount(float threshold, String bleName) {
        Cursor cursor = helper.getReadableDatabase()
                .rawQuery("SELECT count(*) FROM CGM_BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 34560 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND GLUCOSE_VALUE > ?",
                        new String[]{bleName, String.valueOf(threshold)});
        int greaterCount = 0;
        while (cursor.moveToNext()) {
            greaterCount = cursor.getInt(0);
        }
        cursor.close();
        return greaterCount;
    }

    public int getGreaterCount(float threshold, String bleName, long dateMills) {
        return getGreatCount(threshold, bleName, dateMills);
    }

    /**
     * Same count limited to one day: from dateMills through dateMills + 86,399,000 ms inclusive,
     * so the window stops one second before the next day starts.
     */
    private int getGreatCount(float threshold, String bleName, long dateMills) {
        Cursor cursor = helper.getReadableDatabase()
                .rawQuery("SELECT COUNT(*) FROM CGM_BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 34560 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND GLUCOSE_VALUE > ? AND PROCESSED_TIME_MILLS BETWEEN ? AND ?",
                        new String[]{bleName, String.valueOf(threshold),
                                String.valueOf(dateMills), String.valueOf(dateMills + (24 * 60 * 60 * 1000 - 1000))});
        int greater = 0;
        while (cursor.moveToNext()) {
            greater = cursor.getInt(0);
        }
        cursor.close();
        return greater;
    }

    public int getLowerCount(float threshold, String bleName, long dateMills) {
        return getLowCount(threshold, bleName, dateMills);
    }

    /**
     * Day-limited count of readings strictly below the threshold, using the same window as
     * getGreatCount.
     */
    private int getLowCount(float threshold, String bleName, long dateMills) {
        Cursor cursor = helper.getReadableDatabase()
                .rawQuery("SELECT COUNT(*) FROM CGM_BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 34560 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 AND GLUCOSE_VALUE < ? AND PROCESSED_TIME_MILLS BETWEEN ? AND ?",
                        new String[]{bleName, String.valueOf(threshold),
                                String.valueOf(dateMills), String.valueOf(dateMills + (24 * 60 * 60 * 1000 - 1000))});
        int lower = 0;
        while (cursor.moveToNext()) {
            lower = cursor.getInt(0);
        }
        cursor.close();
        return lower;
    }

    public float getDayMBG(String name,long dateMills) {
        return getDayMbg(name,dateMills);
    }

    /**
     * Mean of valid readings in the same one-day window as getGreatCount; 0 is kept if the cursor
     * has no row.
     */
    private float getDayMbg(String bleName,long dateMills) {
        Cursor cursor = helper.getReadableDatabase()
                .rawQuery("SELECT AVG(GLUCOSE_VALUE) FROM CGM_BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PROCESSED_TIME_MILLS BETWEEN ? AND ? AND PM_ID >= 60 AND PM_ID <= 34560 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25",
                        new String[]{bleName,String.valueOf(dateMills),
                                String.valueOf(dateMills + (24 * 60 * 60 * 1000 - 1000))});
        float val = 0;
        while (cursor.moveToNext()) {
            val = cursor.getFloat(0);
        }
        cursor.close();
        return val;
    }

    /**
     * Total valid readings for the name; getGreaterRate and getLowerRate use it as the
     * denominator.
     */
    private int getAllCount(String bleName) {
        Cursor cursor = helper.getReadableDatabase()
                .rawQuery("SELECT count(*) FROM CGM_BLOOD_GLUCOSE_ENTITY WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 34560 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25", new String[]{bleName});
        int count = 0;
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    //========================以下为设备表操作===========
    public long insertOrReplaceOneDeviceData(CgmDeviceEntity entity) {
        // Despite the name, this is a plain insert that returns the new row id;
        // updateOneDeviceData uses save, which inserts or updates by key.
        return daoSession.getCgmDeviceEntityDao().insert(entity);
    }

    public void updateOneDeviceData(CgmDeviceEntity entity) {
        daoSession.getCgmDeviceEntityDao().save(entity);
    }

    public void deleteOneDeviceData(CgmDeviceEntity entity) {
        daoSession.getCgmDeviceEntityDao().delete(entity);
    }
    /**
     * Matches by substring, so a stored device name counts when it contains the given name; for
     * example a stored "ABC123" matches "C12".
     */
    public boolean isExistBleDevice(String name) {
        List<String> list = queryBleName();
        for(String bleName:list){
            if (bleName.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Public entry that delegates to queryBle.
     */
    public List<String> queryBleName() {
        return queryBle();
    }

    /**
     * Distinct device names across the whole device table, in the order SQLite returns them.
     */
    private List<String> queryBle() {
        Cursor cursor = helper.getReadableDatabase().rawQuery("select distinct NAME from CGM_DEVICE_ENTITY", null);
        List<String> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            list.add(name);
        }
        cursor.close();
        return list;
    }

    /**
     * All device rows, newest Id first.
     */
    public List<CgmDeviceEntity> queryAllDeviceInfo() {
        return daoSession.getCgmDeviceEntityDao().queryBuilder()
                .orderDesc(CgmDeviceEntityDao.Properties.Id)
                .list();
    }

    /**
     * First device row matching both the name and the upload state, or null.
     */
    public CgmDeviceEntity queryDevice(String name,int upload) {

        List<CgmDeviceEntity> list = daoSession.getCgmDeviceEntityDao()
                .queryBuilder()
                .where(CgmDeviceEntityDao.Properties.Name.eq(name),CgmDeviceEntityDao.Properties.Upload.eq(upload))
                .list();

        if (list == null || list.isEmpty()) {
            return null;
        } else {
            return list.get(0);
        }
    }

    //=========以下为记录表=========
    public void updateOneEventRecordData(RecordEventEntity entity) {
        // save inserts the record when it has no key and updates it otherwise.
        daoSession.getRecordEventEntityDao().save(entity);
    }

    /**
     * name is used as a LIKE pattern, so % and _ inside it act as wildcards; StartTime is compared
     * as text, so the range follows string order and works chronologically only for fixed-width
     * time strings.
     */
    public List<RecordEventEntity> queryRecordData(String name, String start, String end) {
        List<RecordEventEntity> list = daoSession.getRecordEventEntityDao().queryBuilder()
                .where(RecordEventEntityDao.Properties.Name.like(name),
                        RecordEventEntityDao.Properties.StartTime.between(start, end))
                .list();
        return list == null || list.isEmpty() ? null : list;
    }

    /**
     * All records matching the LIKE pattern, newest StartTime first, or null when none match.
     */
    public List<RecordEventEntity> queryRecordDataByName(String name) {
        List<RecordEventEntity> list = daoSession.getRecordEventEntityDao().queryBuilder()
                .where(RecordEventEntityDao.Properties.Name.like(name))
                .orderDesc(RecordEventEntityDao.Properties.StartTime)
                .list();
        return list == null || list.isEmpty() ? null : list;
    }

    /**
     * Finger-blood and finger-blood calibration records (the two Chinese names) whose Upload is
     * still -1; updateFingerBlood consumes this list.
     */
    private List<RecordEventEntity> queryUnUploadBloodGlucoseRecordData() {
        return daoSession.getRecordEventEntityDao()
                .queryBuilder()
                .where(RecordEventEntityDao.Properties.Name.in("指血","指血校准"),
                        RecordEventEntityDao.Properties.Upload.eq(-1))
                .list();
    }

    /**
     * Returns the new alarm row id.
     */
    public long insertAlarmEvent(AlarmEntity entity) {
        return daoSession.getAlarmEntityDao().insert(entity);
    }

    //查询所有血糖报警
    public List<AlarmEntity> queryAllGlucoseAlarmEvent() {
        // The Chinese alarm name means blood glucose; newest alarms come first by Id.
        return daoSession.getAlarmEntityDao().queryBuilder()
                .where(AlarmEntityDao.Properties.AlarmName.eq("血糖"))
                .orderDesc(AlarmEntityDao.Properties.Id)
                .list();

    }

    //查询各种血糖报警
    public List<AlarmEntity> queryAllGlucoseAlarmEventByType(int warnType) {
        // Same alarm filter, narrowed to one error type.
        return daoSession.getAlarmEntityDao().queryBuilder()
                .where(AlarmEntityDao.Properties.AlarmName.eq("血糖"),AlarmEntityDao.Properties.ErrType.eq(warnType))
                .orderDesc(AlarmEntityDao.Properties.Id)
                .list();

    }

    //============用户相关=========
    public long insertOrReplaceUserInfo(CgmUserEntity entity) {
        // Insert-or-replace returns the row id, whether a new row was added or an existing key
        // replaced.
        return daoSession.getCgmUserEntityDao().insertOrReplace(entity);
    }

    /**
     * When several rows share the patient id, the one with the lowest Id is returned.
     */
    public CgmUserEntity queryUserInfo(String patientId) {
        List<CgmUserEntity> list = daoSession.getCgmUserEntityDao().queryBuilder()
                .where(CgmUserEntityDao.Properties.PatientId.eq(patientId))
                .orderAsc(CgmUserEntityDao.Properties.Id)
                .list();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    //=========运动=============
    public long insertSportEvent(CgmSportEntity entity) {
        // Plain insert returning the new row id.
        return daoSession.getCgmSportEntityDao().insert(entity);
    }

    /**
     * save inserts or updates depending on whether the entity has a key.
     */
    public void updateSportEvent(CgmSportEntity entity) {
        daoSession.getCgmSportEntityDao().save(entity);
    }

    public void deleteSportEvent(CgmSportEntity entity) {
        daoSession.getCgmSportEntityDao().delete(entity);
    }

    /**
     * Deletes by primary key.
     */
    public void deleteSportEvent(long id) {
        daoSession.getCgmSportEntityDao().deleteByKey(id);
    }
    /**
     * Raw delete keyed by server record id, detail flag and exact start time string; the flag is
     * bound as text.
     */
    public void deleteSportEvent(String rId, int detailFlag,String startTime) {
        helper.getReadableDatabase().execSQL("DELETE FROM CGM_SPORT_BEAN WHERE R_ID = ? AND DETAIL_FLAG = ? AND START_TIME = ?",new String[]{rId,String.valueOf(detailFlag),startTime});

    }

    /**
     * Time bounds are compared as text and are inclusive, ordered by start time.
     */
    public List<CgmSportEntity> querySportEvent(String startTime, String endTime) {
        return daoSession.getCgmSportEntityDao().queryBuilder()
                .where(CgmSportEntityDao.Properties.StartTime.between(startTime, endTime))
                .orderAsc(CgmSportEntityDao.Properties.StartTime)
                .list();
    }

    /**
     * Finds the first sport row matching all five fields exactly; singleDelete is compared with
     * DetailFlag.
     */
    public CgmSportEntity querySportEvent(String dataId, int sportId, String startTime,
                                          int duration,int singleDelete) {
        List<CgmSportEntity> list = daoSession.getCgmSportEntityDao()
                .queryBuilder()
                .where(CgmSportEntityDao.Properties.DataId.eq(dataId),
                        CgmSportEntityDao.Properties.SportId.eq(sportId),
                        CgmSportEntityDao.Properties.StartTime.eq(startTime),
                        CgmSportEntityDao.Properties.Duration.eq(duration),
                        CgmSportEntityDao.Properties.DetailFlag.eq(singleDelete))
                .orderAsc(CgmSportEntityDao.Properties.StartTime)
                .list();

        return list == null || list.isEmpty() ? null : list.get(0);
    }


    //=========身体状态=========
    public long insertBodyStateEvent(CgmBodyStateEntity entity) {
        // Plain insert returning the new body-state row id.
        return daoSession.getCgmBodyStateEntityDao().insert(entity);
    }
    public void updateBodyStateEvent(CgmBodyStateEntity entity) {
        daoSession.getCgmBodyStateEntityDao().save(entity);
    }

    public void deleteBodyStateEvent(long id) {
        daoSession.getCgmBodyStateEntityDao().deleteByKey(id);
    }
    /**
     * Raw delete keyed by server record id, detail flag and exact action time string.
     */
    public void deleteBodyStateEvent(String rId, int detailFlag,String actionTime) {
        helper.getReadableDatabase().execSQL("DELETE FROM CGM_BODY_STATE_BEAN WHERE R_ID = ? AND DETAIL_FLAG = ? AND ACTION_TIME = ?",new String[]{rId,String.valueOf(detailFlag),actionTime});
    }

    /**
     * Inclusive text range on ActionTime, in ascending order.
     */
    public List<CgmBodyStateEntity> queryBodyStateEvent(String startTime, String endTime) {
        return daoSession.getCgmBodyStateEntityDao().queryBuilder()
                .where(CgmBodyStateEntityDao.Properties.ActionTime.between(startTime, endTime))
                .orderAsc(CgmBodyStateEntityDao.Properties.ActionTime)
                .list();
    }

    public CgmBodyStateEntity queryBodyStateEvent(String dataId, int actionId, String actionTime,int singleDelete) {
        // The actionId argument is the record's server id.
        List<CgmBodyStateEntity> list = daoSession.getCgmBodyStateEntityDao()
                .queryBuilder()
                .where(CgmBodyStateEntityDao.Properties.DataId.eq(dataId),
                        CgmBodyStateEntityDao.Properties.RId.eq(actionId),
                        CgmBodyStateEntityDao.Properties.ActionTime.eq(actionTime),
                        CgmBodyStateEntityDao.Properties.DetailFlag.eq(singleDelete))
                .orderAsc(CgmBodyStateEntityDao.Properties.ActionTime)
                .list();

        return list == null || list.isEmpty() ? null : list.get(0);
    }




    //======睡眠=========
    public long insertSleepEvent(CgmSleepEntity entity) {
        // Plain insert returning the new sleep row id.
        return daoSession.getCgmSleepEntityDao().insert(entity);
    }

    public void updateSleepEvent(CgmSleepEntity entity) {
        daoSession.getCgmSleepEntityDao().save(entity);
    }


    public void deleteSleepEvent(long id) {
        daoSession.getCgmSleepEntityDao().deleteByKey(id);
    }
    /**
     * Raw delete keyed by server record id, detail flag and exact action time string.
     */
    public void deleteSleepEvent(String rId, int detailFlag,String actionTime) {
        helper.getReadableDatabase().execSQL("DELETE FROM CGM_SLEEP_ENTITY WHERE R_ID = ? AND DETAIL_FLAG = ? AND ACTION_TIME = ?",
                new String[]{rId,String.valueOf(detailFlag),actionTime});

    }
    /**
     * Inclusive text range on ActionTime, in ascending order.
     */
    public List<CgmSleepEntity> querySleepEvent(String startTime, String endTime) {
        return daoSession.getCgmSleepEntityDao().queryBuilder()
                .where(CgmSleepEntityDao.Properties.ActionTime.between(startTime, endTime))
                .orderAsc(CgmSleepEntityDao.Properties.ActionTime)
                .list();
    }

    /**
     * actionId is compared with ActionType and the dateTimeMills string with ActionTime, both
     * exactly; the first match or null is returned.
     */
    public CgmSleepEntity querySleepEvent(String dataId, int actionId,
                                          String dateTimeMills,int singleDelete) {
        List<CgmSleepEntity> list = daoSession.getCgmSleepEntityDao().queryBuilder()
                .where(CgmSleepEntityDao.Properties.DataId.eq(dataId),
                        CgmSleepEntityDao.Properties.ActionType.eq(actionId),
                        CgmSleepEntityDao.Properties.ActionTime.eq(dateTimeMills),
                        CgmSleepEntityDao.Properties.DetailFlag.eq(singleDelete))
                .orderAsc(CgmSleepEntityDao.Properties.ActionTime)
                .list();

        return list == null || list.isEmpty() ? null : list.get(0);
    }
//==========指血========
    public long insertFingerEvent(CgmFingerBloodEntity entity) {
        // Plain insert returning the new finger-blood row id.
        return daoSession.getCgmFingerBloodEntityDao().insert(entity);
    }
    public void updateFingerEvent(CgmFingerBloodEntity entity) {
        daoSession.getCgmFingerBloodEntityDao().save(entity);
    }

    public void deleteFingerEvent(long id) {
        daoSession.getCgmFingerBloodEntityDao().deleteByKey(id);
    }

    /**
     * Raw delete keyed by server record id, detail flag and exact glucose time string.
     */
    public void deleteFingerEvent(String rId, int detailFlag,String glucoseTime) {
        helper.getReadableDatabase().execSQL("DELETE FROM CGM_FINGER_BLOOD_ENTITY WHERE R_ID = ? AND DETAIL_FLAG = ? AND GLUCOSE_TIME = ?",
                new String[]{rId,String.valueOf(detailFlag),glucoseTime});

    }

    /**
     * Inclusive text range on GlucoseTime, in ascending order.
     */
    public List<CgmFingerBloodEntity> queryFingerEvent(String startTime, String endTime) {
        return daoSession.getCgmFingerBloodEntityDao().queryBuilder()
                .where(CgmFingerBloodEntityDao.Properties.GlucoseTime.between(startTime, endTime))
                .orderAsc(CgmFingerBloodEntityDao.Properties.GlucoseTime).list();
    }

    /**
     * fingerType is compared with SurveyTime and startTime with GlucoseTime, both exactly; the
     * first match or null is returned.
     */
    public CgmFingerBloodEntity queryFingerEvent(String dataId, int fingerType, String startTime,int singleDelete) {
        List<CgmFingerBloodEntity> list = daoSession.getCgmFingerBloodEntityDao().queryBuilder()
                .where(CgmFingerBloodEntityDao.Properties.DataId.eq(dataId),
                        CgmFingerBloodEntityDao.Properties.SurveyTime.eq(fingerType),
                        CgmFingerBloodEntityDao.Properties.GlucoseTime.eq(startTime),
                        CgmFingerBloodEntityDao.Properties.DetailFlag.eq(singleDelete))
                .orderAsc(CgmFingerBloodEntityDao.Properties.GlucoseTime)
                .list();

        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /**
     * Returns every finger-blood row with the given IsCheck value, ordered by GlucoseTime, or null
     * when none match.
     */
    public List<CgmFingerBloodEntity> queryIsCheckFingerEvent(String startTime, int isCheck) {
        List<CgmFingerBloodEntity> list = daoSession.getCgmFingerBloodEntityDao().queryBuilder()
                .where(CgmFingerBloodEntityDao.Properties.IsCheck.eq(isCheck))
                .orderAsc(CgmFingerBloodEntityDao.Properties.GlucoseTime)
                .list();

        return list == null || list.isEmpty() ? null : list;
    }



    //=======药物=======
    public long insertMedicineEvent(CgmMedicineEntity entity) {
        // Plain insert returning the new medicine row id.
        return daoSession.getCgmMedicineEntityDao().insert(entity);
    }
    public void updateMedicineEvent(CgmMedicineEntity entity) {
        daoSession.getCgmMedicineEntityDao().save(entity);
    }

    public void deleteMedicineEvent(long id) {
        daoSession.getCgmMedicineEntityDao().deleteByKey(id);
    }
    /**
     * Raw delete keyed by server record id, detail flag and exact action time string.
     */
    public void deleteMedicineEvent(String rId, int detailFlag,String actionTime) {
        helper.getReadableDatabase().execSQL("DELETE FROM CGM_MEDICINE_ENTITY WHERE R_ID = ? AND DETAIL_FLAG = ? AND ACTION_TIME = ?",
                new String[]{rId,String.valueOf(detailFlag),actionTime});
    }
    public List<CgmMedicineEntity> queryMedicineEvent(String startTime, String endTime) {
        return daoSession.getCgmMedicineEntityDao().queryBuilder()
                .where(CgmMedicineEntityDao.Properties.ActionTime.between(startTime, endTime))
                .orderAsc(CgmMedicineEntityDao.Properties.ActionTime)
                .list();
    }

    /**
     * The dose is matched with float equality, so the stored value must equal the argument exactly
     * for the row to be found.
     */
    public CgmMedicineEntity queryMedicineEvent(String dataId, int drugId, String startTime,
                                                int classify,float value,int singleDelete) {
        List<CgmMedicineEntity> list = daoSession.getCgmMedicineEntityDao().queryBuilder()
                .where(CgmMedicineEntityDao.Properties.DataId.eq(dataId),
                        CgmMedicineEntityDao.Properties.DrugId.eq(drugId),
                        CgmMedicineEntityDao.Properties.ActionTime.eq(startTime),
                        CgmMedicineEntityDao.Properties.ActionType.eq(classify),
                        CgmMedicineEntityDao.Properties.Dose.eq(value),
                        CgmMedicineEntityDao.Properties.DetailFlag.eq(singleDelete))
                .orderAsc(CgmMedicineEntityDao.Properties.ActionTime)
                .list();

        return list == null || list.isEmpty() ? null : list.get(0);
    }

    //=============饮食=========
    public long insertDietEvent(CgmDietEntity entity) {
        // Plain insert returning the new diet row id.
        return daoSession.getCgmDietEntityDao().insert(entity);
    }
    public void updateDietEvent(CgmDietEntity entity) {
        daoSession.getCgmDietEntityDao().save(entity);
    }


    public void deleteDietEvent(CgmDietEntity entity) {
        daoSession.getCgmDietEntityDao().delete(entity);
    }

    public void deleteDietEvent(long id) {
        daoSession.getCgmDietEntityDao().deleteByKey(id);
    }
    /**
     * Diet rows are deleted by ID_X rather than R_ID, together with detail flag and action time.
     */
    public void deleteDietEvent(String idX, int detailFlag,String actionTime) {
        helper.getReadableDatabase().execSQL("DELETE FROM CGM_DIET_ENTITY WHERE ID_X = ? AND DETAIL_FLAG = ? AND ACTION_TIME = ?",
                new String[]{idX,String.valueOf(detailFlag),actionTime});
    }
    public List<CgmDietEntity> queryDietEvent(String startTime, String endTime) {
        return daoSession.getCgmDietEntityDao().queryBuilder()
                .where(CgmDietEntityDao.Properties.ActionTime.between(startTime, endTime))
                .orderAsc(CgmDietEntityDao.Properties.ActionTime).list();
    }


    /**
     * Weight is matched with float equality alongside the other four fields; the first match or
     * null is returned.
     */
    public CgmDietEntity queryDietEvent(String dataId, String startTime, int diningType,
                                        float weight,int singleDelete) {
        List<CgmDietEntity> list = daoSession.getCgmDietEntityDao().queryBuilder()
                .where(CgmDietEntityDao.Properties.DataId.eq(dataId),
                        CgmDietEntityDao.Properties.ActionTime.eq(startTime),
                        CgmDietEntityDao.Properties.DiningType.eq(diningType),
                        CgmDietEntityDao.Properties.Weight.eq(weight),
                        CgmDietEntityDao.Properties.DetailFlag.eq(singleDelete))
                .orderAsc(CgmDietEntityDao.Properties.ActionTime)
                .list();

        return list == null || list.isEmpty() ? null : list.get(0);

    }
    //饮食图片
    public long insertDietImgEvent(AttachmentsEntity entity) {
        // Plain insert returning the new attachment row id.
        return daoSession.getAttachmentsEntityDao().insert(entity);
    }
    public void updateDietImgEvent(AttachmentsEntity entity) {
        daoSession.getAttachmentsEntityDao().save(entity);
    }


    public void deleteDietImgEvent(AttachmentsEntity entity) {
        daoSession.getAttachmentsEntityDao().delete(entity);
    }

    public void deleteDietImgEvent(long id) {
        daoSession.getAttachmentsEntityDao().deleteByKey(id);
    }
    /**
     * Deletes attachment rows whose FILE_ID matches each given attachment; a null or empty list
     * returns before any database work.
     */
    public void deleteDietImgEvent(List<CgmDietPageBean.DataBean.RecordsBean.AttachmentsBean>attachments) {
        if(attachments==null||attachments.isEmpty()){
            return;
        }
        SQLiteDatabase database = helper.getReadableDatabase();

        // Running all the deletes in one transaction commits them together rather than once per
        // statement.
        database.beginTransaction();
        for(int i=0;i<attachments.size();i++){
            database.execSQL("DELETE FROM ATTACHMENTS_ENTITY WHERE FILE_ID = ?",
                    new String[]{String.valueOf(attachments.get(i).getFileId())});
        }
        // Marking the transaction successful before endTransaction is what makes endTransaction
        // commit instead of rolling back.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * First attachment with the given file id, or null.
     */
    public AttachmentsEntity queryDietImgEvent(String fileId) {
        List<AttachmentsEntity> list = daoSession.getAttachmentsEntityDao().queryBuilder()
                .where(AttachmentsEntityDao.Properties.FileId.eq(fileId))
                .list();
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    //=======胰岛素=======
    public long insertInsulinEvent(CgmInsulinEntity entity) {
        // Plain insert returning the new insulin row id.
        return daoSession.getCgmInsulinEntityDao().insert(entity);
    }

    public void updateInsulinEvent(CgmInsulinEntity entity) {
        daoSession.getCgmInsulinEntityDao().save(entity);
    }


    public void deleteInsulinEvent(long id) {
        daoSession.getCgmInsulinEntityDao().deleteByKey(id);
    }
    /**
     * Insulin rows are deleted by DATA_ID, detail flag and exact action time.
     */
    public void deleteInsulinEvent(String dataId, int detailFlag,String actionTime) {
        helper.getReadableDatabase().execSQL("DELETE FROM CGM_INSULIN_ENTITY WHERE DATA_ID = ? AND DETAIL_FLAG = ? AND ACTION_TIME = ?",
                new String[]{dataId,String.valueOf(detailFlag), actionTime});
    }
    /**
     * Dose is matched with float equality, and way is compared with ActionType.
     */
    public CgmInsulinEntity queryInsulinEvent(String dataId, String startTime, int way,
                                              float dose,int singleDelete) {
        List<CgmInsulinEntity> list = daoSession.getCgmInsulinEntityDao().queryBuilder()
                .where(CgmInsulinEntityDao.Properties.DataId.eq(dataId),
                        CgmInsulinEntityDao.Properties.ActionTime.eq(startTime),
                        CgmInsulinEntityDao.Properties.ActionType.eq(way),
                        CgmInsulinEntityDao.Properties.Dose.eq(dose),
                        CgmInsulinEntityDao.Properties.DetailFlag.eq(singleDelete))
                .orderAsc(CgmInsulinEntityDao.Properties.ActionTime).list();

        return list == null || list.isEmpty() ? null : list.get(0);
    }


    /**
     * Inclusive text range on ActionTime, in ascending order.
     */
    public List<CgmInsulinEntity> queryInsulinEvent(String startTime, String endTime) {
        return daoSession.getCgmInsulinEntityDao().queryBuilder()
                .where(CgmInsulinEntityDao.Properties.ActionTime.between(startTime, endTime))
                .orderAsc(CgmInsulinEntityDao.Properties.ActionTime).list();
    }


    //清空设备表和血糖表
    public void deleteCgmBloodDevice() {
        // Removes every row from the device and glucose tables while leaving event, alarm and user
        // tables untouched.
        daoSession.getCgmDeviceEntityDao().deleteAll();
        daoSession.getCgmBloodGlucoseEntityDao().deleteAll();
    }


    //物理删除每张表的操作
    public void deleteAll() {
        // Empties all 13 DAO tables one after another; the deletes are separate calls, so a
        // failure partway leaves the earlier tables already cleared.
        daoSession.getAlarmEntityDao().deleteAll();
        daoSession.getClockEntityDao().deleteAll();
        daoSession.getRecordEventEntityDao().deleteAll();
        daoSession.getAttachmentsEntityDao().deleteAll();
        daoSession.getCgmBodyStateEntityDao().deleteAll();
        daoSession.getCgmDietEntityDao().deleteAll();
        daoSession.getCgmInsulinEntityDao().deleteAll();
        daoSession.getCgmMedicineEntityDao().deleteAll();
        daoSession.getCgmSleepEntityDao().deleteAll();
        daoSession.getCgmSportEntityDao().deleteAll();
        daoSession.getCgmUserEntityDao().deleteAll();
        daoSession.getCgmDeviceEntityDao().deleteAll();
        daoSession.getCgmBloodGlucoseEntityDao().deleteAll();
    }
    /**
     * Public entry that delegates to updateFingerBlood.
     */
    public long updateFingerAndBlood(String name) {
        return updateFingerBlood(name);
    }

    /**
     * Copies pending finger-blood values onto the matching glucose readings and returns how many
     * milliseconds the pass took.
     */
    private long updateFingerBlood(String name) {
        long startTime = System.currentTimeMillis();
        // Only records still marked -1 are processed, so a record that is marked as done below is
        // skipped on later runs.
        List<RecordEventEntity> list = queryUnUploadBloodGlucoseRecordData();
        for (int i = 0; i < list.size(); i++) {
            RecordEventEntity bean = list.get(i);
            bean.getStartTime();
            // The record's glucose left index is used as the PmId to find the reading; a record
            // with no matching reading keeps Upload -1 and is retried on the next call.
            CgmBloodGlucoseEntity entity = queryGlucoseData(name,bean.getGlucoseLeftIndex());
            if (entity != null) {
                float value = bean.getUsage();
                // Calibration values are stored negated, so a reading's check value carries both
                // the finger value and whether it came from a calibration record.
                if (bean.getName().equals("指血校准")) {
                    entity.setGlucoseCheckValue(-value);
                } else {
                    entity.setGlucoseCheckValue(value);
                }
                // The reading is flagged and then written with insertOrReplace through
                // updateOneGlucoseData.
                entity.setFingerStickFlag(-1);
                entity.setProcessedTimeMills(entity.getProcessedTimeMills());
                updateOneGlucoseData(entity);

                // The record is marked processed only after the reading was written; a failure to
                // save the record is only printed, so it stays pending and will be applied again
                // on the next call.
                bean.setUpload(0);
                try {
                    updateOneEventRecordData(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Elapsed wall-clock time of the whole pass, measured with System.currentTimeMillis.
        return System.currentTimeMillis() - startTime;
    }

    /**
     * Selects each valid reading's local HH:mm, milliseconds and value, ordered only by the HH:mm
     * string, so readings from different days at the same time are adjacent, as queryAgpValue
     * requires.
     */
    private String getAgpSQL(){
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT strftime('%H:%M',time(PROCESSED_TIME_MILLS/1000, 'unixepoch', 'localtime')) tDate, ")
                .append("PROCESSED_TIME_MILLS, ")
                .append("GLUCOSE_VALUE ")
                .append("FROM CGM_BLOOD_GLUCOSE_ENTITY ")
                .append("WHERE BLE_NAME = ? AND RIGHT_INDEX > 0 AND PM_ID >= 60 AND PM_ID <= 34560 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 ORDER BY tDate");
        return sb.toString();
    }
    /**
     * Groups readings by local yyyy-MM-dd date with a per-day count, oldest date first; queryAll
     * reads the columns by position.
     */
    private String getQueryAllDateSQL() {
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT strftime('%Y-%m-%d',datetime(PROCESSED_TIME_MILLS/1000, 'unixepoch', 'localtime')) tDate,")
                .append("PROCESSED_TIME_MILLS,")
                .append("GLUCOSE_VALUE,")
                .append("count(*) ")
                .append("FROM CGM_BLOOD_GLUCOSE_ENTITY ")
                .append("WHERE BLE_NAME = ? AND PM_ID >= 60 AND PM_ID <= 34560 AND GLUCOSE_VALUE BETWEEN 2.2 AND 25 ")
                .append("GROUP BY tDate ")
                .append("ORDER BY tDate ASC");
        return sb.toString();
    }


}
