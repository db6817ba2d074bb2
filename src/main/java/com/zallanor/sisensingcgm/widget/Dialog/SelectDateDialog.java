package com.zallanor.sisensingcgm.widget.Dialog;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.QDate;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;

import java.util.List;
import java.util.Locale;

/**
 * Bottom sheet listing the days that hold glucose data of the current sensor, oldest first, with
 * the shown day marked. Picking a day reports it to the fragment, which must implement
 * OnSelectDateListener.
 */
public class SelectDateDialog {

    private final Activity activity;
    private final OnSelectDateListener listener;
    private final String currentDate;

    /**
     * @param month    0-based, as in Calendar.MONTH
     * @param position the position reported last time; the shown day is found by its date instead,
     *                 so the list may have changed since
     */
    public SelectDateDialog(Activity activity, Fragment fragment, int year, int month, int day, int position) {
        this.activity = activity;
        this.listener = (OnSelectDateListener) fragment;
        this.currentDate = String.format(Locale.ENGLISH, "%d-%02d-%02d", year, month + 1, day);
    }

    public void show() {
        List<QDate> dates = DBManager.getInstance().queryAllDate(SettingManager.getInstance().getBleName());
        ActionSheetDialog sheet = new ActionSheetDialog(activity).builder()
                .setTitle("选择日期")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);
        for (int i = 0; i < dates.size(); i++) {
            // yyyy-MM-dd, local time
            String date = dates.get(i).getDate();
            int position = i;
            sheet.addSheetItem(date, date.equals(currentDate) ? ActionSheetDialog.SheetItemColor.Blue
                    : ActionSheetDialog.SheetItemColor.Black, which -> {
                String[] ymd = date.split("-");
                listener.onSelectDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]),
                        DateUtil.dateToTimestamp(date, "yyyy-MM-dd"), position);
            });
        }
        sheet.show();
    }

    public interface OnSelectDateListener {
        /**
         * @param month    0-based, as in Calendar.MONTH
         * @param date     start of the day in ms
         * @param position index of the day among the days with data
         */
        void onSelectDate(int year, int month, int day, long date, int position);
    }
}
