/*
 * Static helpers that join byte arrays and convert between ints and little-endian byte order, so
 * intToBytes followed by bytesToInt gives back the original value.
 */
package app.cgm.bluetooth;

import java.text.DecimalFormat;
import java.util.Arrays;

public final class ByteUtils {

    static {
        new DecimalFormat("#.#");
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] c = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }

    /**
     * Little-endian bytes to int.
     */
    public static int bytesToInt(byte[] b) {
        int l = 0;
        for (int i = 0; i < b.length; i++) {
            // Each byte is masked to 0..255 before shifting, so {0x34, 0x12} gives 0x1234 rather
            // than a sign-extended negative value.
            l += (b[i] & 0xff) << (8 * i);
        }
        return l;
    }

    /**
     * Int to 4 little-endian bytes.
     */
    public static byte[] intToBytes(int value) {
        byte[] bs = new byte[4];
        bs[0] = (byte) (value & 0xFF);
        bs[1] = (byte) ((value >> 8) & 0xFF);
        bs[2] = (byte) ((value >> 16) & 0xFF);
        bs[3] = (byte) (value >>> 24);
        return bs;
    }

}
