/*
 * Checks the daily-glucose tab of the main screen against readings written by store, looking at
 * which 288 shown readings its single-day chart holds and which events its timeline lists. The
 * chart first shows yesterday, the latest day with readings. Picking a date in the date dialog
 * swaps in that day, and a later unit switch redraws the picked day rather than going back to
 * yesterday. A day whose readings are all unshown must end on the no-data prompt. The fragment,
 * hosted alone with no readings stored, still lists today's events.
 */
package com.zallanor.sisensingcgm.analysis;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDietEntity;
import com.zallanor.sisensingcgm.fragment.DailyGlucoseFragment;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** One day's glucose curve and event timeline, the day picked in SelectDateDialog. */
public class DailyGlucoseTest extends AnalysisTestBase {

    @Test
    public void showsTheLastDayThenThePickedDayWithItsEvents() {
        signIn();
        settings.setBleName("DAY29");
        long before = dayStart(2), yesterday = dayStart(1);
        // Readings 1 to 2935 run from 23:05 three days back to 23:59 yesterday, so both whole days
        // hold 288 shown readings. The value rises by 0.1 per reading through each hour from 4.0;
        // for example, reading 65 is 4.5.
        store("DAY29", before, 1, 55 + 2 * 1440, (day, i) -> 4 + i % 60 / 10.0);
        DBManager.getInstance().insertDietEvent(new CgmDietEntity(DateUtil.timestampToDateYYMMDD_HHMM(before + 8 * 60 * MINUTE),
                "g", 100, 1, 0, "", 0, 0, 0, 0));

        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_dailyGlucose);
        LineChart chart = main.findViewById(R.id.lineChartSingle);
        // Exactly one line is expected, because yesterday is the latest stored day and is shown
        // before any date is picked.
        waitFor("yesterday's curve", () -> lines(chart).size() == 1);
        assertDay(lines(chart).get(0), yesterday);

        click(main, R.id.rlDateSelect);
        pick(DateUtil.timeStamp2Date(before, "yyyy-MM-dd"));
        // The first point must come before yesterday's midnight, which tells the picked day's
        // curve apart from the one still drawn.
        waitFor("the picked day's curve", () -> !lines(chart).isEmpty()
                && ((CgmBloodGlucoseEntity) lines(chart).get(0).get(0).getData()).getProcessedTimeMills() < yesterday);
        assertDay(lines(chart).get(0), before);
        List<RecordEventEntity> events = ReflectionHelpers.getField(main.findViewById(R.id.multiEvent), "recordEntityList");
        assertEquals(1, events.size());
        assertEquals("进餐", events.get(0).getName());
        assertEquals(DateUtil.timeStamp2Date(before, "yyyy-MM-dd") + " 08:00", events.get(0).getStartTime());

        // A unit switch redraws the picked day in the new unit.
        switchUnit(main, "mg/dL");
        click(main, R.id.rb_dailyGlucose);
        // The picked day's first shown reading, number 60, is 4.0 mmol/L and must come back as
        // 72.0 in mg/dL. assertDay then confirms that the chart still shows the picked day and not
        // yesterday.
        waitFor("the picked day in mg/dL", () -> lines(chart).get(0).get(0).getY() == 72.0f);
        assertDay(lines(chart).get(0), before);
    }

    /** Picking a day whose readings are all unshown warns that it has no glucose data and keeps that warning. */
    @Test
    public void pickingADayWithoutShownReadingsWarnsOfNoData() {
        signIn();
        settings.setBleName("DAY29");
        long before = dayStart(2);
        // Four unshown readings just after midnight two days ago, then nothing until yesterday.
        store("DAY29", before, 61, 64, (day, i) -> 5.5);
        store("DAY29", before, 1496, 55 + 2 * 1440, (day, i) -> 5.5);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_dailyGlucose);
        LineChart chart = main.findViewById(R.id.lineChartSingle);
        waitFor("yesterday's curve", () -> lines(chart).size() == 1);

        click(main, R.id.rlDateSelect);
        pick(DateUtil.timeStamp2Date(before, "yyyy-MM-dd"));
        waitFor("the warning", () -> prompt(main).equals("无血糖数据"));
        // Waits one more second and then checks the prompt again, so that a late result of the
        // load cannot replace the warning unnoticed.
        long settled = System.currentTimeMillis() + 1000;
        waitFor("the load to settle", () -> System.currentTimeMillis() >= settled);
        assertEquals("无血糖数据", prompt(main));
    }

    /** A day page that the pager makes, with no stored day, shows today's events. */
    @Test
    public void dayPageWithoutStoredDaysShowsTodaysEvents() {
        signIn();
        DBManager.getInstance().insertDietEvent(new CgmDietEntity(DateUtil.timestampToDateYYMMDD_HHMM(dayStart(0) + 8 * 60 * MINUTE),
                "g", 100, 1, 0, "", 0, 0, 0, 0));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, DailyGlucoseFragment.newInstance()).commitNow();
        List<RecordEventEntity> events = ReflectionHelpers.getField(host.findViewById(R.id.multiEvent), "recordEntityList");
        assertEquals(1, events.size());
    }

    private static void assertDay(List<Entry> line, long day) {
        // A whole day is 1440 minutes with one shown reading every 5 minutes, 288 in all. Entry i
        // is at 00:04 plus 5·i minutes, so entry 287 is at 23:59.
        assertEquals(288, line.size());
        for (int i = 0; i < line.size(); i++) {
            assertEquals(day + (4 + 5 * i) * MINUTE, ((CgmBloodGlucoseEntity) line.get(i).getData()).getProcessedTimeMills());
        }
    }
}
