/*
 * Persists the app's user, session, sensor and alarm settings in one private SharedPreferences
 * file, with one getter/setter pair per key. Each setter opens a fresh editor and calls apply(),
 * and each getter supplies its own default when the key is absent. The SharedPreferences handle is
 * static and is assigned only in init(), so init(context) must run before any getter or setter, or
 * they dereference a null field. clean() and replaceCgm() are bulk resets built from the same
 * setters. init() also initialises SpUtil, which keeps a separate file.
 */
package com.zallanor.sisensingcgm.utils.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingManager {
    private static final String AGREE_PRIVACY = "AGREE_PRIVACY";
    private static final String AGREE_SELF_TEST = "AGREE_SELF_TEST";
    private static final String LINKED_TEXT = "LINKED_TEXT";
    /**
     * Single shared instance; getInstance() creates it on first use and init() assigns it again.
     */
    private static SettingManager settingManager = null;
    /**
     * Static, so every instance reads the file opened by the most recent init() call; it stays
     * null until init() runs.
     */
    private static SharedPreferences spf;
    /**
     * Used only to find the app's files directory in getCgm_tmp() and getCalibrator_tmp().
     */
    private Context context;
    /**
     * Name of the preferences file that holds every key below; SpUtil writes to a different file.
     */
    private final String SHARE_PREFERENCES = "SISENSING_SEARCH_SET";
    private final String LOGIN_STATUS = "LOGIN_STATUS";
    private final String GLUCOSE_UNIT = "GLUCOSE_UNIT";
    private final String PHONE_NUM = "PHONE_NUM";
    private final String PASSWORD = "PASSWORD";
    private final String NICK_NAME = "NICK_NAME";
    private final String BLE_NAME = "BLE_NAME";
    private final String isActivelyDisconnect = "isActivelyDisconnect";
    private final String BLE_MAC = "BLE_MAC";
    private final String GENDER = "GENDER";
    private final String AGE = "AGE";
    private final String DEFAULT_LOW = "DEFAULT_LOW";
    private final String DEFAULT_HIGH = "DEFAULT_HIGH";
    private final String AIM_LOW = "AIM_LOW";
    private final String AIM_HIGH = "AIM_HIGH";
    private final String FIGURE = "FIGURE";
    private final String ADMINISTRATOR = "ADMINISTRATOR";
    private final String SECRET_KEY = "SECRET_KEY";
    private final String FIRST_TIME = "FIRST_TIME";
    private final String RECENT_HOUR_TYPE = "RECENT_HOUR_TYPE";
    private final String ERR_CURRENT_BROKEN_INDEX = "ERR_CURRENT_BROKEN_INDEX";
    private final String ERR_CURRENT_NORMAL_INDEX = "ERR_CURRENT_NORMAL_INDEX";
    private static final String ALARM_WAY = "ALARM_WAY";//0-nul，1-sound，2-sound and vibrate
    private static final String LAST_ALARM_TIME_MILLS = "LAST_ALARM_TIME_MILLS";
    private static final String CGM_REMOVE_MUST = "CGM_REMOVE_MUST";
    private static final String REALTIME_MONITOR_BLOOD_GLUCOSE = "REALTIME_MONITOR_BLOOD_GLUCOSE";
    private final String SHOW_MONITOR_UNCONNECTED_FRAGMENT = "SHOW_MONITOR_UNCONNECTED_FRAGMENT";
    private static final String CGM_INVALID = "CGM_INVALID";
    private final String ACCESS_TOKEN = "ACCESS_TOKEN";
    private final String REFRESH_TOKEN = "REFRESH_TOKEN";
    private final String EXPIRATION_TIME = "EXPIRATION_TIME";
    private final String REFRESH_EXPIRATION_TIME = "REFRESH_EXPIRATION_TIME";
    private final String PATIENT_ID = "PATIENT_ID";
    private final String USER_ID = "USER_ID";
    private final String DEVICE_ID = "DEVICE_ID";
    private final String DR_TYPE = "DR_TYPE";
    private final String BASE_URL_SEARCH = "BASE_URL_SEARCH";
    private String cgm_tmp;
    private String calibrator_tmp;
    private final String SELECTED_INSULIN_LSIT = "SELECTED_INSULIN_LSIT";//历史选择的胰岛素列表
    private final String selectUploadCgm = "selectUploadCgm";
    private final String excelFileName = "excelFileName";
    private final String UpdateModelValues = "UpdateModelValues";

    /**
     * Unit strings stored under GLUCOSE_UNIT; UNIT_MMOL is both the getter default and the value
     * clean() restores.
     */
    public static final String UNIT_MMOL = "mmol/L";
    public static final String UNIT_MG = "mg/dL";
    //当前是否进行监控
    private final String NEW_MONITOR = "NEW_MONITOR";
    //当前是否实时测量中
    private final String IS_REALTIME = "isRealtime";

    /**
     * Must run before any other method. Calling it again reopens the same file and re-initialises
     * SpUtil.
     */
    public void init(Context context) {
        this.context = context;
        spf = context.getSharedPreferences(SHARE_PREFERENCES, Context.MODE_PRIVATE);
        // Makes this object the singleton, so getInstance() afterwards returns the one init was
        // called on.
        settingManager = this;
        // SpUtil's accessors need this call to have happened before they are used.
        SpUtil.init(context);
    }

    private SettingManager() {
    }


    /**
     * Double-checked lazy creation. The returned object is usable only after init(), because spf
     * is null until then.
     */
    public static SettingManager getInstance() {
        if (settingManager == null) {
            synchronized (SettingManager.class) {
                if (settingManager == null) {
                    settingManager = new SettingManager();
                }
            }
        }
        return settingManager;
    }

    /**
     * 用户退出登录
     */
    public void clean() {
        // Every value written here equals the default its getter returns for a missing key, for
        // example age 22, thresholds 3.9 and 10.0, alarm way 2, and user and device ID -1, so
        // afterwards those settings read as if never set. Phone number, gender, privacy and
        // self-test consent, linked text, the questionnaire flags and the CGM parameter strings
        // are not touched and survive logout.
        setPassword("");
        setNickName("");
        setGlucoseUnit(UNIT_MMOL);
        setDrType("未确认/健康人");
        setLoginStatus(false);
        setBleName("");
        setBleMac("");
        setAge(22);
        setAdministrator(false);
        setDefaultLow(3.9f);
        setDefaultHigh(10.0f);
        setAimHigh(10.0f);
        setAimLow(3.9f);
        setFigure(0);
        setFirstTime(-1);
        setLastAlarmTimeMills(0);
        setAlarmWay(2);
        setCGMMustRemove(false);
        setCGMInvalid(false);
        setShowMonitorUnconnectedFragment(true);
        setRecentHourType(1);
        setErrCurrentBrokenIndex(0);
        setErrCurrentNormalIndex(0);
        setSecretKey("");
        setAccessToken("");
        setRefreshToken("");
        setRefreshExpirationTime("");
        setExpirationTime("");
        setUserID(-1);
        setDeviceID(-1);
        setPatientID("");
        setBaseUrl("");
    }

    /**
     * 替换cgm后重置信息
     */
    public void replaceCgm() {
        // Clears only sensor-scoped state. The error timestamp goes back to -1, the alarm
        // timestamp to 0 and both error indexes to 0, which also makes isCGMRecoverable() false.
        // Unlike clean(), it turns real-time monitoring on and leaves login, token and threshold
        // settings alone.
        setFirstTime(-1);
        setLastAlarmTimeMills(0);
        setRealtimeMonitorBloodGlucose(true);
        setCGMMustRemove(false);
        setCGMInvalid(false);
        setErrCurrentBrokenIndex(0);
        setErrCurrentNormalIndex(0);
    }

    //手机号
    public void setPhoneNumber(String phoneNumber) {
        // apply() updates the in-memory map at once and writes to disk asynchronously, so a getter
        // called right after already sees the new value; every setter below follows this pattern.
        spf.edit().putString(PHONE_NUM, phoneNumber).apply();
    }

    public String getPhoneNumber() {
        return spf.getString(PHONE_NUM, "");
    }

    //密码
    public void setPassword(String password) {
        spf.edit().putString(PASSWORD, password).apply();
    }

    public String getPassword() {
        return spf.getString(PASSWORD, "");
    }

    //血糖单位
    public String getGlucoseUnit() {
        // Returns UNIT_MMOL when nothing is stored, so a fresh install shows mmol/L.
        return spf.getString(GLUCOSE_UNIT, UNIT_MMOL);
    }

    public void setGlucoseUnit(String glucoseUnit) {
        spf.edit().putString(GLUCOSE_UNIT, glucoseUnit).apply();
    }

    //获取当前是否进行监控
    public void setNewMonitor(String glucoseUnit) {
        spf.edit().putString(NEW_MONITOR, glucoseUnit).apply();
    }

    public String getNewMonitor() {
        return spf.getString(NEW_MONITOR, UNIT_MMOL);
    }

    //昵称
    public void setNickName(String nickName) {
        spf.edit().putString(NICK_NAME, nickName).apply();
    }

    public String getNickName() {
        return spf.getString(NICK_NAME, "");
    }

    //登录状态
    public void setLoginStatus(boolean loginStatus) {
        spf.edit().putBoolean(LOGIN_STATUS, loginStatus).apply();
    }

    public boolean getLoginStatus() {
        return spf.getBoolean(LOGIN_STATUS, false);
    }

    //是否实时测量中
    public void setIS_REALTIME(boolean isRealtime) {
        spf.edit().putBoolean(IS_REALTIME, isRealtime).apply();
    }

    //是否实时测量中
    public boolean isRealTime() {
        return spf.getBoolean(IS_REALTIME, false);
    }

    //性别
    public void setGender(int gender) {
        spf.edit().putInt(GENDER, gender).apply();
    }

    public int getGender() {
        // Defaults to 1 when unset; clean() does not reset it.
        return spf.getInt(GENDER, 1);
    }

    //设备名称
    public void setBleName(String bleName) {
        spf.edit().putString(BLE_NAME, bleName).apply();
    }

    public String getBleName() {
        return spf.getString(BLE_NAME, "");
    }

    //存储由蓝牙返回的需要上传给云端的cgm参数值
    public void setSelectUploadCgm(String bleName) {
        // The literal key equals the selectUploadCgm constant's value, so both spellings address
        // the same entry; the same holds for excelFileName and UpdateModelValues below.
        spf.edit().putString("selectUploadCgm", bleName).apply();
    }

    public String getSelectUploadCgm() {
        return spf.getString("selectUploadCgm", "");
    }

    //存储excel文件名
    public void setExcelFileName(String bleName) {
        spf.edit().putString("excelFileName", bleName).apply();
    }

    public String getExcelFileName() {
        return spf.getString("excelFileName", "");
    }

    //存储蓝牙和cal返回的模型参数值
    public void setUpdateModelValues(String bleName) {
        spf.edit().putString("UpdateModelValues", bleName).apply();
    }

    public String getUpdateModelValues() {
        return spf.getString("UpdateModelValues", "");
    }

    //当期是否主动断开
    public void setActivelyDisconnect(boolean isActivelyDisconnect) {
        // this. selects the key constant, because the boolean parameter shadows the field of the
        // same name.
        spf.edit().putBoolean(this.isActivelyDisconnect, isActivelyDisconnect).apply();
    }

    public boolean isActivelyDisconnect() {
        return spf.getBoolean(this.isActivelyDisconnect, false);
    }


    //设备mac地址
    public void setBleMac(String bleMac) {
        spf.edit().putString(BLE_MAC, bleMac).apply();
    }

    public String getBleMac() {
        return spf.getString(BLE_MAC, "");
    }

    //个人中心需要绑定的文本
    public void setLinkedText(String linkedText) {
        spf.edit().putString(LINKED_TEXT, linkedText).apply();
    }

    public String getLinkedText() {
        return spf.getString(LINKED_TEXT, "");
    }

    //年龄
    public void setAge(int age) {
        spf.edit().putInt(AGE, age).apply();
    }

    public int getAge() {
        return spf.getInt(AGE, 22);
    }

    //当前选择的时间范围
    public void setRecentHourType(int recentHourType) {
        spf.edit().putInt(RECENT_HOUR_TYPE, recentHourType).apply();
    }

    public int getRecentHourType() {
        return spf.getInt(RECENT_HOUR_TYPE, 1);
    }

    //默认低值
    public void setDefaultLow(float defaultLow) {
        spf.edit().putFloat(DEFAULT_LOW, defaultLow).apply();
    }

    public float getDefaultLow() {
        return spf.getFloat(DEFAULT_LOW, 3.9f);
    }

    //默认高值
    public void setDefaultHigh(float defaultHigh) {
        spf.edit().putFloat(DEFAULT_HIGH, defaultHigh).apply();
    }

    public float getDefaultHigh() {
        return spf.getFloat(DEFAULT_HIGH, 10f);
    }

    //目标低值
    public void setAimLow(float aimLow) {
        spf.edit().putFloat(AIM_LOW, aimLow).apply();
    }

    public float getAimLow() {
        return spf.getFloat(AIM_LOW, 3.9f);
    }

    //目标高值
    public void setAimHigh(float aimHigh) {
        spf.edit().putFloat(AIM_HIGH, aimHigh).apply();
    }

    public float getAimHigh() {
        return spf.getFloat(AIM_HIGH, 10f);
    }

    //目标达到率
    public void setFigure(float aimHigh) {
        spf.edit().putFloat(FIGURE, aimHigh).apply();
    }

    public float getFigure() {
        return spf.getFloat(FIGURE, 0);
    }


    //是否管理员
    public void setAdministrator(boolean isAdministrator) {
        spf.edit().putBoolean(ADMINISTRATOR, isAdministrator).apply();
    }

    public boolean isAdministrator() {
        return spf.getBoolean(ADMINISTRATOR, false);
    }

    //记录首次出错时间戳
    public void setFirstTime(long milliseconds) {
        spf.edit().putLong(FIRST_TIME, milliseconds).apply();
    }

    public long getFirstTime() {
        // Returns -1 when unset, and -1 is also the value clean() and replaceCgm() write back.
        return spf.getLong(FIRST_TIME, -1L);
    }

    //记录上次闹钟响起时间戳
    public void setLastAlarmTimeMills(long milliseconds) {
        spf.edit().putLong(LAST_ALARM_TIME_MILLS, milliseconds).apply();
    }

    public long getLastAlarmTimeMills() {
        return spf.getLong(LAST_ALARM_TIME_MILLS, 0L);
    }

    //记录上次出错的index
    public void setErrCurrentBrokenIndex(int errIndex) {
        spf.edit().putInt(ERR_CURRENT_BROKEN_INDEX, errIndex).apply();
    }

    public int getErrCurrentBrokenIndex() {
        return spf.getInt(ERR_CURRENT_BROKEN_INDEX, 0);
    }

    public void setErrCurrentNormalIndex(int errIndex) {
        spf.edit().putInt(ERR_CURRENT_NORMAL_INDEX, errIndex).apply();
    }

    public int getErrCurrentNormalIndex() {
        return spf.getInt(ERR_CURRENT_NORMAL_INDEX, 0);
    }

    //0-nul，1-sound，2-sound and vibrate
    public void setAlarmWay(int alarmWay) {
        spf.edit().putInt(ALARM_WAY, alarmWay).apply();
    }

    public int getAlarmWay() {
        // The default 2 matches the sound-and-vibrate code in the comment on ALARM_WAY.
        return spf.getInt(ALARM_WAY, 2);
    }

    //CGM实时监测血糖
    public void setRealtimeMonitorBloodGlucose(boolean realtimeMonitorBloodGlucose) {
        spf.edit().putBoolean(REALTIME_MONITOR_BLOOD_GLUCOSE, realtimeMonitorBloodGlucose).apply();
    }

    public boolean getRealtimeMonitorBloodGlucose() {
        // Defaults to false; replaceCgm() sets it to true, while clean() leaves it as it is.
        return spf.getBoolean(REALTIME_MONITOR_BLOOD_GLUCOSE, false);
    }

    //CGM是否必须替换
    public void setCGMMustRemove(boolean cgmMustRemove) {
        spf.edit().putBoolean(CGM_REMOVE_MUST, cgmMustRemove).apply();
    }

    public boolean isCGMMustRemove() {
        return spf.getBoolean(CGM_REMOVE_MUST, false);
    }

    //CGM是否无效
    public void setCGMInvalid(boolean cgmInvalid) {
        spf.edit().putBoolean(CGM_INVALID, cgmInvalid).apply();
    }

    public boolean isCGMInvalid() {
        return spf.getBoolean(CGM_INVALID, false);
    }

    //可以通过记录的错误码index是否大于0来简单判断是否可以恢复
    public boolean isCGMRecoverable() {
        // Example: a stored broken index of 3 gives true. The default 0, or the 0 written by
        // clean() and replaceCgm(), gives false, and so does any negative value.
        return getErrCurrentBrokenIndex() > 0;
    }

    //是否同意隐私协议
    public boolean isAgreePrivacy() {
        return spf.getBoolean(AGREE_PRIVACY, false);
    }

    public void setAgreePrivacy(boolean agree) {
        spf.edit().putBoolean(AGREE_PRIVACY, agree).apply();
    }

    public boolean isAgreeSelfTest() {
        return spf.getBoolean(AGREE_SELF_TEST, false);
    }

    public void setAgreeSelfTest(boolean agree) {
        spf.edit().putBoolean(AGREE_SELF_TEST, agree).apply();
    }

    public boolean isNewVersion() {
        // isNewVersion is a compile-time constant string, so using it before its declaration
        // further down is legal Java.
        return spf.getBoolean(isNewVersion, false);
    }

    public void setNewVersion(boolean agree) {
        spf.edit().putBoolean(isNewVersion, agree).apply();
    }

    public void setShowMonitorUnconnectedFragment(boolean showed) {
        spf.edit().putBoolean(SHOW_MONITOR_UNCONNECTED_FRAGMENT, showed).apply();
    }

    public boolean isShowMonitorUnconnectedFragment() {
        // Unlike most flags here, it defaults to true, and clean() writes true back.
        return spf.getBoolean(SHOW_MONITOR_UNCONNECTED_FRAGMENT, true);
    }

    //设置私钥信息
    public void setSecretKey(String key) {
        spf.edit().putString(SECRET_KEY, key).apply();
    }

    public String getSecretKey() {
        return spf.getString(SECRET_KEY, "");
    }

    //设置access_token信息
    public void setAccessToken(String token) {
        spf.edit().putString(ACCESS_TOKEN, token).apply();
    }

    public String getAccessToken() {
        return spf.getString(ACCESS_TOKEN, "");
    }

    //设置refresh_token信息
    public void setRefreshToken(String token) {
        spf.edit().putString(REFRESH_TOKEN, token).apply();
    }

    public String getRefreshToken() {
        return spf.getString(REFRESH_TOKEN, "");
    }

    //设置expiration_time信息
    public void setExpirationTime(String time) {
        spf.edit().putString(EXPIRATION_TIME, time).apply();
    }

    public String getExpirationTime() {
        return spf.getString(EXPIRATION_TIME, "");
    }

    //设置refresh_expiration_time信息
    public void setRefreshExpirationTime(String time) {
        spf.edit().putString(REFRESH_EXPIRATION_TIME, time).apply();
    }

    public String getRefreshExpirationTime() {
        return spf.getString(REFRESH_EXPIRATION_TIME, "");
    }

    // 设置患者ID
    public void setPatientID(String id) {
        spf.edit().putString(PATIENT_ID, id).apply();
    }

    public String getPatientID() {
        return spf.getString(PATIENT_ID, "");
    }

    // 设置用户ID
    public void setUserID(int id) {
        spf.edit().putInt(USER_ID, id).apply();
    }

    public int getUserID() {
        return spf.getInt(USER_ID, -1);
    }

    // 设置设备ID
    public void setDeviceID(int id) {
        spf.edit().putInt(DEVICE_ID, id).apply();
    }

    public int getDeviceID() {
        return spf.getInt(DEVICE_ID, -1);
    }

    // 诊断类型
    public void setDrType(String type) {
        spf.edit().putString(DR_TYPE, type).apply();
    }

    public String getDrType() {
        return spf.getString(DR_TYPE,"未确认/健康人");
    }

    //设置baseUrl
    public void setBaseUrl(String time) {
        spf.edit().putString(BASE_URL_SEARCH, time).apply();
    }

    public String getBaseUrl() {
        return spf.getString(BASE_URL_SEARCH, "");
    }

    //设置insulin列表
    public void setInsulinList(String insulinList) {
        spf.edit().putString(SELECTED_INSULIN_LSIT, insulinList).apply();
    }

    public String getInsulinList() {
        return spf.getString(SELECTED_INSULIN_LSIT, "");
    }

    //设置cgmParameters列表
    private final String cgmParameters = "cgmParameters";
    private final String errCurrent = "errCurrent";
    private final String errTemperature = "errTemperature";
    public void setCgmParameters(String cgmParameters) {
        // this.cgmParameters is the key; the bare name is the parameter that holds the value to
        // store.
        spf.edit().putString(this.cgmParameters, cgmParameters).apply();
    }

    public String getCgmParameters() {
        return spf.getString(this.cgmParameters, "");
    }

    //设置errCurrent值
    public void setErrCurrent(int errCurrent) {
        spf.edit().putInt(this.errCurrent, errCurrent).apply();
    }
    //得到errCurrent的值
    public int getErrCurrent() {
        // No parameter shadows it here, so errCurrent is the key field; the value is 0 when unset.
        return spf.getInt(errCurrent, 0);
    }


    //设置errTemperature值
    public void setErrTemperature(int errTemperature) {
        spf.edit().putInt(this.errTemperature, errTemperature).apply();
    }
//得到errTemperature的值
    public int getErrTemperature() {

        return spf.getInt(errTemperature, 0);
    }
    //校准指血标识
    private final String calibrationIndex = "calibrationIndex";

    //存储实时tmp
    public String getCgm_tmp() {
        // An empty device name yields "" instead of a path, so no file path exists until a device
        // name is stored.
        if (getBleName().isEmpty())
            return "";

        // Builds a per-device path in the app's internal files directory; for example, the name
        // ABC gives <filesDir>/cgm_tmp_ABC.dat. It needs the context set by init(), and clean()
        // blanking the name turns the result back into "".
        return context.getFilesDir().getAbsolutePath() + "/cgm_tmp_" + getBleName() + ".dat";
    }

    //存储校准tmp
    public String getCalibrator_tmp() {
        if (getBleName().isEmpty())
            return "";

        // Same scheme as getCgm_tmp() but with a calibrator_tmp_ prefix, so the two files for one
        // device never share a path.
        return context.getFilesDir().getAbsolutePath() + "/calibrator_tmp_" + getBleName() + ".dat";
    }

    //校准指血
    private final String calibrationFingerBloodValues = "calibrationFingerBloodValues";
    //是否检查更新的版本
    private final String isNewVersion = "isNewVersion";


    //是否显示问卷的第一部分
    private final String IS_SHOW_QUESTIONNAIRE1 = "IS_SHOW_QUESTIONNAIRE1";
    //设置问卷的第一部分为显示过
    public void setIS_SHOW_QUESTIONNAIRE1(int IS_SHOW_QUESTIONNAIRE) {
        // Stored as an int rather than a boolean; the getter returns 0 when unset, and clean()
        // does not reset it.
        spf.edit().putInt(IS_SHOW_QUESTIONNAIRE1, IS_SHOW_QUESTIONNAIRE).apply();
    }
    //得到问卷的第一部分是否显示过
    public int getIS_SHOW_QUESTIONNAIRE1() {
        return spf.getInt(IS_SHOW_QUESTIONNAIRE1, 0);
    }


    //是否显示问卷的第二部分
    private final String IS_SHOW_QUESTIONNAIRE2 = "IS_SHOW_QUESTIONNAIRE2";
    //设置问卷的第二部分为显示过
    public void setIS_SHOW_QUESTIONNAIRE2(int IS_SHOW_QUESTIONNAIRE2) {
        // this. picks the key constant over the int parameter of the same name.
        spf.edit().putInt(this.IS_SHOW_QUESTIONNAIRE2, IS_SHOW_QUESTIONNAIRE2).apply();
    }
    //得到问卷的第二部分是否显示过
    public int getIS_SHOW_QUESTIONNAIRE2() {
        return spf.getInt(IS_SHOW_QUESTIONNAIRE2, 0);
    }

}
