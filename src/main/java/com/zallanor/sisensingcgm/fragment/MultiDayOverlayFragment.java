package com.zallanor.sisensingcgm.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MultiDayGlucoseLineChartActivity;
import com.zallanor.sisensingcgm.adapter.LineChartAdapter;
import com.zallanor.sisensingcgm.base.BaseFragment;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.QDate;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.utils.ChartUtils;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 多日叠加: every stored day of the connected sensor laid over one 24-hour axis, one curve per day,
 * with a card per day below (LineChartAdapter). Also holds what the other multi-day tabs share.
 */
public class MultiDayOverlayFragment extends BaseFragment {

    @BindView(R.id.lineChartMulti)
    LineChart lineChartMulti;
    @BindView(R.id.rcViewDays)
    RecyclerView rcViewDays;
    /** The unit the charts were last drawn in. */
    private String unit;
    private Disposable daysDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_multi_day_overlay;
    }

    @Override
    protected void init() {
        rcViewDays.setNestedScrollingEnabled(false);
        rcViewDays.setLayoutManager(new LinearLayoutManager(getContext()));
        loadData();
    }

    protected void loadData() {
        unit = settingManager.getGlucoseUnit();
        if (daysDisposable != null) daysDisposable.dispose();
        daysDisposable = drawDays(getContext(), lineChartMulti, DBManager.LifeStyle.NONE, 7)
                .subscribe(lists -> rcViewDays.setAdapter(new LineChartAdapter(getActivity(), lists)),
                        e -> promptDialog.showError("加载失败"));
    }

    @Override
    public void onDestroyView() {
        if (daysDisposable != null) daysDisposable.dispose();
        super.onDestroyView();
    }

    /** Shown again after the unit was switched on another tab: redrawn in the new unit. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && !settingManager.getGlucoseUnit().equals(unit)) loadData();
    }

    @OnClick(R.id.tvMultiDay)
    void doClick(View view) {
        openFullScreen(this, 0);
    }

    /**
     * Draws on chart one curve per stored day, as MultiDayGlucoseLineChartActivity does: the whole
     * day for NONE, otherwise the day's meal or night stretch, on the matching time axis. The
     * database is read off the main thread; the day lists come out once they are drawn.
     */
    static Observable<List<List<CgmBloodGlucoseEntity>>> drawDays(Context context, LineChart chart,
                                                                 DBManager.LifeStyle lifeStyle, int labelCount) {
        if (lifeStyle != DBManager.LifeStyle.NONE) {
            // The meal and night stretches have time types of the same name.
            chart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.valueOf(lifeStyle.name()));
        }
        ChartUtils.initMultiLineChart(context, labelCount, chart, 25.0F, 0.0F, true);
        return Observable.fromCallable(() -> queryDays(lifeStyle))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(lists -> ChartUtils.createMultiDataSet(context, chart, lists));
    }

    /** The readings of each stored day (oldest first) in the stretch; days without any are left out. */
    private static List<List<CgmBloodGlucoseEntity>> queryDays(DBManager.LifeStyle lifeStyle) {
        String bleName = SettingManager.getInstance().getBleName();
        DBManager dbManager = DBManager.getInstance();
        List<List<CgmBloodGlucoseEntity>> lists = new ArrayList<>();
        for (QDate date : dbManager.queryAllDate(bleName)) {
            long dayStart = DateUtil.dateToTimestamp(date.getDate() + " 00:00:00");
            List<CgmBloodGlucoseEntity> list = lifeStyle == DBManager.LifeStyle.NONE
                    ? dbManager.queryGlucoseByDay(bleName, dayStart)
                    : dbManager.queryGlucoseByMeal(bleName, lifeStyle, dayStart);
            if (list != null && !list.isEmpty()) {
                lists.add(list);
            }
        }
        return lists;
    }

    /**
     * Opens the chart full screen; multiLine is MultiDayGlucoseLineChartActivity's PARAM_MULTI_LINE
     * (0 multi-day, 2 breakfast, 3 lunch, 4 dinner, 5 night).
     */
    static void openFullScreen(Fragment fragment, int multiLine) {
        Intent intent = new Intent(fragment.getContext(), MultiDayGlucoseLineChartActivity.class);
        intent.putExtra("PARAM_MULTI_LINE", multiLine);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
