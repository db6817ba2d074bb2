/*
 * Hosts a swipeable pager with one page per stored date of the current device. Each page is a new
 * DailyGlucoseFragment. init sets the adapter while the date list is still empty, shows a hint
 * dialog, then loads the dates. The inner adapter reads the outer qDates field directly, so
 * notifyDataSetChanged picks up the replaced list.
 */
package com.zallanor.sisensingcgm.fragment;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseFragment;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.QDate;

import java.util.ArrayList;
import java.util.List;

public class DailyGlucosePreFragment extends BaseFragment {

    @BindView(R.id.pager)
    ViewPager pager;

    private List<QDate> qDates = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daily_glucose_pre;
    }

    @Override
    protected void init() {
        // Keeps up to three pages on each side of the current one alive.
        pager.setOffscreenPageLimit(3);
        PageAdapter pageAdapter = new PageAdapter(getActivity().getSupportFragmentManager());
        pager.setAdapter(pageAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("温馨提示");
        builder.setMessage("向左或向右滑动可切换日期!");
        builder.setPositiveButton("知道了", (dialog, which) -> dialog.dismiss());
        builder.show();

        String bleName = settingManager.getBleName();
        // The field is replaced rather than filled in. The adapter reads the field each time, so
        // it sees the new list after the notify call below.
        qDates = DBManager.getInstance().queryAllDate(bleName);
        pageAdapter.notifyDataSetChanged();
    }


    private class PageAdapter extends FragmentPagerAdapter {
        PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The date is read, but the page is created by newInstance without any value taken
            // from it.
            qDates.get(position).getDate();
            return DailyGlucoseFragment.newInstance();
        }

        @Override
        public int getCount() {
            // The number of pages equals the number of stored dates. Zero dates means zero pages.
            return qDates.size();
        }

    }

}
