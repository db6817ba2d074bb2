package com.zallanor.sisensingcgm.treatment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.zallanor.sisensingcgm.AppTestBase;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.AddInsulinItemActivity;
import com.zallanor.sisensingcgm.activity.user.RepairPersonInfoActivity;
import com.zallanor.sisensingcgm.fragment.MineFragment;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the treatment-plan tests share: the profile screen as the "mine" tab opens it, its
 * treatment picker and plan rows, the bottom sheets and label pickers, and handing a finished
 * screen's result back to the one that started it.
 */
abstract class TreatmentTest extends AppTestBase {

    /**
     * Signs in, launches the app, opens the profile from the "mine" tab, picks {@code treatment}
     * there and opens the plan row it shows.
     */
    <T extends Activity> T openPlan(String treatment, int row, Class<T> plan) {
        signIn();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.rb_mine);
        click(fragment(main, MineFragment.class).findViewById(R.id.tv_edit));
        Activity info = follow(RepairPersonInfoActivity.class);
        click(info, R.id.rlTreatmentMethods);
        pick(dialog(), treatment);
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

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    static void pick(Dialog dialog, String text) {
        pick(dialog.getWindow().getDecorView(), text);
    }

    /** Clicks the view under {@code root} (a sheet item, a label) showing {@code text}. */
    static void pick(View root, String text) {
        click(find(root, text));
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row at {@code position} of a list, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }

    /** The view of the shown fragment of {@code type} (the tabs share their view ids). */
    static View fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        idle(0);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Brings {@code caller} back once {@code done} has finished, handing on its result as Android does. */
    static void returnTo(Activity caller, Activity done) {
        waitFor("the screen to finish", done::isFinishing);
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(caller);
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        instrumentation.callActivityOnResume(caller);
        idle(0);
    }
}
