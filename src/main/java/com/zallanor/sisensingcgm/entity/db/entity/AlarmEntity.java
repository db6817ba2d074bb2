/*
 * Describes one glucose alarm: its id, name, time, event text, glucose value and error type.
 * Instances come from getInstance as clones of a static prototype, from the public constructors,
 * from the Parcel constructor via CREATOR, or from AlarmEntityDao, which builds them with the
 * six-argument constructor and stores them in the ALARM_ENTITY table.
 */
package com.zallanor.sisensingcgm.entity.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;

/**
 * 说明：
 * 告警产品的血糖实体类
 */

public final class AlarmEntity implements Parcelable, Cloneable {

    /**
     * Prototype for getInstance. It is created at class load, so instance() finds it already set
     * unless this field is cleared.
     */
    private static AlarmEntity alarmEntity = new AlarmEntity();

    /**
     * Creates the prototype with a double-checked lock. The lock is taken on
     * CgmBloodGlucoseEntity.class, so it is shared with any code that synchronizes on that class.
     */
    private static AlarmEntity instance() {
        if (alarmEntity == null) {
            synchronized (CgmBloodGlucoseEntity.class) {
                if (alarmEntity == null) {
                    alarmEntity = new AlarmEntity();
                }
            }
        }
        return alarmEntity;
    }

    public static AlarmEntity getInstance() {
        try {
            // The clone copies each field shallowly. Every field is a primitive or an immutable
            // type, so changing the copy leaves the prototype unchanged.
            AlarmEntity alarmEntity = (AlarmEntity) instance().clone();
            return alarmEntity;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return new AlarmEntity();
        }
    }

    /**
     * Boxed so it can stay null before insertion. AlarmEntityDao binds it only when it is set and
     * fills it with the row id after an insert.
     */
    private Long id;

    private String alarmName;//告警名称

    private String alarmTime;//告警提示时间

    private String alarmEvent;//告警事件

    private float glucoseValue;

    private int errType;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getAlarmEvent() {
        return alarmEvent;
    }

    public void setAlarmEvent(String alarmEvent) {
        this.alarmEvent = alarmEvent;
    }

    public float getGlucoseValue() {
        return glucoseValue;
    }

    public void setGlucoseValue(float glucoseValue) {
        this.glucoseValue = glucoseValue;
    }

    public int getErrType() {
        return errType;
    }

    public void setErrType(int errType) {
        this.errType = errType;
    }

    @Override
    public String toString() {
        return "AlarmEntity{" +
                "id=" + id +
                ", alarmName='" + alarmName + '\'' +
                ", alarmTime='" + alarmTime + '\'' +
                ", alarmEvent='" + alarmEvent + '\'' +
                ", glucoseValue=" + glucoseValue +
                ", errType=" + errType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the id because it is a nullable Long, which writeLong could not
        // carry. The remaining fields follow in the order the Parcel constructor reads them.
        dest.writeValue(this.id);
        dest.writeString(this.alarmName);
        dest.writeString(this.alarmTime);
        dest.writeString(this.alarmEvent);
        dest.writeFloat(this.glucoseValue);
        dest.writeInt(this.errType);
    }

    public AlarmEntity() {
    }

    protected AlarmEntity(Parcel in) {
        // readValue returns the boxed Long, or null, as written by the writeValue call in
        // writeToParcel.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.alarmName = in.readString();
        this.alarmTime = in.readString();
        this.alarmEvent = in.readString();
        this.glucoseValue = in.readFloat();
        this.errType = in.readInt();
    }

    public AlarmEntity(Long id, String alarmName, String alarmTime,
            String alarmEvent, float glucoseValue, int errType) {
        this.id = id;
        this.alarmName = alarmName;
        this.alarmTime = alarmTime;
        this.alarmEvent = alarmEvent;
        this.glucoseValue = glucoseValue;
        this.errType = errType;
    }

    public static final Creator<AlarmEntity> CREATOR = new Creator<AlarmEntity>() {
        @Override
        public AlarmEntity createFromParcel(Parcel source) {
            return new AlarmEntity(source);
        }

        @Override
        public AlarmEntity[] newArray(int size) {
            return new AlarmEntity[size];
        }
    };
}
