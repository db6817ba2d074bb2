package com.zallanor.sisensingcgm.analysis;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDietEntity;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.widget.EventRecordProgressView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** The selected day against the day before: statistics, pies, overlaid lines, events. */
public class TwoDayComparisonTest extends AnalysisTestBase {
    /** By turns: both range limits, one below, one above, and two outside what a sensor can read. */
    private static final double[] TURNS = {4.0, 8.0, 3.0, 9.0, 2.0, 26.0};

    /** Stores sensor {@code sn}'s readings 1 to {@code to} from {@code daysBack} days back, then opens the two-day tab once both lines are drawn. */
    private MainActivity twoDays(String sn, int daysBack, int to, DayValue mmol) {
        settings.setBleName(sn);
        store(sn, dayStart(daysBack), 1, to, mmol);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_dailyGlucose);
        click(main, R.id.rb_twoDay);
        LineChart chart = main.findViewById(R.id.lineChartTwo);
        waitFor("the two days' lines", () -> lines(chart).size() == 2);
        return main;
    }

    @Test
    public void comparesTheShownDayWithTheDayBefore() {
        signIn();
        long before = dayStart(2), yesterday = dayStart(1);
        recordMeal(before + 8 * 60 * MINUTE);
        recordMeal(yesterday + 12 * 60 * MINUTE);
        // Three days back steady at 7.0, the day before at 6.0; yesterday 5.0 and 11.0 by turns, half an hour each.
        MainActivity main = twoDays("TWO30", 3, 55 + 3 * 1440, (day, i) -> day < 1 ? 7.0 : day < 2 ? 6.0 : (i - 56) % 1440 / 30 % 2 == 0 ? 5.0 : 11.0);
        LineChart chart = main.findViewById(R.id.lineChartTwo);

        assertEquals(DateUtil.timeStamp2Date(before, "yyyy年MM月dd日"), text(main, R.id.tvDayPre));
        assertEquals(DateUtil.timeStamp2Date(yesterday, "yyyy年MM月dd日"), text(main, R.id.tvDayPre1));
        // Mean, MAGE and the mean difference from the day before (the first day has none).
        assertEquals(Arrays.asList("6.0", "--", "--", "8.0", "6.0", "3.0"), Arrays.asList(text(main, R.id.tvValue1),
                text(main, R.id.tvValue2), text(main, R.id.tvValue3), text(main, R.id.tvValue4),
                text(main, R.id.tvValue5), text(main, R.id.tvValue6)));
        // In range, high, low.
        assertEquals(Arrays.asList(288f, 0f, 0f), slices(main.findViewById(R.id.pieChart)));
        assertEquals(Arrays.asList(144f, 144f, 0f), slices(main.findViewById(R.id.pieChart1)));
        assertEquals(before + 4 * MINUTE, ((CgmBloodGlucoseEntity) lines(chart).get(0).get(0).getData()).getProcessedTimeMills());
        assertEquals(yesterday + 4 * MINUTE, ((CgmBloodGlucoseEntity) lines(chart).get(1).get(0).getData()).getProcessedTimeMills());
        assertEquals(288, lines(chart).get(1).size());

        // The meals row: the day before's meal on the upper strip, yesterday's on the lower.
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.rcvEvent)).getChildAt(0);
        EventRecordProgressView[] strips = ReflectionHelpers.getField(row.findViewById(R.id.twoDayRP), "dayViews");
        assertEquals(DateUtil.timestampToDateYYMMDD_HHMM(before + 8 * 60 * MINUTE), meal(strips[0]));
        assertEquals(DateUtil.timestampToDateYYMMDD_HHMM(yesterday + 12 * 60 * MINUTE), meal(strips[1]));

        // The day before picked: the new pair's earlier day has no day before it, its later day is compared with it.
        click(main, R.id.rb_daily);
        click(main, R.id.rlDateSelect);
        pick(DateUtil.timeStamp2Date(before, "yyyy-MM-dd"));
        click(main, R.id.rb_twoDay);
        waitFor("the new pair", () -> text(main, R.id.tvDayPre1).equals(DateUtil.timeStamp2Date(before, "yyyy年MM月dd日")));
        assertEquals(Arrays.asList("7.0", "--", "6.0", "1.0"), Arrays.asList(text(main, R.id.tvValue1),
                text(main, R.id.tvValue3), text(main, R.id.tvValue4), text(main, R.id.tvValue6)));
        // Only the later day has a meal now: its strip still shows it.
        row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.rcvEvent)).getChildAt(0);
        strips = ReflectionHelpers.getField(row.findViewById(R.id.twoDayRP), "dayViews");
        assertEquals(DateUtil.timestampToDateYYMMDD_HHMM(before + 8 * 60 * MINUTE), meal(strips[1]));
    }

    /** The statistics against the user's own range and unit, with invalid readings and a short day. */
    @Test
    public void countsTheRangeLimitsAsInRangeLeavesInvalidReadingsOutAndConvertsOnlyGlucose() {
        signIn();
        settings.setDefaultLow(4.0f);
        settings.setDefaultHigh(8.0f);
        settings.setGlucoseUnit("mg/dL");
        // The day before in turns; yesterday steady at 5.0 until the sensor stopped at noon.
        MainActivity main = twoDays("STAT30", 2, 55 + 1440 + 720, (day, i) -> day < 1 ? TURNS[Math.floorMod(i - 56, 1440) / 5 % 6] : 5.0);

        assertEquals("mg/dL", text(main, R.id.tvUnit1));
        // Means of the valid readings only (6.0 and 5.0 mmol/L); no day-to-day difference for a short day.
        assertEquals(Arrays.asList("108.1", "90.1", "--"), Arrays.asList(text(main, R.id.tvValue1),
                text(main, R.id.tvValue4), text(main, R.id.tvValue6)));
        assertEquals(Arrays.asList(96f, 48f, 48f), slices(main.findViewById(R.id.pieChart)));
        assertEquals(Arrays.asList(144f, 0f, 0f), slices(main.findViewById(R.id.pieChart1)));
    }

    /** A meal as the quick-log dialog stores it. */
    private static void recordMeal(long time) {
        DBManager.getInstance().insertDietEvent(new CgmDietEntity(DateUtil.timestampToDateYYMMDD_HHMM(time), "g", 100, 1, 0, "", 0, 0, 0, 0));
    }

    private static String meal(EventRecordProgressView strip) {
        List<RecordEventEntity> events = ReflectionHelpers.getField(strip, "recordEntityList");
        assertEquals(1, events.size());
        return events.get(0).getStartTime();
    }
}
