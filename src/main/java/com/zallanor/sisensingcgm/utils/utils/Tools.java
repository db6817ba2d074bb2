/*
 * Static helpers for a glucose-monitoring Android app. They cover one-time setup of app-wide
 * libraries, hex and byte conversions with XOR checksums, Bluetooth intent filtering, rounding and
 * mmol/L-to-mg/dL formatting of glucose readings, percentile and spread statistics, and a
 * time-of-day label for a reading. Glucose values come in as mmol/L and are converted only when
 * SettingManager reports "mg/dL". setTextGlucoseValue reads SettingManager.getInstance(), which
 * setConfigInfo initialises with the application, so setup runs before any formatting. The only
 * mutable shared state is the static environment and currentGlucose fields, which are written
 * without synchronization.
 */
package com.zallanor.sisensingcgm.utils.utils;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.zallanor.sisensingcgm.entity.db.entity.AGPData;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.QDate;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.utils.LogUtil;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public final class Tools {

    // RSSI 测距参数
    private static final double A_Value = 50.0;
    /**
     * Parameters for getDistance, which computes 10^((|rssi| − A_Value) / (10 · n_Value)). With 50
     * and 2.5, an |rssi| of 50 gives 1, and each further 25 dB multiplies the result by ten.
     */
    private static final double n_Value = 2.5;

    // 创建DecimalFormat对象并设置格式
    private static final DecimalFormat decimalFormat = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ENGLISH));

    /**
     * Holds the last value passed to setCurrentGlucose, shared by the whole process; it reads 0
     * until a caller sets it.
     */
    private static float currentGlucose = 0;// 当前血糖,
    /**
     * Initialises app-wide services in a fixed order and records env for getEnvironment. env 0
     * turns on leak detection, 1 or 2 turn on crash reporting, and any other value turns on
     * neither. LogUtil debug output is switched on for every env.
     */
    public static void setConfigInfo(Application application, int env) {
        // MultiDex is installed before the other init calls so that classes in secondary dex files
        // can be loaded by the calls that follow.
        MultiDex.install(application);
        SettingManager.getInstance().init(application);
        DBManager.getInstance().init(application);
        //Utils（Android Utilcore） 初始化
        Utils.init(application);
        Model.init(application);
        environment = env;

        //是否调试
        LogUtil.setDebug(true);

        //内存泄露检测
        if (env == 0 && !LeakCanary.isInAnalyzerProcess(application)) {
            LeakCanary.install(application);
        }

        //BUGLY
        String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
        if (env == 2 || env == 1) {
            // The third argument is the library's debug flag, so crash reporting starts with debug
            // mode off.
            CrashReport.initCrashReport(application, BUGLY_APP_ID, false);
        }
    }

    public static void setCurrentGlucose(float glucose) {
        currentGlucose = glucose;
    }

    public static float getCurrentGlucose(){
        return currentGlucose;
    }

    private static int environment = 0;

    public static int getEnvironment() {
        return environment;
    }

    /**
     * Accepts unsigned decimal text with at most one dot and digits on both sides. "12.5" gives
     * true, while "12.", ".5", "1.2.3" and "-1" give false, because each side must pass isNumeric,
     * which rejects empty text.
     */
    public static boolean isNumber(String str) {
        if (str == null || "".equals(str)) {
            return false;
        }
        int index = str.indexOf(".");
        if (index < 0) {
            return isNumeric(str);
        } else {
            String substring = str.substring(0, index);
            String substring1 = str.substring(index + 1);
            return isNumeric(substring) && isNumeric(substring1);
        }
    }

    /**
     * XORs every byte into the first. Only the first byte is masked to 0..255; later bytes are
     * sign-extended, so {0x10, 0x01} gives 17 but {0x01, (byte) 0x80} gives -127. Mask the result
     * with 0xFF when an 8-bit value is wanted. The array needs at least one element.
     */
    public static int getSubChecknum(byte[] bytes) {
        int a = (bytes[0]) & 0xFF;
        for (int i = 1; i <= bytes.length - 1; i++) {
            byte b = bytes[i];
            a ^= b;
        }
        return a;
    }

    /**
     * XOR of all bytes as two uppercase hex digits. {0x01, 0x02} gives "03", and an empty array
     * gives "00" because the accumulator starts at zero.
     */
    public static String getBCC(byte[] bytes) {
        byte bcc = 0x00;
        for (byte aByte : bytes) {
            bcc ^= aByte;
        }
        String hex = Integer.toHexString(bcc & 0xff);
        if (hex.length() == 1) {
            hex = '0' + hex;
        }
        String bccResult = "";
        bccResult += hex.toUpperCase();
        return bccResult;
    }

    /**
     * Folds the string's bytes, in the platform default charset, into four XOR lanes by position
     * modulo 4, then inverts each lane. The loop reads four bytes per step, so the byte length
     * must be a multiple of four. Example: "ABCD" has bytes 41 42 43 44 and yields "BEBDBCBB".
     */
    public static String calcCheckSum(String str) {
        byte[] bytes = str.getBytes();
        byte[] xor = new byte[4];
        for (int i = 0; i < bytes.length; i += 4) {
            xor[0] ^= bytes[i];
            xor[1] ^= bytes[i + 1];
            xor[2] ^= bytes[i + 2];
            xor[3] ^= bytes[i + 3];
        }

        // The compound XOR narrows back to byte, so XOR with all ones simply inverts each lane's
        // eight bits.
        xor[0] ^= 0xffffffff;
        xor[1] ^= 0xffffffff;
        xor[2] ^= 0xffffffff;
        xor[3] ^= 0xffffffff;

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(byte2hex(xor[i]));
        }
        return sb.toString();
    }

    /**
     * Gives two uppercase hex digits, whereas byteToHex and bytes2HexString give lowercase.
     */
    public static String byte2hex(byte b) {
        return getByteHex(b);
    }


    private static String getByteHex(byte b) {
        StringBuffer sb = new StringBuffer();
        char[] chars = new char[]{'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Masking before the shift drops sign extension, so both indexes stay within 0..15. (byte)
        // 0xA5 gives indexes 10 and 5, which is "A5".
        sb.append(chars[(b & 0xF0) >> 4]);
        sb.append(chars[b & 0x0F]);

        return sb.toString();
    }

    /**
     * Accepts either case. Odd length or a non-hex character returns null instead of throwing,
     * because the exception is caught inside.
     */
    public static byte[] hexStringToByteArray(String s) {
        return hexStr2B(s);
    }


    private static byte[] hexStr2B(String str) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (int i = 0; i < str.length(); i += 2) {
                // A trailing unpaired character is rejected here, before any byte for it is
                // written.
                if (i + 1 >= str.length()) {
                    throw new IllegalArgumentException("hexUtil.odd");
                }

                int b1 = str.charAt(i);
                int b2 = str.charAt(i + 1);

                if (b1 >= 0x30 && b1 <= 0x39) {
                    b1 -= 0x30;
                } else if (b1 >= 0x61 && b1 <= 0x66) {
                    b1 += 10 - 0x61;
                } else if (b1 >= 0x41 && b1 <= 0x46) {
                    b1 += 10 - 0x41;
                } else {
                    throw new IllegalArgumentException("hexUtil.bad");
                }

                // The high nibble times 16 may pass 127 and wrap in the cast. Adding the low
                // nibble afterwards still yields the right bit pattern: "A5" gives (byte) 160 =
                // -96, plus 5 = -91, which is 0xA5.
                byte b = (byte) (0 + b1 * 16);

                if (b2 >= 0x30 && b2 <= 0x39) {
                    b2 -= 0x30;
                } else if (b2 >= 0x61 && b2 <= 0x66) {
                    b2 += 10 - 0x61;
                } else if (b2 >= 0x41 && b2 <= 0x46) {
                    b2 += 10 - 0x41;
                } else {
                    throw new IllegalArgumentException("hexUtil.bad");
                }

                b += (byte) b2;
                out.write(b);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return out.toByteArray();
    }

    /**
     * Same decoding as hexStringToByteArray, but with different failure behaviour. A null array
     * returns null, while an odd length or a bad digit throws a RuntimeException.
     */
    public static byte[] decodeHex(char[] data) {
        return getDecodeH(data);
    }

    private static byte[] getDecodeH(char[] data) {
        if (data != null) {
            int len = data.length;
            if ((len & 1) != 0) {
                throw new RuntimeException("Odd number of characters.");
            } else {
                byte[] out = new byte[len >> 1];
                int i = 0;

                // i indexes the output and advances once per pair; j advances twice inside the
                // body, once for the high nibble and once for the low nibble.
                for (int j = 0; j < len; ++i) {
                    int f = toDigit(data[j], j) << 4;
                    ++j;
                    int ff = f | toDigit(data[j], j);
                    ++j;
                    out[i] = (byte) (ff & 255);
                }
                return out;
            }
        } else {
            return null;
        }
    }

    /**
     * Character.digit with radix 16 returns -1 for anything that is not a hex digit, and that case
     * is turned into an exception naming the character and its position.
     */
    protected static int toDigit(char ch, int index) {
        int digit = Character.digit(ch, 16);
        if (digit == -1) {
            throw new RuntimeException("Illegal hexadecimal character " + ch + " at index " + index);
        } else {
            return digit;
        }
    }

    /**
     * True only for a non-empty run of ASCII digits. The empty check is needed because the
     * pattern's * would otherwise match "". Signs, dots and spaces make it false.
     */
    public static boolean isNumeric(String str) {
        return matchesDigits(str);
    }

    private static boolean matchesDigits(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * Lowercase, two characters per byte, with no separators. Null or empty input gives "".
     */
    public static String bytes2HexString(byte[] bytes) {
        return getByte2HexS(bytes);
    }

    private static String getByte2HexS(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes == null || bytes.length == 0) {
            return sb.toString();
        }
        String str = "";
        for (int i = 0; i < bytes.length; i++) {
            str = Integer.toHexString(bytes[i] & 0xFF);
            if (str.length() == 1) {
                str = '0' + str;
            }
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * Empty or null input gives 0. Values above 7FFFFFFF, such as "80000000", throw
     * NumberFormatException; "FF" gives 255.
     */
    public static int hexToTen(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        return Integer.valueOf(s, 16);
    }

    public static int hex2Ten(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        // Parses through BigInteger and then back through decimal text, so the result still has to
        // fit in an int, or parseInt throws.
        return Integer.parseInt(new BigInteger(s, 16).toString());
    }

    /**
     * Returns the binary text without leading zeros ("0F" gives "1111"), or null for empty input.
     */
    public static String hexToBinary(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        int i = Integer.valueOf(s, 16);
        return Integer.toBinaryString(i);
    }

    public static String intToBinary(int i) {
        return Integer.toBinaryString(i);
    }

    public static int binaryToTen(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        // Empty input gives 0; for example, "101" gives 5.
        return Integer.valueOf(s, 2);
    }

    /**
     * True on API level 19 and below.
     */
    public static boolean isLowApi19() {
        return Build.VERSION.SDK_INT <= 19;
    }

    public static int getFv(byte[] bytes) {
        return getFireV(bytes);
    }

    /**
     * Reads bytes 15 and 16 as one big-endian unsigned 16-bit number: 0x01, 0x02 gives 258. An
     * array shorter than 17 bytes throws inside the try, so the result stays 0.
     */
    private static int getFireV(byte[] bytes) {
        int fv = 0;
        try {
            fv = Integer.parseInt(bytes2HexString(new byte[]{bytes[15], bytes[16]}), 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fv;
    }

    public static byte[] concat(byte[] first, byte[] second) {
        return getConcat(first, second);
    }

    /**
     * Returns a new array with first followed by second; both arrays must be non-null.
     */
    private static byte[] getConcat(byte[] first, byte[] second) {
        byte[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }

    /**
     * Big-endian, the inverse of byteArrayToInt: 258 gives {00, 00, 01, 02}.
     */
    public static byte[] intToBytes(int n) {
        return toBytesBigEndian(n);
    }

    /**
     * Little-endian, the inverse of toInt for four bytes: 258 gives {02, 01, 00, 00}.
     */
    public static byte[] int2byte(int res) {
        return toBytesLittleEndian(res);
    }

    /**
     * Reads the first four bytes as big-endian and ignores the rest; fewer than four bytes throws.
     * Each byte is masked, so {0, 0, 1, 2} gives 258.
     */
    public static int byteArrayToInt(byte[] b) {
        int res = 0;
        for (int i = 0; i < 4; i++) {
            int shift = (4 - 1 - i) * 8;
            res += (b[i] & 0x000000FF) << shift;
        }
        return res;
    }

    public static String m1ToString(String s) {
        // Built from the text, so the decimal digits are exact before rounding half up to one
        // place: "2.45" gives "2.5", and "2" gives "2.0".
        return new BigDecimal(s).setScale(1, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static float String2Float(String s) {
        return new BigDecimal(s).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static int up(double d) {
        // Rounds half away from zero to a whole number: 2.5 gives 3 and -2.5 gives -3.
        return new BigDecimal(d).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public static int toInt(byte[] bRefArr) {
        return bytesToIntLittleEndian(bRefArr);
    }

    /**
     * Each byte is placed eight bits higher than the one before, so {0x02, 0x01} gives 258. Any
     * array length is accepted.
     */
    private static int bytesToIntLittleEndian(byte[] src) {
        int value = 0;
        for (int i = 0; i < src.length; i++) {
            value += (src[i] & 0xFF) << (i * 8);
        }
        return value;
    }

    /**
     * Masks the byte so negatives print as two digits: (byte) -1 gives "ff".
     */
    public static String byteToHex(byte b) {
        String hex = Integer.toHexString(b & 0xFF);

        return hex.length() < 2 ? "0" + hex : hex;
    }

    public static IntentFilter makeGattUpdateIntentFilter() {
        return getIntentFilter();
    }

    /**
     * Custom app actions plus the system Bluetooth adapter and device actions, so a receiver
     * registered with this filter gets both GATT events and scan, pairing and adapter-state
     * broadcasts.
     */
    private static IntentFilter getIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zallanor.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.zallanor.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.zallanor.bluetooth.le.ACTION_GATT_CONNECTING");
        intentFilter.addAction("com.zallanor.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.zallanor.bluetooth.le.ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.zallanor.bluetooth.le.EXTRA_DATA");
        intentFilter.addAction("com.zallanor.bluetooth.le.POWER_DATA");
        intentFilter.addAction("com.zallanor.bluetooth.le.DEVICE_INFO");

        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        return intentFilter;
    }

    public static boolean isNetworkAvailable(Context context) {
        // The application context is used for the system service, so the caller's context is not
        // held. No active network, or one reported unavailable, gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    public static String getHMTime(long time) {
        // 24-hour hour and minute in the device's default time zone and locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        Date date = new Date(time);
        dateFormat.format(date);
        return dateFormat.format(date);
    }

    public static String getVersion(Activity activity) {
        return getVers(activity);
    }

    /**
     * Returns the versionName from the package manager, or "" if the lookup throws.
     */
    private static String getVers(Activity activity) {
        try {
            PackageManager packageManager = activity.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(activity.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is made on every call, so no SimpleDateFormat instance is shared between
        // threads. The default time zone applies here and in the similar helpers below.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    public static String getTimeDate(Date date) {//可根据需要自行截取数据显示
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String getHM(Date date) {//可根据需要自行截取数据显示
        return new SimpleDateFormat("HH:mm").format(date);
    }

    public static String getH(Date date) {//可根据需要自行截取数据显示
        return new SimpleDateFormat("HH").format(date);
    }

    public static String getm(Date date) {//可根据需要自行截取数据显示
        return new SimpleDateFormat("mm").format(date);
    }

    public static float getd1point(float a, float b) {
        return get1d(a, b);
    }

    /**
     * Truncates both inputs toward zero at one decimal, then formats the absolute difference to at
     * most one decimal so float noise drops out. Example: 5.67 and 3.21 become 5.6 and 3.2, which
     * gives 2.4.
     */
    private static float get1d(float a, float b) {
        a = (float) ((int) (a * 10)) / 10;
        b = (float) ((int) (b * 10)) / 10;
        float abs = Math.abs(Float.parseFloat(decimalFormat.format(a))
                - Float.parseFloat(decimalFormat.format(b)));
        return Float.parseFloat(decimalFormat.format(abs));
    }

    /**
     * 保留1
     */
    public static float get1f(float oringinal) {
        // Truncates toward zero rather than rounding: 2.96 gives 2.9, and -1.27 gives -1.2.
        oringinal = (float) ((int) (oringinal * 10)) / 10;
        return Float.parseFloat(decimalFormat.format(oringinal));
    }


    /**
     * 保留2位小数
     */
    public static float get2Point(double number) {
        //保留2位小数
        return Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", number));
    }

    /**
     * 百分比保留2位小数
     */
    public static float get2PointPercent(double number) {
        //保留2位小数
        return Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", number * 100));
    }

    /**
     * The fixed US locale keeps '.' as the decimal mark, so parseFloat can read the text back. 10
     * mmol/L gives 180.1.
     */
    public static float mmol2mg(float a) {
        //mmol/L-->mg/dl 乘以18.01
        return Float.parseFloat(String.format(Locale.US, "%.1f", a * 18.01f));
    }

    /**
     * Rounded to one decimal: 180 mg/dL gives 10.0 mmol/L.
     */
    public static float mg2mmol(float a) {
        //mg/dl-->mmol/L 除以18.01
        return Float.parseFloat(String.format(Locale.US, "%.1f", a / 18.01f));
    }

    public static String getGlucoseValueNoUnit(float currentSV, SettingManager manager) {
        return formatGlucoseNoUnit(currentSV, manager);
    }

    /**
     * Any unit setting other than exactly "mg/dL" is treated as mmol/L. With the mg/dL setting,
     * 5.5 becomes 5.5 × 18.01 ≈ 99.055, which get1point truncates to "99.0".
     */
    private static String formatGlucoseNoUnit(float currentSV, SettingManager manager) {
        if (manager.getGlucoseUnit().equals("mg/dL")) {
            return get1point(currentSV * 18.01f);
        }
        return get1point(currentSV);
    }

    public static String getGlucoseValue(float currentSV, SettingManager manager) {
        return getGV(currentSV, manager);
    }

    /**
     * The unit is appended with no space, for example "5.5mmol/L".
     */
    private static String getGV(float currentSV, SettingManager manager) {
        if (manager.getGlucoseUnit().equals("mg/dL")) {
            return get1point(currentSV * 18.01f) + "mg/dL";
        }
        return get1point(currentSV) + "mmol/L";
    }

    public static String getGlucoseRangeNoUnit(float currentSV, float bolusV, SettingManager manager) {
        return getG(currentSV, bolusV, manager);
    }

    /**
     * Both ends are converted with the same unit rule and joined by "~", for example "3.9~10.0" in
     * mmol/L.
     */
    private static String getG(float currentSV, float bolusV, SettingManager manager) {
        if (manager.getGlucoseUnit().equals("mg/dL")) {
            return get1point(currentSV * 18.01f) + "~" + get1point(bolusV * 18.01f);
        }
        return get1point(currentSV) + "~" + get1point(bolusV);
    }

    /**
     * A reading of exactly 0 is shown as "--" in either unit; anything else is shown truncated to
     * one decimal.
     */
    public static void setTextGlucoseValue(float currentSV, TextView textView) {
        if (SettingManager.getInstance().getGlucoseUnit().equals("mg/dL")) {
            if (currentSV == 0) {
                textView.setText("--");
            } else {
                textView.setText(get1point(currentSV * 18.01f));
            }
        } else {
            if (currentSV == 0) {
                textView.setText("--");
            } else {
                textView.setText(get1point(currentSV));
            }
        }
    }

    public static double getStev(List<CgmBloodGlucoseEntity> list, double me) {
        return getSt(list, me);
    }

    /**
     * Sample standard deviation around the caller's mean me, dividing by n − 1. Example: values 4
     * and 6 with me = 5 give a total of 2, then 2 / 1, then √2 ≈ 1.414.
     */
    private static double getSt(List<CgmBloodGlucoseEntity> list, double me) {
        double total = 0f;
        for (int i = 0; i < list.size(); i++) {
            total += (list.get(i).getGlucoseValue() - me) * (list.get(i).getGlucoseValue() - me);
        }
        return Math.sqrt(total / (list.size() - 1));
    }

    public static double getStev1(List<QDate> list, double me) {
        return getS(list, me);
    }

    /**
     * Same sample standard deviation over QDate readings, with a result of zero or below returned
     * as 0.
     */
    private static double getS(List<QDate> list, double me) {
        double total = 0f;
        for (int i = 0; i < list.size(); i++) {
            total += (list.get(i).getGlucoseValue() - me) * (list.get(i).getGlucoseValue() - me);
        }
        double sqd = Math.sqrt(total / (list.size() - 1));
        if (sqd <= 0) {
            sqd = 0;
        }
        return sqd;
    }

    public static boolean isMainThread() {
        // myLooper is null on threads without a looper, so such threads report false.
        Looper m = Looper.myLooper();
        if (m == Looper.getMainLooper()) {
            return true;
        }
        return false;
    }


    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at
        // density 2.75 is 8.25, plus 0.5 is 8.75, which gives 8.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px, with the same half-up rounding for positive values.
        return (int) (pxValue / scale + 0.5f);
    }

    public static float[] fourDivision(double[] arr) {
        return fourD(arr);
    }


    /**
     * Returns five order statistics from a sorted BigDecimal copy of arr, or null when arr is null
     * or has four or fewer values. Each statistic uses the one-based rank p·(k + 1). A
     * whole-number rank takes that element; otherwise neighbouring elements scores[f − 1] and
     * scores[f] are blended.
     */
    private static float[] fourD(double[] arr) {
        float[] fives = null;
        if (arr != null && arr.length > 4) {
            int k, f;
            BigDecimal one = BigDecimal.valueOf(1);
            BigDecimal a;
            k = arr.length;
            BigDecimal[] scores = new BigDecimal[k];
            for (int i = 0; i < arr.length; i++) scores[i] = BigDecimal.valueOf(arr[i]);
            // Only the local copy is sorted; the caller's array keeps its order.
            Arrays.sort(scores);
            a = new BigDecimal(k + 1);
            // Dividing k + 1 by 10, 4 or 2 always has an exact decimal result, so
            // BigDecimal.divide without a MathContext cannot throw here.
            float fiveN = a.multiply(one).divide(new BigDecimal(10)).floatValue();
            float quarterN = a.multiply(one).divide(new BigDecimal(4)).floatValue();
            float midN = a.multiply(one).divide(new BigDecimal(2)).floatValue();
            float lastQuarterN = a.multiply(new BigDecimal(3)).multiply(one).divide(new BigDecimal(4)).floatValue();
            float lastFiveN = a.multiply(new BigDecimal(9)).multiply(one).divide(new BigDecimal(10)).floatValue();

            float fivePercentile = 0;
            float quarter10 = 0;
            float mid50 = 0;
            float lastQuarter = 0;
            float lastFive = 0;

            if (fiveN <= 1) fivePercentile = scores[0].multiply(new BigDecimal(0.9f)).floatValue();
            else {
                f = (int) fiveN;
                fivePercentile = scores[f - 1].multiply(new BigDecimal(0.9f))
                        .add(scores[f].multiply(new BigDecimal(0.1f))).floatValue();
            }

            // Trace with k = 7: a = 8, so quarterN = 2 picks scores[1], midN = 4 picks scores[3],
            // lastQuarterN = 6 picks scores[5] and lastFiveN = 7.2 picks scores[6]. With k = 10,
            // midN = 5.5 averages scores[4] and scores[5].
            if (quarterN == (int) quarterN) {
                quarter10 = scores[(int) quarterN - 1].floatValue();
            } else {
                f = (int) quarterN;
                quarter10 = scores[f - 1].multiply(new BigDecimal(0.25f))
                        .add(scores[f].multiply(new BigDecimal(0.75f))).floatValue();
            }

            if (midN == (int) midN) {
                mid50 = scores[(int) midN - 1].floatValue();
            } else {
                f = (int) midN;
                mid50 = scores[f - 1].multiply(new BigDecimal(0.5f))
                        .add(scores[f].multiply(new BigDecimal(0.5f))).floatValue();
            }

            if (lastQuarterN == (int) lastQuarterN) {
                lastQuarter = scores[(int) lastQuarterN - 1].floatValue();
            } else {
                f = (int) lastQuarterN;
                lastQuarter = scores[f - 1].multiply(new BigDecimal(0.75f))
                        .add(scores[f].multiply(new BigDecimal(0.25f))).floatValue();
            }

            if (lastFiveN >= (int) lastFiveN) {
                lastFive = scores[(int) lastFiveN - 1].floatValue();
            } else {
                f = (int) lastFiveN;
                lastFive = scores[f - 1].multiply(new BigDecimal(0.9))
                        .add(scores[f].multiply(new BigDecimal(0.1f))).floatValue();
            }
            fives = new float[]{fivePercentile, quarter10, mid50, lastQuarter, lastFive};
        }
        return fives;
    }

    /**
     * 六分位
     */
    public static List<AGPData> sixDivision(List<AGPData> arr) {
        // Runs the same rank rules as fourDivision over the entries' glucose values. It returns a
        // five-element list in the same order, or null for null input or four or fewer entries.
        return sixDiv(arr);
    }

    private static List<AGPData> sixDiv(List<AGPData> arr) {
        List<AGPData> fives = null;
        if (arr != null && arr.size() > 4) {
            int k, f;
            BigDecimal one = BigDecimal.valueOf(1);
            BigDecimal a;
            k = arr.size();
            BigDecimal[] scores = new BigDecimal[k];
            for (int i = 0; i < arr.size(); i++)
                scores[i] = BigDecimal.valueOf(arr.get(i).getGlucoseValue());
            Arrays.sort(scores);
            a = new BigDecimal(k + 1);
            float fiveN = a.multiply(one).divide(new BigDecimal(10)).floatValue();
            float quarterN = a.multiply(one).divide(new BigDecimal(4)).floatValue();
            float midN = a.multiply(one).divide(new BigDecimal(2)).floatValue();
            float lastQuarterN = a.multiply(new BigDecimal(3)).multiply(one).divide(new BigDecimal(4)).floatValue();
            float lastFiveN = a.multiply(new BigDecimal(9)).multiply(one).divide(new BigDecimal(10)).floatValue();

            float fivePercentile = 0;
            float quarter10 = 0;
            float mid50 = 0;
            float lastQuarter = 0;
            float lastFive = 0;

            if (fiveN <= 1) fivePercentile = scores[0].multiply(new BigDecimal(0.9f)).floatValue();
            else {
                f = (int) fiveN;
                fivePercentile = scores[f - 1].multiply(new BigDecimal(0.9f))
                        .add(scores[f].multiply(new BigDecimal(0.1f))).floatValue();
            }

            if (quarterN == (int) quarterN) {
                quarter10 = scores[(int) quarterN - 1].floatValue();
            } else {
                f = (int) quarterN;
                quarter10 = scores[f - 1].multiply(new BigDecimal(0.25f))
                        .add(scores[f].multiply(new BigDecimal(0.75f))).floatValue();
            }

            if (midN == (int) midN) {
                mid50 = scores[(int) midN - 1].floatValue();
            } else {
                f = (int) midN;
                mid50 = scores[f - 1].multiply(new BigDecimal(0.5f))
                        .add(scores[f].multiply(new BigDecimal(0.5f))).floatValue();
            }

            if (lastQuarterN == (int) lastQuarterN) {
                lastQuarter = scores[(int) lastQuarterN - 1].floatValue();
            } else {
                f = (int) lastQuarterN;
                lastQuarter = scores[f - 1].multiply(new BigDecimal(0.75f))
                        .add(scores[f].multiply(new BigDecimal(0.25f))).floatValue();
            }

            if (lastFiveN >= (int) lastFiveN) {
                lastFive = scores[(int) lastFiveN - 1].floatValue();
            } else {
                f = (int) lastFiveN;
                lastFive = scores[f - 1].multiply(new BigDecimal(0.1))
                        .add(scores[f].multiply(new BigDecimal(1 - 0.1f))).floatValue();
            }
            // Each result entry comes from AGPData.getInstance and is given the first input
            // entry's time and date plus one of the five values. The input list is not sorted, so
            // "first" means first as passed.
            fives = new ArrayList<>();
            AGPData portiotile5 = AGPData.getInstance();
            portiotile5.setTimeMills(arr.get(0).getTimeMills());
            portiotile5.setDate(arr.get(0).getDate());
            portiotile5.setGlucoseValue(fivePercentile);
            fives.add(portiotile5);

            AGPData portiotile2510 = AGPData.getInstance();
            portiotile2510.setTimeMills(arr.get(0).getTimeMills());
            portiotile2510.setDate(arr.get(0).getDate());
            portiotile2510.setGlucoseValue(quarter10);
            fives.add(portiotile2510);

            AGPData portiotile50 = AGPData.getInstance();
            portiotile50.setTimeMills(arr.get(0).getTimeMills());
            portiotile50.setDate(arr.get(0).getDate());
            portiotile50.setGlucoseValue(mid50);
            fives.add(portiotile50);

            AGPData portiotile7525 = AGPData.getInstance();
            portiotile7525.setTimeMills(arr.get(0).getTimeMills());
            portiotile7525.setDate(arr.get(0).getDate());
            portiotile7525.setGlucoseValue(lastQuarter);
            fives.add(portiotile7525);

            AGPData portiotile955 = AGPData.getInstance();
            portiotile955.setTimeMills(arr.get(0).getTimeMills());
            portiotile955.setDate(arr.get(0).getDate());
            portiotile955.setGlucoseValue(lastFive);
            fives.add(portiotile955);
        }
        return fives;
    }

    /**
     * 四分位
     */
    public static float[] sixDivision1(List<AGPData> arr) {
        // Same ranks over AGPData glucose values as sixDivision, but it returns a float array, or
        // null for four or fewer entries.
        return getFivePercentileArray(arr);
    }

    private static float[] getFivePercentileArray(List<AGPData> arr) {
        float[] fives = null;
        if (arr != null && arr.size() > 4) {
            int k, f;
            BigDecimal one = BigDecimal.valueOf(1);
            BigDecimal a;
            k = arr.size();
            BigDecimal[] scores = new BigDecimal[k];
            for (int i = 0; i < arr.size(); i++)
                scores[i] = BigDecimal.valueOf(arr.get(i).getGlucoseValue());
            Arrays.sort(scores);
            a = new BigDecimal(k + 1);
            float fiveN = a.multiply(one).divide(new BigDecimal(10)).floatValue();
            float quarterN = a.multiply(one).divide(new BigDecimal(4)).floatValue();
            float midN = a.multiply(one).divide(new BigDecimal(2)).floatValue();
            float lastQuarterN = a.multiply(new BigDecimal(3)).multiply(one).divide(new BigDecimal(4)).floatValue();
            float lastFiveN = a.multiply(new BigDecimal(9)).multiply(one).divide(new BigDecimal(10)).floatValue();

            float fivePercentile = 0;
            float quarter10 = 0;
            float mid50 = 0;
            float lastQuarter = 0;
            float lastFive = 0;

            // Unlike the other two methods, when the low rank is at most 1 this one takes the
            // smallest value unchanged.
            if (fiveN <= 1) fivePercentile = scores[0].floatValue();
            else {
                f = (int) fiveN;
                fivePercentile = scores[f - 1].multiply(new BigDecimal(0.9f))
                        .add(scores[f].multiply(new BigDecimal(0.1f))).floatValue();
            }

            if (quarterN == (int) quarterN) {
                quarter10 = scores[(int) quarterN - 1].floatValue();
            } else {
                f = (int) quarterN;
                quarter10 = scores[f - 1].multiply(new BigDecimal(0.25f))
                        .add(scores[f].multiply(new BigDecimal(0.75f))).floatValue();
            }

            if (midN == (int) midN) {
                mid50 = scores[(int) midN - 1].floatValue();
            } else {
                f = (int) midN;
                mid50 = scores[f - 1].multiply(new BigDecimal(0.5f))
                        .add(scores[f].multiply(new BigDecimal(0.5f))).floatValue();
            }

            if (lastQuarterN == (int) lastQuarterN) {
                lastQuarter = scores[(int) lastQuarterN - 1].floatValue();
            } else {
                f = (int) lastQuarterN;
                lastQuarter = scores[f - 1].multiply(new BigDecimal(0.75f))
                        .add(scores[f].multiply(new BigDecimal(0.25f))).floatValue();
            }

            if (lastFiveN >= (int) lastFiveN) {
                lastFive = scores[(int) lastFiveN - 1].floatValue();
            } else {
                f = (int) lastFiveN;
                lastFive = scores[f - 1].multiply(new BigDecimal(0.1))
                        .add(scores[f].multiply(new BigDecimal(1 - 0.1f))).floatValue();
            }
            fives = new float[]{fivePercentile, quarter10, mid50, lastQuarter, lastFive};
        }
        return fives;
    }

    /***
     * 保留1
     */
    public static String get1point(float a) {
        // Truncates toward zero to one decimal, then always prints exactly one decimal with '.':
        // 2.96 gives "2.9", and 5 gives "5.0".
        a = (float) ((int) (a * 10)) / 10;
        return String.format(Locale.ENGLISH, "%.1f",
                Float.parseFloat(decimalFormat.format(a)));
    }

    public static float getd1point(float a) {
        // Same truncation as get1point, returned as a float.
        a = (float) ((int) (a * 10)) / 10;
        return Float.parseFloat(decimalFormat.format(a));
    }

    public static float getFloatValue(float b) {
        // NaN, zero and negative inputs all come back as 0, so callers get a non-negative number
        // or 0.
        if (Float.isNaN(b) || b <= 0) {
            b = 0;
        }
        return b;
    }

    public static double getDistance(int rssi) {
        // Example: rssi -75 gives (75 − 50) / 25 = 1, then 10^1 = 10. rssi -50 gives 1. The sign
        // of rssi is ignored.
        return Math.pow(10, ((double) Math.abs(rssi) - A_Value) / (10 * n_Value));
    }

    public static String getGlucoseConclusion(float currentSV, long rt) {
        return getC(currentSV, rt);
    }

    /**
     * Labels a mmol/L reading by the time of day of timestamp rt: night, fasting, pre-meal,
     * post-meal or bedtime windows each choose one banding table.
     */
    private static String getC(float currentSV, long rt) {
        // The result is compared with "00:00" and parsed with an HH:mm pattern below, so it has to
        // be an hour and minute string in that form.
        String time = DateUtil.timestampToDateHHMM(rt);
        // Each window excludes both ends (belongCalendar uses after and before), so each later
        // window starts one minute early and takes the boundary minute: 06:00 falls in the 05:59
        // to 08:00 window. SimpleDateFormat is lenient by default, so "24:00" parses as midnight
        // of the next day and 23:59 stays inside the last window. Exactly 00:00 is checked
        // separately and counts as night.
        if (time.equals("00:00") || belongCalendar(time, "00:00", "06:00")) {

            return night(currentSV);

        } else if (belongCalendar(time, "05:59", "08:00")) {

            return fasting(currentSV);

        } else if (belongCalendar(time, "07:59", "10:00")) {

            return afterMeal(currentSV);

        } else if (belongCalendar(time, "09:59", "12:00")) {

            // 10:00–11:59 and 15:00–16:59 use the pre-meal table, whose ideal band ends below 7.0.
            // The post-meal windows 08:00–09:59, 12:00–14:59 and 17:00–19:59 use beforeS instead.
            return beforeMeal(currentSV);

        } else if (belongCalendar(time, "11:59", "15:00")) {

            return afterMeal(currentSV);

        } else if (belongCalendar(time, "14:59", "17:00")) {

            return beforeMeal(currentSV);

        } else if (belongCalendar(time, "16:59", "20:00")) {

            return afterMeal(currentSV);

        } else if (belongCalendar(time, "19:59", "24:00")) {

            return beforeSleep(currentSV);

        }
        // Reached only when no window matches the time text.
        return "";
    }

    private static String night(float currentSV) {
        // Night readings share the same table as post-meal and bedtime readings.
        return beforeS(currentSV);//夜间
    }

    private static String fasting(float currentSV) {
        return fast(currentSV);//禁食
    }

    private static String afterMeal(float currentSV) {
        return beforeS(currentSV);//餐后
    }

    private static String beforeSleep(float currentSV) {
        return beforeS(currentSV);//睡前
    }

    public static boolean belongCalendar(String nowTime, String beginTime, String endTime) {
        return belongC(nowTime, beginTime, endTime);
    }

    /**
     * Parses all three strings as HH:mm on the same base day and checks that the time lies
     * strictly between begin and end. A time equal to either bound is outside.
     */
    private static boolean belongC(String nowTime, String beginTime, String endTime) {
        //设置当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date date = null;
        Date begin = null;
        Date end = null;
        try {
            date = sdf.parse(nowTime);
            begin = sdf.parse(beginTime);
            end = sdf.parse(endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置当前时间
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        //init 开始时间
        Calendar cb = Calendar.getInstance();
        cb.setTime(begin);
        //init 结束时间
        Calendar ce = Calendar.getInstance();
        ce.setTime(end);
        // after and before are strict, which is why getC's windows start one minute before their
        // nominal hour.
        if (calendar.after(cb) && calendar.before(ce)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 餐前
     */
    private static String beforeMeal(float currentSV) {

        // Nine bands, tested from the top down so the first threshold met wins. The ideal band is
        // 4.4 up to below 7.0; for example, 6.5 gives "理想" and 7.0 gives "偏高".
        if (currentSV >= 22.2) {
            return "重度高";
        } else if (currentSV >= 13.9) {
            return "中度高";
        } else if (currentSV >= 10) {
            return "轻度高";
        } else if (currentSV >= 7) {
            return "偏高";
        } else if (currentSV >= 4.4) {
            return "理想";
        } else if (currentSV >= 3.9) {
            return "偏低";
        } else if (currentSV >= 3.3) {
            return "轻度低";
        } else if (currentSV >= 2.8) {
            return "中度低";
        } else {
            return "重度低";
        }
    }

    /**
     * 餐后，睡前
     */
    private static String beforeS(float currentSV) {
        // Same bands as beforeMeal except that the ideal band runs up to below 7.8. So 7.5 gives
        // "理想" here but "偏高" before a meal.
        if (currentSV >= 22.2) {
            return "重度高";
        } else if (currentSV >= 13.9) {
            return "中度高";
        } else if (currentSV >= 10) {
            return "轻度高";

        } else if (currentSV >= 7.8) {
            return "偏高";
        } else if (currentSV >= 4.4) {
            return "理想";
        } else if (currentSV >= 3.9) {
            return "偏低";

        } else if (currentSV >= 3.3) {
            return "轻度低";
        } else if (currentSV >= 2.8) {
            return "中度低";
        } else {
            return "重度低";
        }
    }

    public static int byte2Int(byte b) {
        // Sign-extending widening: (byte) 0xFF gives -1, not 255.
        return (int) b;
    }

    private static String fast(float currentSV) {
        // Adds a tenth band, "稍偏高", for 6.1 up to below 7.0, so 6.5 is labelled "稍偏高" when fasting
        // but "理想" in the other tables.
        if (currentSV >= 22.2) {
            return "重度高";
        } else if (currentSV >= 13.9) {
            return "中度高";
        } else if (currentSV >= 10) {
            return "轻度高";
        } else if (currentSV >= 7) {
            return "偏高";
        } else if (currentSV >= 6.1) {
            return "稍偏高";
        } else if (currentSV >= 4.4) {
            return "理想";
        } else if (currentSV >= 3.9) {
            return "偏低";
        } else if (currentSV >= 3.3) {
            return "轻度低";
        } else if (currentSV >= 2.8) {
            return "中度低";
        } else {
            return "重度低";
        }
    }


    /***
     * 计算估算糖化血红蛋白(eHbA1c)
     * */
    public static double getHbA1c(double stev) {

        // Linear in the input: 7.0 gives (7.0 + 0.582) / 1.198 ≈ 6.33.
        return (stev + 0.582) / 1.198f;
    }

    //小端
    private static byte[] toBytesLittleEndian(int res) {
        // The unsigned shift for the top byte leaves only its eight bits, so no mask is needed
        // there. -1 gives four 0xFF bytes.
        byte[] targets = new byte[4];

        targets[0] = (byte) (res & 0xff);// 最低位
        targets[1] = (byte) ((res >> 8) & 0xff);// 次低位
        targets[2] = (byte) ((res >> 16) & 0xff);// 次高位
        targets[3] = (byte) (res >>> 24);// 最高位,无符号右移。
        return targets;
    }


    //大端
    private static byte[] toBytesBigEndian(int value) {
        // Most significant byte first: 0x01020304 gives {01, 02, 03, 04}.
        byte[] src = new byte[4];
        src[0] = (byte) ((value >> 24) & 0xFF);
        src[1] = (byte) ((value >> 16) & 0xFF);
        src[2] = (byte) ((value >> 8) & 0xFF);
        src[3] = (byte) (value & 0xFF);
        return src;
    }

    public static boolean isCompileDebug() {
        // Always returns false, whatever the build type.
        return false;
    }
}
