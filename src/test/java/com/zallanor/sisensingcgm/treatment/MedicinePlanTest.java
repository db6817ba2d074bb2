/*
 * Tests the oral medicine plan screens. It adds a plan and deletes it from the list, and checks
 * that Save needs drug, frequency, period, unit and dose all filled in. It also covers the failure
 * cases: a period dialog closed with nothing ticked, a backend refusal that keeps the screen open,
 * and a dose of "." rejected only when Save is pressed. Drugs are chosen on a separate picker
 * screen whose tap fills in the detail screen; catalogue data and the plan list come from the
 * backend, so they are polled with `waitFor`.
 */
package com.zallanor.sisensingcgm.treatment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.treatmentPlan.AddMedicinePlanDetailActivity;
import com.zallanor.sisensingcgm.activity.treatmentPlan.AddMedicinePlanItemActivity;
import com.zallanor.sisensingcgm.activity.treatmentPlan.MedicinePlanActivity;
import com.zallanor.sisensingcgm.fragment.TreatmentInsulinPlanFragment;

import org.junit.Test;

import stub.backend.BackendServer;

public class MedicinePlanTest extends TreatmentTest {

    @Test
    public void addsAndDeletesAMedicinePlan() {
        MedicinePlanActivity plans = openPlan("口服降糖药", R.id.rlMedicinePlan, MedicinePlanActivity.class);
        // The empty state is found by its text, as no view id for it is used here.
        waitFor("the empty list", () -> find(plans.getWindow().getDecorView(), "暂无数据，请先添加") != null);
        click(plans, R.id.btAddMedicinePlan);
        AddMedicinePlanDetailActivity add = follow(AddMedicinePlanDetailActivity.class);
        click(add, R.id.rlMedicineName);
        AddMedicinePlanItemActivity item = follow(AddMedicinePlanItemActivity.class);
        RecyclerView drugs = item.findViewById(R.id.rcView);
        waitFor("the catalogue", () -> drugs.getAdapter().getItemCount() > 0);
        // Row 1 of the catalogue is the drug whose name is asserted next.
        click(row(drugs, 1).findViewById(R.id.rlItemMedicine));
        assertEquals("格列美脲片 (格列美脲)", text(add, R.id.tvMedicineName));
        click(add, R.id.rlMedicineFrequency);
        // Frequency 2, with breakfast and dinner ticked, later appears on the row as twice a day
        // and as both periods joined in meal order.
        pick("2");
        click(add, R.id.rlMedicinePeriod);
        click(dialog(), R.id.cbBreakfast);
        click(dialog(), R.id.cbDinner);
        click(dialog(), R.id.tvCloseD);
        click(add, R.id.rlMedicineUnit);
        pick("片");
        type(add, R.id.etMedicineDose, "1.5");
        assertTrue(add.findViewById(R.id.btSave).isEnabled());
        click(add, R.id.btSave);
        returnTo(plans, add);
        RecyclerView list = plans.findViewById(R.id.rcViewMedicine);
        waitFor("the list", () -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("格列美脲片", text(row, R.id.tvMedicineName));
        // The dose and the chosen unit are joined with no space, e.g. 1.5 and 片 give "1.5片".
        assertEquals("1.5片", text(row, R.id.tvNumber));
        assertEquals("每日2次", text(row, R.id.tvMethod));
        assertEquals("早餐、晚餐", text(row, R.id.tvPeriod));
        click(row.findViewById(R.id.ivEdit));
        pick("删除");
        waitFor("the plan to be deleted", () -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void savesOnlyAWholePlan() {
        signIn();
        AddMedicinePlanDetailActivity add = start(AddMedicinePlanDetailActivity.class);
        View save = add.findViewById(R.id.btSave);
        click(add, R.id.rlMedicinePeriod);
        // Closing the period dialog with nothing ticked shows a toast and leaves the dialog open,
        // so the test can tick lunch in it.
        click(dialog(), R.id.tvCloseD);
        assertEquals("请选择用药时段!", toast());
        assertTrue(dialog().isShowing());
        click(dialog(), R.id.cbLunch);
        click(dialog(), R.id.tvCloseD);
        assertEquals("午餐", text(add, R.id.tvMedicinePeriod));
        click(add, R.id.rlMedicineFrequency);
        pick("1");
        click(add, R.id.rlMedicineUnit);
        pick("毫克");
        type(add, R.id.etMedicineDose, "500");
        // Everything but the drug is filled in, so Save stays off.
        assertFalse(save.isEnabled());

        click(add, R.id.rlMedicineName);
        AddMedicinePlanItemActivity item = follow(AddMedicinePlanItemActivity.class);
        // The insulin tab of the same picker is also accepted as the plan's drug; row 5 is the
        // premixed insulin whose name is asserted next.
        click(item, R.id.rb_insulin);
        RecyclerView insulins = fragment(item, TreatmentInsulinPlanFragment.class).getView().findViewById(R.id.rcView);
        waitFor("the insulins", () -> insulins.getAdapter().getItemCount() == 6);
        click(row(insulins, 5).findViewById(R.id.rlItemInsulin));
        assertEquals("精蛋白生物合成人胰岛素注射液（预混30R）", text(add, R.id.tvMedicineName));
        assertTrue(save.isEnabled());
        // Emptying the dose turns Save off even with every other field set.
        type(add, R.id.etMedicineDose, "");
        assertFalse(save.isEnabled());

        type(add, R.id.etMedicineDose, "500");
        // Makes the next add request fail, so the screen shows the server-busy message and does
        // not finish.
        BackendServer.failNext("/cgmdc-profile-service/v1/treatmentMedicinePlan/add");
        click(save);
        waitFor("the refusal", () -> find(add.getWindow().getDecorView(), "服务繁忙，请稍后重试") != null);
        assertFalse(add.isFinishing());
    }

    /** A dose of a lone "." is refused with a message on Save and the screen stays open. */
    @Test
    public void refusesADoseThatIsNoNumber() {
        signIn();
        AddMedicinePlanDetailActivity add = start(AddMedicinePlanDetailActivity.class);
        click(add, R.id.rlMedicineName);
        AddMedicinePlanItemActivity item = follow(AddMedicinePlanItemActivity.class);
        RecyclerView drugs = item.findViewById(R.id.rcView);
        waitFor("the catalogue", () -> drugs.getAdapter().getItemCount() > 0);
        click(row(drugs, 1).findViewById(R.id.rlItemMedicine));
        click(add, R.id.rlMedicineFrequency);
        pick("1");
        click(add, R.id.rlMedicinePeriod);
        click(dialog(), R.id.cbLunch);
        click(dialog(), R.id.tvCloseD);
        click(add, R.id.rlMedicineUnit);
        pick("片");
        type(add, R.id.etMedicineDose, ".");
        // "." is enough to turn Save on; the dose is checked only when Save is pressed, which
        // shows a prompt and keeps the screen open.
        assertTrue(add.findViewById(R.id.btSave).isEnabled());
        click(add, R.id.btSave);
        assertEquals("请输入正确的剂量", prompt(add));
        assertFalse(add.isFinishing());
    }
}
