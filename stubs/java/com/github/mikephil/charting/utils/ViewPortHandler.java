// Stand-in for the modified MPAndroidChart 3.1.0 that the app uses (not served by any registry):
// com.github.mikephil.charting.utils.ViewPortHandler. In the fork it carries the time window of a
// glucose chart (TimeType, start and end millis); that is all the app asks of it here. On a clock-time
// axis one x step is one 5-minute reading slot, counted from the window start.
package com.github.mikephil.charting.utils;

import java.util.Calendar;
import java.util.Locale;

public class ViewPortHandler {

    /** Milliseconds of one x step on a clock-time axis: one reading every 5 minutes. */
    public static final long MILLIS_PER_X = 5 * 60 * 1000;

    /**
     * NONE: a plain axis that follows the data and labels through the axis formatter. The
     * NEARLY_ types span startTimeMillis to endTimeMillis; the others are fixed stretches of the
     * day, e.g. BREAKFAST 06:00 to 10:00 and NIGHT 20:00 to 06:00.
     */
    public enum TimeType {
        NONE(0, 0), NEARLY_THREE_HOUR(0, 0), NEARLY_SIX_HOUR(0, 0), NEARLY_TWELVE_HOUR(0, 0),
        NEARLY_TWENTY_FOUR_HOUR(0, 0), SINGLE_DAY(0, 24), BREAKFAST(6, 4), LUNCH(10, 5),
        DINNER(15, 5), NIGHT(20, 10);

        private final int startHour;
        private final int hours;

        TimeType(int startHour, int hours) {
            this.startHour = startHour;
            this.hours = hours;
        }
    }

    private TimeType timeType = TimeType.NONE;
    private long startTimeMillis;
    private long endTimeMillis;

    public void setTimeType(TimeType timeType) {
        this.timeType = timeType;
    }

    public TimeType getTimeType() {
        return timeType;
    }

    public void setStartTimeMillis(long startTimeMillis) {
        this.startTimeMillis = startTimeMillis;
    }

    public void setEndTimeMillis(long endTimeMillis) {
        this.endTimeMillis = endTimeMillis;
    }

    /** Width of the window in x steps: 288 for SINGLE_DAY, 36 for a 3-hour NEARLY_ window. */
    public float getTimeSlots() {
        return timeType.hours > 0 ? timeType.hours * 12f : (endTimeMillis - startTimeMillis) / (float) MILLIS_PER_X;
    }

    /**
     * Start of the fixed-stretch window that a reading at timeMillis falls in: the last start hour
     * at or before it, so a NIGHT reading at 02:00 belongs to the window opened at 20:00 the day
     * before.
     */
    public long getWindowStart(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, timeType.startHour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() > timeMillis) {
            calendar.add(Calendar.DATE, -1);
        }
        return calendar.getTimeInMillis();
    }

    /** The clock time "HH:mm" of x steps after the window start. */
    public String getTimeLabel(float x) {
        Calendar calendar = Calendar.getInstance();
        if (timeType.hours > 0) {
            calendar.set(Calendar.HOUR_OF_DAY, timeType.startHour);
            calendar.set(Calendar.MINUTE, 0);
        } else {
            calendar.setTimeInMillis(startTimeMillis);
        }
        calendar.add(Calendar.MINUTE, Math.round(x * MILLIS_PER_X / 60000f));
        return String.format(Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }
}
