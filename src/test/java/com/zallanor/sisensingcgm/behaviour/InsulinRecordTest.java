/*
 * Covers the injection editor (home grid entry 3) and the pump editor (entry 4), which share one
 * insulin picker and one list screen. Each saved record also gets a row in the local
 * CGM_INSULIN_ENTITY table. The tests read that table directly to show that edits, deletes and
 * refused saves reach local storage. Records seeded on the server never add local rows, so the
 * table only ever holds what the editors saved.
 */
package com.zallanor.sisensingcgm.behaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.AddInsulinDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.AddInsulinItemActivity;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.AddPumpDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.BehaviorInsulinActivity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmInsulinEntity;
import com.zallanor.sisensingcgm.http.Model;

import org.junit.Test;

import java.util.List;

/** Insulin injection and insulin pump records, the insulin picked from the catalogue or the recent picks. */
public class InsulinRecordTest extends RecordSteps {

    /** The injection editor with a drug from the picker's list {@code listId} and a dose, then the period. */
    private AddInsulinDetailActivity injection(int listId) {
        // The picker returns row 0 of whichever list is named, either the catalogue or the recent
        // picks. Even with a drug and a dose filled in, save stays off until a period label is
        // picked.
        AddInsulinDetailActivity editor = editor(3, AddInsulinDetailActivity.class);
        choose(editor, R.id.rlMedicineName, AddInsulinItemActivity.class, listId, 0, R.id.rlItemInsulin);
        type(editor, R.id.etInsulinDose, "6");
        assertFalse(editor.findViewById(R.id.btSave).isEnabled());
        pick(editor.findViewById(R.id.labelsView), "早餐");
        return editor;
    }

    /** The pump editor with a drug from the catalogue, at lunch. */
    private AddPumpDetailActivity pumpAtLunch() {
        // The pump editor takes the same picker, always row 0 of the catalogue, and the lunch
        // period.
        AddPumpDetailActivity pump = editor(4, AddPumpDetailActivity.class);
        choose(pump, R.id.rlMedicineName, AddInsulinItemActivity.class, R.id.rcView, 0, R.id.rlItemInsulin);
        pick(pump.findViewById(R.id.labelsView), "午餐");
        return pump;
    }

    @Test
    public void injectionAndPumpRecords() {
        home();
        // Twenty seeded injections plus the two saved below push the list past one page of 20.
        seed(20, cb -> Model.cgmAddInsulin(new CgmInsulinEntity(0, "2024-05-01 07:00", "", 0F, 0F, 1, 0, 0, 0, 2, 0F, 0, 0, ""), cb));
        saved(injection(R.id.rcView));

        AddPumpDetailActivity pump = pumpAtLunch();
        // In double-wave mode the conventional dose and the square-wave dose must add up to the
        // total. Here 6 + 3 = 9, which does not equal 10, so save shows the rule dialog instead of
        // saving.
        pick(pump.findViewById(R.id.labelsViewWay), "双波");
        type(pump, R.id.etPumpDose, "10");
        type(pump, R.id.etConventionalWaveDose, "6");
        type(pump, R.id.etSquareWaveDose, "3");
        type(pump, R.id.etSquareWaveTime, "30");
        click(pump, R.id.btSave);
        // The dialog must be dismissed before the editor can be used again.
        assertTrue(shows(dialog(), "选择双波时：\n注射总剂量=常规波剂量+方波剂量"));
        dialog().dismiss();
        // 6 + 4 = 10 now matches the total, so the same save goes through.
        type(pump, R.id.etSquareWaveDose, "4");
        saved(pump);
        // Two local rows, the injection and then the pump, both with eat time 0 because neither
        // editor had one typed.
        assertEquals(List.of("0", "0"), stored("CGM_INSULIN_ENTITY", "EAT_TIME"));

        BehaviorInsulinActivity list = list(R.id.rlInsulin, BehaviorInsulinActivity.class);
        // The pump, being the newest record, is row 0. The injection below it hides the pump-only
        // block.
        assertEquals("双波", text(row(list, 0), R.id.tvInsulinWayValue));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.rlInsulinPump).getVisibility());
        pump = edit(list, AddPumpDetailActivity.class);
        type(pump, R.id.etEatTime, "15");
        // The list shows the typed 15 with a minutes suffix. The pump's local row, second in table
        // order, is updated in place rather than appended.
        edited(pump, list, R.id.tvInsulinDelayValue, "15分钟");
        assertEquals(List.of("0", "15"), stored("CGM_INSULIN_ENTITY", "EAT_TIME"));

        deleteFirst(list);
        // Deleting the pump removes its local row and leaves only the injection's row.
        assertEquals(List.of("0"), stored("CGM_INSULIN_ENTITY", "EAT_TIME"));

        // The drug picked earlier now appears in the recent-picks list, so this run takes row 0
        // from there. The refused add leaves the local table unchanged.
        refusedSave(injection(R.id.rcHistoryInsulin), "drugAction/add");
        assertEquals(List.of("0"), stored("CGM_INSULIN_ENTITY", "EAT_TIME"));
    }

    /** Editing a pump record keeps the period stored in its local row. */
    @Test
    public void editingAPumpRecordKeepsItsPeriod() {
        home();
        AddPumpDetailActivity pump = pumpAtLunch();
        type(pump, R.id.etPumpDose, "10");
        pick(pump.findViewById(R.id.labelsViewWay), "常规波");
        saved(pump);
        BehaviorInsulinActivity list = listOfOne(R.id.rlInsulin, BehaviorInsulinActivity.class);
        pump = edit(list, AddPumpDetailActivity.class);
        type(pump, R.id.etEatTime, "15");
        edited(pump, list, R.id.tvInsulinDelayValue, "15分钟");
        // The pump was saved at lunch and its edit changed only the eat time, yet the local row
        // still holds the lunch period.
        assertEquals(List.of("午餐"), stored("CGM_INSULIN_ENTITY", "DRUG_TIME_DESC"));
    }

    /** A double-wave record edited to conventional wave keeps no square wave. */
    @Test
    public void aDoubleWaveEditedToConventionalKeepsNoSquareWave() {
        home();
        AddPumpDetailActivity pump = pumpAtLunch();
        pick(pump.findViewById(R.id.labelsViewWay), "双波");
        // A valid double wave, since 6 + 4 = 10, so that the edit below starts from stored
        // square-wave values.
        type(pump, R.id.etPumpDose, "10");
        type(pump, R.id.etConventionalWaveDose, "6");
        type(pump, R.id.etSquareWaveDose, "4");
        type(pump, R.id.etSquareWaveTime, "30");
        saved(pump);
        BehaviorInsulinActivity list = listOfOne(R.id.rlInsulin, BehaviorInsulinActivity.class);
        pump = edit(list, AddPumpDetailActivity.class);
        pick(pump.findViewById(R.id.labelsViewWay), "常规波");
        edited(pump, list, R.id.tvInsulinWayValue, "常规波");
        // After switching to conventional wave, both square-wave columns read 0 in the local row
        // rather than keeping 30 and 4.
        assertEquals(List.of("0"), stored("CGM_INSULIN_ENTITY", "SQUARE_WAVE_TIME"));
        assertEquals(List.of("0"), stored("CGM_INSULIN_ENTITY", "SQUARE_WAVE_DOSE"));
    }
}
