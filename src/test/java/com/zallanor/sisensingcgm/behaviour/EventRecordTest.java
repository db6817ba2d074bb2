/*
 * Drives the event-record flow from the home grid to the server-paged list. It seeds twenty events
 * through the app's own add call, then saves one more in the editor so that the list needs a
 * second page. It checks the new row and the remarks the edit screen reloads, renames the record,
 * deletes it, and ends with an add that the backend refuses.
 */
package com.zallanor.sisensingcgm.behaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.behaviour.event.AddEventRecordDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.event.BehaviourEventRecordActivity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmEventEntity;
import com.zallanor.sisensingcgm.http.Model;

import org.junit.Test;

/** Generic event records (name, start and end, remarks), kept on the server only. */
public class EventRecordTest extends RecordSteps {

    /**
     * Opens the event editor from home grid entry 9 and types a name. Save starts disabled, and
     * the later refusedSave asserts it is enabled after only this step, so the name alone unlocks
     * it.
     */
    private AddEventRecordDetailActivity named(String name) {
        grid(9);
        AddEventRecordDetailActivity editor = follow(AddEventRecordDetailActivity.class);
        assertFalse(editor.findViewById(R.id.btSave).isEnabled());
        type(editor, R.id.etName, name);
        return editor;
    }

    @Test
    public void eventRecords() {
        home();
        CgmEventEntity old = new CgmEventEntity();
        old.setEventName("体检");
        old.setStartTime("2024-05-01 07:00");
        // 20 seeded events plus the one saved below make 21, so list() finds exactly 20 rows on
        // page one and one more after scrolling.
        seed(20, cb -> Model.cgmAddEvent(old, cb));
        AddEventRecordDetailActivity editor = named("看电影");
        pickTime(editor, R.id.rlEndTime);
        type(editor, R.id.etDRemarks, "和家人");
        saved(editor);

        // The record just saved sorts to row 0, ahead of the 20 seeded ones.
        BehaviourEventRecordActivity list = list(R.id.rlEventRecord, BehaviourEventRecordActivity.class);
        assertEquals("看电影", text(row(list, 0), R.id.tvName));
        // Only the end picker was used, and its offered time was taken unchanged, so the start and
        // end columns show the same text.
        assertEquals(text(row(list, 0), R.id.tvStartTime), text(row(list, 0), R.id.tvEndTime));
        editor = edit(list, AddEventRecordDetailActivity.class);
        // The edit screen comes back filled from the stored record, remarks included.
        assertEquals("和家人", text(editor, R.id.etDRemarks));
        type(editor, R.id.etName, "看话剧");
        edited(editor, list, R.id.tvName, "看话剧");

        // deleteFirst expects the reload to show 20 rows again, which is 21 minus the one deleted.
        deleteFirst(list);
        // A fresh editor is named and saved while the backend fails the add call, so the busy
        // prompt appears instead of the success prompt.
        refusedSave(named("散步"), "eventAction/add");
    }
}
