/*
 * Walks a sleep record through add, list, edit, delete and a refused add. The local
 * CGM_SLEEP_ENTITY table's SLEEP_TIME column is checked at each step against what the editor
 * showed or was typed.
 */
package com.zallanor.sisensingcgm.behaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.behaviour.sleep.AddSleepDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.sleep.BehaviorSleepActivity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmSleepEntity;
import com.zallanor.sisensingcgm.http.Model;

import org.junit.Test;

import java.util.List;

/** Sleep and wake-up records. */
public class SleepRecordTest extends RecordSteps {

    @Test
    public void sleepAndWakeUpRecords() {
        home();
        // Twenty server-only records, so that the saved one makes 21 and the list gets a second
        // page.
        seed(20, cb -> Model.cgmAddSleep(new CgmSleepEntity(2, 1, "2024-05-01 07:00"), cb));
        AddSleepDetailActivity editor = editor(7, AddSleepDetailActivity.class);
        // Save stays off until a time is picked.
        assertFalse(editor.findViewById(R.id.btSave).isEnabled());
        pickTime(editor, R.id.rlSleepStartTime);
        saved(editor);
        // The local row stores exactly the time the editor displays after the picker.
        assertEquals(List.of(text(editor, R.id.tvSleepTime)), stored("CGM_SLEEP_ENTITY", "SLEEP_TIME"));

        BehaviorSleepActivity list = list(R.id.rlSleep, BehaviorSleepActivity.class);
        assertEquals("睡觉时间", text(row(list, 0), R.id.tvName));
        editor = edit(list, AddSleepDetailActivity.class);
        type(editor, R.id.tvSleepTime, "2024-05-02 23:30");
        // The list row shows only the hours and minutes of the edited date-time.
        edited(editor, list, R.id.tvNumber, "23:30");
        assertEquals(List.of("2024-05-02 23:30"), stored("CGM_SLEEP_ENTITY", "SLEEP_TIME"));

        deleteFirst(list);
        // Deleting through the list also removes the local row.
        assertEquals(List.of(), stored("CGM_SLEEP_ENTITY", "SLEEP_TIME"));

        // Grid entry 6 opens the same editor class as entry 7. Its refused add must leave the
        // table empty.
        editor = editor(6, AddSleepDetailActivity.class);
        pickTime(editor, R.id.rlSleepStartTime);
        refusedSave(editor, "sleepAction/add");
        assertEquals(List.of(), stored("CGM_SLEEP_ENTITY", "SLEEP_TIME"));
    }
}
