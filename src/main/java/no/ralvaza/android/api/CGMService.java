package no.ralvaza.android.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zallanor.sisensingcgm.constant.BLEConstant;

import java.util.ArrayList;
import java.util.UUID;

import app.cgm.bluetooth.ByteUtils;
import app.cgm.bluetooth.CgmConnector;
import app.cgm.core.manager.ConnectionManager;
import no.ralvaza.android.bean.GjCGMRecord;
import no.ralvaza.android.callback.ConnectListener;

/**
 * Foreground service holding the GATT link to one sensor. CgmConnector starts it with the device
 * address and binds to it. Its state goes out as local broadcasts (the actions and extras of
 * RalvazaBluetooth, and BROADCAST_NEW_CGMS_VALUE); every packet and reading is also handed to the
 * current ConnectListener.
 *
 * Sensor protocol: service FF30, the app writes FF32, the sensor notifies FF31 (enabled through
 * its CCCD 2902). Every packet is 20 bytes: 0-1 AA 55, 2 type, 3 sub, 4-18 payload, 19 checksum
 * (low byte of the sum of bytes 0-18). Numbers are little-endian.
 * App to sensor:
 *   01 00  login: 4-9 the device password in ASCII
 *   03 00  request readings: 4-7 the first index wanted. The sensor answers with its history from
 *          there, then sends each new reading as it is measured.
 * Sensor to app:
 *   01 01  login accepted (01 00 refused)
 *   07 01  activation: the first request started the sensor; reading 1 follows a minute later
 *   05 00  history reading, 05 01 realtime reading: 4-7 index, 8-9 current in 0.01 nA,
 *          10-11 temperature in 0.01 °C, 12 battery %, 13 status, 14-17 readings after this one
 */
