package com.zallanor.sisensingcgm.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sisensingcgm.AppTestBase;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.behaviour.BehaviourRecordActivity;
import com.zallanor.sisensingcgm.adapter.behavior.BehaviorFingerAdapter;
import com.zallanor.sisensingcgm.activity.behaviour.figure.AddFingerBloodDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.figure.BehaviorFingerBloodActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmFingerBloodEntity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.finger.CgmFingerPageBean;

import org.junit.Test;

import java.util.List;
import java.util.Locale;

import stub.backend.BackendServer;

public class CalibrationTest extends EventsTestBase {
    private static final String NAME = "AB12";
    private final DBManager db = DBManager.getInstance();

    /**
     * A finger-stick taken 70 minutes in is saved as a calibration on the phone and the
     * backend, and stamped on the glucose row of its time; 20 readings later the calibrator takes
     * it: the reading it was paired with is marked used, and the readings after it are no longer
     * the uncalibrated values.
     */
    @Test
    public void fingerStickCalibratesTheReadingsThatFollow() {
        start("AB12CD34");
        pair();
        sensor.advance(70 * MINUTE);
        click(fingerStick(connected(), near(2)), R.id.btCalibration);
        answer("请保证输入指血的准确性，指血校准数据不可修改不可删除，是否确认校准？", true);
        waitFor("the upload", () -> !settings.getUpdateModelValues().isEmpty());
        CgmFingerBloodEntity stored = calibrations().get(0);
        assertEquals(1, stored.getUpload());
        assertEquals(70, stored.getCalibrationIndex());
        CgmBloodGlucoseEntity stamped = db.queryAllGlucoseData(NAME).stream()
                .filter(reading -> reading.getGlucoseTime().equals(stored.getGlucoseTime())).findFirst().get();
        assertEquals(stored.getGlucoseValue(), stamped.getGlucoseCheckValue(), 0.001);
        assertEquals(1, AppTestBase.<CgmFingerPageBean>call(cb -> Model.cgmSearchPageFinger(1, cb)).getData().getTotalCount());

        sensor.advance(25 * MINUTE);
        assertEquals(1, db.queryGlucoseData(NAME, 70).getUseCalibration());
        CgmBloodGlucoseEntity before = db.queryGlucoseData(NAME, 89), after = db.queryGlucoseData(NAME, 95);
        assertEquals(before.getGlucoseValue0(), before.getGlucoseValue(), 0.06);
        assertTrue(after.getGlucoseValue() > after.getGlucoseValue0() + 0.5);
    }

    /**
     * The checks before a calibration, in the screen's order: connected, not expired, real-time,
     * no current or temperature warning, more than 60 readings; then a big difference and a
     * calibration within 20 readings of the last one each ask first.
     */
    @Test
    public void calibrationIsCheckedBeforeItIsQueued() {
        start("AB12CD34");
        AddFingerBloodDetailActivity finger = fingerStick(unconnected(), "6.5");
        assertEquals("当前APP未连接CGM设备，不支持校准，请连接CGM设备后再进行校准操作", calibrate(finger));
        pair();
        sensor.advance(60 * MINUTE);
        finger = fingerStick(connected(), near(0));
        assertEquals("CGM设备激活时间小于1小时，不支持校准，请稍后再进行校准操作", calibrate(finger));
        sensor.advance(MINUTE);
        settings.setIS_REALTIME(false);
        assertEquals("历史数据正在同步中，请稍后再校准", calibrate(finger));
        settings.setIS_REALTIME(true);
        settings.setErrCurrent(1);
        assertEquals("当前数据存在电流报警，请稍后再校准", calibrate(finger));
        settings.setErrCurrent(0);
        settings.setErrTemperature(2);
        assertEquals("当前数据存在温度报警，请稍后再校准", calibrate(finger));
        settings.setErrTemperature(0);

        type(finger, R.id.etValue, near(3.1));
        click(finger, R.id.btCalibration);
        answer("当前指血值与CGM血糖值之间误差较大，请确认是否用于校准？", false);
        click(finger, R.id.btCalibration);
        answer("当前指血值与CGM血糖值之间误差较大，请确认是否用于校准？", true);
        answer("请保证输入指血的准确性，指血校准数据不可修改不可删除，是否确认校准？", true);
        waitFor("the upload", () -> !settings.getUpdateModelValues().isEmpty());
        assertEquals(61, calibrations().get(0).getCalibrationIndex());

        sensor.advance(19 * MINUTE);
        click(fingerStick(connected(), near(0)), R.id.btCalibration);
        answer("校准太过频繁，20分钟内建议只校准1次。是否将本次指血数据覆盖上次指血校准数据进行校准？", false);
        assertEquals(1, calibrations().size());

        for (int i = 81; i <= 34560; i++) {
            CgmBloodGlucoseEntity reading = new CgmBloodGlucoseEntity();
            reading.setBleName(NAME);
            reading.setPmId(i);
            db.insertGlucose(reading);
        }
        assertEquals("传感器已过期，请更换传感器", calibrate(fingerStick(connected(), near(0))));
    }

