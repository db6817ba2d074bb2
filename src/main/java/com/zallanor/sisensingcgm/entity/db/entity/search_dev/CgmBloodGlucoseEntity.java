/*
 * Holds one glucose reading from the sensor and carries it in three forms: the current,
 * temperature, warnings, device identity and upload bookkeeping. The first form is Gson JSON,
 * which covers only the @Expose fields and puts several of them under renamed keys. The second is
 * an Android Parcel, and the third is a tab-separated line from toString. A blank reading comes
 * from getInstance, which clones a prototype left at the field defaults; the two constructors fill
 * all or part of the fields instead. writeToParcel and the Parcel constructor must list the fields
 * in the same order, while most other methods are plain getters and setters with no checks.
 */
package com.zallanor.sisensingcgm.entity.db.entity.search_dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;

import java.util.Locale;

public final class CgmBloodGlucoseEntity implements Cloneable,  Parcelable {

    /**
     * Prototype for getInstance. It is only ever cloned and never handed out, so it stays at the
     * field defaults and every clone starts from them.
     */
    private static CgmBloodGlucoseEntity BloodGlucoseEntity = new CgmBloodGlucoseEntity();

    private Long id;

    @Expose
    private int userId;
    @Expose
    private int deviceId;
    @Expose
    @SerializedName("dataIndex")
    private long pmId;
    @Expose
    @SerializedName("electricCurrent")
    private float currentValue;

    /*脉冲电流，若从实时血糖的周期数据中获取，则该值为该次包含实时值、历史值的计算结果，若从缓存或者从历史获取，则
     *该值为GlucoseCurrent表中的current充值*/
    private float glucoseCheckValue;
    @Expose
    @SerializedName("temperature")
    private float temperatureValue;
    /*实时血糖值*/
    @Expose
    private float glucoseValue;
    @Expose
    @SerializedName("checkBeforeValue")
    private float glucoseValue0; //15min前存储的血糖值
    @Expose
    private int useCalibration;//是否去参比，1表示去参比，0为不去参比
    @Expose
    private String cmgParameters;//参比后的参数，参比前为空
    @Expose
    private int glucoseTrend = 0;  //血糖变化趋势
    @Expose
    private int glucoseWarning = 0; //血糖值的告警状态
    @Expose
    private String glucoseTime; //该血糖值获取的时间
    @Expose
    private String sensitivity; //血糖值获取的对应的sensitivity

    @Expose
    private String algorithmVersion;
    @Expose
    private String macAddress;
    private String phoneNumber;
    @Expose
    @SerializedName("bluetooth")
    private String bleName;
    @Expose
    private float batteryLevel;
    @Expose
    @SerializedName("status")
    private int stateValue;
    /**
     * unix时间戳，单位为毫秒级
     **/
    private long processedTimeMills;
    private String rightIndex = "0";//是否是可用索引，取决于当前的传感器状态和规定的时间关系计算得来
    private int upload = -1;//回传到平台的状态，-1代表需要上传，0代表被自动处理了，不用上传平台，1代表已一传平台
    /**
     * Starts at -1. Readings built by getInstance or the short constructor keep -1 until a setter,
     * the full constructor or a Parcel sets it.
     */
    private int fingerStickFlag = -1;
    /**
     * Exposed to JSON but not in the Parcel, and it has no constructor parameter, getter or
     * setter. Outside Gson it keeps 2.
     */
    @Expose
    private int appType = 2;//0 是call App，1 是lingo App,2是sisensing，3是Soc APP
    @Expose
    private int temperatureWarning = 0;
    @Expose
    @SerializedName("electricWarning")
    private int currentWarning = 0;
    /**
     * Like appType, only Gson can change it; every other path leaves 0.5.
     */
    @Expose
    private double intercept = 0.5;
    private boolean isErrCurrent = false; //去除异常点后的脉冲电流数据会存在上下小概率波动，对于个别值存在明显的突兀问题
    private String globalVar; //全局变量，用mac addres_ pmId 标识

    /**
     * Leaves every field at its declared default. The prototype and the fallback in getInstance
     * both rely on this.
     */
    public CgmBloodGlucoseEntity() {
    }

