package com.zallanor.sisensingcgm.behaviour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sisensingcgm.AppTestBase;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.activity.behaviour.BehaviourRecordActivity;
import com.zallanor.sisensingcgm.adapter.smart.BaseRecyclerAdapter;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmRecordBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import stub.backend.BackendServer;

/**
 * The steps every behaviour-record kind shares: the home grid's quick-record dialog opening the
 * detailed editor, Mine → 行为记录 → a kind's server-paged list, pulling and scrolling that list,
 * its rows' action sheet, the prompts a screen shows, and the "UPDATE_MONITOR_EVENT" posts.
 */
public abstract class RecordSteps extends AppTestBase {
    static final String P = "/cgmdc-profile-service/v1/";

    MainActivity main;
    /** The String events posted on the bus since {@link #home()}. */
    final List<String> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        posted.add(event);
    }

    /** A new account, granted these app features, signed in and launched to the main screen. */
    void home(String... features) {
        signIn();
        for (String feature : features) {
            BackendServer.grant(settings.getPhoneNumber(), feature);
        }
        main = launch(MainActivity.class);
        EventBus.getDefault().register(this);
    }

    /** Taps the home grid's entry {@code position}. */
    void grid(int position) {
        click(row(main.findViewById(R.id.rcView), position).findViewById(R.id.rlItem));
    }

    /** Home grid entry {@code position} → its quick-record dialog → 详细记录 → the editor. */
    <T extends Activity> T editor(int position, Class<T> editor) {
        grid(position);
        click(dialog().findViewById(R.id.btDetailRecord));
        return follow(editor);
    }

    /** Mine → 行为记录 → the row {@code rowId}: the kind's list, once it has loaded. */
    <T extends Activity> T open(int rowId, Class<T> list) {
        click(main, R.id.rb_mine);
        click(main, R.id.rl_notepad);
        click(follow(BehaviourRecordActivity.class), rowId);
        return follow(list);
    }

    /** The kind's list, showing its first page of 20 and, scrolled to the end, the next page. */
    <T extends Activity> T list(int rowId, Class<T> list) {
        T screen = open(rowId, list);
        waitFor("the first page", () -> rows(screen) > 0);
        assertEquals(20, rows(screen));
        scrollToEnd(screen);
        waitFor("the next page", () -> rows(screen) > 20);
        return screen;
    }

    /** The kind's list once it shows its one record. */
    <T extends Activity> T listOfOne(int rowId, Class<T> list) {
        T screen = open(rowId, list);
        waitFor("the record", () -> rows(screen) == 1);
        return screen;
    }

    /** Saves a new record and sees it stored and announced. */
    void saved(Activity editor) {
        save(editor, "记录成功");
        assertTrue(posted.contains("UPDATE_MONITOR_EVENT"));
    }

    /** The editor that 修改 on the list's first row opens. */
    <T extends Activity> T edit(Activity list, Class<T> editor) {
        sheet(list, 0, "修改");
        return follow(editor);
    }

    /** Saves the edit and waits for the list's first row to show {@code value} in {@code id}. */
    static void edited(Activity editor, Activity list, int id, String value) {
        click(editor, R.id.btSave);
        waitFor("the edited record", () -> text(row(list, 0), id).equals(value));
    }

    /** Deletes the list's first row through its action sheet; the list reloads its first page without it. */
    static void deleteFirst(Activity list) {
        int id = first(list).getId();
        sheet(list, 0, "删除");
        waitFor("the list without it", () -> first(list).getId() != id);
        assertEquals(20, rows(list));
    }

    static CgmRecordBean first(Activity list) {
        return (CgmRecordBean) ((BaseRecyclerAdapter<?>) recycler(list).getAdapter()).get(0);
    }

    /** Saves while the backend refuses {@code kindCall} and sees its message. */
    static void refusedSave(Activity editor, String kindCall) {
        BackendServer.failNext(P + kindCall);
        save(editor, "服务繁忙，请稍后重试");
    }

    /** Adds {@code n} records on the server with the app's own add call. */
    static void seed(int n, Consumer<Model.CgmCallback<CgmCommonBean>> add) {
        for (int i = 0; i < n; i++) {
            assertEquals(200, AppTestBase.<CgmCommonBean>call(add).getCode());
        }
    }

    static RecyclerView recycler(Activity list) {
        return list.findViewById(R.id.rcViewCommon);
    }

    static int rows(Activity list) {
        return recycler(list).getAdapter().getItemCount();
    }

    /** Scrolls the list to its end, where the refresh layout asks for the next page. */
    static void scrollToEnd(Activity list) {
        idle(100);
        recycler(list).scrollBy(0, 100000);
        idle(100);
    }

    /** Scrolls the list to its top, pulls it down and lets go. */
    static void pull(Activity list) {
        recycler(list).scrollToPosition(0);
        idle(100);
        View layout = list.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    /** Taps row {@code position}'s edit mark and picks {@code item} (删除, 修改) in its action sheet. */
    static void sheet(Activity list, int position, String item) {
        click(row(list, position).findViewById(R.id.ivEdit));
        pick(item);
    }

    /** Row {@code position} of the list, scrolled into view. */
    static View row(Activity list, int position) {
        return row(recycler(list), position);
    }

    /** Taps the view {@code id} of row {@code position} once the list {@code listId} has rows. */
    static void tap(Activity screen, int listId, int position, int id) {
        RecyclerView list = screen.findViewById(listId);
        waitFor("the list's rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        click(row(list, position).findViewById(id));
    }

    /** The sheet items offered on row {@code position}. */
    static List<String> sheetItems(Activity list, int position) {
        click(row(list, position).findViewById(R.id.ivEdit));
        List<String> items = new ArrayList<>();
        ViewGroup content = dialog().findViewById(R.id.lLayout_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            items.add(((TextView) content.getChildAt(i)).getText().toString());
        }
        dialog().dismiss();
        return items;
    }

    /** Opens a time picker with {@code id} and takes the time it offers. */
    static void pickTime(Activity editor, int id) {
        click(editor, id);
        pick("确定");
    }

    /** Returns {@code result} to the screen {@code from} started for a result with no screen of the app (the photo picker). */
    void answer(Activity from, Intent result) {
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        if (started.filterEquals(shadowOf(app).peekNextStartedActivity())) shadowOf(app).getNextStartedActivity();
        shadowOf(from).receiveResult(started, Activity.RESULT_OK, result);
        idle(100);
    }

    /** Opens the picker {@code id} starts for a result, taps its row {@code position} and hands the pick back. */
    void choose(Activity from, int id, Class<? extends Activity> picker, int listId, int position, int rowId) {
        click(from, id);
        Activity chooser = follow(picker);
        tap(chooser, listId, position, rowId);
        returnTo(from, chooser);
    }

    /** Whether the screen shows {@code text} (its prompt dialog draws over the content). */
    static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text) != null;
    }

    static boolean shows(Dialog dialog, String text) {
        return find(dialog.getWindow().getDecorView(), text) != null;
    }

    /** A column of a local table as stored, past the entities greenDAO keeps in memory. */
    List<String> stored(String table, String column) {
        List<String> values = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("Search_Dev.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT " + column + " FROM " + table, null)) {
            while (c.moveToNext()) values.add(c.getString(0));
        }
        return values;
    }

    /** Saves and waits for the prompt {@code message}. */
    static void save(Activity editor, String message) {
        assertTrue("save is enabled", editor.findViewById(R.id.btSave).isEnabled());
        click(editor, R.id.btSave);
        waitFor(message, () -> shows(editor, message));
    }

}
