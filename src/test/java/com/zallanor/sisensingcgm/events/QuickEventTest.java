package com.zallanor.sisensingcgm.events;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.zallanor.sisensingcgm.AppTestBase;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmBaseBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmPageDataBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.sport.CgmSportPageBean;
import com.zallanor.sisensingcgm.utils.MonitorUtil;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.Consumer;

import stub.backend.BackendServer;

public class QuickEventTest extends EventsTestBase {
    /** The grid entries that open the quick-record dialog, and the endpoint each one adds through. */
    private static final int[] KINDS = {0, 1, 2, 3, 4, 6, 7, 8};
    private static final String[] PATHS = {"diningAction", "sportAction", "drugAction", "drugAction", "drugAction",
            "sleepAction", "sleepAction", "physicalConditionAction"};
    private static final String[] SAVED = {"进餐记录成功", "运动记录成功", "用药记录成功", "胰岛素记录成功", "胰岛素泵记录成功",
            "起床记录成功", "睡眠记录成功", "身体状态记录成功"};

    /**
     * Each kind logged from the connected monitor's grid is kept on the backend, and
     * UPDATE_MONITOR_EVENT puts the phone's copy on the monitor's event chart at once.
     */
    @Test
    public void eachKindFromTheGridIsSavedAndCharted() {
        start("AB12CD34");
        pair();
        for (int i = 0; i < KINDS.length; i++) {
            assertEquals(SAVED[i], complete(connected(), KINDS[i]));
            assertEquals(i + 1, charted().size());
        }
        assertEquals(1, total(Model::cgmSearchPageDiet));
        assertEquals(1, QuickEventTest.<CgmSportPageBean>total(Model::cgmSearchSport));
        assertEquals(1, total(Model::cgmSearchPageMedicine));
        assertEquals(2, total(Model::cgmSearchPageInsulin));
        assertEquals(2, total(Model::cgmSearchPageSleep));
        assertEquals(1, total(Model::cgmSearchPageBodyState));
    }

    /** A refused upload takes the quick record off the phone again, for every kind. */
    @Test
    public void aRefusedUploadRollsTheRecordBack() {
        start("AB12CD34");
        for (int i = 0; i < KINDS.length; i++) {
            BackendServer.failNext("/cgmdc-profile-service/v1/" + PATHS[i] + "/add");
            assertEquals("服务繁忙，请稍后重试", complete(unconnected(), KINDS[i]));
        }
        assertEquals(0, stored().size());
    }

    /** Taps a grid entry, completes its quick-record dialog and returns the toast that follows. */
    private static String complete(Fragment monitor, int position) {
        tapGrid(monitor, position);
        Dialog dialog = dialog();
        return nextToast(() -> click(dialog.findViewById(R.id.btComplete)));
    }

    /** The events the connected monitor's event chart holds. */
    private List<?> charted() {
        return ReflectionHelpers.getField(view(connected(), R.id.eventRecordPv), "recordEntityList");
    }

    /** The events stored on the phone within an hour of now. */
    private static List<RecordEventEntity> stored() {
        long now = System.currentTimeMillis();
        return MonitorUtil.getRecordEventEntities(DateUtil.timestampToDateYYMMDD_HHMM(now - 3600000),
                DateUtil.timestampToDateYYMMDD_HHMM(now + 3600000));
    }

    private interface PageCall<T> {
        void page(int page, Model.CgmCallback<T> callback);
    }

    /** How many records of one kind the backend holds for this user. */
    private static <T extends CgmBaseBean<? extends CgmPageDataBean<?>>> int total(PageCall<T> search) {
        Consumer<Model.CgmCallback<T>> request = cb -> search.page(1, cb);
        return AppTestBase.<T>call(request).getData().getTotalCount();
    }
}