    /**
     * Each call returns a new object: a shallow clone of the prototype, with id null, rightIndex
     * "0", upload -1, fingerStickFlag -1, appType 2 and intercept 0.5.
     */
    public static CgmBloodGlucoseEntity getInstance() {
        try {
            return instance().clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only for a class that does not implement Cloneable. This
            // class does, so the fallback is reached only if that declaration goes away, and it
            // gives the same defaults.
            e.printStackTrace();
        }
        return new CgmBloodGlucoseEntity();
    }

    /**
     * The static field is already set when the class loads, so the outer check finds it non-null.
     * The re-check under the class lock stops two threads that both saw null from each building
     * one.
     */
    private static CgmBloodGlucoseEntity instance() {
        if (null == BloodGlucoseEntity) {
            synchronized (CgmBloodGlucoseEntity.class) {
                if (null == BloodGlucoseEntity) {
                    BloodGlucoseEntity = new CgmBloodGlucoseEntity();
                }
            }
        }
        return BloodGlucoseEntity;
    }

    @Override
    protected CgmBloodGlucoseEntity clone() throws CloneNotSupportedException {
        return (CgmBloodGlucoseEntity) super.clone();
    }

    @Override
    public String toString() {
        // One tab-separated line: BLE name, pmId, rightIndex, formatted processing time, glucose,
        // check value, glucose warning, current warning. Locale.ENGLISH keeps '.' as the decimal
        // mark, so 5.46f prints 5.5 on every device.
        return
                bleName + "\t" +
                        pmId + "\t" +
                        rightIndex + "\t" +
                        DateUtil.timestampToDateYYMMDD_HHMM1(processedTimeMills) + "\t" +
                        String.format(Locale.ENGLISH, "%.1f", glucoseValue) + "\t" +
                        String.format(Locale.ENGLISH, "%.1f", glucoseCheckValue) + "\t" +
                        glucoseWarning + "\t" +
                        currentWarning;
    }

