/*
 * Renders one card per day of CGM readings: each element of lists is one day's readings, drawn as
 * a line chart plus a pie chart of in-range, high and low counts, with MBG, MAGE and MODD text.
 * onBindViewHolder derives the day's midnight timestamp from the first reading and sets up both
 * charts through ChartUtils. It also links the scale icon to a full-screen curve screen and then
 * calls calcThreeIndex. MODD relies on the static lastDataList, shared by all instances, which is
 * loaded from the database when binding position 1 and replaced after each MODD computation.
 * Thresholds, unit and device name come from the SettingManager singleton.
 */
package com.zallanor.sisensingcgm.adapter;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.CurveFullScreenActivity;
import com.zallanor.sisensingcgm.entity.WaveBean;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.utils.ChartUtils;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.Tools;
import com.zallanor.sisensingcgm.widget.MultiProgressView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LineChartAdapter extends RecyclerView.Adapter<LineChartAdapter.LineChartViewHolder> {

    /**
     * Static, so it survives across binds and adapter instances. MODD is computed only when this
     * list and the day being bound both hold exactly 288 readings.
     */
    private static List<CgmBloodGlucoseEntity> lastDataList=new ArrayList<>();
    private final Activity mContext;
    private final List<List<CgmBloodGlucoseEntity>> lists;
    private boolean isExpand=false;
    private final SettingManager settingManager;
    public LineChartAdapter(Activity context, List<List<CgmBloodGlucoseEntity>> lists) {
        mContext=context;
        this.lists=lists;
        settingManager = SettingManager.getInstance();
    }

    @Override
    public LineChartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineChartViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_line_chart,parent,false));
    }

    @Override
    public void onBindViewHolder( LineChartViewHolder holder, int position) {
        // The cast requires each inner list to be an ArrayList, because it is handed to
        // putParcelableArrayListExtra; any other List type throws ClassCastException.
        ArrayList<CgmBloodGlucoseEntity> list = (ArrayList<CgmBloodGlucoseEntity>) lists.get(position);
        // Formats the first reading's time as a date string, appends midnight and parses it back,
        // giving the day's start. An empty day list throws at get(0).
        long todayStartTimeMills = DateUtil.dateToTimestamp(DateUtil.timestampToDateYYYYMMDD(lists.get(position).get(0).getProcessedTimeMills())
                + " 00:00:00");

        // The comparison list is queried only when binding position 1 with a full 288-point day,
        // using this card's own day start and the configured device name.
        if(position==1&&list.size()==288) {
            lastDataList = DBManager.getInstance().queryGlucoseByDay(settingManager.getBleName(),todayStartTimeMills);
        }

        initLineChart(holder.lineChartSingle);
        ChartUtils.initPeiChart(mContext, holder.pieChart);
        //曲线
        final String date = DateUtil.timestampToDate_EYYMMDD(todayStartTimeMills);
        final String ymd = DateUtil.getYMD(todayStartTimeMills);
        holder.tvDate.setText(date);
        // The listener captures list and date. The full-screen screen receives the readings under
        // PARAM_SINGLE_LINE and the formatted date as its title, and the slide transition is
        // applied right after startActivity.
        holder.iv_scale.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, CurveFullScreenActivity.class);
            intent.putParcelableArrayListExtra("PARAM_SINGLE_LINE", list);
            intent.putExtra("PARAM_SINGLE_LINE_TITLE",date);
            mContext.startActivity(intent);
            mContext.overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
        });


        // Runs before the charts get their data; it may replace lastDataList, which changes what
        // the next bound card compares against.
        calcThreeIndex(holder, todayStartTimeMills, list);

        ChartUtils.setLineChartData(mContext, holder.lineChartSingle, list,false,false);
        ChartUtils.setPieChartData(mContext, holder.pieChart, getList(list, todayStartTimeMills));
        try {
            String lineChart = "lineChart" + ymd;
            String pieChart = "pieChart" + ymd;
            isRepeat(lineChart);
            isRepeat(pieChart);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a file with the given name exists under SiSensingCGM in external
     * storage and is longer than 10 bytes. File.length gives 0 for a missing file, so that case
     * returns false.
     */
    private boolean isRepeat(String date) {
        String downloadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SiSensingCGM/";
        File file = new File(downloadPath + date);
        boolean exists = file.exists();
        long length = file.length();
        if (exists && length>10) {
            return true;
        }
        return false;
    }


    /**
     * Builds the pie values as [in range, high, low]. High and low are database counts for the day
     * against the configured thresholds, and in range is the list size minus both. Example: 288
     * readings, 40 high and 10 low give [238, 40, 10].
     */
    private float[] getList(ArrayList<CgmBloodGlucoseEntity> dataList, long date) {
        final float defaultHigh = settingManager.getDefaultHigh();
        final float defaultLow = settingManager.getDefaultLow();
        float[] data = new float[3];
        String bleName =settingManager.getBleName();
        int greaterCount = DBManager.getInstance().getGreaterCount(defaultHigh,bleName, date);
        int lowerCount = DBManager.getInstance().getLowerCount(defaultLow,bleName, date);
        data[2] = lowerCount;
        data[1] = greaterCount;
        data[0]= dataList.size()-greaterCount-lowerCount;
        return data;
    }

    /***
     * 计算三个指标: MBG（平均血糖）、MAGE（平均血糖波动幅度）、MODD（与前一日同一时间点差值的平均值）*/
    private void calcThreeIndex(LineChartViewHolder holder, long todayStartTimeMills, List<CgmBloodGlucoseEntity> list) {
        // A null or empty day leaves the three text views as they were.
        if (list == null || list.isEmpty()) return;


        String bleName = settingManager.getBleName();
        // Taken from the database, not from list, and kept in mmol units until the conversion
        // below.
        float dayMbg = DBManager.getInstance().getDayMBG(bleName,todayStartTimeMills);// 当日平均血糖

        // 血糖波峰、波谷点列表
        List<WaveBean> valueList = new ArrayList<>();

        // 波峰（1）波谷（2）标志设定为以下值：
        int FLAG_CREST = 1;
        int FLAG_TROUGH = 2;

        // The starting direction is -1 when the first value is positive, else 1. The test below
        // fires when the next step moves against i. Trace for 5,6,7,6,5,6 with i = -1: at 7 the
        // drop gives (6-7)*-1 > 0, i becomes 1 and 7 is a crest; at 5 the rise gives (6-5)*1 > 0,
        // i becomes -1 and 5 is a trough.
        int i = list.get(0).getGlucoseValue() > 0 ? -1 : 1;// 初始方向标志

        float maxDiff = 0;
        for (int j = 0; j < list.size(); j++) {
            //MODD
            if(lastDataList.size()==288&&list.size()==288) {
                //计算每日之间的差值
               float curentdata=list.get(j).getGlucoseValue();
                float lastdata=lastDataList.get(j).getGlucoseValue();
                float lastsubCurentdata = Math.abs(curentdata - lastdata);
                maxDiff+=lastsubCurentdata;
            }

            // 当前点和下一个点的差值与方向标志i的乘积为正时，趋势反转，当前值为波峰（1）或波谷（2）
            if (j < list.size() - 1 && (list.get(j + 1).getGlucoseValue() - list.get(j).getGlucoseValue()) * i > 0) {
                i = -i;// 标志值取反
                if (i == 1) {
                    // 标志值为FLAG_CREST，波峰
                    valueList.add(new WaveBean(FLAG_CREST, list.get(j).getGlucoseValue()));

                } else {
                    // 标志值不为FLAG_CREST，即为FLAG_TROUGH，即为波谷
                    valueList.add(new WaveBean(FLAG_TROUGH, list.get(j).getGlucoseValue()));
                }
            }
        }
        // Only after a full comparison does lastDataList become today's list and the sum become
        // the mean over 288. Otherwise maxDiff stays 0 and MODD shows 0.0.
        if(lastDataList.size()==288&&list.size()==288) {
            lastDataList=list;
            maxDiff=maxDiff/288;
        }
        // 血糖的标准偏差
        double stev = Tools.getStev(list, dayMbg);


        // MAGE walks adjacent crest/trough pairs. tempFlag is -1 for crest to trough and 1 for
        // trough to crest. Only swings larger than stev count, and only in the direction of the
        // first such swing. Example with crest 10, trough 5, crest 9, trough 8 and stev 2: 5
        // counts and sets direction -1; 4 is a rise and is skipped; 1 is too small, so MAGE is 5.
        int valueTemp = 0;// 血糖波峰波谷差值的第一个值的波动值标志位
        double calc = 0;// 累积血糖波峰波谷差值
        int count = 0;// 合格的血糖波峰波谷差值个数累积
        for (int k = 0; k < valueList.size() - 1; k++) {
            // 依次取出相邻的一对波峰波谷
            WaveBean distanceBean = valueList.get(k);
            WaveBean distanceBean2 = valueList.get(k + 1);
            // 取波峰波谷差值
            float computeMage = Math.abs(distanceBean.getValue() - distanceBean2.getValue());
            // 当前波动标志位，波峰到波谷为-1，波谷到波峰为1
            int tempFlag = distanceBean.getFlag() - distanceBean2.getFlag();
            if (computeMage > stev) {
                // 当波峰波谷差值大于一个标准偏差时，标志着这个波动是有效的
                if (valueTemp == 0) {
                    // 波动值标志位为0时，初始化标志位
                    valueTemp = tempFlag;
                }

                if (valueTemp == tempFlag) {
                    // 波动值和标志位相同时，累积当前值，累积个数
                    calc += computeMage;
                    count++;
                }
            }
        }

        // 获取血糖波动
        float mage = (float) (calc / (count * 1.0f));


        String glucoseUnit = settingManager.getGlucoseUnit();
        //转换单位
        if (glucoseUnit.equals("mg/dL")) {
            dayMbg = Tools.mmol2mg(dayMbg);
            mage = Tools.mmol2mg(mage);
            maxDiff=Tools.mmol2mg(maxDiff);
        }
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device language.
        holder.tvAvg.setText(UIUtils.getSpannableText(1,"MBG\n" + String.format(Locale.ENGLISH,"%.1f", Tools.getFloatValue(dayMbg)) + " " + glucoseUnit, glucoseUnit));
        holder.tvMage.setText(UIUtils.getSpannableText(2,"MAGE\n" + String.format(Locale.ENGLISH,"%.1f", Tools.getFloatValue(mage)) + " " + glucoseUnit, glucoseUnit));
        holder.tvModd.setText(UIUtils.getSpannableText(2,  "MODD\n"+String.format(Locale.ENGLISH,"%.1f", Tools.getFloatValue(maxDiff)) + " " + glucoseUnit, glucoseUnit));

    }
    @Override
    public int getItemCount() {
        return lists==null?0:lists.size();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the generated
     * _ViewBinding class, so their names and types must match it.
     */
    static class LineChartViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvAvg)
        TextView tvAvg;
        @BindView(R.id.tvMage)
        TextView tvMage;
        @BindView(R.id.tvModd)
        TextView tvModd;
        @BindView(R.id.iv_scale)
        ImageView iv_scale;
        @BindView(R.id.lineChartSingle)
        LineChart lineChartSingle;
        @BindView(R.id.pieChart)
        PieChart pieChart;
        @BindView(R.id.tvMore)
        TextView tvMore;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;
        @BindView(R.id.rlArrow)
        RelativeLayout rlArrow;
        @BindView(R.id.llMore)
        LinearLayout llMore;
        @BindView(R.id.tvDietName)
        TextView tvDietName;
        @BindView(R.id.mpViewDiet)
        MultiProgressView mpViewDiet;
        @BindView(R.id.tvDragName)
        TextView tvDragName;
        @BindView(R.id.mpViewDrag)
        MultiProgressView mpViewDrag;
        @BindView(R.id.tvSportName)
        TextView tvSportName;
        @BindView(R.id.mpViewSport)
        MultiProgressView mpViewSport;
        @BindView(R.id.tvOtherName)
        TextView tvOtherName;
        @BindView(R.id.mpViewOther)
        MultiProgressView mpViewOther;
        public LineChartViewHolder( View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }



    //初始化曲线图
    private void initLineChart(LineChart lineChart) {
        // The card chart is fixed: touch, markers and horizontal scaling are off, and the full
        // interactive curve is reached through iv_scale. setLabelCount with force true makes the X
        // axis draw exactly 7 labels.
        ChartUtils.initLineChartBackground(mContext, lineChart, 0);
        ChartUtils.initLineChartXYAxis(lineChart, 7, 25, 0, true,false);
        lineChart.getViewPortHandler().setTimeType(ViewPortHandler.TimeType.SINGLE_DAY);
        lineChart.getXAxis().setLabelCount(7, true);

        lineChart.setScaleXEnabled(false);
        lineChart.setDrawMarkers(false);
        lineChart.setTouchEnabled(false);
    }
    //展开图标旋转动画
    private void rotationExpandIcon(View view, float from, float to){
        // Rotates view from one angle to another over 500 ms with a decelerating curve, setting
        // the rotation on each animation frame. The SDK check guards ValueAnimator, which needs
        // API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(valueAnimator1 -> {
                //取出过程中的动画值
                float value = (float) valueAnimator1.getAnimatedValue();
                view.setRotation(value);
            });
            valueAnimator.start();
        }
    }

}
