package com.zallanor.sisensingcgm.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseFragment;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;

/**
 * 夜间: the night stretch (20:00 to 06:00 the next morning) of every stored day, one curve per
 * night. The title opens it full screen.
 */
public class NightDataFragment extends BaseFragment {

    @BindView(R.id.lineChartNight)
    LineChart lineChartNight;
    /** The unit the charts were last drawn in. */
    private String unit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_night_data;
    }

    @Override
    protected void init() {
        loadData();
    }

    protected void loadData() {
        unit = settingManager.getGlucoseUnit();
        MultiDayOverlayFragment.drawDays(getContext(), lineChartNight, DBManager.LifeStyle.NIGHT, 6)
                .subscribe(lists -> { }, e -> promptDialog.showError("加载失败"));
    }

    /** Shown again after the unit was switched on another tab: redrawn in the new unit. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && !settingManager.getGlucoseUnit().equals(unit)) loadData();
    }

    @OnClick(R.id.tvNight)
    void doClick(View view) {
        MultiDayOverlayFragment.openFullScreen(this, 5);
    }
}
