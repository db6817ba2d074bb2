package com.zallanor.sisensingcgm.sensor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zallanor.sisensingcgm.constant.BLEConstant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;

import no.ralvaza.android.api.CGMService;

/**
 * Stand-in for the CGM sensor, a Bluetooth LE device that a test can't have. It lives on
 * Robolectric's Bluetooth shadows: it advertises to every running scan under the first four
 * characters of its serial (the name the serial screens give the device; the app matches the last
 * four characters of names), accepts the GATT connection CGMService opens, answers its login
 * (password "123456") and record requests, and measures one numbered reading a minute from a
 * simple model (glucose waves, a daily temperature cycle, a draining battery). The packets are
 * the ones described in CGMService. Everything runs on the main looper, so its clock drives the
 * sensor: advance it with advance(millis), which also does the phone's part Robolectric leaves out
 * (it runs the CGMService the app starts and binds to). A test can also set what the sensor
 * measures (hold/release) and let it age without the phone (age).
 */
public class SensorStandIn {
    public static final long MINUTE = 60_000;
    private static final long ADVERTISING_INTERVAL = 1000;
    private static final long CONNECT_DELAY = 200;
    /** One notification per connection event: the history goes out this far apart. */
    private static final long NOTIFY_INTERVAL = 20;
    private static final String PASSWORD = "123456";
    private static final UUID SERVICE = UUID.fromString(BLEConstant.UUID_SERVICE);
    private static final UUID WRITE = UUID.fromString(BLEConstant.UUID_WRITE);
    private static final UUID NOTIFY = UUID.fromString(BLEConstant.UUID_NOTIFY);
    private static final UUID CCCD = UUID.fromString(BLEConstant.UUID_DESCRIPTOR);

    public final String serial;
    public final BluetoothDevice device;
    private final Application application = RuntimeEnvironment.getApplication();
    private final ServiceController<CGMService> service = Robolectric.buildService(CGMService.class).create();
    private int starts;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothGattService gattService = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
    private final BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
            BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
    /** The app's side of the current (or pending) connection. */
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private boolean inRange = true;
    private boolean connected;
    private boolean notifying;
    private boolean loggedIn;
    private boolean streaming;
    /** The last reading measured; -1 until the sensor is activated. */
    private int index = -1;
    /** Glucose (mmol/L) and temperature (°C) held by hold(), or null for the model. */
    private double[] held;

    /**
     * Puts a sensor with this 8-character serial next to the phone and turns the phone's Bluetooth
     * on (the sensor can't be seen otherwise).
     */
    public static SensorStandIn install(String serial) {
        return new SensorStandIn(serial);
    }

