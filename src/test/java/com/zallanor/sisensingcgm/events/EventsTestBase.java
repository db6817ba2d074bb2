package com.zallanor.sisensingcgm.events;

import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.monitor.MonitorTestBase;

import org.robolectric.shadows.ShadowToast;

/** What the event tests add: the home grid and the app's ToastUtils toasts. */
abstract class EventsTestBase extends MonitorTestBase {

    /** Taps entry {@code position} of a monitor fragment's event grid. */
    protected static void tapGrid(Fragment monitor, int position) {
        click(row((RecyclerView) view(monitor, R.id.rcView), position).findViewById(R.id.rlItem));
    }

    /** Waits for the next ToastUtils toast (its text is in its own view) and returns its text. */
    protected static String nextToast(Runnable action) {
        ShadowToast.reset();
        action.run();
        waitFor("a toast", () -> ShadowToast.getLatestToast() != null);
        Toast toast = ShadowToast.getLatestToast();
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
