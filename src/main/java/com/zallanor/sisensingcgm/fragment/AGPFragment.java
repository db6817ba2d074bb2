/*
 * Shows an ambulatory glucose profile for the paired device: five percentile curves (10% to 90%)
 * across 288 points on a single-day axis, plus six summary indices. init registers for EventBus
 * events and calls loadData, which configures the chart and starts initAGP. initAGP checks the
 * stored reading count, then a background thread queries grouped readings, reduces each group to
 * five values, runs the native AGP and index functions, and fills the entry lists and index
 * fields. The thread reports back only through handler messages 50–53, and the main thread then
 * redraws the chart, buttons and advice text or resets them. A unit-switch event sets a flag that
 * reloads everything the next time the fragment is shown.
 */
package com.zallanor.sisensingcgm.fragment;

import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.algorithm.v1_1_1.NativeAlgorithmLibraryV1_1_1;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseFragment;
import com.zallanor.sisensingcgm.entity.db.entity.AGPData;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.utils.ChartUtils;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.utils.utils.SpUtil;
import com.zallanor.sisensingcgm.utils.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AGPFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_healthIndex)
    RadioGroup rg_healthIndex;
    @BindView(R.id.rb_ge)
    RadioButton rbGE;
    @BindView(R.id.rb_idr)
    RadioButton rbIDR;
    @BindView(R.id.rb_iqr)
    RadioButton rbIQR;
    @BindView(R.id.rb_cm)
    RadioButton rbCM;
    @BindView(R.id.rb_lbgr)
    RadioButton rbLBGR;
    @BindView(R.id.rb_hbgr)
    RadioButton rbHBGR;

    @BindView(R.id.tvHbA1cReason)
    TextView tvHbA1cReason;
    @BindView(R.id.tvHbA1cAdvice)
    TextView tvHbA1cAdvice;
    @BindView(R.id.lineChartAgp)
    public LineChart lineChartAgp;


    /**
     * Each index starts at -1 and is reset to -1 on any failure; the buttons then show "--". The
     * worker thread writes these fields and the main thread reads them after message 51.
     */
    private float ge = -1.0F;
    private float idr = -1.0F;
    private float iqr = -1.0F;
    private float lbgr = -1.0F;
    private float hbgr = -1.0F;
    private float cm = -1.0F;

    /**
     * One slot per query group: agp0–agp4 hold the five values for group i, and timeMills holds
     * the time of that group's first reading. A result with more than 288 groups throws out of
     * bounds inside the worker's try, which ends as message 52.
     */
    private final float[] agp0 = new float[288];
    private final float[] agp1 = new float[288];
    private final float[] agp2 = new float[288];
    private final float[] agp3 = new float[288];
    private final float[] agp4 = new float[288];
    private final long[] timeMills = new long[288];

    /**
     * These lists are cleared on the main thread before each load, filled by the worker, and
     * wrapped into chart data sets only in dataLoadComplete.
     */
    private final ArrayList<Entry> values10 = new ArrayList<>();
    private final ArrayList<Entry> values25 = new ArrayList<>();
    private final ArrayList<Entry> values50 = new ArrayList<>();
    private final ArrayList<Entry> values75 = new ArrayList<>();
    private final ArrayList<Entry> values90 = new ArrayList<>();

    /**
     * Set from the ASYNC event thread and consumed in onHiddenChanged, so a unit switch is applied
     * on the next show rather than immediately.
     */
    private boolean isRefreshed = false;

    /**
     * 50 shows the loading prompt and 51 applies the results with a success prompt. Both 52 and 53
     * reset the view, but only 52, from a failed or empty query, shows an error prompt; 53 is the
     * silent not-enough-data path.
     */
    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 50:
                promptDialog.showLoading("加载中...");
                break;
            case 51:
                dataLoadComplete();
                promptDialog.showSuccess("加载完成");
                break;
            case 52:
                dataLoadErr();
                promptDialog.showError("加载失败");
                break;
            case 53:
                dataLoadErr();
                break;
        }
        return false;
    }

    /**
     * Clears the chart, shows the five-day hint and puts "--" on every button. It then refreshes
     * the advice for the checked button so the text matches the reset -1 values. GE and stability
     * always show mmol/L/h, while IDR and IQR show the current unit.
     */
    private void dataLoadErr() {
        if (lineChartAgp != null) {
            lineChartAgp.clearValues();
            lineChartAgp.setNoDataText("需连续使用超过5天才可显示AGP！");
        }
        ge = -1;
        iqr = -1;
        idr = -1;
        cm = -1;
        hbgr = -1;
        lbgr = -1;
        String glucoseUnit = settingManager.getGlucoseUnit();
        rbGE.setText("血糖暴露量\n--\nmmol/L/h");
        rbIDR.setText("波动十分位距\n--\n" + glucoseUnit);
        rbIQR.setText("波动四分位距\n--\n" + glucoseUnit);
        rbCM.setText("稳定性\n--\nmmol/L/h");
        rbLBGR.setText("低血糖风险" + "\n--" + "\n%");
        rbHBGR.setText("高血糖风险" + "\n--" + "\n%");

        loadRadioContent(rg_healthIndex.getCheckedRadioButtonId());
    }

    /**
     * Each index passes through Tools.getFloatValue before being stored in SpUtil and shown. The
     * risk fractions are multiplied by 100 for display, so an lbgr of 0.034 is formatted from 3.4
     * with a "%" line.
     */
    private void dataLoadComplete() {
        ge = Tools.getFloatValue(ge);
        iqr = Tools.getFloatValue(iqr);
        idr = Tools.getFloatValue(idr);
        cm = Tools.getFloatValue(cm);
        hbgr = Tools.getFloatValue(hbgr);
        lbgr = Tools.getFloatValue(lbgr);

        SpUtil.getInstance().setGlucoseExposeValue(ge);
        SpUtil.getInstance().setWaveFourDigitValue(iqr);
        SpUtil.getInstance().setWaveTenthDigitValue(idr);
        SpUtil.getInstance().setStabilityCM(cm);
        SpUtil.getInstance().setHighRiskValue(hbgr);
        SpUtil.getInstance().setLowRiskValue(lbgr);

        String glucoseUnit = settingManager.getGlucoseUnit();
        rbGE.setText("血糖暴露量\n" + Tools.getd1point(ge) + "\nmmol/L/h");
        rbIDR.setText("波动十分位距\n" + Tools.getGlucoseValueNoUnit(idr, settingManager) + "\n" + glucoseUnit);
        rbIQR.setText("波动四分位距\n" + Tools.getGlucoseValueNoUnit(iqr, settingManager) + "\n" + glucoseUnit);
        rbCM.setText("稳定性\n" + Tools.getd1point(cm) + "\nmmol/L/h");
        rbLBGR.setText("低血糖风险" + "\n" + Tools.getd1point(lbgr * 100f) + "\n%");
        rbHBGR.setText("高血糖风险" + "\n" + Tools.getd1point(hbgr * 100f) + "\n%");

        lineChartAgp.setTouchEnabled(false);

        ArrayList<ILineDataSet> lines = new ArrayList<>();
        // Five data sets are built in ascending percentile order, each with its own label, colour
        // and position argument, and are drawn together as one LineData.
        ILineDataSet lineDataSet10 = ChartUtils.createMultiLineChartSet(getContext(), lineChartAgp, values10, "10%", Color.parseColor("#F80303"), false, 1);
        lines.add(lineDataSet10);
        ILineDataSet lineDataSet25 = ChartUtils.createMultiLineChartSet(getContext(), lineChartAgp, values25, "25%", Color.parseColor("#9A3535"), false, 2);
        lines.add(lineDataSet25);
        ILineDataSet lineDataSet50 = ChartUtils.createMultiLineChartSet(getContext(), lineChartAgp, values50, "50%", Color.parseColor("#15B7E1"), false, 3);
        lines.add(lineDataSet50);
        ILineDataSet lineDataSet75 = ChartUtils.createMultiLineChartSet(getContext(), lineChartAgp, values75, "75%", Color.parseColor("#1E1A1B"), false, 4);
        lines.add(lineDataSet75);
        ILineDataSet lineDataSet90 = ChartUtils.createMultiLineChartSet(getContext(), lineChartAgp, values90, "90%", Color.parseColor("#228B20"), false, 5);
        lines.add(lineDataSet90);

        LineData lineData = new LineData(lines);
        lineChartAgp.setData(lineData);
        lineChartAgp.invalidate();

        // The advice is refreshed last so that it reads the index values just set, not the -1
        // placeholders.
        loadRadioContent(rg_healthIndex.getCheckedRadioButtonId());
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        rg_healthIndex.setOnCheckedChangeListener(this);
        lineChartAgp.setTouchEnabled(false);

        loadData();
    }

    /**
     * Runs from init and again from onHiddenChanged. The advice shown first uses whatever index
     * values are current, which are -1 before any load completes.
     */
    protected void loadData() {
        loadRadioContent(rg_healthIndex.getCheckedRadioButtonId());
        ChartUtils.initAGPLineChart(getContext(), lineChartAgp, 25, 0f);
        initAGP();
    }

    private void initAGP() {
        // The count uses the stored device name, and an empty name ends the load before any
        // message is posted, leaving the view as it was.
        long count = DBManager.getInstance().countGlucoseByName(settingManager.getBleName());
        String bleName = settingManager.getBleName();
        if (TextUtils.isEmpty(bleName)) {
            return;
        }

        //没有使用超过5天
        if (count < 1440 * 5L + 60) {
            //显示无数据提示
            mHandler.sendEmptyMessage(53);
            // With fewer than 1440*5+60 = 7260 stored readings (for example 7259), message 53
            // resets the view without an error prompt and no thread is started.
            return;
        }
        lineChartAgp.setTouchEnabled(false);
        lineChartAgp.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.SINGLE_DAY);

        mHandler.sendEmptyMessage(50);
        // The unit is decided once on the main thread and captured by the worker. The curves are
        // kept in mmol/L and converted per point only when the unit is mg/dL.
        boolean isMg = settingManager.getGlucoseUnit().equals("mg/dL");

        // Cleared before the thread starts, so a reload replaces the previous points instead of
        // appending to them.
        values10.clear();
        values25.clear();
        values50.clear();
        values75.clear();
        values90.clear();

        // If the query returns nothing, the thread posts 52 and exits.
        new Thread(() -> {
            try {
                // Group i of the result becomes slot i in the arrays and, through getAGPFunction,
                // x position i on the chart.
                List<List<AGPData>> agpList = DBManager.getInstance().queryAGPValue(bleName);
                if (agpList == null || agpList.isEmpty()) {
                    mHandler.sendEmptyMessage(52);
                    return;
                }

                for (int i = 0; i < agpList.size(); i++) {
                    List<AGPData> data = agpList.get(i);
                    // A group is used only when sixDivision1 returns exactly five values;
                    // otherwise that slot's array entries and time are left as they were.
                    float[] daySixDivision = Tools.sixDivision1(data);

                    if (daySixDivision != null && daySixDivision.length == 5) {
                        agp0[i] = daySixDivision[0];
                        agp1[i] = daySixDivision[1];
                        agp2[i] = daySixDivision[2];
                        agp3[i] = daySixDivision[3];
                        agp4[i] = daySixDivision[4];

                        timeMills[i] = data.get(0).getTimeMills();
                    }
                }

                // Each of the five series is smoothed separately, and the loop below reads indices
                // 0 to 287 from every result.
                float[] a0 = NativeAlgorithmLibraryV1_1_1.getAGPFunction(agp0);
                float[] a1 = NativeAlgorithmLibraryV1_1_1.getAGPFunction(agp1);
                float[] a2 = NativeAlgorithmLibraryV1_1_1.getAGPFunction(agp2);
                float[] a3 = NativeAlgorithmLibraryV1_1_1.getAGPFunction(agp3);
                float[] a4 = NativeAlgorithmLibraryV1_1_1.getAGPFunction(agp4);

                // GE and stability use the middle curve a2, IDR uses the outer pair a0/a4, and IQR
                // uses the inner pair a1/a3. Low risk compares the lowest curve with the low
                // threshold and high risk compares the highest curve with the high threshold. The
                // two risks stay unrounded fractions that are scaled by 100 only for display.
                ge = Tools.getd1point(NativeAlgorithmLibraryV1_1_1.getGEFunction(a2));
                idr = Tools.getd1point(NativeAlgorithmLibraryV1_1_1.getIDRFunction(a0, a4));
                iqr = Tools.getd1point(NativeAlgorithmLibraryV1_1_1.getIQRFunction(a1, a3));

                lbgr = NativeAlgorithmLibraryV1_1_1.getLBGRFunction(a0, settingManager.getDefaultLow());
                hbgr = NativeAlgorithmLibraryV1_1_1.getHBGRFunction(a4, settingManager.getDefaultHigh());
                cm = Tools.getd1point(NativeAlgorithmLibraryV1_1_1.getCMFunction(a2));

                // Each slot yields one entry per curve, with x set to the slot index, y set to the
                // possibly converted value, and the slot's timestamp attached as entry data.
                for (int index = 0; index < 288; index++) {
                    float v0 = a0[index];
                    float v1 = a1[index];
                    float v2 = a2[index];
                    float v3 = a3[index];
                    float v4 = a4[index];
                    long timeMill = timeMills[index];

                    Entry e0 = new Entry();
                    e0.setX(index);
                    e0.setY(isMg ? Tools.mmol2mg(v0) : v0);
                    e0.setData(timeMill);
                    values10.add(e0);

                    Entry e1 = new Entry();
                    e1.setX(index);
                    e1.setY(isMg ? Tools.mmol2mg(v1) : v1);
                    e1.setData(timeMill);
                    values25.add(e1);

                    Entry e2 = new Entry();
                    e2.setX(index);
                    e2.setY(isMg ? Tools.mmol2mg(v2) : v2);
                    e2.setData(timeMill);
                    values50.add(e2);

                    Entry e3 = new Entry();
                    e3.setX(index);
                    e3.setY(isMg ? Tools.mmol2mg(v3) : v3);
                    e3.setData(timeMill);
                    values75.add(e3);

                    Entry e4 = new Entry();
                    e4.setX(index);
                    e4.setY(isMg ? Tools.mmol2mg(v4) : v4);
                    e4.setData(timeMill);
                    values90.add(e4);
                }
                // Posted only after all five lists are complete, so the handler never draws a
                // half-built curve.
                mHandler.sendEmptyMessage(51);
            } catch (Exception e) {
                // Any exception from the query, the native calls or the array indexing ends here
                // as a failed load with the error prompt.
                mHandler.sendEmptyMessage(52);
            }
        }).start();
    }

    @OnClick({R.id.imgExplainQ})
    void doClick(View view) {
        view.getId();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        loadRadioContent(checkedId);
    }

    /**
     * Any doctor type other than the unconfirmed/healthy string selects advice set 1, and that
     * string selects set 0. The risk values are passed as percentages, and an id outside the six
     * buttons changes nothing.
     */
    private void loadRadioContent(int checkedId) {
        boolean hasDr = !settingManager.getDrType().equals("未确认/健康人");

        switch (checkedId) {
            case R.id.rb_ge:
                Utils.setGEAnalysisAdvice(hasDr ? 1 : 0, ge, tvHbA1cReason, tvHbA1cAdvice);
                break;
            case R.id.rb_idr:
                Utils.setIDRAnalysisAdvice(hasDr ? 1 : 0, idr, tvHbA1cReason, tvHbA1cAdvice);
                break;
            case R.id.rb_iqr:
                Utils.setIQRAnalysisAdvice(hasDr ? 1 : 0, iqr, tvHbA1cReason, tvHbA1cAdvice);
                break;
            case R.id.rb_cm:
                Utils.setCMAnalysisAdvice(hasDr ? 1 : 0, cm, tvHbA1cReason, tvHbA1cAdvice);
                break;
            case R.id.rb_lbgr:
                Utils.setLBGRAnalysisAdvice(hasDr ? 1 : 0, lbgr * 100f, tvHbA1cReason, tvHbA1cAdvice);
                break;
            case R.id.rb_hbgr:
                Utils.setHBGRAnalysisAdvice(hasDr ? 1 : 0, hbgr * 100f, tvHbA1cReason, tvHbA1cAdvice);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_agp;
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void refresh(String msg) {
        if (msg.equals("GLUCOSE_UNIT_SWITCH")) {
            isRefreshed = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Reloads only when a unit switch was flagged and the fragment is becoming visible. The
        // flag is cleared once the reload has started, so later shows do not recompute.
        if (isRefreshed && !hidden) {
            loadData();
            isRefreshed = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init, so no events are delivered after the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
