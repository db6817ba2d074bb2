/*
 * Checks list and editor behaviour shared by all record kinds, using sleep records as the example.
 * It covers paging that stops at the last page until a pull resets it, the choice between delete
 * and edit in the row sheet, and refused update, delete and page calls. Records are seeded on the
 * server through the app's own add call. Failures are injected one call at a time with
 * BackendServer.failNext, and the test then asserts that the local row and the reloaded list are
 * unchanged.
 */
package com.zallanor.sisensingcgm.behaviour;

import static org.junit.Assert.assertEquals;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.behaviour.event.BehaviourEventRecordActivity;
import com.zallanor.sisensingcgm.activity.behaviour.sleep.AddSleepDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.sleep.BehaviorSleepActivity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmEventEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmSleepEntity;
import com.zallanor.sisensingcgm.http.Model;

import org.junit.Test;

import java.util.List;

import stub.backend.BackendServer;

/** The rules the record lists and editors share, shown on sleep records (and events for the sheet). */
public class RecordRulesTest extends RecordSteps {

    /**
     * Each call adds n identical sleep records on the server.
     */
    private static void seedSleep(int n) {
        seed(n, cb -> Model.cgmAddSleep(new CgmSleepEntity(1, 1, "2024-05-01 22:00"), cb));
    }

    /** An empty list says so; load-more stops after the last page until a pull reloads page 1. */
    @Test
    public void pagingEndsAndPullRestarts() {
        home();
        BehaviorSleepActivity list = open(R.id.rlSleep, BehaviorSleepActivity.class);
        // Nothing has been seeded yet, so the first load shows the empty-list hint.
        waitFor("the empty-list hint", () -> shows(list, "暂无数据，请先去血糖监测页面打卡！"));

        seedSleep(25);
        pull(list);
        // 25 records split into a page of 20 and a page of 5.
        waitFor("the first page", () -> rows(list) == 20);
        scrollToEnd(list);
        waitFor("the last page", () -> rows(list) == 25);
        // One more record now exists on the server, but the list has already reached its last
        // page. The scroll must load nothing, and the one-second idle gives any stray request time
        // to land before the count is checked.
        seedSleep(1);
        scrollToEnd(list);
        idle(1000);
        assertEquals(25, rows(list));

        pull(list);
        // A pull goes back to page 1, so the list drops to 20 rows.
        waitFor("page 1 again", () -> rows(list) == 20);
        scrollToEnd(list);
        // Scrolling again now fetches the rest of the 26, which is 6 rows on page two.
        waitFor("both pages", () -> rows(list) == 26);
    }

    /** Quick records may only be deleted; detailed ones edited too, events always. */
    @Test
    public void editIsOfferedForDetailedRecords() {
        home();
        seedSleep(1);
        CgmEventEntity event = new CgmEventEntity();
        event.setEventName("体检");
        event.setStartTime("2024-05-01 07:00");
        seed(1, cb -> Model.cgmAddEvent(event, cb));
        AddSleepDetailActivity editor = editor(7, AddSleepDetailActivity.class);
        pickTime(editor, R.id.rlSleepStartTime);
        // The editor's save becomes row 0. The seeded record, added with the app's add call,
        // becomes row 1 and is offered delete only.
        saved(editor);

        BehaviorSleepActivity list = open(R.id.rlSleep, BehaviorSleepActivity.class);
        waitFor("both records", () -> rows(list) == 2);
        assertEquals(List.of("删除", "修改"), sheetItems(list, 0));
        assertEquals(List.of("删除"), sheetItems(list, 1));
        // Closes the sleep list so that open() navigates from the main screen again.
        list.finish();
        BehaviourEventRecordActivity events = open(R.id.rlEventRecord, BehaviourEventRecordActivity.class);
        waitFor("the event", () -> rows(events) == 1);
        assertEquals(List.of("删除", "修改"), sheetItems(events, 0));
    }

    /** A refused edit or delete leaves the record, on the server and in the local row. */
    @Test
    public void refusedEditAndDeleteKeepTheRecord() {
        home();
        AddSleepDetailActivity editor = editor(7, AddSleepDetailActivity.class);
        // The time is typed straight into the field rather than taken from a picker.
        type(editor, R.id.tvSleepTime, "2024-05-02 23:30");
        saved(editor);
        BehaviorSleepActivity list = listOfOne(R.id.rlSleep, BehaviorSleepActivity.class);

        editor = edit(list, AddSleepDetailActivity.class);
        type(editor, R.id.tvSleepTime, "2024-05-02 21:00");
        refusedSave(editor, "sleepAction/updateById");
        // The refused update keeps the original time in the local row.
        assertEquals(List.of("2024-05-02 23:30"), stored("CGM_SLEEP_ENTITY", "ACTION_TIME"));

        BackendServer.failNext(P + "sleepAction/deleteById");
        sheet(list, 0, "删除");
        // The refused delete shows the busy prompt and removes nothing locally.
        waitFor("the refusal", () -> shows(list, "服务繁忙，请稍后重试"));
        assertEquals(List.of("2024-05-02 23:30"), stored("CGM_SLEEP_ENTITY", "ACTION_TIME"));
        pull(list);
        idle(1000);
        assertEquals(1, rows(list));
        // After a pull the server still returns the record with its old time, shown as hours and
        // minutes.
        assertEquals("23:30", text(row(list, 0), R.id.tvNumber));
    }

    /** A refresh the server refuses still ends, so the next pull reloads the list. */
    @Test
    public void aRefusedRefreshLetsTheNextPullReload() {
        home();
        seedSleep(1);
        BehaviorSleepActivity list = listOfOne(R.id.rlSleep, BehaviorSleepActivity.class);
        BackendServer.failNext(P + "sleepAction/findPage");
        pull(list);
        waitFor("the refusal", () -> shows(list, "服务繁忙，请稍后重试"));
        // Waits for the failed refresh to finish, so that the next pull is not swallowed by one
        // still in progress.
        idle(1000);
        seedSleep(1);
        pull(list);
        waitFor("both records", () -> rows(list) == 2);
    }
}
