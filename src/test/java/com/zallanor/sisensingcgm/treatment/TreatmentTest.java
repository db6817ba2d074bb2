package com.zallanor.sisensingcgm.treatment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sisensingcgm.AppTestBase;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.AddInsulinItemActivity;
import com.zallanor.sisensingcgm.activity.user.RepairPersonInfoActivity;
import com.zallanor.sisensingcgm.fragment.MineFragment;

/** What the treatment-plan tests share: the profile screen as the "mine" tab opens it, its treatment picker, the insulin picker. */
abstract class TreatmentTest extends AppTestBase {

    /**
     * Signs in, launches the app, opens the profile from the "mine" tab, picks {@code treatment}
     * there and opens the plan row it shows.
     */
    <T extends Activity> T openPlan(String treatment, int row, Class<T> plan) {
        signIn();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_mine);
        click(fragment(main, MineFragment.class).getView().findViewById(R.id.tv_edit));
        Activity info = follow(RepairPersonInfoActivity.class);
        click(info, R.id.rlTreatmentMethods);
        pick(treatment);
        click(dialog(), R.id.tvCloseD);
        assertEquals(View.VISIBLE, info.findViewById(row).getVisibility());
        click(info, row);
        return follow(plan);
    }

    /** Opens the insulin picker from the drug row of {@code from} and hands back its row {@code position}. */
    void pickInsulin(Activity from, int count, int position) {
        click(from, R.id.rlMedicineName);
        AddInsulinItemActivity picker = follow(AddInsulinItemActivity.class);
        RecyclerView insulins = picker.findViewById(R.id.rcView);
        waitFor("the insulins", () -> insulins.getAdapter().getItemCount() == count);
        click(row(insulins, position).findViewById(R.id.rlItemInsulin));
        returnTo(from, picker);
    }

    static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }
}
