/*
 * Drives the insulin-pump treatment screens under Robolectric: the drug row, the basal-rate scheme
 * edited in AddBaseRateDetailActivity and the bolus plans added in AddPumpPlanDetailActivity. Each
 * test taps, types and picks through real views, then checks list rows, enabled states and
 * dialogs. Most tests also check what the backend kept, either through Model calls or by starting
 * a fresh PumpPlanActivity that reloads it. TreatmentTest provides the path in through the profile
 * screen and the insulin picker. Tests that save anything call signIn first; the two purely local
 * editing tests do not.
 */
package com.zallanor.sisensingcgm.treatment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.zallanor.sisensingcgm.AppTestBase;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.treatmentPlan.AddBaseRateDetailActivity;
import com.zallanor.sisensingcgm.activity.treatmentPlan.AddPumpPlanDetailActivity;
import com.zallanor.sisensingcgm.activity.treatmentPlan.PumpPlanActivity;
import com.zallanor.sisensingcgm.fragment.BaseRateFragment;
import com.zallanor.sisensingcgm.fragment.LargeDoseFragment;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentBasicSchemeBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentPumpPlanBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PumpPlanTest extends TreatmentTest {

    @Test
    public void keepsThePumpDrugBasalRatesAndBolusPlans() {
        // openPlan signs in and walks MainActivity's mine tab to the profile. It picks this
        // treatment in the picker, closes the dialog and asserts that the rlPumpPlan row became
        // visible before tapping it.
        PumpPlanActivity pump = openPlan("胰岛素泵治疗", R.id.rlPumpPlan, PumpPlanActivity.class);
        // The picker must hold exactly 3 insulins before row 1 is tapped, so a catalogue of any
        // other size makes the wait fail rather than pick a different drug.
        pickInsulin(pump, 3, 1);
        // Right after picking, the drug name carries its generic name in brackets; once reloaded,
        // the name stands alone.
        assertEquals("赖脯胰岛素注射液 (赖脯胰岛素)", text(pump, R.id.tvMedicineName));

        View basal = fragment(pump, BaseRateFragment.class).getView();
        // A freshly registered account has no basal scheme, so the no-data text must show before
        // anything is added.
        waitFor("the empty scheme", () -> basal.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        click(basal.findViewById(R.id.btAddPumpPlan));
        AddBaseRateDetailActivity rates = follow(AddBaseRateDetailActivity.class);
        RecyclerView hours = rates.findViewById(R.id.rcViewBaseRate);
        // Row index equals the starting hour. Hours 6 through 21 are 16 rows, which together form
        // the 06:00~22:00 period asserted below.
        for (int hour = 6; hour < 22; hour++) {
            EditText dose = row(hours, hour).findViewById(R.id.etDose);
            // Each field takes focus before its text is set, the same sequence used in
            // aLoneDotGivesCheckedBasalPeriodsNoDose.
            dose.requestFocus();
            dose.setText("0.8");
        }
        click(rates, R.id.btSave);
        returnTo(pump, rates);
        RecyclerView scheme = basal.findViewById(R.id.rcViewPump);
        // The 16 equal hours merge into one period, leaving the hours before and after as their
        // own rows. That gives 3 rows, with the 0.8 period in the middle at index 1.
        assertEquals(3, scheme.getAdapter().getItemCount());
        assertEquals("06:00~22:00", text(row(scheme, 1), R.id.tvPeriod));
        assertEquals("0.8 u/h", text(row(scheme, 1), R.id.tvDose));

        click(pump, R.id.rbLargeDose);
        View bolus = fragment(pump, LargeDoseFragment.class).getView();
        click(bolus.findViewById(R.id.btAddPumpPlan));
        AddPumpPlanDetailActivity add = follow(AddPumpPlanDetailActivity.class);
        pick(add.findViewById(R.id.labelsView), "早餐大剂量");
        type(add, R.id.etPumpDose, "4");
        pick(add.findViewById(R.id.labelsViewWay), "常规波");
        click(add, R.id.btSave);
        returnTo(pump, add);
        RecyclerView plans = bolus.findViewById(R.id.rcViewPump);
        waitFor("the bolus plan", () -> plans.getAdapter().getItemCount() == 1);
        // The typed dose "4" comes back formatted with one decimal.
        assertEquals("4.0u", text(row(plans, 0), R.id.tvConventionalWaveValue));

        // Starting the activity anew, rather than returning to it, shows that both the drug and
        // the scheme come from what was saved.
        PumpPlanActivity again = start(PumpPlanActivity.class);
        waitFor("the stored drug", () -> "赖脯胰岛素注射液".equals(text(again, R.id.tvMedicineName)));
        View stored = fragment(again, BaseRateFragment.class).getView();
        waitFor("the stored scheme", () -> ((RecyclerView) stored.findViewById(R.id.rcViewPump)).getAdapter().getItemCount() == 3);
    }

    @Test
    public void bolusWavesMustAddUpToTheDose() {
        signIn();
        AddPumpPlanDetailActivity add = start(AddPumpPlanDetailActivity.class);
        View save = add.findViewById(R.id.btSave);
        // A dose with no infusion way picked leaves save disabled.
        type(add, R.id.etPumpDose, "5");
        assertFalse(save.isEnabled());
        pick(add.findViewById(R.id.labelsViewWay), "双波");
        type(add, R.id.etConventionalWaveDose, "2");
        type(add, R.id.etSquareWaveDose, "2");
        // Dual wave also needs the square-wave time, so save stays off even though both doses are
        // filled.
        assertFalse(save.isEnabled());
        type(add, R.id.etSquareWaveTime, "30");
        // Save is enabled even though 2 + 2 does not equal 5. The sum is only checked once save is
        // tapped, and a failed check shows the alert and keeps the activity open.
        assertTrue(save.isEnabled());
        click(save);
        assertEquals("选择双波时：\n注射总剂量=常规波剂量+方波剂量", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(add.isFinishing());
        // Changing the square wave to 3 makes 2 + 3 equal the total of 5, so the second save goes
        // through.
        type(add, R.id.etSquareWaveDose, "3");
        click(save);
        waitFor("the plan to be added", add::isFinishing);
        // Reads page 1 of the stored pump plans. Only one plan exists, so record 0 is the one just
        // saved.
        TreatmentPumpPlanBean.DataBean.RecordsBean plan = AppTestBase.<TreatmentPumpPlanBean>call(cb -> Model.cgmTreatmentPumpPlanList(1, cb)).getData().getRecords().get(0);
        // Infusion mode 2 is the value stored for the dual-wave choice made above.
        assertEquals(2, plan.getInfusionMode());
        assertEquals(3f, plan.getSquareWaveDose(), 0);
        assertEquals(30, plan.getSquareWaveTime());

        AddPumpPlanDetailActivity square = start(AddPumpPlanDetailActivity.class);
        pick(square.findViewById(R.id.labelsViewWay), "方波");
        type(square, R.id.etPumpDose, "4");
        // With square wave picked, the square-wave dose follows the total dose typed afterwards.
        // Save still waits for the time.
        assertEquals("4", text(square, R.id.etSquareWaveDose));
        assertFalse(square.findViewById(R.id.btSave).isEnabled());
        type(square, R.id.etSquareWaveTime, "60");
        assertTrue(square.findViewById(R.id.btSave).isEnabled());
    }

    @Test
    public void checkedBasalPeriodsTakeOneDoseTogether() {
        signIn();
        PumpPlanActivity pump = start(PumpPlanActivity.class);
        View basal = fragment(pump, BaseRateFragment.class).getView();
        click(basal.findViewById(R.id.btAddPumpPlan));
        AddBaseRateDetailActivity rates = follow(AddBaseRateDetailActivity.class);
        RecyclerView hours = rates.findViewById(R.id.rcViewBaseRate);
        // The hours are ticked out of order. The dialog still lists the ticked periods sorted and
        // merged: hours 0 to 5 become 00:00~06:00 and hours 8 and 9 become 08:00~10:00.
        for (int hour : new int[]{9, 0, 1, 2, 3, 4, 5, 8}) {
            click(row(hours, hour).findViewById(R.id.cbPeriod));
        }
        // Tapping the dose of a ticked row opens one input dialog for all the ticked periods
        // together.
        click(row(hours, 9).findViewById(R.id.etDose));
        Dialog input = dialog();
        RecyclerView periods = input.findViewById(R.id.rVTime);
        assertEquals(2, periods.getAdapter().getItemCount());
        assertEquals("00:00~06:00", text(row(periods, 0), R.id.tvTime));
        assertEquals("08:00~10:00", text(row(periods, 1), R.id.tvTime));
        ((EditText) input.findViewById(R.id.etContent)).setText("1.2");
        click(input, R.id.submit);
        click(rates, R.id.btSave);
        returnTo(pump, rates);
        RecyclerView scheme = basal.findViewById(R.id.rcViewPump);
        // The ticked hours split the day at 06:00, 08:00 and 10:00, giving 4 rows. The 08:00~10:00
        // period is row 2.
        assertEquals(4, scheme.getAdapter().getItemCount());
        assertEquals("00:00~06:00", text(row(scheme, 0), R.id.tvPeriod));
        assertEquals("1.2 u/h", text(row(scheme, 2), R.id.tvDose));
        // The last period ends at 23:59, not at 24:00.
        assertEquals("10:00~23:59", text(row(scheme, 3), R.id.tvPeriod));

        click(basal.findViewById(R.id.btEdit));
        pick("修改");
        AddBaseRateDetailActivity edit = follow(AddBaseRateDetailActivity.class);
        // The editor opens pre-filled: hour 8 shows the 1.2 that was given to the whole ticked
        // group.
        assertEquals("1.2", text(row(edit.findViewById(R.id.rcViewBaseRate), 8), R.id.etDose));
        click(basal.findViewById(R.id.btEdit));
        pick("删除");
        waitFor("the scheme to be removed", () -> basal.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        // Deleting removes the scheme on the backend too, not only from the screen.
        assertEquals(0, AppTestBase.<TreatmentBasicSchemeBean>call(Model::cgmTreatmentPumpPlanFindBasicScheme).getData().size());
    }

    /** In touch mode, a basal period ticked and then unticked lets its dose field take focus again. */
    @Test
    public void untickedBasalPeriodLetsItsDoseTakeFocus() {
        // Touch mode is switched on before the activity starts, so its views are created in touch
        // mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        AddBaseRateDetailActivity rates = start(AddBaseRateDetailActivity.class);
        View hour = row(rates.findViewById(R.id.rcViewBaseRate), 7);
        click(hour.findViewById(R.id.cbPeriod));
        click(hour.findViewById(R.id.cbPeriod));
        EditText dose = hour.findViewById(R.id.etDose);
        assertTrue(dose.isInTouchMode());
        assertTrue(dose.requestFocus());
    }

    /** A lone "." typed as the dose of checked basal periods is taken and confirmed as a dose of 0. */
    @Test
    public void aLoneDotGivesCheckedBasalPeriodsNoDose() {
        // There is no signIn because nothing is saved; the test only edits the local list.
        AddBaseRateDetailActivity rates = start(AddBaseRateDetailActivity.class);
        RecyclerView hours = rates.findViewById(R.id.rcViewBaseRate);
        EditText dose = row(hours, 3).findViewById(R.id.etDose);
        dose.requestFocus();
        dose.setText("0.8");
        // Row 3 already holds 0.8 before it is ticked, so the later "0.0" shows the dialog's value
        // replacing an existing dose.
        click(row(hours, 3).findViewById(R.id.cbPeriod));
        click(row(hours, 3).findViewById(R.id.etDose));
        Dialog input = dialog();
        EditText content = input.findViewById(R.id.etContent);
        content.setText(".");
        assertEquals(".", content.getText().toString());
        click(input, R.id.submit);
        assertEquals("0.0", text(row(hours, 3), R.id.etDose));
        // Submitting the dialog also unticks the period it applied to.
        assertFalse(((CheckBox) row(hours, 3).findViewById(R.id.cbPeriod)).isChecked());
    }

    /** Deleting the only bolus plan shows the no-plan text again. */
    @Test
    public void deletingTheLastBolusPlanShowsTheEmptyText() {
        signIn();
        // The plan is added by starting the detail activity directly, skipping the drug and basal
        // steps.
        AddPumpPlanDetailActivity add = start(AddPumpPlanDetailActivity.class);
        type(add, R.id.etPumpDose, "4");
        pick(add.findViewById(R.id.labelsViewWay), "常规波");
        click(add, R.id.btSave);
        waitFor("the plan to be added", add::isFinishing);
        PumpPlanActivity pump = start(PumpPlanActivity.class);
        click(pump, R.id.rbLargeDose);
        View bolus = fragment(pump, LargeDoseFragment.class).getView();
        RecyclerView plans = bolus.findViewById(R.id.rcViewPump);
        waitFor("the bolus plan", () -> plans.getAdapter().getItemCount() == 1);
        // The row's own edit icon opens the action picker, unlike the basal scheme, whose edit
        // button sits on the fragment.
        click(row(plans, 0).findViewById(R.id.ivEdit));
        pick("删除");
        waitFor("the no-plan text", () -> bolus.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        // Besides the text showing, the adapter must really be empty.
        assertEquals(0, plans.getAdapter().getItemCount());
    }
}
