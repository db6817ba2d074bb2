/*
 * Adds a medication through home grid entry 2, picking a drug from the catalogue, a unit and a
 * dose. It then lists, edits, deletes and finally fails to add a record. The DOSE column of the
 * local CGM_MEDICINE_ENTITY table is checked after each step, so server-side changes are shown to
 * be mirrored locally.
 */
package com.zallanor.sisensingcgm.behaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.behaviour.medicine.AddMedicineDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.medicine.AddMedicineItemActivity;
import com.zallanor.sisensingcgm.activity.behaviour.medicine.BehaviorMedicineActivity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmMedicineEntity;
import com.zallanor.sisensingcgm.http.Model;

import org.junit.Test;

import java.util.List;

/** Medication records, the drug picked from the catalogue. */
public class MedicineRecordTest extends RecordSteps {

    /** The editor from the home grid with drug, unit and dose, and then (save waits for it) the period. */
    private AddMedicineDetailActivity filled(String period) {
        // The unit opens a choice sheet rather than a picker screen, which is why pick("片")
        // follows the click directly.
        AddMedicineDetailActivity editor = editor(2, AddMedicineDetailActivity.class);
        choose(editor, R.id.rlMedicineName, AddMedicineItemActivity.class, R.id.rcView, 0, R.id.rlItemMedicine);
        click(editor, R.id.rlMedicineUnit);
        pick("片");
        type(editor, R.id.etMedicineDose, "2");
        // Drug, unit and dose are not enough: save stays off until the period label is picked.
        assertFalse(editor.findViewById(R.id.btSave).isEnabled());
        pick(editor.findViewById(R.id.labelsView), period);
        return editor;
    }

    @Test
    public void medicineRecords() {
        home();
        // 20 seeded plus 1 saved gives 21 rows, so list() sees a full page and then a second page.
        seed(20, cb -> Model.cgmAddMedicine(new CgmMedicineEntity(1, 1, "快速打卡", "2024-05-01 07:00", 0F, 0, 0, "", 0), cb));
        saved(filled("早餐"));
        // Only the editor's save writes locally; the seeded records leave the table with this one
        // row.
        assertEquals(List.of("2"), stored("CGM_MEDICINE_ENTITY", "DOSE"));

        BehaviorMedicineActivity list = list(R.id.rlMedication, BehaviorMedicineActivity.class);
        // Row 0 of the catalogue shows up as this drug name in the list.
        assertEquals("二甲双胍片", text(row(list, 0), R.id.tvDrugName));
        // The dose is displayed as a float with the unit appended, so a typed "2" becomes "2.0"
        // followed by the unit.
        assertEquals("2.0片", text(row(list, 0), R.id.tvNumber));
        AddMedicineDetailActivity edit = edit(list, AddMedicineDetailActivity.class);
        type(edit, R.id.etMedicineDose, "3");
        pick(edit.findViewById(R.id.labelsView), "睡前");
        // The tvName column of a medication row shows the period, so changing the period is what
        // this wait detects.
        edited(edit, list, R.id.tvName, "睡前");
        assertEquals(List.of("3"), stored("CGM_MEDICINE_ENTITY", "DOSE"));

        deleteFirst(list);
        // The delete also clears the local row, leaving the table empty.
        assertEquals(List.of(), stored("CGM_MEDICINE_ENTITY", "DOSE"));

        // A full editor with a different period, saved while the add call fails. The empty table
        // shows that nothing is stored locally on refusal.
        refusedSave(filled("午餐"), "drugAction/add");
        assertEquals(List.of(), stored("CGM_MEDICINE_ENTITY", "DOSE"));
    }
}
