package app.cgm.core.manager;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the sensors CGMService holds a link to. CgmConnector registers itself as the listener when
 * it binds and clears the list when it disconnects.
 */
public class ConnectionManager {
    private static ConnectionManager instance;

    public final List<BluetoothDevice> devices = new ArrayList<>();
    public ConnectionListener connectionListener;

    /**
     * One manager per process; the context is not kept.
     */
    public static synchronized ConnectionManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /**
     * Marks the party that owns the links held here.
     */
    public interface ConnectionListener {
    }
}
