/*
 * Converts between millisecond timestamps and date strings, and works out the sensor's wear day,
 * its remaining life and a person's age. Each format or parse call builds its own SimpleDateFormat
 * with Locale.CHINA, so no formatter is shared between calls. Many methods are alternate names
 * that forward to one formatter or parser.
 */
package com.zallanor.sisensingcgm.utils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。时间戳为毫秒，按手机默认时区。
 * 库内、界面和后台 JSON 的时间字符串是 "yyyy-MM-dd HH:mm"，日期是 "yyyy-MM-dd"。
 * 解析失败时返回 0。
 */
public class DateUtil {

    /**
     * 24 h = 86,400,000 ms.
     */
    private static final long DAY_MILLS = 24 * 60 * 60 * 1000L;
    /**
     * A sensor gives one reading a minute from index 1 to 34560, so it lasts 34560 minutes (24 days)
     * from its first time.
     */
    private static final long SENSOR_LIFE_MILLS = 34560 * 60 * 1000L;

    /* ------------------------------- 时间戳 → 字符串 ------------------------------- */

    public static String timestampToDate(long time, String pattern) {
        // Locale.CHINA fixes the language of weekday and month names, whatever the phone's
        // language setting.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String timeStamp2Date(long time, String pattern) {
        return timestampToDate(time, pattern);
    }

    /**
     * "yyyy-MM-dd HH:mm"，如 2024-03-05 08:30；界面、库内和上传都用这个格式
     */
    public static String timestampToDateYYMMDD_HHMM(long time) {
        return timestampToDate(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 同 timestampToDateYYMMDD_HHMM，用作血糖的 glucoseTime
     */
    public static String timestampToYMDHM(long time) {
        return timestampToDateYYMMDD_HHMM(time);
    }

    public static String timestampToDateYYMMDD_HHMM1(long time) {
        return timestampToDate(time, "yyyy/MM/dd HH:mm");
    }

    public static String timestampToDateYYMMDDHHMM(long time) {
        return timestampToDate(time, "yyyy年MM月dd日 HH:mm");
    }

    public static String timestampToDateYYYYMMDD(long time) {
        return timestampToDate(time, "yyyy-MM-dd");
    }

    /**
     * 同 timestampToDateYYYYMMDD
     */
    public static String getYMD(long time) {
        return timestampToDateYYYYMMDD(time);
    }

    /**
     * "E yyyy-MM-dd"，如 周二 2024-03-05
     */
    public static String timestampToDate_EYYMMDD(long time) {
        return timestampToDate(time, "E yyyy-MM-dd");
    }

    public static String timestampToDateHHMM(long time) {
        return Tools.getHMTime(time);
    }

    public static String getHMTime(long time) {
        return Tools.getHMTime(time);
    }

    /**
     * 星期，如 星期二
     */
    public static String getWeek(long time) {
        return timestampToDate(time, "EEEE");
    }

    /**
     * 时间按 pattern 取出的数字，如 pattern 为 "MM" 时三月得 3
     */
    public static int getDateTime(long time, String pattern) {
        // The pattern must yield digits only; a pattern such as "EEEE" makes parseInt throw
        // NumberFormatException.
        return Integer.parseInt(timestampToDate(time, pattern));
    }

    /**
     * 当前是几点（0-23）
     */
    public static int timestampToDateHH() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /* ------------------------------- 字符串 → 时间戳 ------------------------------- */

    public static long dateToTimestamp(String date, String pattern) {
        try {
            // SimpleDateFormat is lenient here and reads only a leading match, so "2024-13-01"
            // rolls over into January 2025 and trailing text is ignored; a string that parses to
            // the epoch also returns 0.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static long date2TimeStamp(String date, String pattern) {
        return dateToTimestamp(date, pattern);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"，多为某天零点，如 "2024-03-05 00:00:00"
     */
    public static long dateToTimestamp(String date) {
        return dateToTimestamp(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static long dateToTimestamp0(String date) {
        return dateToTimestamp(date, "yyyy-MM-dd HH:mm");
    }

    /* ------------------------------- 间隔 ------------------------------- */

    /**
     * 传感器佩戴第几天：start 当天为第 1 天
     */
    public static long dayT(long start, long time) {
        // Integer division rounds down from the start instant, not from calendar midnight: start
        // plus 50 h gives 50 / 24 = 2, plus 1, so day 3.
        return (time - start) / DAY_MILLS + 1;
    }

    /**
     * 传感器剩余时间，如 "距离失效时间:13天5小时"；到期后为 "CGM已失效"
     */
    public static String getDistanceTime1(long firstTime, long now) {
        // The sensor expires SENSOR_LIFE_MILLS, that is 24 days, after its first time.
        long left = firstTime + SENSOR_LIFE_MILLS - now;
        if (left <= 0) {
            return "CGM已失效";
        }
        // Days are whole days, and hours are the remainder cut down: left = 1,143,000,000 ms gives
        // 13 days with 19,800,000 ms over, which is 5.5 h, so 13天5小时.
        return "距离失效时间:" + left / DAY_MILLS + "天" + left % DAY_MILLS / (60 * 60 * 1000L) + "小时";
    }

    /**
     * 周岁，birthday 为 "yyyy-MM-dd"
     */
    public static int getAge(String birthday) {
        long birth = dateToTimestamp(birthday, "yyyy-MM-dd");
        // 0 means the parse failed, so an unreadable birthday gives age 0.
        if (birth == 0) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birth);
        Calendar today = Calendar.getInstance();
        // Month * 100 + day orders dates within a year, with MONTH counted from 0: born March 5
        // gives 205, and today March 4 gives 204, so 204 < 205 and one year is taken off.
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // One less until this year's birthday.
        if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)
                < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }
}
