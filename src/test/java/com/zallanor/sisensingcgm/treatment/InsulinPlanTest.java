/*
 * Tests the insulin plan screens. It runs one plan through add, edit and delete, checks when the
 * detail screen's Save button is enabled, and checks the insulin picker's list of recent choices.
 * Plans are saved through the backend, so the list is polled with `waitFor` until the change shows
 * up. `openPlan` and `pickInsulin` come from the shared treatment base.
 */
package com.zallanor.sisensingcgm.treatment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.AddInsulinItemActivity;
import com.zallanor.sisensingcgm.activity.treatmentPlan.AddInsulinPlanDetailActivity;
import com.zallanor.sisensingcgm.activity.treatmentPlan.InsulinPlanActivity;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinListBean;

import org.junit.Test;

public class InsulinPlanTest extends TreatmentTest {

    @Test
    public void addsUpdatesAndDeletesAnInsulinPlan() {
        InsulinPlanActivity plans = openPlan("胰岛素注射治疗", R.id.rlInsulinPlan, InsulinPlanActivity.class);
        waitFor("the empty list", () -> plans.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        click(plans, R.id.btAddInsulinPlan);
        AddInsulinPlanDetailActivity add = follow(AddInsulinPlanDetailActivity.class);
        pickInsulin(add, 6, 0);
        assertEquals("门冬胰岛素注射液 (门冬胰岛素)", text(add, R.id.tvMedicineName));
        // Both labels are tapped, and the saved row's first period field shows the later one.
        pick(add.findViewById(R.id.labelsView), "早餐胰岛素");
        pick(add.findViewById(R.id.labelsView), "睡前胰岛素");
        type(add, R.id.etInsulinDose, "6");
        type(add, R.id.etEatTime, "15");
        click(add, R.id.btSave);
        returnTo(plans, add);
        RecyclerView list = plans.findViewById(R.id.rcViewInsulin);
        waitFor("the plan", () -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        // Dose 6 is shown with one decimal and a "u" suffix, and eat time 15 is shown in minutes.
        assertEquals("6.0u", text(row, R.id.tvInsulinDoseValue));
        assertEquals("15分钟", text(row, R.id.tvInsulinDoseValueT));
        assertEquals("睡前胰岛素", text(row, R.id.tvPeriod1));

        click(row.findViewById(R.id.ivEdit));
        pick("修改");
        AddInsulinPlanDetailActivity edit = follow(AddInsulinPlanDetailActivity.class);
        // The edit screen opens already holding the stored dose, written with one decimal.
        assertEquals("6.0", text(edit, R.id.etInsulinDose));
        type(edit, R.id.etInsulinDose, "8");
        click(edit, R.id.btSave);
        returnTo(plans, edit);
        // Each check fetches row 0 again, since the list redraws its rows after the update and the
        // earlier view may be out of date.
        waitFor("the update", () -> "8.0u".equals(text(row(list, 0), R.id.tvInsulinDoseValue)));

        click(row(list, 0).findViewById(R.id.ivEdit));
        pick("删除");
        waitFor("the deletion", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, plans.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void savesOnlyWithDrugDoseAndPeriod() {
        signIn();
        AddInsulinPlanDetailActivity add = start(AddInsulinPlanDetailActivity.class);
        View save = add.findViewById(R.id.btSave);
        type(add, R.id.etInsulinDose, "6");
        pick(add.findViewById(R.id.labelsView), "校正胰岛素");
        // Dose and period are set but no drug yet, so Save stays off; choosing a drug below turns
        // it on.
        assertFalse(save.isEnabled());
        pickInsulin(add, 6, 3);
        assertTrue(save.isEnabled());
        // Tapping the selected label again clears it, and with no period Save goes off again.
        pick(add.findViewById(R.id.labelsView), "校正胰岛素");
        assertFalse(save.isEnabled());
        pick(add.findViewById(R.id.labelsView), "午餐胰岛素");
        // A new period is picked but the dose is emptied, so Save is still off; all three of drug,
        // dose and period are needed.
        type(add, R.id.etInsulinDose, "");
        assertFalse(save.isEnabled());
    }

    @Test
    public void pickerKeepsTheFiveLatestInsulinsOnce() {
        signIn();
        // Picks catalogue positions 0 to 5, then 2 again. The repeat moves 2 to the front rather
        // than adding it twice, so the five most recent are 2, 5, 4, 3 and 1, and position 0 falls
        // out.
        for (int position : new int[]{0, 1, 2, 3, 4, 5, 2}) {
            AddInsulinItemActivity picker = start(AddInsulinItemActivity.class, new Intent().putExtra("PARAM_DRUG_TYPE_CODE", "insulin"));
            RecyclerView insulins = picker.findViewById(R.id.rcView);
            // The catalogue is loaded after the screen opens, so each round waits for all six
            // insulins.
            waitFor("the insulins", () -> insulins.getAdapter().getItemCount() == 6);
            click(row(insulins, position).findViewById(R.id.rlItemInsulin));
            assertTrue(picker.isFinishing());
        }
        AddInsulinItemActivity picker = start(AddInsulinItemActivity.class, new Intent().putExtra("PARAM_DRUG_TYPE_CODE", "insulin"));
        RecyclerView recent = picker.findViewById(R.id.rcHistoryInsulin);
        // Row 0 is the insulin from position 2, the last one picked, and row 4 is the one from
        // position 1.
        assertEquals(5, recent.getAdapter().getItemCount());
        assertEquals("生物合成人胰岛素注射液", text(row(recent, 0), R.id.tvInsulinName));
        assertEquals("赖脯胰岛素注射液 (赖脯胰岛素)", text(row(recent, 4), R.id.tvInsulinName));
        // Row 3 is the position-3 insulin, with id 14. Picking it returns that insulin and moves
        // it to the front of the stored list.
        click(row(recent, 3).findViewById(R.id.rlItemInsulin));
        CgmInsulinListBean.DataBean.RecordsBean picked = shadowOf(picker).getResultIntent().getParcelableExtra("PARAM_UPDATE_INSULIN");
        assertEquals(14, picked.getId());
        assertTrue(settings.getInsulinList().startsWith("[{\"id\":14,"));
    }
}
