package com.zallanor.sisensingcgm.analysis;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.widget.EventRecordProgressView;
import com.zallanor.sisensingcgm.widget.TwoDayEventRecordProgressView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** Job 30: the selected day against the day before: statistics, pies, overlaid lines, events. */
public class TwoDayComparisonTest extends AnalysisTestBase {

    @Test
    public void comparesTheShownDayWithTheDayBefore() {
        signIn();
        settings.setBleName("TWO30");
        long before = dayStart(2), yesterday = dayStart(1);
        // The day before steady at 6.0; yesterday 5.0 and 11.0 by turns, half an hour each.
        store("TWO30", before, 1, 55 + 2 * 1440, (day, i) -> day < 1 ? 6.0 : (i - 56) % 1440 / 30 % 2 == 0 ? 5.0 : 11.0);
        recordMeal(before + 8 * 60 * MINUTE);
        recordMeal(yesterday + 12 * 60 * MINUTE);

        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_dailyGlucose);
        click(main, R.id.rb_twoDay);
        LineChart chart = main.findViewById(R.id.lineChartTwo);
        waitFor("the two days' lines", () -> lines(chart).size() == 2);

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
        EventRecordProgressView[] strips = field(row.findViewById(R.id.twoDayRP), TwoDayEventRecordProgressView.class, "dayViews");
        assertEquals(DateUtil.timestampToDateYYMMDD_HHMM(before + 8 * 60 * MINUTE), meal(strips[0]));
        assertEquals(DateUtil.timestampToDateYYMMDD_HHMM(yesterday + 12 * 60 * MINUTE), meal(strips[1]));
    }

    private static void recordMeal(long time) {
        RecordEventEntity meal = new RecordEventEntity();
        meal.setName(EventRecordProgressView.EventName.MEAL.getName());
        meal.setStartTime(DateUtil.timestampToDateYYMMDD_HHMM(time));
        DBManager.getInstance().updateOneEventRecordData(meal);
    }

    private static String meal(EventRecordProgressView strip) {
        List<RecordEventEntity> events = field(strip, EventRecordProgressView.class, "recordEntityList");
        assertEquals(1, events.size());
        return events.get(0).getStartTime();
    }
}