public class CGMService extends Service {
    public static final String BROADCAST_NEW_CGMS_VALUE = "no.nordicsemi.android.nrftoolbox.cgms.BROADCAST_NEW_CGMS_VALUE";
    public static final String EXTRA_CGMS_RECORD = "no.nordicsemi.android.nrftoolbox.cgms.EXTRA_CGMS_RECORD";
    public static final String EXTRA_DEVICE_ADDRESS = "no.nordicsemi.android.nrftoolbox.EXTRA_DEVICE_ADDRESS";
    /** The sensor's default password, as QRCode and the stored device entity have it. */
    private static final String PASSWORD = "123456";
    private static final String CHANNEL_ID = "CGMService";
    private static final UUID UUID_SERVICE = UUID.fromString(BLEConstant.UUID_SERVICE);
    private static final UUID UUID_WRITE = UUID.fromString(BLEConstant.UUID_WRITE);
    private static final UUID UUID_NOTIFY = UUID.fromString(BLEConstant.UUID_NOTIFY);
    private static final UUID UUID_DESCRIPTOR = UUID.fromString(BLEConstant.UUID_DESCRIPTOR);

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CGMSBinder binder = new CGMSBinder();
    private final ArrayList<GjCGMRecord> history = new ArrayList<>();
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private boolean connected;
    private boolean ready;
    private boolean userDisconnect;
    /** A request made before the link was ready; 0 when none is waiting. */
    private int requestIndex;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "传感器连接", NotificationManager.IMPORTANCE_LOW));
        }
        // Id 1 is MonitorUtil's glucose notification, which would replace this one.
        startForeground(2, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_data_bluetooth)
                .setContentTitle("血糖传感器")
                .setContentText("蓝牙连接服务运行中")
                .build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String address = intent == null ? null : intent.getStringExtra(EXTRA_DEVICE_ADDRESS);
        // A start for the device already linked or being linked changes nothing.
        if (address != null && (gatt == null || !address.equals(device.getAddress()))) {
            close();
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            userDisconnect = false;
            broadcastState(RalvazaBluetooth.STATE_CONNECTING);
            gatt = device.connectGatt(this, false, gattCallback);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        close();
        super.onDestroy();
    }

    public class CGMSBinder extends Binder {

        public void disconnect() {
            userDisconnect = true;
            requestIndex = 0;
            if (gatt == null) return;
            if (connected) {
                broadcastState(RalvazaBluetooth.STATE_DISCONNECTING);
                gatt.disconnect();
            } else {
                close();
                broadcastState(RalvazaBluetooth.STATE_DISCONNECTED);
            }
        }

        public BluetoothDevice getBluetoothDevice() {
            return device;
        }

        public boolean isConnected() {
            return connected;
        }

        /**
         * Asks the sensor for its readings from index on. Before the link is ready the request
         * waits and is sent once the sensor has accepted the login.
         */
        public void getRecordOfIndex(int index) {
            requestIndex = index;
            if (ready) {
                write(packet(3, 0, ByteUtils.intToBytes(index)));
                requestIndex = 0;
            }
        }
    }

    /** GATT callbacks come on a binder thread; everything is handled on the main thread. */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> onConnectionState(g, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> enableNotifications(g));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> write(packet(1, 0, PASSWORD.getBytes())));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] data = characteristic.getValue().clone();
            handler.post(() -> onPacket(data));
        }
    };

    private void onConnectionState(BluetoothGatt g, int newState) {
        if (g != gatt) return;
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            connected = true;
            ConnectionManager.getInstance(this).devices.add(device);
            broadcastState(RalvazaBluetooth.STATE_CONNECTED);
            g.discoverServices();
        } else {
            // A drop the app did not ask for is reported as link loss first.
            if (!userDisconnect) broadcastState(RalvazaBluetooth.STATE_LINK_LOSS);
            close();
            broadcastState(RalvazaBluetooth.STATE_DISCONNECTED);
        }
    }

    private void enableNotifications(BluetoothGatt g) {
        if (g != gatt) return;
        BluetoothGattService service = g.getService(UUID_SERVICE);
        if (service == null) {
            fail("no CGM service on " + device.getName(), 1);
            return;
        }
        broadcast(new Intent(RalvazaBluetooth.BROADCAST_SERVICES_DISCOVERED));
        writeCharacteristic = service.getCharacteristic(UUID_WRITE);
        BluetoothGattCharacteristic notify = service.getCharacteristic(UUID_NOTIFY);
        g.setCharacteristicNotification(notify, true);
        BluetoothGattDescriptor cccd = notify.getDescriptor(UUID_DESCRIPTOR);
        cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        g.writeDescriptor(cccd);
    }

    private void onPacket(byte[] data) {
        ConnectListener listener = CgmConnector.instance == null ? null : CgmConnector.instance.listener;
        if (listener != null) listener.onDataRecive(data);
        if (data.length != 20 || data[0] != (byte) 0xAA || data[1] != 0x55 || data[19] != checksum(data)) return;
        if (data[2] == 1) {
            if (data[3] != 1) {
                fail("password refused by " + device.getName(), 2);
                return;
            }
            ready = true;
            broadcast(new Intent(RalvazaBluetooth.BROADCAST_DEVICE_READY));
            if (requestIndex > 0) binder.getRecordOfIndex(requestIndex);
        } else if (data[2] == 5) {
            GjCGMRecord record = new GjCGMRecord(data, device);
            broadcast(new Intent(BROADCAST_NEW_CGMS_VALUE).putExtra(EXTRA_CGMS_RECORD, record));
            if (listener != null) listener.onDataRecive(record);
            if (!record.isRealtime) {
                history.add(record);
                if (record.numOfUnreceived == 0) {
                    if (listener != null) listener.onDataRecive(new ArrayList<>(history));
                    history.clear();
                }
            }
        }
    }

    private void fail(String message, int code) {
        broadcast(new Intent(RalvazaBluetooth.BROADCAST_ERROR)
                .putExtra(RalvazaBluetooth.EXTRA_ERROR_MESSAGE, message)
                .putExtra(RalvazaBluetooth.EXTRA_ERROR_CODE, code));
        binder.disconnect();
    }

    private void write(byte[] packet) {
        if (gatt == null || writeCharacteristic == null) return;
        writeCharacteristic.setValue(packet);
        gatt.writeCharacteristic(writeCharacteristic);
    }

    private void close() {
        if (gatt != null) {
            gatt.close();
            gatt = null;
            ConnectionManager.getInstance(this).devices.remove(device);
        }
        writeCharacteristic = null;
        connected = false;
        ready = false;
        history.clear();
    }

    private void broadcastState(int state) {
        broadcast(new Intent(RalvazaBluetooth.BROADCAST_CONNECTION_STATE).putExtra(RalvazaBluetooth.EXTRA_CONNECTION_STATE, state));
    }

    private void broadcast(Intent intent) {
        intent.putExtra(RalvazaBluetooth.EXTRA_DEVICE, device);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private static byte[] packet(int type, int sub, byte[] payload) {
        byte[] packet = new byte[20];
        packet[0] = (byte) 0xAA;
        packet[1] = 0x55;
        packet[2] = (byte) type;
        packet[3] = (byte) sub;
        System.arraycopy(payload, 0, packet, 4, payload.length);
        packet[19] = checksum(packet);
        return packet;
    }

    private static byte checksum(byte[] packet) {
        int sum = 0;
        for (int i = 0; i < 19; i++) sum += packet[i];
        return (byte) sum;
    }
}