    private SensorStandIn(String serial) {
        this.serial = serial;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        StringBuilder address = new StringBuilder("C0");
        for (int i = 0; i < 5; i++) address.append(String.format(":%02X", (int) serial.charAt(i)));
        device = adapter.getRemoteDevice(address.toString());
        shadowOf(device).setName(serial.substring(0, 4));
        shadowOf(device).setType(BluetoothDevice.DEVICE_TYPE_LE);
        shadowOf(device).setGattConnectionInterceptor(this::onNewGattConnection);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        gattService.addCharacteristic(notify);
        gattService.addCharacteristic(write);
        handler.post(this::advertise);
        Intent intent = new Intent(application, CGMService.class);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(application, CGMService.class), service.get().onBind(intent));
    }

    /**
     * Runs the main looper for millis, one task at a time. After each task it starts the
     * CGMService for every start the app asked for (taking them from ShadowApplication's started
     * services), before the bind that follows it is delivered, as Android would.
     */
    public void advance(long millis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + millis;
        startServices();
        for (Duration next = looper.getNextScheduledTaskTime(); !next.isZero() && next.toMillis() <= end;
             next = looper.getNextScheduledTaskTime()) {
            looper.runOneTask();
            startServices();
        }
        looper.idleFor(Duration.ofMillis(end - SystemClock.uptimeMillis()));
    }

    private void startServices() {
        Intent intent;
        while ((intent = shadowOf(application).getNextStartedService()) != null) {
            if (intent.getComponent() != null && CGMService.class.getName().equals(intent.getComponent().getClassName())) {
                service.withIntent(intent).startCommand(0, ++starts);
            }
        }
    }

    /** The last reading measured, 0 right after activation, -1 before. */
    public int index() {
        return index;
    }

    /**
     * From the next reading on, the wearer's glucose (mmol/L) and the skin temperature (°C) stay at
     * these values, until release(). A glucose of 0 gives the bare baseline current, as a broken
     * electrode does.
     */
    public void hold(double glucose, double temperature) {
        held = new double[]{glucose, temperature};
    }

    /** Back to the model for the next readings. */
    public void release() {
        held = null;
    }

    /** The sensor measures this many readings at once, unseen (to reach late indices quickly). */
    public void age(int readings) {
        index += readings;
    }

    /** The sensor goes out of range: the link drops and nothing connects until resume(). */
    public void drop() {
        inRange = false;
        if (connected) shadowOf(gatt).notifyDisconnection(device.getAddress());
    }

    /** Back in range: advertises again and accepts a connection the phone is waiting on. */
    public void resume() {
        inRange = true;
        if (gatt != null && !shadowOf(gatt).isClosed()) handler.postDelayed(this::accept, CONNECT_DELAY);
    }

    private void advertise() {
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (inRange && !connected && scanner != null) {
            ScanResult result = new ScanResult(device, null, -60, SystemClock.elapsedRealtimeNanos());
            for (ShadowBluetoothLeScanner.ScanParams scan : shadowOf(scanner).getActiveScans()) {
                ScanCallback callback = scan.scanCallback();
                if (callback != null && (scan.scanFilters().isEmpty() || scan.scanFilters().stream().anyMatch(f -> f.matches(result)))) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
        }
        handler.postDelayed(this::advertise, ADVERTISING_INTERVAL);
    }

    private void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        app = shadowOf(newGatt).getGattCallback();
        shadowOf(newGatt).addDiscoverableService(gattService);
        shadowOf(newGatt).allowCharacteristicNotification(notify);
        shadowOf(newGatt).setGattCallback(new Link(newGatt, app));
        if (inRange) handler.postDelayed(this::accept, CONNECT_DELAY);
    }

    private void accept() {
        if (inRange && !connected && gatt != null && !shadowOf(gatt).isClosed()) {
            connected = true;
            shadowOf(gatt).notifyConnection(device.getAddress());
        }
    }

    /** The sensor's view of one connection: it sees what the app writes, then the app does. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGatt linkGatt;
        private final BluetoothGattCallback appCallback;

        Link(BluetoothGatt linkGatt, BluetoothGattCallback appCallback) {
            this.linkGatt = linkGatt;
            this.appCallback = appCallback;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED && linkGatt == gatt) {
                connected = notifying = loggedIn = streaming = false;
            }
            appCallback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            appCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            appCallback.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] request = characteristic.getValue().clone();
            appCallback.onCharacteristicWrite(g, characteristic, status);
            if (characteristic == write) handler.post(() -> answer(request));
        }
    }

    private void answer(byte[] request) {
        // A packet is valid when it equals its own re-encoding (header and checksum).
        if (!connected || request.length != 20
                || !Arrays.equals(request, packet(request[2], request[3], Arrays.copyOfRange(request, 4, 19)))) {
            return;
        }
        if (request[2] == 1) {
            loggedIn = new String(request, 4, PASSWORD.length(), StandardCharsets.US_ASCII).equals(PASSWORD);
            send(packet(1, loggedIn ? 1 : 0));
        } else if (request[2] == 3 && loggedIn) {
            int from = ByteBuffer.wrap(request, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            if (index < 0) {
                // The first request starts the sensor.
                index = 0;
                send(packet(7, 1, new byte[4]));
                handler.postDelayed(this::measure, MINUTE);
            }
            for (int i = Math.max(from, 1), delay = 0; i <= index; i++, delay += NOTIFY_INTERVAL) {
                byte[] history = reading(i, false);
                handler.postDelayed(() -> send(history), delay);
            }
            streaming = true;
        }
    }

    private void measure() {
        index++;
        if (streaming) send(reading(index, true));
        handler.postDelayed(this::measure, MINUTE);
    }

    /** Reading i, i minutes after activation. */
    private byte[] reading(int i, boolean realtime) {
        double glucose = held != null ? held[0] : 7 + 2.5 * Math.sin(2 * Math.PI * i / 240) + Math.sin(2 * Math.PI * i / 67); // mmol/L
        double temperature = held != null ? held[1] : 35 + 0.6 * Math.sin(2 * Math.PI * i / 1440); // °C, one cycle a day
        double current = 1 + 2 * glucose * (1 + 0.03 * (temperature - 35)); // nA
        int battery = 100 - i / 576; // %, down to 40 at the end of the 24-day life
        ByteBuffer payload = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(i)
                .putShort((short) Math.round(current * 100))
                .putShort((short) Math.round(temperature * 100))
                .put((byte) battery)
                .put((byte) 0) // status: normal
                .putInt(index - i);
        return packet(5, realtime ? 1 : 0, payload.array());
    }

    private void send(byte[] packet) {
        if (connected && notifying) {
            notify.setValue(packet);
            app.onCharacteristicChanged(gatt, notify, packet);
        }
    }

    private static byte[] packet(int type, int sub, byte... payload) {
        ByteBuffer packet = ByteBuffer.allocate(20)
                .put((byte) 0xAA).put((byte) 0x55).put((byte) type).put((byte) sub).put(payload);
        int sum = 0;
        for (int i = 0; i < 19; i++) sum += packet.get(i);
        return packet.put(19, (byte) sum).array();
    }
}
