package com.zallanor.sisensingcgm.events;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.monitor.MonitorTestBase;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the event tests add: the home grid, the app's confirm dialogs and its ToastUtils toasts. */
abstract class EventsTestBase extends MonitorTestBase {

    /** Taps entry {@code position} of a monitor fragment's event grid. */
    protected static void tapGrid(Fragment monitor, int position) {
        RecyclerView grid = (RecyclerView) view(monitor, R.id.rcView);
        click(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rlItem));
    }

    /** Answers the latest CommonDialog after checking it asks {@code question}. */
    protected static void answer(String question, boolean confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        click(dialog.findViewById(confirm ? R.id.tvConfirm : R.id.tvCancel));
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
