package no.ralvaza.android.bean;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One reading of the sensor as CGMService broadcasts it (extra EXTRA_CGMS_RECORD of
 * BROADCAST_NEW_CGMS_VALUE). Readings are one minute apart; index 1 is the first after activation.
 */
public class CGMRecord implements Parcelable {
    /** 时间索引 */
    public int index;
    /** 电流 (nA) */
    public float value;
    /** 温度 (°C) */
    public float temp;
    /** 电量 (%) */
    public float electric;
    /** 状态值, 0 = normal */
    public int status;
    /** Readings the sensor holds after this one that the app has not received yet. */
    public int numOfUnreceived;
    /** True when the sensor sent the reading as it was measured, false for a history reading. */
    public boolean isRealtime;
    public BluetoothDevice mDevice;

    public CGMRecord() {
    }

    protected CGMRecord(Parcel in) {
        index = in.readInt();
        value = in.readFloat();
        temp = in.readFloat();
        electric = in.readFloat();
        status = in.readInt();
        numOfUnreceived = in.readInt();
        isRealtime = in.readByte() != 0;
        mDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
    }

    public BluetoothDevice getmDevice() {
        return mDevice;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeFloat(value);
        dest.writeFloat(temp);
        dest.writeFloat(electric);
        dest.writeInt(status);
        dest.writeInt(numOfUnreceived);
        dest.writeByte((byte) (isRealtime ? 1 : 0));
        dest.writeParcelable(mDevice, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CGMRecord> CREATOR = new Creator<CGMRecord>() {
        @Override
        public CGMRecord createFromParcel(Parcel in) {
            return new CGMRecord(in);
        }

        @Override
        public CGMRecord[] newArray(int size) {
            return new CGMRecord[size];
        }
    };
}
