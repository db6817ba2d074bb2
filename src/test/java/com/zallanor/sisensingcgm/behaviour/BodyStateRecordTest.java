/*
 * Takes one body-state record through add, edit, delete and a refused add, checking the condition
 * names in the local body-state table after each step. The new record's name is a custom entry
 * typed into a dialog. The edit swaps in a catalogue entry, and that replaces the stored name
 * instead of adding a row.
 */
package com.zallanor.sisensingcgm.behaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.TextView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.behaviour.bodyState.AddBodyStateDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.bodyState.AddBodyStateItemActivity;
import com.zallanor.sisensingcgm.activity.behaviour.bodyState.BehaviorBodyStateActivity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBodyStateEntity;
import com.zallanor.sisensingcgm.http.Model;

import org.junit.Test;

import java.util.List;

/** Body-state records, the state picked from the catalogue or typed in as 自定义. */
public class BodyStateRecordTest extends RecordSteps {

    @Test
    public void bodyStateRecords() {
        home();
        seed(20, cb -> Model.cgmAddBodyState(new CgmBodyStateEntity(0, 0, "2024-05-01 07:00", "", 1), cb));
        AddBodyStateDetailActivity editor = editor(8, AddBodyStateDetailActivity.class);
        // Save stays disabled until a state is chosen.
        assertFalse(editor.findViewById(R.id.btSave).isEnabled());
        click(editor, R.id.rlBodyState);
        Activity states = follow(AddBodyStateItemActivity.class);
        tap(states, R.id.rcView, 0, R.id.rlItemBodyState);
        click(dialog().findViewById(R.id.submit));
        // Submitting the dialog with nothing typed raises the empty-input toast instead of
        // choosing a state.
        assertEquals("输入身体状态不能为空", toast());
        tap(states, R.id.rcView, 0, R.id.rlItemBodyState);
        ((TextView) dialog().findViewById(R.id.etContent)).setText("头痛");
        click(dialog().findViewById(R.id.submit));
        returnTo(editor, states);
        saved(editor);
        // The name typed into the dialog is the one stored.
        assertEquals(List.of("头痛"), stored("CGM_BODY_STATE_BEAN", "CONDITION_NAME"));

        BehaviorBodyStateActivity list = list(R.id.rlBodyState, BehaviorBodyStateActivity.class);
        assertEquals("头痛", text(row(list, 0), R.id.tvName));
        editor = edit(list, AddBodyStateDetailActivity.class);
        choose(editor, R.id.rlBodyState, AddBodyStateItemActivity.class, R.id.rcView, 1, R.id.rlItemBodyState);
        edited(editor, list, R.id.tvName, "发烧");
        // There is still one row, because the edit replaced the name rather than adding a record.
        assertEquals(List.of("发烧"), stored("CGM_BODY_STATE_BEAN", "CONDITION_NAME"));

        deleteFirst(list);
        assertEquals(List.of(), stored("CGM_BODY_STATE_BEAN", "CONDITION_NAME"));

        editor = editor(8, AddBodyStateDetailActivity.class);
        choose(editor, R.id.rlBodyState, AddBodyStateItemActivity.class, R.id.rcView, 2, R.id.rlItemBodyState);
        // The backend refuses the add, so nothing reaches the local table.
        refusedSave(editor, "physicalConditionAction/add");
        assertEquals(List.of(), stored("CGM_BODY_STATE_BEAN", "CONDITION_NAME"));
    }
}
