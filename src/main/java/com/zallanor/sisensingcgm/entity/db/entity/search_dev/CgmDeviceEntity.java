/*
 * Stores one CGM device: its Bluetooth name, MAC, password, firmware version, RSSI and user id,
 * plus local-only fields for the row id, phone, linked text, deviceId, upload and start and end
 * times. Gson sees only the @Expose fields, with name under bluetooth and mac under macAddress.
 * The Parcel carries every field in one fixed order, shared by writeToParcel, the Parcel
 * constructor and readFromParcel, so the three must change together. toString covers most fields
 * but leaves out deviceId and the start and end times.
 */
package com.zallanor.sisensingcgm.entity.db.entity.search_dev;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 存储最近连接设备的信息，主要用来自动连接Device功能。
 **/
public final class CgmDeviceEntity implements Cloneable, Parcelable {
    //使用包装类Long，有助于判断是否为空
    private Long id;
    private String phone; //用户登录的手机号
    private String linkedText; //记录是否与 Linked进行绑定
    private int deviceId;
    /**
     * Starts at -1. The no-arg constructor keeps that value, while the full constructor and the
     * Parcel paths overwrite it.
     */
    private int upload = -1;
    @Expose
    @SerializedName("bluetooth")
    private String name; //序列化时用bluetooth对应原来的name
    @Expose
    private String fwVersion;
    @Expose
    @SerializedName("macAddress")
    private String mac;
    @Expose
    private String password;
    @Expose
    private int rssi;
    @Expose
    private int userId; //服务器设置的用户ID

    public CgmDeviceEntity() {
    }

    /**
     * Sets everything except DeviceStartTime and DeviceEndTime, which stay null until their
     * setters or a Parcel fill them.
     */
    public CgmDeviceEntity(Long id, String phone, String linkedText, int deviceId, int upload, String name,
            String mac, String password, int rssi, int userId, String fwVersion) {
        this.id = id;
        this.phone = phone;
        this.linkedText = linkedText;
        this.deviceId = deviceId;
        this.upload = upload;
        this.name = name;
        this.mac = mac;
        this.password = password;
        this.rssi = rssi;
        this.userId = userId;
        this.fwVersion = fwVersion;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLinkedText() {
        return linkedText;
    }

    public void setLinkedText(String linkedText) {
        this.linkedText = linkedText;
    }

    public int getUpload() {
        return upload;
    }

    public void setUpload(int upload) {
        this.upload = upload;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    @Override
    public String toString() {
        return "CgmDeviceEntity{" +
                "id=" + id +
                ", phone='" + phone + '\'' +
                ", linkedText='" + linkedText + '\'' +
                ", upload=" + upload +
                ", name='" + name + '\'' +
                ", mac='" + mac + '\'' +
                ", password='" + password + '\'' +
                ", rssi=" + rssi +
                ", userId=" + userId +
                ", fwVersion='" + fwVersion + '\'' +
                '}';
    }


    //deviceId不参与接口序列化
    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    private String DeviceEndTime;

    public String getDeviceEndTime() {
        return DeviceEndTime;
    }

    public void setDeviceEndTime(String deviceEndTime) {
        DeviceEndTime = deviceEndTime;
    }

    public String getDeviceStartTime() {
        return DeviceStartTime;
    }

    public void setDeviceStartTime(String deviceStartTime) {
        DeviceStartTime = deviceStartTime;
    }

    private String DeviceStartTime;

    protected CgmDeviceEntity(Parcel in) {
        // readValue pairs with writeValue, so a null id survives the round trip.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.phone = in.readString();
        this.linkedText = in.readString();
        this.deviceId = in.readInt();
        this.upload = in.readInt();
        // The start time is read before the end time, the same order writeToParcel uses. Swapping
        // either side would swap the two values silently, since both are strings.
        this.DeviceStartTime = in.readString();
        this.DeviceEndTime = in.readString();
        this.name = in.readString();
        this.mac = in.readString();
        this.password = in.readString();
        this.rssi = in.readInt();
        this.userId = in.readInt();
        this.fwVersion = in.readString();
    }
    /**
     * Android looks up this static field to rebuild devices from a Parcel. newArray gives typed
     * arrays for Parcel array reads.
     */
    public static final Creator<CgmDeviceEntity> CREATOR = new Creator<CgmDeviceEntity>() {
        @Override
        public CgmDeviceEntity createFromParcel(Parcel source) {
            return new CgmDeviceEntity(source);
        }

        @Override
        public CgmDeviceEntity[] newArray(int size) {
            return new CgmDeviceEntity[size];
        }
    };
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the type and allows null, which writeLong does not.
        dest.writeValue(this.id);
        dest.writeString(this.phone);
        dest.writeString(this.linkedText);
        dest.writeInt(this.deviceId);
        dest.writeInt(this.upload);
        // Written between upload and name. The Parcel constructor and readFromParcel read at that
        // same spot.
        dest.writeString(this.DeviceStartTime);
        dest.writeString(this.DeviceEndTime);
        dest.writeString(this.name);
        dest.writeString(this.mac);
        dest.writeString(this.password);
        dest.writeInt(this.rssi);
        dest.writeInt(this.userId);
        dest.writeString(this.fwVersion);
    }

    /**
     * Overwrites this existing object in place, using the same order as the Parcel constructor.
     * The Parcel must sit at the start of data that writeToParcel wrote, or every field after the
     * first mismatch reads shifted data.
     */
    public void readFromParcel(Parcel source) {
        this.id = (Long) source.readValue(Long.class.getClassLoader());
        this.phone = source.readString();
        this.linkedText = source.readString();
        this.deviceId = source.readInt();
        this.upload = source.readInt();
        this.DeviceStartTime = source.readString();
        this.DeviceEndTime = source.readString();
        this.name = source.readString();
        this.mac = source.readString();
        this.password = source.readString();
        this.rssi = source.readInt();
        this.userId = source.readInt();
        this.fwVersion = source.readString();
    }
}