    /**
     * Sets every field except appType and intercept, which keep 2 and 0.5. The parameter order
     * differs from the Parcel order, so match it by name.
     */
    public CgmBloodGlucoseEntity(Long id, int userId, int deviceId, long pmId,
                                 float currentValue, float temperatureValue, float glucoseValue, float glucoseValue0,
                                 int useCalibration, String cmgParameters, int glucoseTrend, int glucoseWarning,
                                 String glucoseTime, String sensitivity, String algorithmVersion,
                                 String macAddress, String phoneNumber,
                                 String bleName, float batteryLevel, int stateValue, float glucoseCheckValue,
                                 long processedTimeMills, String rightIndex, int upload,
                                 int fingerStickFlag, int temperatureWarning, int currentWarning,
                                 boolean isErrCurrent, String globalVar) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.pmId = pmId;
        this.currentValue = currentValue;
        this.temperatureValue = temperatureValue;
        this.glucoseValue = glucoseValue;
        this.glucoseValue0 = glucoseValue0;
        this.useCalibration = useCalibration;
        this.cmgParameters = cmgParameters;
        this.glucoseTrend = glucoseTrend;
        this.glucoseWarning = glucoseWarning;
        this.glucoseTime = glucoseTime;
        this.sensitivity = sensitivity;
        this.algorithmVersion = algorithmVersion;
        this.macAddress = macAddress;
        this.phoneNumber = phoneNumber;
        this.bleName = bleName;
        this.batteryLevel = batteryLevel;
        this.stateValue = stateValue;
        this.glucoseCheckValue = glucoseCheckValue;
        this.processedTimeMills = processedTimeMills;
        this.rightIndex = rightIndex;
        this.upload = upload;
        this.fingerStickFlag = fingerStickFlag;
        this.temperatureWarning = temperatureWarning;
        this.currentWarning = currentWarning;
        this.isErrCurrent = isErrCurrent;
        this.globalVar = globalVar;
    }

    /**
     * Fills eleven fields; the rest keep their defaults, including id null and upload -1.
     * glucoseWarning comes before glucoseTrend here, the reverse of the full constructor, and both
     * are int, so a swap still compiles.
     */
    public CgmBloodGlucoseEntity(String macAddress, String sensitivity, float glucoseValue, float currentValue, float temperatureValue,
                                 int glucoseWarning, int glucoseTrend, long pmId, String glucoseTime, String algorithmVersion, int deviceId) {
        this.macAddress = macAddress;
        this.sensitivity = sensitivity;
        this.glucoseValue = glucoseValue;
        this.currentValue = currentValue;
        this.temperatureValue = temperatureValue;
        this.glucoseWarning = glucoseWarning;
        this.glucoseTrend = glucoseTrend;
        this.pmId = pmId;
        this.glucoseTime = glucoseTime;
        this.algorithmVersion = algorithmVersion;
        this.deviceId = deviceId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public long getPmId() {
        return this.pmId;
    }

    public void setPmId(long pmId) {
        this.pmId = pmId;
    }

    public float getCurrentValue() {
        return this.currentValue;
    }

    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
    }

    public float getTemperatureValue() {
        return this.temperatureValue;
    }

    public void setTemperatureValue(float temperatureValue) {
        this.temperatureValue = temperatureValue;
    }

    public float getGlucoseValue() {
        return this.glucoseValue;
    }

    public void setGlucoseValue(float glucoseValue) {
        this.glucoseValue = glucoseValue;
    }

    public int getGlucoseTrend() {
        return this.glucoseTrend;
    }

    public void setGlucoseTrend(int glucoseTrend) {
        this.glucoseTrend = glucoseTrend;
    }

    public int getGlucoseWarning() {
        return this.glucoseWarning;
    }

    public void setGlucoseWarning(int glucoseWarning) {
        this.glucoseWarning = glucoseWarning;
    }

    public String getGlucoseTime() {
        return this.glucoseTime;
    }

    public void setGlucoseTime(String glucoseTime) {
        this.glucoseTime = glucoseTime;
    }

    public String getSensitivity() {
        return this.sensitivity;
    }

    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }

    public String getAlgorithmVersion() {
        return this.algorithmVersion;
    }

    public void setAlgorithmVersion(String algorithmVersion) {
        this.algorithmVersion = algorithmVersion;
    }

    public String getMacAddress() {
        return this.macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getBleName() {
        return this.bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public float getBatteryLevel() {
        return this.batteryLevel;
    }

    public void setBatteryLevel(float batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getStateValue() {
        return this.stateValue;
    }

    public void setStateValue(int stateValue) {
        this.stateValue = stateValue;
    }

    public float getGlucoseCheckValue() {
        return this.glucoseCheckValue;
    }

    public void setGlucoseCheckValue(float glucoseCheckValue) {
        this.glucoseCheckValue = glucoseCheckValue;
    }

    public long getProcessedTimeMills() {
        return this.processedTimeMills;
    }

    public void setProcessedTimeMills(long processedTimeMills) {
        this.processedTimeMills = processedTimeMills;
    }

    public String getRightIndex() {
        return this.rightIndex;
    }

    public void setRightIndex(String rightIndex) {
        this.rightIndex = rightIndex;
    }

    public int getUpload() {
        return this.upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public int getFingerStickFlag() {
        return this.fingerStickFlag;
    }

    public void setFingerStickFlag(int fingerStickFlag) {
        this.fingerStickFlag = fingerStickFlag;
    }

    public int getTemperatureWarning() {
        return this.temperatureWarning;
    }

    public void setTemperatureWarning(int temperatureWarning) {
        this.temperatureWarning = temperatureWarning;
    }

    public int getCurrentWarning() {
        return this.currentWarning;
    }

    public void setCurrentWarning(int currentWarning) {
        this.currentWarning = currentWarning;
    }

    public boolean getIsErrCurrent() {
        return this.isErrCurrent;
    }

    public void setIsErrCurrent(boolean isErrCurrent) {
        this.isErrCurrent = isErrCurrent;
    }

    public String getGlobalVar() {
        return this.globalVar;
    }

    public void setGlobalVar(String globalVar) {
        this.globalVar = globalVar;
    }

    public String getGlucoseMonth() {
        // Returns the first seven characters of glucoseTime. It throws NullPointerException when
        // glucoseTime is null, and StringIndexOutOfBoundsException when it is shorter than seven
        // characters.
        return glucoseTime.substring(0, 7);
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Any field added, removed or
     * moved must change both places, or every later field reads shifted data. appType and
     * intercept are not in the Parcel, so the copy has 2 and 0.5.
     */
    protected CgmBloodGlucoseEntity(Parcel in) {
        // Paired with writeValue, which writes a type tag first, so a null id comes back as null
        // instead of failing.
        id = (Long) in.readValue(Long.class.getClassLoader());
        userId = in.readInt();
        deviceId = in.readInt();
        pmId = in.readLong();
        currentValue = in.readFloat();
        temperatureValue = in.readFloat();
        glucoseValue = in.readFloat();
        glucoseValue0 = in.readFloat();
        glucoseTrend = in.readInt();
        useCalibration = in.readInt();
        cmgParameters = in.readString();
        glucoseWarning = in.readInt();
        glucoseTime = in.readString();
        sensitivity = in.readString();
        algorithmVersion = in.readString();
        macAddress = in.readString();
        phoneNumber = in.readString();
        bleName = in.readString();
        batteryLevel = in.readFloat();
        stateValue = in.readInt();
        glucoseCheckValue = in.readFloat();
        processedTimeMills = in.readLong();
        rightIndex = in.readString();
        upload = in.readInt();
        fingerStickFlag = in.readInt();
        temperatureWarning = in.readInt();
        currentWarning = in.readInt();
        // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
        isErrCurrent = in.readByte() != 0;
        globalVar = in.readString();
    }

    /**
     * Android looks up this static field to rebuild readings from a Parcel. newArray gives typed
     * arrays for Parcel array reads.
     */
    public static final Creator<CgmBloodGlucoseEntity> CREATOR = new Creator<CgmBloodGlucoseEntity>() {
        @Override
        public CgmBloodGlucoseEntity createFromParcel(Parcel in) {
            return new CgmBloodGlucoseEntity(in);
        }

        @Override
        public CgmBloodGlucoseEntity[] newArray(int size) {
            return new CgmBloodGlucoseEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, unlike writeLong, handles a null id and tags its type for readValue.
        dest.writeValue(id);
        dest.writeInt(userId);
        dest.writeInt(deviceId);
        dest.writeLong(pmId);
        dest.writeFloat(currentValue);
        dest.writeFloat(temperatureValue);
        dest.writeFloat(glucoseValue);
        dest.writeFloat(glucoseValue0);
        dest.writeInt(glucoseTrend);
        dest.writeInt(useCalibration);
        dest.writeString(cmgParameters);
        dest.writeInt(glucoseWarning);
        dest.writeString(glucoseTime);
        dest.writeString(sensitivity);
        dest.writeString(algorithmVersion);
        dest.writeString(macAddress);
        dest.writeString(phoneNumber);
        dest.writeString(bleName);
        dest.writeFloat(batteryLevel);
        dest.writeInt(stateValue);
        dest.writeFloat(glucoseCheckValue);
        dest.writeLong(processedTimeMills);
        dest.writeString(rightIndex);
        dest.writeInt(upload);
        dest.writeInt(fingerStickFlag);
        dest.writeInt(temperatureWarning);
        dest.writeInt(currentWarning);
        // Parcel has no boolean write here, so the flag goes as one byte: 1 or 0.
        dest.writeByte((byte) (isErrCurrent ? 1 : 0));
        dest.writeString(globalVar);
    }

    public float getGlucoseValue0() {
        return this.glucoseValue0;
    }

    public void setGlucoseValue0(float glucoseValue0) {
        this.glucoseValue0 = glucoseValue0;
    }

    public int getUseCalibration() {
        return this.useCalibration;
    }

    public void setUseCalibration(int useCalibration) {
        this.useCalibration = useCalibration;
    }

    public String getCmgParameters() {
        return this.cmgParameters;
    }

    public void setCmgParameters(String cmgParameters) {
        this.cmgParameters = cmgParameters;
    }

}
