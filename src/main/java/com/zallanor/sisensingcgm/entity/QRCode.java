/*
 * Holds the name, MAC address, password and sensitivity of a continuous glucose sensor and carries
 * them between Android components as a Parcelable. Instances are built by one of the constructors
 * or by the setters, flattened by writeToParcel, and rebuilt through CREATOR, which calls the
 * Parcel constructor.
 */
package com.zallanor.sisensingcgm.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 扫描二维码获取血糖传感器的相关信息
 */

public class QRCode implements Parcelable {

    /**
     * A scanned CGM device name
     */
    private String cgmName;

    /**
     * A scanned CGM device mac address
     */
    private String cgmMac;

    /**
     * A default value of device password.
     */
    private String cgmPwd = "123456";

    /**
     * A scanned CGM device sensitivity parameter
     */

    private float sensitivity;

    public QRCode() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: name, MAC, password,
     * sensitivity. Reordering either side shifts every later value. A null password that was
     * written out comes back as null and replaces the field's default.
     */
    protected QRCode(Parcel in) {
        cgmName = in.readString();
        cgmMac = in.readString();
        cgmPwd = in.readString();
        sensitivity = in.readFloat();

    }

    /**
     * Leaves the MAC null and keeps the default password.
     */
    public QRCode(String cgmName, float sensitivity) {
        this.cgmName = cgmName;
        this.sensitivity = sensitivity;
    }

    /**
     * Keeps the default password; only the four-argument form replaces it.
     */
    public QRCode(String cgmName, String cgmMac, float sensitivity) {
        this.cgmName = cgmName;
        this.cgmMac = cgmMac;
        this.sensitivity = sensitivity;
    }

    public QRCode(String cgmName, String cgmMac, String cgmPwd, float sensitivity) {
        this.cgmName = cgmName;
        this.cgmMac = cgmMac;
        this.cgmPwd = cgmPwd;
        this.sensitivity = sensitivity;
    }

    public String getCgmName() {
        return cgmName;
    }

    public void setCgmName(String cgmName) {
        this.cgmName = cgmName;
    }

    public String getCgmMac() {
        return cgmMac;
    }

    public void setCgmMac(String cgmMac) {
        this.cgmMac = cgmMac;
    }

    public String getCgmPwd() {
        return cgmPwd;
    }

    public void setCgmPwd(String cgmPwd) {
        this.cgmPwd = cgmPwd;
    }

    public float getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    @Override
    public String toString() {
        return "QRCode{" +
                "cgmName='" + cgmName + '\'' +
                ", cgmMac='" + cgmMac + '\'' +
                ", cgmPwd='" + cgmPwd + '\'' +
                ", sensitivity=" + sensitivity +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cgmName);
        dest.writeString(cgmMac);
        dest.writeString(cgmPwd);
        dest.writeFloat(sensitivity);

    }

    /**
     * Parcel uses this to rebuild instances. newArray only sizes the array and leaves every slot
     * null.
     */
    public static final Creator<QRCode> CREATOR = new Creator<QRCode>() {
        @Override
        public QRCode createFromParcel(Parcel in) {
            return new QRCode(in);
        }

        @Override
        public QRCode[] newArray(int size) {
            return new QRCode[size];
        }
    };

}
