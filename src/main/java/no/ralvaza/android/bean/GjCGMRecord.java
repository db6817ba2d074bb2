package no.ralvaza.android.bean;

import android.bluetooth.BluetoothDevice;

import java.util.Arrays;

import app.cgm.bluetooth.ByteUtils;

/**
 * A reading decoded from the sensor's record packet (type 0x05; the layout is described in
 * CGMService).
 */
public class GjCGMRecord extends CGMRecord {

    public GjCGMRecord(byte[] packet, BluetoothDevice device) {
        isRealtime = packet[3] == 1;
        index = ByteUtils.bytesToInt(Arrays.copyOfRange(packet, 4, 8));
        value = ByteUtils.bytesToInt(Arrays.copyOfRange(packet, 8, 10)) / 100f;
        temp = ByteUtils.bytesToInt(Arrays.copyOfRange(packet, 10, 12)) / 100f;
        electric = packet[12] & 0xFF;
        status = packet[13] & 0xFF;
        numOfUnreceived = ByteUtils.bytesToInt(Arrays.copyOfRange(packet, 14, 18));
        mDevice = device;
    }
}
