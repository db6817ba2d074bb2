package com.zallanor.sisensingcgm.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseFragment;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;

/**
 * 三餐: for breakfast (06:00-10:00), lunch (10:00-15:00) and dinner (15:00-20:00) a chart of that
 * stretch of every stored day, one curve per day. A chart's title opens it full screen.
 */
public class ThreeMealsModeFragment extends BaseFragment {

    @BindView(R.id.lineChartBreakfast)
    LineChart lineChartBreakfast;
    @BindView(R.id.lineChartLunch)
    LineChart lineChartLunch;
    @BindView(R.id.lineChartDinner)
    LineChart lineChartDinner;
    /** The unit the charts were last drawn in. */
    private String unit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_three_meals_mode;
    }

    @Override
    protected void init() {
        loadData();
    }

    protected void loadData() {
        unit = settingManager.getGlucoseUnit();
        loadMeal(lineChartBreakfast, DBManager.LifeStyle.BREAKFAST, 5);
        loadMeal(lineChartLunch, DBManager.LifeStyle.LUNCH, 6);
        loadMeal(lineChartDinner, DBManager.LifeStyle.DINNER, 6);
    }

    /** Shown again after the unit was switched on another tab: redrawn in the new unit. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && !settingManager.getGlucoseUnit().equals(unit)) loadData();
    }

    private void loadMeal(LineChart chart, DBManager.LifeStyle lifeStyle, int labelCount) {
        MultiDayOverlayFragment.drawDays(getContext(), chart, lifeStyle, labelCount)
                .subscribe(lists -> { }, e -> promptDialog.showError("加载失败"));
    }

    @OnClick({R.id.tvBreakfast, R.id.tvLunch, R.id.tvDinner})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tvBreakfast:
                MultiDayOverlayFragment.openFullScreen(this, 2);
                break;
            case R.id.tvLunch:
                MultiDayOverlayFragment.openFullScreen(this, 3);
                break;
            case R.id.tvDinner:
                MultiDayOverlayFragment.openFullScreen(this, 4);
                break;
        }
    }
}