    /**
     * A plain finger-stick the backend refuses is taken off the phone again; saved, it is edited
     * from the behaviour list's blood glucose records, which updates it in place.
     */
    @Test
    public void aRefusedFingerStickIsRolledBackAndASavedOneEditedFromTheList() {
        start("AB12CD34");
        AddFingerBloodDetailActivity finger = fingerStick(unconnected(), "6.5");
        BackendServer.failNext("/cgmdc-profile-service/v1/fingerBloodAction/add");
        click(finger, R.id.btSave);
        waitFor("the rollback", () -> plain().isEmpty());
        click(finger, R.id.btSave);
        waitFor("the upload", () -> plain().size() == 1 && plain().get(0).getUpload() == 1);

        click(main, R.id.rb_mine);
        click(main, R.id.rl_notepad);
        click(follow(BehaviourRecordActivity.class), R.id.rlBg);
        RecyclerView list = follow(BehaviorFingerBloodActivity.class).findViewById(R.id.rcViewCommon);
        waitFor("the list", () -> list.getAdapter().getItemCount() == 1);
        click(row(list, 0).findViewById(R.id.ivEdit));
        pick("修改");
        AddFingerBloodDetailActivity edit = follow(AddFingerBloodDetailActivity.class);
        assertEquals("6.5", text(edit, R.id.etValue));
        type(edit, R.id.etValue, "7.5");
        click(edit, R.id.btSave);
        BehaviorFingerAdapter records = (BehaviorFingerAdapter) list.getAdapter();
        waitFor("the list to reload the edit", () -> records.get(0).getGlucoseValue() == 7.5f);
        assertEquals(1, records.getItemCount());
        assertEquals(1, plain().size());
    }

    /** A lone "." typed as the value is no number yet, so save and calibrate stay off. */
    @Test
    public void aLoneDotKeepsSaveAndCalibrateOff() {
        start("AB12CD34");
        AddFingerBloodDetailActivity finger = fingerStick(unconnected(), ".");
        assertFalse(finger.findViewById(R.id.btSave).isEnabled());
        assertFalse(finger.findViewById(R.id.btCalibration).isEnabled());
    }

    /** Opens the finger-stick screen from a monitor's grid, picks a period and types a value. */
    private AddFingerBloodDetailActivity fingerStick(Fragment monitor, String value) {
        tapGrid(monitor, 5);
        AddFingerBloodDetailActivity finger = follow(AddFingerBloodDetailActivity.class);
        click(((ViewGroup) finger.findViewById(R.id.labelsView)).getChildAt(8));
        type(finger, R.id.etValue, value);
        return finger;
    }

    /** A value {@code delta} from the last CGM reading, as typed. */
    private String near(double delta) {
        return String.format(Locale.ENGLISH, "%.1f", db.queryLastGlucoseValue(NAME) + delta);
    }

    private static String calibrate(AddFingerBloodDetailActivity finger) {
        return nextToast(() -> click(finger, R.id.btCalibration));
    }

    private List<CgmFingerBloodEntity> calibrations() {
        return db.queryIsCheckFingerEvent(null, 1);
    }

    /** The plain finger-sticks on the phone (the query gives null for none). */
    private List<CgmFingerBloodEntity> plain() {
        List<CgmFingerBloodEntity> rows = db.queryIsCheckFingerEvent(null, 2);
        return rows == null ? List.of() : rows;
    }
}
