/*
 * Grades glucose readings against fixed mmol/L cut points and shows the result as text, choosing
 * night, fasting, before-meal, after-meal or bedtime rules from the reading's clock time. Most
 * other methods build bottom-sheet dialogs. A delete item calls the server through Model, and only
 * on code 200 removes the local DBManager copy and posts an EventBus refresh; an edit item opens
 * the matching detail activity. Wheel pickers are filled by init methods whose array layout the
 * index helpers and the select methods rely on, and they write the choice into a CgmUserEntity and
 * a TextView. The rest wraps alarm, chart, zip, widget and image calls.
 */
package com.zallanor.sisensingcgm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.AlarmClock;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.Chart;
import com.zallanor.sisensingcgm.utils.utils.SpUtil;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import android.content.ComponentName;
import android.os.Build;
import android.os.Parcelable;
import java.util.ArrayList;
import android.graphics.Color;
import com.eitte.promptdialoglibrary.PromptDialog;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.zallanor.sisensingcgm.activity.behaviour.bodyState.AddBodyStateDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.diet.AddDietDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.event.AddEventRecordDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.sleep.AddSleepDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.sport.AddSportDetailActivity;
import com.zallanor.sisensingcgm.application.SibApplication;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.RecordEventEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDeviceEntity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.bodystate.CgmBodyStateListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.bodystate.CgmBodyStatePageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.diet.CgmDietPageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.event.CgmEventPageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicineListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.sleep.CgmSleepPageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.sport.CgmSportListBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.sport.CgmSportPageBean;
import com.zallanor.sisensingcgm.widget.Dialog.ActionSheetDialog;
import com.zallanor.sisensingcgm.widget.Dialog.CommonDialog;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;
import java.io.File;
import java.util.List;
import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;
import no.ralvaza.android.api.RalvazaBluetooth;
import org.greenrobot.eventbus.EventBus;
import androidx.fragment.app.Fragment;
import com.zallanor.sisensingcgm.activity.behaviour.figure.AddFingerBloodDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.AddInsulinDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.AddPumpDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.medicine.AddMedicineDetailActivity;
import com.zallanor.sisensingcgm.activity.treatmentPlan.AddBaseRateDetailActivity;
import com.zallanor.sisensingcgm.activity.treatmentPlan.AddInsulinPlanDetailActivity;
import com.zallanor.sisensingcgm.activity.treatmentPlan.AddPumpPlanDetailActivity;
import com.zallanor.sisensingcgm.http.bean.search_dev.finger.CgmFingerPageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinPageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicinePageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentBasicSchemeBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentInsulinPlanBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentMedicinePlanBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentPumpPlanBean;
import jsc.kit.wheel.base.WheelItem;
import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.zallanor.sisensingcgm.activity.user.SetNickNameActivity;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.entity.LabelBean;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmUserEntity;
import com.zallanor.sisensingcgm.http.RetrofitManager;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmAppInfo;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentPlanBean;
import com.zallanor.sisensingcgm.widget.Dialog.MultiChoiceDialog;
import com.zallanor.sisensingcgm.widget.Dialog.PeriodDialog;
import jsc.kit.wheel.dialog.ColumnWheelDialog;


/**
 * Every member is static and the class has no fields, so its methods can be called from any screen
 * in any order. The only state they touch lives in the singletons they read and in the views,
 * entities and beans passed in.
 */
public class Utils {

    //添加闹钟
    public static void openAlarmSet(String message, Activity activity, int hour, int minutes){
        // The intent goes to whichever clock app answers ACTION_SET_ALARM. Hour and minutes pass
        // through unchecked, so the caller supplies a 24-hour time, for example 7 and 30 for half
        // past seven. If no installed app handles the action, startActivity throws
        // ActivityNotFoundException and the exception reaches the caller.
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
        intent.putExtra(AlarmClock.EXTRA_MESSAGE,message);
        intent.putExtra(AlarmClock.EXTRA_HOUR,hour);
        intent.putExtra(AlarmClock.EXTRA_MINUTES,minutes);
        activity.startActivity(intent);
    }

    /**
     * 保存到相册
     * @param chart  做好的图表
     * @param fileName 文件名
     */
    public  static boolean saveToGallery(Chart chart, String fileName) {
        // The current epoch milliseconds are appended so repeated exports of one chart get
        // distinct names: "trend" becomes "trend_" followed by the time. The chart library writes
        // the image at quality 100, and the returned boolean is its success flag.
        return chart.saveToGallery(fileName + "_" + System.currentTimeMillis(), 100);
    }

    /**
     * Saves the current state of the chart to the gallery as a JPEG image.
     *
     * @param fileName         e.g. "my_image"
     * @param subFolderName  e.g. "MPChart"
     * @param fileDescription description of the saved image
     */
    public static boolean saveToGallery(Chart chart, String fileName, String subFolderName, String fileDescription) {
        // Unlike the two-argument overload, the name is used exactly as given with no time suffix,
        // so saving twice with the same name and sub-folder aims at the same file name. The format
        // is always JPEG at quality 100.
        return chart.saveToGallery(fileName, subFolderName, fileDescription, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Checks the message queue to see if the current thread is running on the main thread.
     *
     * @return True if on main thread, else false.
     */
    public static boolean isMainThread() {
        // Looper.myLooper() returns null on a thread that never prepared a looper, so such worker
        // threads compare unequal to the main looper and get false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Glide crops the stored avatar to a circle before showing it, and AUTOMATIC lets Glide decide
     * whether to cache the source data or the decoded result on disk.
     */
    public static void loadHeadIcon(Context context, ImageView imageView) {
        // The source comes from the SpUtil preferences. When it is null or empty nothing is
        // requested, and the ImageView keeps whatever image it already shows, such as a layout
        // default.
        String headImgSource = SpUtil.getInstance().getHeadImgSource();
        if (!TextUtils.isEmpty(headImgSource)) {
            Glide.with(context)
                    .load(headImgSource)
                    .apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))//缓存图像
                    .into(imageView);
        }
    }

    /**
     * Returns whether timeSt lies strictly between the two bounds, with both ends excluded. That
     * is why getGlucoseConclusion starts each later window one minute early, as in "05:59" to
     * "08:00": 06:00 itself then falls inside the second window.
     */
    private static boolean belongCalendar(String timeSt, String startTimeSt, String endTimeSt) {
        // Only hours and minutes are parsed, so all three values land on the same base day and the
        // comparison is by time of day alone. SimpleDateFormat is lenient by default, so "24:00"
        // rolls over to 00:00 of the next day and stays later than "23:59".
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        Date now = null, beginTime = null, endTime = null;
        try {
            // A parse failure is printed and leaves the matching Date null, so every argument must
            // be a valid "HH:mm" text. getGlucoseConclusion supplies the time in that form through
            // DateUtil.
            now = df.parse(timeSt);
            beginTime = df.parse(startTimeSt);
            endTime = df.parse(endTimeSt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar date = Calendar.getInstance();
        date.setTime(now);
        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);
        Calendar end = Calendar.getInstance();
        end.setTime(endTime);
        // after and before are both strict, so a time equal to either bound returns false. For
        // example "08:00" is outside ("05:59", "08:00") but inside ("07:59", "10:00").
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    // Shows the conclusion for the glucose value and the advice text numbered tip (1-15) of its range
    public static void setRealTimeConclusion(float value, int tip, TextView tvConclusion, TextView tvAdvice) {
        // advice starts as "--", so a tip number that matches no case in the chosen range still
        // shows a placeholder beside the conclusion.
        String conclusion = "";
        String advice = "--";
        // A zero or negative value counts as no reading. Both views show "--" and the method
        // returns before any range or tip is looked at.
        if (value <= 0) {
            conclusion = "--";
            advice = "--";
            tvConclusion.setText(conclusion);
            tvAdvice.setText(advice);
            return;
        }

        // Ranges are tested from highest to lowest and the first match wins, so each branch only
        // states its lower bound. For example 15.0 fails 22.2, passes 13.9, and gets the
        // medium-risk high conclusion with the advice for its tip. The float value is widened to
        // double for these comparisons.
        if (value >= 22.2) {
            conclusion = "高风险高血糖";
            // Each range has its own fifteen tips, so one tip number gives different advice in
            // different ranges. The caller chooses the number; this method only looks it up.
            switch (tip) {
                case 1:
                    advice = "建议您测一下指血糖，若指血糖也很高，最好咨询医生尽早处理。";
                    break;
                case 2:
                    advice = "您当前血糖很高，不适合剧烈运动哦，血糖高时大量运动容易产生酮体。";
                    break;
                case 3:
                    advice = "当前血糖有酮症的风险，若血糖一直不降需咨询您的医生是否需要验尿常规，看有无酮体。";
                    break;
                case 4:
                    advice = "您是不是吃了较多升糖多的食物，比如油炸类裹淀粉食品，高糖分水果、饮料等，导致当前血糖过高。";
                    break;
                case 5:
                    advice = "您有无漏服降糖药或漏打胰岛素，引起血糖升高？";
                    break;
                case 6:
                    advice = "您当前血糖很高，需多喝水、多排尿，预防酮症。";
                    break;
                case 7:
                    advice = "您是否使用胰岛素治疗呢？是否存在胰岛素过期、失效、注射、皮肤吸收等问题，引起高血糖？";
                    break;
                case 8:
                    advice = "若您高血糖持续时间较长，需咨询您的医生如何安全降糖。";
                    break;
                case 9:
                    advice = "当前血糖属于严重高血糖了，注意安静休息，咨询医生如何处理。";
                    break;
                case 10:
                    advice = "严重高血糖时，不适宜做剧烈运动降糖，避免产生酮体。";
                    break;
                case 11:
                    advice = "您是不是高碳水、高脂肪食物吃多了，或降糖药用少了？";
                    break;
                case 12:
                    advice = "您当前血糖很高，血糖降下来前不适宜吃太多东西，防止血糖进一步升高。";
                    break;
                case 13:
                    advice = "高血糖时间较久可能影响神经、血管，在医生指导下平稳降糖可以预防并发症，偶尔高一下不要太担心。";
                    break;
                case 14:
                    advice = "高血糖时先查找原因，再降糖，不同原因引起的高血糖处理方法不一样。";
                    break;
                case 15:
                    advice = "您最好测指血糖比对一下，结合指血糖结果进行处理，低糖快升，高糖慢降，安全第一。";
                    break;
                default:
                    break;
            }
        } else if (value >= 13.9) {
            // 13.9 up to, but not including, 22.2.
            conclusion = "中风险高血糖";
            switch (tip) {
                case 1:
                    advice = "运动可以降糖，在血糖快速上升的时候，做20-30分钟轻中度有氧运动，有助于降糖呦。";
                    break;
                case 2:
                    advice = "您是不是吃了升糖多的东西，若是进餐引起，先做一点轻、中度有氧运动，如散步、爬楼梯、做操，看血糖降吗。";
                    break;
                case 3:
                    advice = "血糖上升时，可以试试放松心情，分散注意力，出去走走，看血糖降不，若血糖一直高须咨询您的医生如何处理。";
                    break;
                case 4:
                    advice = "您有没有漏服降糖药或漏打胰岛素，这些可能引起血糖升高。";
                    break;
                case 5:
                    advice = "您最近运动吗？运动少血糖容易高，规律运动能增加胰岛素敏感性，超过72小时不运动，胰岛素敏感性会下降。";
                    break;
                case 6:
                    advice = "您当前血糖有点高，有没有紧张或情绪波动呢？这些时候血糖会升高。";
                    break;
                case 7:
                    advice = "您当前血糖有点高，有没有睡眠不好或压力较大，这些会引起血糖升高。";
                    break;
                case 8:
                    advice = "您当前血糖有点高，有没有聚餐、应酬、吃宴席，吃外餐、外卖、便当呢？这些比家常便饭容易升糖。";
                    break;
                case 9:
                    advice = "您近期有没有感冒、感染、炎症、过敏、疼痛等生病因素呢？这些情况会引起血糖高。";
                    break;
                case 10:
                    advice = "运动10分钟到30分钟开始用血液里的葡萄糖，一般运动10分钟以上，最好到30分钟，降糖效果比较好。";
                    break;
                case 11:
                    advice = "您是不是吃的较多，运动较少呢？当前血糖有点高哦，管住嘴、迈开腿，血糖能好一大截呦。";
                    break;
                case 12:
                    advice = "有氧运动更适合糖友哦，餐后30分钟左右，散步20-30分钟能有效降糖。";
                    break;
                case 13:
                    advice = "碳水化合物如白米、白面吃的多，血糖容易高，适当减少主食量，吃点粗杂粮能改善血糖。";
                    break;
                case 14:
                    advice = "您最好先测一下指血糖看看，若指血糖也高，须采取安全的降糖措施。";
                    break;
                case 15:
                    advice = "建议您测指血糖对比一下，指血糖也高要引起注意，血糖高时多喝水、多排尿，防止产生酮体。";
                    break;
                default:
                    break;

            }
        } else if (value >= 10.0) {
            // 10.0 up to 13.9; the tips in this range are mainly about exercise and food choices.
            conclusion = "低风险高血糖";
            switch (tip) {
                case 1:
                    advice = "若您是空腹，先做一点轻、中度运动降糖，再吃饭；若是餐后，主要是食物引起升糖，运动可以降低食物升糖幅度。";
                    break;
                case 2:
                    advice = "血糖上升时，运动一下，如快走、健身操、广场舞、收拾屋子、打乒乓球，能有效降糖。";
                    break;
                case 3:
                    advice = "引起血糖升高的第一大因素是饮食，第二大因素是升糖激素。";
                    break;
                case 4:
                    advice = "怎么降糖？瑜伽7分钟，相当于中速步行1000步，有助于降低血糖。";
                    break;
                case 5:
                    advice = "高碳水的食物升糖较快、幅度较高，适当少吃。";
                    break;
                case 6:
                    advice = "若您外餐、聚餐、大餐后吃多了，不妨试试广场舞、健美操、TABATA训练，把食物能量消耗掉，升糖就少了。";
                    break;
                case 7:
                    advice = "试试5-10-10-5运动模式，热身5分钟；10分钟中、低交换强度运动；10分钟中强度匀速运动；最后5分钟放松。";
                    break;
                case 8:
                    advice = "一般运动10分钟以上，最好到30分钟，降糖效果比较好。";
                    break;
                case 9:
                    advice = "爱吃肉，想多吃怎么办？吃得多就把过多的热量想办法消耗掉，就不会变成葡萄糖升糖了，如健身操、HIIT训练。";
                    break;
                case 10:
                    advice = "食物的烹调方式、佐料，对血糖影响也很大呢，油煎、油炸、红烧、重油重辣的饭菜很升糖哦。";
                    break;
                case 11:
                    advice = "血糖高怎么办？拖地、吸尘、收拾屋子8分钟，相当于中速步行1000步，降糖效果不错的。";
                    break;
                case 12:
                    advice = "如何降糖？家务劳动15分钟，相当于中速步行1000步，能降糖哦。";
                    break;
                case 13:
                    advice = "饮食是第一大升糖砝码，多数高血糖都和吃的东西有关，不妨多看进餐后血糖变化，找出最适合您的食物。";
                    break;
                case 14:
                    advice = "想降糖，试试跳绳3分钟，相当于中速步行1000步，可以降糖呦。";
                    break;
                case 15:
                    advice = "吃饭的时间、种类、量不同，每顿饭后的血糖曲线也不同，即使是健康人，高碳水食物吃多了，血糖也会高于10。";
                    break;
                default:
                    break;
            }
        } else if (value >= 7.8) {
            // From 7.8 to below 10.0 the verdict depends on whether the user has eaten, and this
            // method does not know that. One text therefore covers both cases: high if fasting,
            // acceptable after a meal.
            conclusion = "您是空腹，则血糖偏高；您是餐后，则血糖尚可";
            switch (tip) {
                case 1:
                    advice = "血糖稍高一点时可以做10-15分钟轻、中度运动，如打球、爬楼梯、跳舞、做家务，血糖波动会减小。";
                    break;
                case 2:
                    advice = "这个时候的血糖最好结合箭头趋势一起看，若血糖上升，快走15分钟能有效降糖。";
                    break;
                case 3:
                    advice = "若您现在血糖在上升，慢跑10分钟，血糖会更好哦；若箭头平稳或下降，可以继续观察。";
                    break;
                case 4:
                    advice = "血糖上升时，骑车、椭圆机、跑步机、动感单车、登山机、水阻划船器等，健身运动10-15分钟，能降糖哦。";
                    break;
                case 5:
                    advice = "血糖稍高时，打羽毛球、健身操、瑜伽、Keep、交际舞、练剑是不错的降糖方式呦。";
                    break;
                case 6:
                    advice = "想让血糖更好一点，广场舞、打太极拳、做操、举哑铃、弹力带训练都是不错的选择哦。";
                    break;
                case 7:
                    advice = "脂肪类如食用油、肉、坚果，这些升糖时间长达1-2天之久，您是不是吃了较多这些食物，引起血糖降得慢。";
                    break;
                case 8:
                    advice = "蛋白如精瘦肉、蛋奶，这些升糖时间长达6-8小时之久，您是不是吃了较多这些食物，升糖持续时间较久。";
                    break;
                case 9:
                    advice = "现在三餐、下午茶、夜宵吃的比较丰盛，吃了东西血糖往往会超过7.8，不用太担心哦，高一点可以去运动一下。";
                    break;
                case 10:
                    advice = "现在山珍海味是家常便饭了，碳水、蛋白、脂肪营养丰富，热量高，做点家务、干点活能消耗能量，降糖哦。";
                    break;
                case 11:
                    advice = "高脂肪、蛋白的食物升糖速度较慢，但持续时间较久，不宜多吃；饭后收拾屋子、洗碗筷能帮您降糖哦。";
                    break;
                case 12:
                    advice = "每小时3000米的速度步行，每分钟走90-120步，机体代谢率可提高48%左右，降糖效果很好。";
                    break;
                case 13:
                    advice = "开始运动的10分钟，消耗的是肌肉细胞和肝脏中的能量；10-30分钟开始用血液里的葡萄糖，运动要坚持一下哦。";
                    break;
                case 14:
                    advice = "坐久了，做做塑身操、仰卧起坐、俯卧撑、平板支撑，血糖波动会减小哦。";
                    break;
                case 15:
                    advice = "开会、开车、坐飞机、高铁等长时间静坐不动，注意力集中时血糖可能升高哦。";
                    break;
                default:
                    break;

            }
        } else if (value >= 7.0) {
            // 7.0 to below 7.8 uses the same two-case pattern: slightly high if fasting, good
            // after a meal.
            conclusion = "您是空腹，则血糖稍偏高；您是餐后，则血糖较好";
            switch (tip) {
                case 1:
                    advice = "若您还没吃饭，稍微运动一下再吃会更好；若您吃过东西，血糖上升时稍微运动一下，血糖会更平稳。";
                    break;
                case 2:
                    advice = "日常活动走路、洗碗、收拾屋子，都能消耗能量，让血糖更好哦。";
                    break;
                case 3:
                    advice = "躺着比坐着升糖，坐着比站着升糖，站着比走着升糖，建议大家能走走就不一动不动哦。";
                    break;
                case 4:
                    advice = "对抗食物升糖最好的办法就是运动把吃进去的能量消耗掉，大家动起来，加油。";
                    break;
                case 5:
                    advice = "运动的时候，肌肉中的糖原被消耗，血液里的葡萄糖被肌肉吸收，血糖就降低了。";
                    break;
                case 6:
                    advice = "您运动多吗？规律运动能增加胰岛素敏感性，改善血糖，空闲时转转呼啦圈，跳跳绳，踢踢毽子，站站桩都不错哦。";
                    break;
                case 7:
                    advice = "您有没有注意力集中、精神紧张、比较着急、赶时间等，这些时候血糖可能升高。";
                    break;
                case 8:
                    advice = "吃进去的东西，除了水不直接升糖，其它均或多或少影响血糖，但喝水能加速食物消化吸收，间接加速升糖。";
                    break;
                case 9:
                    advice = "自己做饭、外餐、早茶、下午茶、夜宵，都会升糖，人们血糖很容易超过7，想尽情享受美食，不妨运动一下哦。";
                    break;
                case 10:
                    advice = "升糖幅度第一的是碳水化合物，其次是蛋白质，脂肪虽然升糖幅度最低，但是持续时间最长。";
                    break;
                case 11:
                    advice = "开会、谈判、争论、辩论、吵架、生气、兴奋、生病、更年期，因为升糖激素增多，血糖可能会升高。";
                    break;
                case 12:
                    advice = "血糖既可以来自食物中的碳水化合物，也可以来自食物中的蛋白质、脂肪，吃啥都升糖。";
                    break;
                case 13:
                    advice = "动态血糖的箭头能帮您预测趋势，您可以结合箭头一起看，箭头斜上或直上代表血糖还在升，最好运动一下。";
                    break;
                case 14:
                    advice = "当前血糖结合箭头一起看更好哦，若箭头向上则做10分钟轻度有氧运动更好呦。";
                    break;
                case 15:
                    advice = "碎片化时间做点办公室操、室内运动，拉伸运动、深蹲、扎马步等，也能提高胰岛素敏感性，改善血糖哦。";
                    break;

                default:
                    break;

            }
        } else if (value >= 6.1) {
            // 6.1 to below 7.0, again two-case: a little high if fasting, ideal after a meal.
            conclusion = "您是空腹，则血糖稍高一点；您是餐后，则血糖理想";
            switch (tip) {
                case 1:
                    advice = "如果您当前是空腹，再努力一下血糖会更理想；若您吃过东西，当前血糖已经很好啦，继续加油。";
                    break;
                case 2:
                    advice = "空腹血糖是8小时没有吃任何东西时的血糖，如果您近期吃过东西，就不算空腹，血糖可能高一点的。";
                    break;
                case 3:
                    advice = "如果晚上睡得不是很好，第二天血糖可能稍微高一点哦，您看看有无睡眠因素影响。";
                    break;
                case 4:
                    advice = "当前血糖是比较安全的，如果想血糖更理想，可以稍微运动一下哦，如散步、整理房间、洗衣服。";
                    break;
                case 5:
                    advice = "空闲时散散步、打打太极、练练剑，血糖会更好哦。";
                    break;
                case 6:
                    advice = "血糖是血液中的葡萄糖，不包括血液外的糖类以及血液中的其它糖类，其它糖类只有转化为葡萄糖后才是血糖。";
                    break;
                case 7:
                    advice = "上、下班路上奔走，出门逛街、采购，都能消耗能量，降低血糖，能动动就别老坐着哈。";
                    break;
                case 8:
                    advice = "爬山、爬楼梯、快走、跑步、打球是强度比较高、效果比较好的运动。";
                    break;
                case 9:
                    advice = "唱歌、跳舞、慢走、晨练、幕练，都会消耗能量，能帮您降糖，生命在于运动，加油哦。";
                    break;
                case 10:
                    advice = "洗衣、做饭、洗碗、扫地，活动量也不小，可以消耗能量降低血糖的，勤快有助于健康哦。";
                    break;
                case 11:
                    advice = "拖地、整理床铺等日常家务，也能消耗能量降糖呦，多做点体力活也是极好的。";
                    break;
                case 12:
                    advice = "上班、看孩子、养花花草草、养小动物、遛狗，都消耗能量，有助于降糖。";
                    break;
                case 13:
                    advice = "血糖像一个天平，一边是降糖砝码，一边是升糖砝码，两边砝码重量一致，加、减砝码的时间匹配，血糖就好了。";
                    break;
                case 14:
                    advice = "当前血糖还是可以的，想要更好的血糖，可以加点体力活、锻炼。";
                    break;
                case 15:
                    advice = "现在血糖蛮安全的，多查看箭头趋势，重要的是血糖是平稳状态，还是上升或下降中。";
                    break;
                default:
                    break;
            }
        } else if (value >= 4.4) {
            // 4.4 to below 6.1 is the plain ideal range, with no fasting or meal condition in its
            // text.
            conclusion = "血糖理想";
            switch (tip) {
                case 1:
                    advice = "您的血糖非常棒，坚持健康的饮食、运动、睡眠习惯，血糖会更好。";
                    break;
                case 2:
                    advice = "当前血糖控制的很不错呢，您可以多查看箭头变化趋势，便于提前干预，让血糖保持平稳。";
                    break;
                case 3:
                    advice = "血糖很好，平稳的血糖重在精准加减升降糖砝码，努力保持哦。";
                    break;
                case 4:
                    advice = "血糖不是一成不变的，是在一定范围内波动，一般餐前低，餐后高，凌晨3、4点最低，多不低于3.3mmol/L。";
                    break;
                case 5:
                    advice = "人的血糖是随时高低变化的，不是固定的，并不是说哪个点的血糖更准，最好是通过动态血糖曲线看血糖全貌。";
                    break;
                case 6:
                    advice = "某个点的血糖代表性有限，动态控糖主要是尽量提高血糖达标率，让更多血糖曲线落在目标范围之内。";
                    break;
                case 7:
                    advice = "正常的血糖曲线是一条在目标范围内波动的波浪线，并不是一条直线，我们可以努力让波动趋于平稳。";
                    break;
                case 8:
                    advice = "通过饮食、运动提前干预，能减少高、低血糖，减小血糖波动，尽量让血糖都在目标范围内波动。";
                    break;
                case 9:
                    advice = "血糖就像天平，一边是让血糖升高的砝码，食物、升糖激素；另一边是让血糖降低的砝码，运动、降糖药，胰岛素。";
                    break;
                case 10:
                    advice = "日常生活中，升降糖砝码是时时刻刻加加减减的，天平就摇来摇去，血糖就会有波动，保持在小范围内就很好了。";
                    break;
                case 11:
                    advice = "升糖砝码和降糖砝码重量相当，放置时间一致，血糖波动就很小，都在正常范围内波动。";
                    break;
                case 12:
                    advice = "进餐产生能量升糖，运动消耗能量降糖，动态控糖的关键是让饮食和运动相平衡。";
                    break;
                case 13:
                    advice = "当前血糖还不错，如果准备运动或有体力活动的话，可以先补充点能量。";
                    break;
                case 14:
                    advice = "现在血糖很棒，保持吃动平衡，血糖会比较平稳，继续加油。";
                    break;
                case 15:
                    advice = "动态血糖就像您血糖的私家侦探，时时刻刻汇报血糖情况，血糖好才是真的好，加油。";
                    break;
                default:
                    break;
            }
        } else if (value > 3.9f) {
            // From here down the lower bounds switch from >= to >. A reading of exactly 3.9 is
            // therefore not in this branch but in the next, and exact boundary readings at 3.3 and
            // 2.8 likewise drop one range lower.
            conclusion = "您是空腹，则血糖较好；您是餐后，则血糖偏低";
            switch (tip) {
                case 1:
                    advice = "若您血糖还下降须加餐预防低血糖，如糖果、水果、饼干等含碳水的食物。";
                    break;
                case 2:
                    advice = "预防低血糖可以吃巧克力、酸奶、牛奶、奶片、饼干、蛋糕等，升糖作用较持久一点。";
                    break;
                case 3:
                    advice = "血糖还没低，但有可能会低的时候最好就加餐，预防低血糖，不要等低了再吃，因为食物变葡萄糖需要一定时间。";
                    break;
                case 4:
                    advice = "动态血糖的箭头能预测趋势，您可以结合箭头一起看，箭头斜下或直下代表血糖还在降，最好尽早加餐预防低血糖。";
                    break;
                case 5:
                    advice = "猕猴桃每100克含碳水化合物14.5克，快低血糖时可以先吃50克左右，看箭头变化。";
                    break;
                case 6:
                    advice = "香蕉每100克含碳水化合物22克，快低血糖时可以先吃40克左右，避免低血糖。";
                    break;
                case 7:
                    advice = "西瓜每100克含碳水化合物6.8克，快低血糖时可以先吃100克左右，避免低血糖。";
                    break;
                case 8:
                    advice = "桔子每100克含碳水化合物10.2克，快低血糖时可以先吃80克左右，预防低血糖。";
                    break;
                case 9:
                    advice = "红提葡萄每100克含碳水化合物13.1克，快低血糖时可以先吃50克左右，预防低血糖。";
                    break;
                case 10:
                    advice = "巨峰葡萄每100克含碳水化合物12克，快低血糖时可以先吃60克左右，防止血糖继续降低。";
                    break;
                case 11:
                    advice = "红玫瑰葡萄每100克含碳水化合物10.7克，快低血糖时可以先吃80克左右，防止血糖继续降低。";
                    break;
                case 12:
                    advice = "马奶子葡萄每100克含碳水化合物9.1克，快低血糖时可以先吃80克左右，以防低血糖。";
                    break;
                case 13:
                    advice = "西柚每100克含碳水化合物7.8克，快低血糖时可以先吃90克左右，以防低血糖。";
                    break;
                case 14:
                    advice = "草莓每100克含碳水化合物 7.1克，快低血糖时可以先吃90克左右，防止血糖进一步降低。";
                    break;
                case 15:
                    advice = "糕点每100克含碳水化合物约65克，快低血糖时可以先吃15克左右，防止血糖进一步降低。";
                    break;
                default:
                    break;
            }
        } else if (value > 3.3) {
            // Above 3.3 up to 3.9 is low-risk low glucose. Most of its tips name fast-acting
            // sugars and suggest checking against a finger-stick reading.
            conclusion = "低风险低血糖";
            switch (tip) {
                case 1:
                    advice = "您最好测指血糖比对一下，若血糖偏低，要赶紧吃点升糖快的食物。";
                    break;
                case 2:
                    advice = "低血糖可能是长时间饥饿、运动量过大、过度劳累、降糖药过多引起，低血糖先加餐10-15克左右碳水，再找原因。";
                    break;
                case 3:
                    advice = "您有没有感觉心慌、饥饿、手抖、全身冒冷汗、乏力、四肢酸软、反应迟钝呢？若有赶快吃升糖快的食物。";
                    break;
                case 4:
                    advice = "升糖速度葡萄糖最快，蔗糖次之，果糖最慢，若已经低血糖了，要吃升糖快的食物。";
                    break;
                case 5:
                    advice = "如果已经低血糖了，适合吃升糖快的食物，如葡萄糖片、白糖水、蜂蜜水、含糖饮料、糖果等。";
                    break;
                case 6:
                    advice = "您当前感觉不适吗？若不舒服先吃点碳水，糕点每100克含碳水化合物约65克，低血糖时可以先吃25克左右。";
                    break;
                case 7:
                    advice = "您当前有感觉不适吗？低血糖不一定有征兆，没有征兆血糖不一定不低，最好还是测指血糖看看。";
                    break;
                case 8:
                    advice = "如果低血糖了要先停下来一切活动、运动，先休息、加餐，低血糖纠正后再继续。";
                    break;
                case 9:
                    advice = "低血糖时先吃几块糖或者喝一杯含糖饮料，如橙汁或可乐，再多查看动态血糖值和箭头变化，注意指血糖比对。";
                    break;
                case 10:
                    advice = "低血糖时，可以立即吃10克葡萄糖片，喝点水，升糖较快，吃完随时看动态的箭头有无变为上升趋势。";
                    break;
                case 11:
                    advice = "低血糖时，可以先喝可乐或雪碧100ml，随时查看动态血糖变化，箭头有无上升，勤验指血糖确认安全性。";
                    break;
                case 12:
                    advice = "低血糖时，可以先喝橙汁100ml，看动态血糖箭头有无转向上，箭头向上提示血糖走向安全区。";
                    break;
                case 13:
                    advice = "您可以喝可乐、雪碧100ml，或吃10g葡萄糖、糖果预防、纠正低血糖，加餐后多看血糖有无上升至正常。";
                    break;
                case 14:
                    advice = "若低血糖，需要先停下当前活动、运动，先加餐，看血糖上升到正常后再活动。";
                    break;
                case 15:
                    advice = "橙汁、果汁、酸梅汁、红茶饮料等升糖都比较快，适合用来预防、纠正低血糖。";
                    break;
                default:
                    break;

            }
        } else if (value > 2.8) {
            // Above 2.8 up to 3.3 is medium-risk low glucose, with tips that give gram and
            // millilitre amounts of carbohydrate.
            conclusion = "中风险低血糖";
            switch (tip) {
                case 1:
                    advice = "马奶子葡萄每100克含碳水化合物9.1克，低血糖时可以先吃150克左右，或其他水果，密切观察血糖变化。";
                    break;
                case 2:
                    advice = "加餐一般加15克左右碳水，如150ml含糖饮料，或吃15g葡萄糖或糖果。";
                    break;
                case 3:
                    advice = "蜂蜜含65%-81%的葡萄糖和果糖，少量的蔗糖，蜂蜜水升糖速度快，适合纠正低血糖喝。";
                    break;
                case 4:
                    advice = "葡萄糖、蜂蜜、白糖水、红糖水、果汁，适合用来纠正低血糖。";
                    break;
                case 5:
                    advice = "血糖很低时，可以立即吃15克葡萄糖片，升糖较快，吃完随时看血糖及箭头变化。";
                    break;
                case 6:
                    advice = "血糖很低时，可以先喝可乐、雪碧、七喜150ml，随时查看血糖、箭头变化。";
                    break;
                case 7:
                    advice = "血糖很低时，可以先喝橙汁、果汁150ml，看血糖有无上升趋势。";
                    break;
                case 8:
                    advice = "猕猴桃每100克含碳水化合物14.5克，低血糖时可以先吃100克左右，随时查看血糖、箭头变化。";
                    break;
                case 9:
                    advice = "香蕉每100克含碳水化合物22克，低血糖时可以先吃70克左右，随时查看血糖、箭头变化。";
                    break;
                case 10:
                    advice = "西瓜每100克含碳水化合物6.8克，低血糖时可以先吃200克左右，看血糖有无上升趋势。";
                    break;
                case 11:
                    advice = "桔子每100克含碳水化合物10.2克，低血糖时可以先吃150克左右，看血糖有无上升趋势。";
                    break;
                case 12:
                    advice = "红提葡萄每100克含碳水化合物13.1克，低血糖时可以先吃100克左右，吃完随时看血糖及箭头变化。";
                    break;
                case 13:
                    advice = "巨峰葡萄每100克含碳水化合物12克，低血糖时可以先吃120克左右，吃完随时看血糖及箭头变化。";
                    break;
                case 14:
                    advice = "红玫瑰葡萄每100克含碳水化合物10.7克，低血糖时可以先吃150克左右，吃完随时看血糖及箭头变化。";
                    break;
                case 15:
                    advice = "您先测一下指血糖，不能测指血糖要先加餐，加餐后多看血糖，低血糖纠正前不宜运动。";
                    break;
                default:
                    break;
            }
        } else {
            // Every positive reading at or below 2.8 lands here, since zero and negatives returned
            // early.
            conclusion = "高风险低血糖";
            switch (tip) {
                case 1:
                    advice = "刚佩戴新的传感器时，CGM值可能偏低，建议您先测指血糖对比一下。";
                    break;
                case 2:
                    advice = "升糖快的食物有：白砂糖、红糖、黑糖、葡萄糖、糖浆，这些都可以纠正低血糖。";
                    break;
                case 3:
                    advice = "升糖速度葡萄糖最快，蔗糖次之，果糖最慢；严重低血糖加餐首选葡萄糖。";
                    break;
                case 4:
                    advice = "经常发生严重低血糖，可能影响大脑、心血管等重要脏器，血糖不仅怕高，更怕低，要尽力避免。";
                    break;
                case 5:
                    advice = "经常严重低血糖可能引起人性格改变，预防低血糖是第一要务。";
                    break;
                case 6:
                    advice = "经常严重低血糖可能引起记忆力减退、影响智力，要避免哦，控糖要宁高勿低。";
                    break;
                case 7:
                    advice = "经常严重低血糖可能引起人精神、情绪不稳，若频发低血糖需咨询医生是否需要减少降糖药等。";
                    break;
                case 8:
                    advice = "先加餐纠正低血糖，再查找原因，有无进餐减少或运动增加，经常低血糖需咨询医生是否存在降糖药过量。";
                    break;
                case 9:
                    advice = "葡萄糖、砂糖、麦芽糖、汽水、柳橙汁、蜂蜜升糖指数在70以上，这些升糖很快，适合纠正低血糖。";
                    break;
                case 10:
                    advice = "若血糖非常低，可以立即吃20克葡萄糖片，升糖较快，吃完密切监测血糖变化，直至恢复正常。";
                    break;
                case 11:
                    advice = "若血糖非常低，可以先喝可乐或雪碧200ml，随时查看血糖变化，直到血糖安全。";
                    break;
                case 12:
                    advice = "若血糖非常低，可以先喝橙汁200ml，看血糖有无上升趋势，是否在走向安全区。";
                    break;
                case 13:
                    advice = "若血糖非常低，可以立即吃20克糖果，喝点水，这样升糖较快，吃完随时看血糖及箭头变化。";
                    break;
                case 14:
                    advice = "建议测一下指血糖，低血糖时先加餐，停止正在进行的活动，血糖正常后再活动。";
                    break;
                case 15:
                    advice = "传感器使用快结束时，CGM值可能偏低，最好先测指血糖对比一下。";
                    break;

            }
        }
        // Both views are written once at the end, so every branch, including one where the tip
        // matched no case, sets them together.
        tvConclusion.setText(conclusion);
        tvAdvice.setText(advice);
    }

    /** 不同情况下血糖分析结论的展示*/
    private static void night(Context context, float gl, TextView tipLevel, TextView tipInfo) {
        // The float is widened to double once, and the thresholds then run from highest to lowest.
        // Night rules put the high mark at 7.8 and have no slightly-high step, so 8.5 shows the
        // night high label and the night high advice.
        double glucoseLevel = gl;
        if ( glucoseLevel>= 22.2) {
            tipLevel.setText(R.string.severe);
            tipInfo.setText(R.string.nightSevere);
        } else if (glucoseLevel >= 13.9){
            tipLevel.setText(R.string.moderate);
            tipInfo.setText(R.string.nightModerate);
        }else if (gl >= 10){
            tipLevel.setText(R.string.light);
            tipInfo.setText(R.string.nightLight);
        }else if (glucoseLevel >= 7.8) {
            // Only the middle ranges build their label at runtime by putting the period word in
            // front of a shared string resource. The extreme ranges use resources of their own
            // with no period word.
            tipLevel.setText("夜里" + context.getResources().getString(R.string.high));
            tipInfo.setText(R.string.nightHigh);
        }else if (glucoseLevel >= 4.4) {
            tipLevel.setText("夜里" + context.getResources().getString(R.string.ideal));
            tipInfo.setText(R.string.nightIdeal);
        } else if (glucoseLevel >= 3.9) {
            tipLevel.setText("夜里" +context.getResources().getString(R.string.low));
            tipInfo.setText(R.string.nightLow);
        }else {
            // Below 3.9 the reading is split into three low steps at 3.3 and 2.8, tested with >=
            // rather than the > used in setRealTimeConclusion.
            if (glucoseLevel >= 3.3) {
                tipLevel.setText(R.string.littleLow);
                tipInfo.setText(R.string.nightLittleLow);
            } else if (glucoseLevel >= 2.8) {
                tipLevel.setText(R.string.moderateLow);
                tipInfo.setText(R.string.nightModerateLow);
            } else {
                tipLevel.setText(R.string.severeLow);
                tipInfo.setText(R.string.nightSevere);
            }
        }
    }

    private static void fasting(Context context, float gl, TextView tipLevel, TextView tipInfo) {
        // Fasting rules differ from the night ones by an extra step: 7 and above is high and 6.1
        // up to 7 is slightly high, both labels carrying the fasting prefix.
        double glucoseLevel = gl;
        if ( glucoseLevel>= 22.2) {
            tipLevel.setText(R.string.severe);
            tipInfo.setText(R.string.fastingSevere);
        } else if (glucoseLevel >= 13.9){
            tipLevel.setText(R.string.moderate);
            tipInfo.setText(R.string.fastingModerate);
        }else if (gl >= 10){
            tipLevel.setText(R.string.light);
            tipInfo.setText(R.string.fastingLight);
        }else if (gl >= 7) {
            tipLevel.setText("空腹" + context.getResources().getString(R.string.high));
            tipInfo.setText(R.string.fastingHigh);
        }else if (glucoseLevel >= 6.1) {
            tipLevel.setText("空腹" + context.getResources().getString(R.string.littleHigh));
            tipInfo.setText(R.string.fastingLittleHigh);
        }else if (glucoseLevel >= 4.4) {
            // The ideal fasting label uses the shared resource alone, without the prefix the
            // neighbouring ranges add.
            tipLevel.setText(R.string.ideal);
            tipInfo.setText(R.string.fastingIdeal);
        } else if (glucoseLevel >= 3.9) {
            tipLevel.setText("空腹" +context.getResources().getString(R.string.low));
            tipInfo.setText(R.string.fastingLow);
        }else {
            if (glucoseLevel >= 3.3) {
                tipLevel.setText(R.string.littleLow);
                tipInfo.setText(R.string.fastingLittleLow);
            } else if (glucoseLevel >= 2.8) {
                tipLevel.setText(R.string.moderateLow);
                tipInfo.setText(R.string.fastingModerateLow);
            } else {
                tipLevel.setText(R.string.severeLow);
                tipInfo.setText(R.string.fastingSevereLow);
            }
        }
    }

    private static void beforeMeal(Context context, float gl, TextView tipLevel, TextView tipInfo) {
        // Before-meal rules put the slightly-high mark at 7.0 and have no separate step at 6.1 or
        // 7.8, so 7.5 shows the before-meal slightly-high label.
        double glucoseLevel = gl;
        if ( glucoseLevel>= 22.2) {
            tipLevel.setText(R.string.severe);
            tipInfo.setText(R.string.beforeMealSevere);
        } else if (glucoseLevel >= 13.9){
            tipLevel.setText(R.string.moderate);
            tipInfo.setText(R.string.beforeMealModerate);
        }else if (gl >= 10){
            tipLevel.setText(R.string.light);
            tipInfo.setText(R.string.beforeMealLight);
        }else if (gl >= 7.0) {
            tipLevel.setText("餐前" + context.getResources().getString(R.string.littleHigh));
            tipInfo.setText(R.string.beforeMealLittleHigh);
        }else if (glucoseLevel >= 4.4) {
            tipLevel.setText("餐前" +  context.getResources().getString(R.string.ideal));
            tipInfo.setText(R.string.beforeMealIdeal);
        } else if (glucoseLevel >= 3.9) {
            tipLevel.setText("餐前" + context.getResources().getString(R.string.low));
            tipInfo.setText(R.string.beforeMealLow);
        }else {
            if (glucoseLevel >= 3.3) {
                tipLevel.setText(R.string.littleLow);
                tipInfo.setText(R.string.beforeMealLittleLow);
            } else if (glucoseLevel >= 2.8) {
                tipLevel.setText(R.string.moderateLow);
                tipInfo.setText(R.string.beforeMealModerateLow);
            } else {
                tipLevel.setText(R.string.severeLow);
                tipInfo.setText(R.string.beforeMealSevereLow);
            }
        }
    }

    private static void afterMeal(Context context, float gl, TextView tipLevel, TextView tipInfo) {
        // After-meal rules put the slightly-high mark at 7.8, so 7.5 after a meal is still ideal
        // while the before-meal rules would call it slightly high.
        double glucoseLevel = gl;
        if ( glucoseLevel>= 22.2) {
            tipLevel.setText(R.string.severe);
            tipInfo.setText(R.string.afterMealMealSevere);
        } else if (glucoseLevel >= 13.9){
            tipLevel.setText(R.string.moderate);
            tipInfo.setText(R.string.afterMealModerate);
        }else if (gl >= 10){
            tipLevel.setText(R.string.light);
            tipInfo.setText(R.string.afterMealLight);
        }else if (glucoseLevel >= 7.8) {
            tipLevel.setText("餐后" + context.getResources().getString(R.string.littleHigh));
            tipInfo.setText(R.string.afterMealLittleHigh);
        }else if (glucoseLevel >= 4.4) {
            tipLevel.setText("餐后" +  context.getResources().getString(R.string.ideal));
            tipInfo.setText(R.string.afterMealIdeal);
        } else if (glucoseLevel >= 3.9) {
            tipLevel.setText("餐后" + context.getResources().getString(R.string.low));
            tipInfo.setText(R.string.afterMealLow);
        }else {
            if (glucoseLevel >= 3.3) {
                tipLevel.setText(R.string.littleLow);
                tipInfo.setText(R.string.afterMealLittleLow);
            } else if (glucoseLevel >= 2.8) {
                tipLevel.setText(R.string.moderateLow);
                tipInfo.setText(R.string.afterMealModerateLow);
            } else {
                tipLevel.setText(R.string.severeLow);
                tipInfo.setText(R.string.afterMealSevereLow);
            }
        }
    }

    private static void beforeSleep(Context context, float gl, TextView tipLevel, TextView tipInfo) {
        // Bedtime rules use the after-meal cut points, 7.8 for slightly high, with bedtime
        // resources and the bedtime prefix.
        double glucoseLevel = gl;
        if ( glucoseLevel>= 22.2) {
            tipLevel.setText(R.string.severe);
            tipInfo.setText(R.string.beforeSleepSevere);
        } else if (glucoseLevel >= 13.9){
            tipLevel.setText(R.string.moderate);
            tipInfo.setText(R.string.beforeSleepModerate);
        }else if (gl >= 10){
            tipLevel.setText(R.string.light);
            tipInfo.setText(R.string.beforeSleepLight);
        }else if (glucoseLevel >= 7.8) {
            tipLevel.setText("睡前" + context.getResources().getString(R.string.littleHigh));
            tipInfo.setText(R.string.beforeSleepLittleHigh);
        }else if (glucoseLevel >= 4.4) {
            tipLevel.setText("睡前" +  context.getResources().getString(R.string.ideal));
            tipInfo.setText(R.string.beforeSleepIdeal);
        } else if (glucoseLevel >= 3.9) {
            tipLevel.setText("睡前" + context.getResources().getString(R.string.low));
            tipInfo.setText(R.string.beforeSleepLow);
        }else {
            if (glucoseLevel >= 3.3) {
                tipLevel.setText(R.string.littleLow);
                tipInfo.setText(R.string.beforeSleepLittleLow);
            } else if (glucoseLevel >= 2.8) {
                tipLevel.setText(R.string.moderateLow);
                tipInfo.setText(R.string.beforeSleepModerateLow);
            } else {
                tipLevel.setText(R.string.severeLow);
                tipInfo.setText(R.string.beforeSleepSevereLow);
            }
        }
    }

    /**
     * Converts the reading to mmol/L when needed, picks a day-period rule from the reading's clock
     * time, and returns that rule's short label word. An empty string is the result when the time
     * falls in no window.
     */
    public static String getGlucoseConclusion(Context context, float value, long timestamp){
        // DateUtil formats the timestamp as "HH:mm", the form belongCalendar parses.
        String time = DateUtil.timestampToDateHHMM(timestamp);
        float glucoseValue = value;
        // Any unit setting other than "mmol/L" is treated as mg/dL and divided by 18.01. For
        // example 180 becomes about 9.99, which the after-meal label calls "偏高".
        if (!SettingManager.getInstance().getGlucoseUnit().equals("mmol/L")) {
            glucoseValue = value / 18.01f;
        }

        // Windows are tested top to bottom. Where two windows overlap at one minute (05:59, 07:59
        // and so on), the earlier branch wins. Exactly 00:00 is checked on its own and counts as night.
        if(time.equals("00:00") || belongCalendar(time, "00:00", "06:00")){
            // This is the two-argument night overload, which returns a label string; the
            // four-argument version writes TextViews instead. Every branch here calls one of the
            // string-returning overloads.
            return night(context, glucoseValue);
        } else if(belongCalendar(time, "05:59", "08:00")) {
            // 06:00 to 07:59 uses the fasting rules, the only label set with a step at 6.1.
            return fasting(context, glucoseValue);
        } else if(belongCalendar(time, "07:59", "10:00")) {
            // 08:00 to 09:59 uses the after-meal rules, as do 12:00 to 14:59 and 17:00 to 19:59
            // below.
            return afterMeal(context, glucoseValue);
        } else if(belongCalendar(time, "09:59", "12:00")) {
            // 10:00 to 11:59, and later 15:00 to 16:59, use the before-meal rules, which mark 偏高
            // at 7 instead of 7.8.
            return beforeMeal(context, glucoseValue);
        } else if (belongCalendar(time, "11:59", "15:00")) {
            return afterMeal(context, glucoseValue);
        } else if (belongCalendar(time, "14:59", "17:00")) {
            return beforeMeal(context, glucoseValue);
        } else if (belongCalendar(time, "16:59", "20:00")) {
            return afterMeal(context, glucoseValue);
        } else if (belongCalendar(time, "19:59", "24:00")) {
            // 20:00 to 23:59 uses the bedtime rules. "24:00" parses as the next day's midnight, so
            // 23:59 still counts as before the end.
            return beforeSleep(context, glucoseValue);
        } else {
            // Only a time that no window accepts reaches this branch.
            return "";
        }
    }

    /** 分析指标的分析建议显示*/
    public static void setGEAnalysisAdvice(int dateRange, double value, TextView level, TextView analysis){
        // A negative value means there is no result yet and resets both views to the generic
        // titles. The same guard opens each analysis method below.
        if (value < 0) {
            level.setText("血糖评估");
            analysis.setText("医学建议");
        } else {
            // dateRange chooses between two advice sets that share the same cut points. Only 0 and
            // 1 are handled; any other value leaves both views as they were. Here the cut points
            // are 5.56 and 10, so 7.0 is medium risk.
            if (dateRange == 0) {
                if (value < 5.56) {
                    level.setText("低风险");
                    analysis.setText("您多天中位数血糖水平还不错。");
                } else if (value >= 5.56 && value < 10) {
                    level.setText("中风险");
                    analysis.setText("血糖健康状态需进一步关注，下一阶段争取将中位数血糖曲线降低5-10%。");
                } else if (value >= 10) {
                    level.setText("高风险");
                    analysis.setText("1.血糖健康状态需引起高度重视，建议进一步监测血糖。\n2.第一步先将中位数血糖曲线降低10%，逐步做到全部在目标范围内。");
                }
            } else if(dateRange == 1) {
                if (value < 5.56) {
                    level.setText("低风险");
                    analysis.setText("您多天中位数血糖水平还不错。");
                } else if (value >= 5.56 && value < 10) {
                    level.setText("中风险");
                    analysis.setText("血糖健康状态需进一步关注，降糖方案有一定优化空间，下一阶段争取将中位数血糖曲线降低5-10%。");
                } else if (value >= 10) {
                    level.setText("高风险");
                    analysis.setText("1.建议咨询您的医生近期降糖方案是否需要调理了。\n2.第一步先将中位数血糖曲线降低10%，逐步做到全部在目标范围内。");
                }
            }
        }
    }

    /** 分析指标的分析建议显示*/
    public static void setIDRAnalysisAdvice(int dateRange, double value, TextView level, TextView analysis){
        // Same structure as setGEAnalysisAdvice with cut points 2.22 and 8.0. The two dateRange
        // sets differ only in wording, and 3.0 reads as medium risk in either.
        if (value < 0) {
            level.setText("血糖评估");
            analysis.setText("医学建议");
        } else {
            if (dateRange == 0) {
                if (value < 2.22) {
                    level.setText("低风险");
                    analysis.setText("您每天之间的血糖变化很小，饮食、运动、情绪、压力等对血糖影响很小。");
                } else if (value >= 2.22 && value < 8.0) {
                    level.setText("中风险");
                    analysis.setText("您每天之间的血糖变化较大，饮食、运动、情绪、压力等对血糖有一点影响。");
                } else if (value >= 8.0) {
                    level.setText("高风险");
                    analysis.setText("您每天之间的血糖变化很大，饮食、运动、情绪、压力等对血糖影响大，可调理一下生活方式。");
                }
            } else if (dateRange == 1) {
                if (value < 2.22) {
                    level.setText("低风险");
                    analysis.setText("您生活较规律，饮食、运动、情绪、压力等对血糖的影响很小。");
                } else if (value >= 2.22 && value < 8.0) {
                    level.setText("中风险");
                    analysis.setText("您每天之间的血糖变化较大，血糖受饮食、运动、情绪、压力等影响较大，有一定优化空间，可先调理一下生活方式。");
                } else if (value >= 8.0) {
                    level.setText("高风险");
                    analysis.setText("您每天之间的血糖变化很大，血糖受饮食、运动、情绪、压力等影响大，有较大改进空间，可先改变一下生活方式。");
                }
            }
        }
    }

    /** 分析指标的分析建议显示*/
    public static void setIQRAnalysisAdvice(int dateRange, double value, TextView level, TextView analysis){
        // Cut points 1.67 and 5.0, with lower values meaning lower risk, so 3.0 shows medium risk.
        if (value < 0) {
            level.setText("血糖评估");
            analysis.setText("医学建议");
        } else {
            if (dateRange == 0) {
                if (value < 1.67) {
                    level.setText("低风险");
                    analysis.setText("您当前自身状态不错。");
                } else if (value >= 1.67 && value < 5.0) {
                    level.setText("中风险");
                    analysis.setText("您当前血糖有点受生理因素（如胰岛功能状态等）影响，健康饮食、运动，努力保护胰岛功能。");
                } else if (value >= 5.0) {
                    level.setText("高风险");
                    analysis.setText("您当前血糖受生理因素（如胰岛功能状态等）影响比较大，尽量避免胰岛超负荷工作，保护胰岛功能。");
                }
            } else if (dateRange == 1) {
                if (value < 1.67) {
                    level.setText("低风险");
                    analysis.setText("您当前血糖受自身状态影响较小，努力成果很不错。");
                } else if (value >= 1.67 && value < 5.0) {
                    level.setText("中风险");
                    analysis.setText("您当前血糖有点受生理因素（如胰岛功能状态等）影响，努力让血糖达标，有助于胰岛功能好转。");
                } else if (value >= 5.0) {
                    level.setText("高风险");
                    analysis.setText("您当前血糖受生理因素（如胰岛功能状态等）影响比较大，尽量减轻胰岛负担，有助于胰岛功能好转。");
                }
            }
        }
    }

    /** 分析指标的分析建议显示*/
    public static void setCMAnalysisAdvice(int dateRange, double value, TextView level, TextView analysis){
        // Cut points 0.278 and 0.5, so 0.3 shows medium risk. As above, a dateRange other than 0
        // or 1 leaves the views unchanged.
        if (value < 0) {
            level.setText("血糖评估");
            analysis.setText("医学建议");
        } else {
            if (dateRange == 0) {
                if (value < 0.278) {
                    level.setText("低风险");
                    analysis.setText("您多天中位数血糖曲线的稳定性不错，波动较小。");
                } else if ((value >= 0.278) && (value < 0.5)) {
                    level.setText("中风险");
                    analysis.setText("您多天中位数血糖曲线的稳定性离最佳还有一点距离。");
                } else if (value >= 0.5) {
                    level.setText("高风险");
                    analysis.setText("您多天中位数血糖曲线的波动较大。");
                }
            } else if (dateRange == 1) {
                if (value < 0.278) {
                    level.setText("低风险");
                    analysis.setText("您多天中位数血糖曲线的稳定性不错，波动较小。");
                } else if ((value >= 0.278) && (value < 0.5)) {
                    level.setText("中风险");
                    analysis.setText("您多天中位数血糖曲线的稳定性离最佳还有一点距离，降糖方案可能有一定优化空间。");
                } else if (value >= 0.5) {
                    level.setText("高风险");
                    analysis.setText("您多天中位数血糖曲线的波动较大，最好咨询您的医生近期降糖方案是否需要调理一下。");
                }
            }
        }
    }

    /**
     * isPainless chooses between two advice sets, 0 or 1, and any other value leaves the views
     * unchanged. The index is graded below 4 as low, 4 to below 15 as medium and 15 or more as
     * high, so 10 shows medium risk.
     */
    public static void setLBGRAnalysisAdvice(int isPainless, double lbgr, TextView tvRisk, TextView tvAdvisory) {

        if (lbgr < 0) {
            tvRisk.setText("血糖评估");
            tvAdvisory.setText("医学建议");
        } else if (isPainless == 0) {
            if (lbgr < 4) {
                tvRisk.setText("低风险");
                tvAdvisory.setText("您当前低血糖风险较小。");
            } else if (lbgr >= 4 && lbgr < 15) {
                tvRisk.setText("中风险");
                tvAdvisory.setText("您当前有一定低血糖风险，要多加注意，避免低血糖。");
            } else if (lbgr >= 15) {
                tvRisk.setText("高风险");
                tvAdvisory.setText("您当前低血糖风险较大，要高度重视。");
            }
        } else if (isPainless == 1) {
            if (lbgr < 4) {
                tvRisk.setText("低风险");
                tvAdvisory.setText("您当前低血糖风险较小。");
            } else if (lbgr >= 4 && lbgr < 15) {
                tvRisk.setText("中风险");
                tvAdvisory.setText("您当前有一定低血糖风险，低血糖要第一优先级处理。");
            } else if (lbgr >= 15) {
                tvRisk.setText("高风险");
                tvAdvisory.setText("您当前低血糖风险较大，要优先解决低血糖问题，完全避免低血糖。");
            }
        }
    }

    /**
     * Unlike the other indices, low risk here needs the value to be exactly 0. Any positive value
     * below 50 is already medium, so 0.5 shows medium risk, and 50 or more is high.
     */
    public static void setHBGRAnalysisAdvice(int isPainless, double hbgr, TextView tvRisk, TextView tvAdvisory) {

        if (hbgr < 0) {
            tvRisk.setText("血糖评估");
            tvAdvisory.setText("医学建议");
        } else if (isPainless == 0) {
            if (hbgr == 0) {
                tvRisk.setText("低风险");
                tvAdvisory.setText("您当前高血糖风险小。");
            } else if (hbgr > 0 && hbgr < 50) {
                tvRisk.setText("中风险");
                tvAdvisory.setText("您当前有一定高血糖风险，要多加注意，减少高血糖。");
            } else if (hbgr >= 50) {
                tvRisk.setText("高风险");
                tvAdvisory.setText("您当前高血糖风险较大，要高度重视，逐步减少高血糖。");
            }
        } else if (isPainless == 1) {
            if (hbgr == 0) {
                tvRisk.setText("低风险");
                tvAdvisory.setText("您当前高血糖风险小。");
            } else if (hbgr > 0 && hbgr < 50) {
                tvRisk.setText("中风险");
                tvAdvisory.setText("您当前有一定高血糖风险，第一步先将高血糖减少5-10%，逐步让血糖全部达标。");
            } else if (hbgr >= 50) {
                tvRisk.setText("高风险");
                tvAdvisory.setText("您当前高血糖风险较大，下一阶段先将高血糖减少10%，逐步做到完全避免高血糖。");
            }
        }
    }

    /**
     * Zero is also treated as no result (<= 0), unlike the negative-only guards of the methods
     * above. The cut points are 7.2 and 10.2, so 8.0 shows medium risk.
     */
    public static void setMBGAnalysisAdvice(int isPainless, double mbg, TextView tvRisk, TextView tvAdvisory) {

        if (mbg <= 0) {
            tvRisk.setText("血糖评估");
            tvAdvisory.setText("医学建议");
        } else if (isPainless == 0) {
            if (mbg < 7.2) {
                tvRisk.setText("低风险");
                tvAdvisory.setText("1.健康饮食、规律运动。\n" +
                        "2.保持理想血糖，可以预防糖尿病。");
            } else if (mbg >= 7.2 && mbg < 10.2) {
                tvRisk.setText("中风险");
                tvAdvisory.setText("1.规律、健康饮食，加强运动。\n" +
                        "2.血糖仍高建议咨询您的医生是否需要进一步检查。");

            } else if (mbg >= 10.2) {
                tvRisk.setText("高风险");
                tvAdvisory.setText("1.建议咨询您的医生是否需要进一步检查。\n" +
                        "2.规律、健康饮食，每天坚持运动。");
            }
        } else if (isPainless == 1) {
            if (mbg < 7.2) {
                tvRisk.setText("低风险");
                tvAdvisory.setText("1、健康饮食、规律运动。\n" +
                        "2、保持理想血糖，可以预防并发症。");

            } else if (mbg >= 7.2 && mbg < 10.2) {
                tvRisk.setText("中风险");
                tvAdvisory.setText("1.规律、健康饮食，加强运动。\n" +
                        "2.血糖仍高建议咨询您的医生当前饮食、运动和/或药物方案是否合适。");

            } else if (mbg >= 10.2) {
                tvRisk.setText("高风险");
                tvAdvisory.setText("1.提示当前饮食、运动和/或药物方案有改进空间。\n" +
                        "2.建议咨询您的医生是否需要用药或当前药物方案是否合适。");

            }
        }
    }

    /**
     * Zero also counts as no result. The estimate is graded at 6.5 and 9, so 7.0 shows medium risk
     * and 9.0 high risk.
     */
    public static void setHbA1cAnalysisAdvice(int isPainless, double hba, TextView tvRisk, TextView tvAdvisory) {

        if (hba <= 0) {
            tvRisk.setText("血糖评估");
            tvAdvisory.setText("医学建议");
        } else if (isPainless == 0) {
            if (hba < 6.5) {
                tvRisk.setText("低风险");
                tvAdvisory.setText("预计糖化还不错");
            } else if (hba >= 6.5 && hba < 9) {
                tvRisk.setText("中风险");
                tvAdvisory.setText("预计您糖化有点超标，最好咨询您的医生是否需要查一下糖化、糖耐量试验等。");

            } else if (hba >= 9) {
                tvRisk.setText("高风险");
                tvAdvisory.setText("预计您糖化比较高，建议咨询您的医生是否需要查一下糖化、糖耐量试验等。");

            }
        } else if (isPainless == 1) {
            if (hba < 6.5) {
                tvRisk.setText("低风险");
                tvAdvisory.setText("预计糖化控制的还不错");
            } else if (hba >= 6.5 && hba < 9) {
                tvRisk.setText("中风险");
                tvAdvisory.setText("预计您糖化有点超标，最好咨询您的医生是否需要查一下糖化等。");

            } else if (hba >= 9) {
                tvRisk.setText("高风险");
                tvAdvisory.setText("预计您糖化比较高，建议咨询您的医生是否需要查一下糖化等。");

            }
        }
    }

    /**
     * This scale runs the other way, since a higher share in range is better: 71 or more is low
     * risk, 50 to below 71 medium, below 50 high. For example 60 is medium.
     */
    public static void setTIRAnalysisAdvice(int isPainless, double tir, TextView tvRisk, TextView tvAdvisory) {

        if (tir < 0) {
            tvRisk.setText("血糖评估");
            tvAdvisory.setText("医学建议");
        } else if (isPainless == 0) {
            if (tir >= 71) {
                tvRisk.setText("低风险");
                tvAdvisory.setText("血糖波动较小，达标率越高越好，继续努力");

            } else if (tir >= 50 && tir < 71) {
                tvRisk.setText("中风险");
                tvAdvisory.setText("1.血糖波动稍大，先调整饮食、运动。\n" +
                        "2.达标率仍低建议咨询您的医生是否需要进一步检查。");

            } else if (tir < 50) {
                tvRisk.setText("高风险");
                tvAdvisory.setText("1.血糖波动偏大。\n" +
                        "2.建议咨询您的医生是否需要进一步检查。");

            }
        } else if (isPainless == 1) {
            if (tir >= 71) {
                tvRisk.setText("低风险");
                tvAdvisory.setText("血糖波动较小，达标率越高越好，继续努力");

            } else if (tir >= 50 && tir < 71) {
                tvRisk.setText("中风险");
                tvAdvisory.setText("1.血糖波动稍大，先调整饮食、运动。\n" +
                        "2.达标率仍低建议咨询您的医生是否需要用药或调整药物方案。");

            } else if (tir < 50) {
                tvRisk.setText("高风险");
                tvAdvisory.setText("1.血糖波动偏大。\n" +
                        "2.建议咨询您的医生是否需要用药或调整药物方案。\n" +
                        "3.加强饮食、运动管理。");

            }
        }
    }

    /**
     * Cut points 17 and 30, with higher meaning worse, so 20 shows medium risk. The two advice
     * sets quote different glucose levels in their low-risk text.
     */
    public static void setHTIRAnalysisAdvice(int isPainless, double htir, TextView tvRisk, TextView tvAdvisory) {

        if (htir < 0) {
            tvRisk.setText("血糖评估");
            tvAdvisory.setText("医学建议");
        } else if (isPainless == 0) {
            if (htir < 17) {
                tvRisk.setText("低风险");
                tvAdvisory.setText("健康人餐后血糖可能高于7.8mmol/L，比例一般小于17%。");

            } else if (htir >= 17 && htir < 30) {
                tvRisk.setText("中风险");
                tvAdvisory.setText("1.排查有无生病、情绪、精神应激、其它因素。\n" +
                        "2.若无建议咨询您的医生是否需要进一步查。");

            } else if (htir >= 30) {
                tvRisk.setText("高风险");
                tvAdvisory.setText("1.建议咨询您的医生是否需要进一步检查或调理。\n" +
                        "2.排查有无生病、情绪、精神应激、其它因素。");

            }
        } else if (isPainless == 1) {
            if (htir < 17) {
                tvRisk.setText("低风险");
                tvAdvisory.setText("吃升糖明显的食物、情绪波动时，血糖可能高于10mmol/L。");

            } else if (htir >= 17 && htir < 30) {
                tvRisk.setText("中风险");
                tvAdvisory.setText("1.建议您低碳水化合物、低脂肪饮食。\n" +
                        "2.餐后适量运动。\n" +
                        "3.血糖仍高建议咨询您的医生是否需要用药或调整治疗方案。");

            } else if (htir >= 30) {
                tvRisk.setText("高风险");
                tvAdvisory.setText("1.建议咨询您的医生是否需要用药或调整治疗方案。\n" +
                        "2.调整饮食、运动。");

            }
        }
    }

    /**
     * Cut points 12 and 25, with higher meaning worse, so 20 shows medium risk and 25 high risk.
     */
    public static void setLTIRAnalysisAdvice(int isPainless, double ltir, TextView tvRisk, TextView tvAdvisory) {

        if (ltir < 0) {
            tvRisk.setText("血糖评估");
            tvAdvisory.setText("医学建议");
        } else if (isPainless == 0) {
            if (ltir < 12) {
                tvRisk.setText("低风险");
                tvAdvisory.setText("健康人血糖低于2.8mmol/L算低血糖，2.8-3.9mmol/L尚不属于低血糖，一般低于3.9mmol/L的比例小于12%。");

            } else if (ltir >= 12 && ltir < 25) {
                tvRisk.setText("中风险");
                tvAdvisory.setText("1.排查有无饮食、运动、其它因素。\n" +
                        "2.偶尔低血糖，要引起注意。");

            } else if (ltir >= 25) {
                tvRisk.setText("高风险");
                tvAdvisory.setText("1.有低血糖风险，要引起注意。\n" +
                        "2.建议咨询您的医生是否需要进一步检查。\n" +
                        "3.排查有无饮食、运动、其它因素。");

            }
        } else if (isPainless == 1) {
            if (ltir < 12) {
                tvRisk.setText("低风险");
                tvAdvisory.setText("血糖低于3.9mmol/L算低血糖。");

            } else if (ltir >= 12 && ltir < 25) {
                tvRisk.setText("中风险");
                tvAdvisory.setText("1.三餐规律，避免长时间不吃东西。\n" +
                        "2.避免运动量过大。\n" +
                        "3.排查有无药物、其它因素。");

            } else if (ltir >= 25) {
                tvRisk.setText("高风险");
                tvAdvisory.setText("1.有低血糖风险，要高度重视。\n" +
                        "2.建议咨询您的医生是否需要进一步检查。\n" +
                        "3.排查有无药物、饮食、运动、其它因素。");

            }
        }
    }

    /**
     * The action string is both the broadcast action and the extra key, so one name is enough for
     * the receiver to match the intent and read the payload.
     */
    public static void sendAppWidgetBroadcast(Context context, String action, Parcelable data) {
        // The widget reads the data (a new reading) under the action's name; null for the others.
        Intent intent = new Intent(action).putExtra(action, data);
        // From Android 8.0, receivers declared in the manifest no longer get most implicit
        // broadcasts. On those versions the intent is therefore made explicit by naming the widget
        // receiver class; older versions send it implicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setComponent(new ComponentName(context,
                    "com.zallanor.sisensingcgm.receiver.RealtimeMonitoringBloodGlucoseAppWidget"));
        }
        // Once the component is set, only that receiver gets the broadcast on Android 8.0 and
        // later.
        context.sendBroadcast(intent);
    }

    //like运动
    public static ArrayList<String> likeSportString(ArrayList<String> list, String key) {
        // Keeps the input order. String.contains("") is true, so an empty key returns every entry;
        // each entry must be non-null.
        ArrayList<String> filterStrings = new ArrayList<>();
        for (String each : list) {
            if (each.contains(key)) {
                filterStrings.add(each);
            }
        }

        return filterStrings;
    }

    public static List<CgmSportListBean.DataBean> likeSportString(List<CgmSportListBean.DataBean> arrayList, String s) {
        List<CgmSportListBean.DataBean> ts = new ArrayList<>();
        for (CgmSportListBean.DataBean item : arrayList) {
            // Same case-sensitive substring match as the String overload, applied to each item's
            // name. An empty s keeps every item, and each item needs a non-null name.
            if (item.getName().contains(s)) {
                ts.add(item);
            }
        }
        return ts;
    }


    /**
     * Body-state items are matched on their name only, case-sensitive, and an empty s keeps them
     * all.
     */
    public static List<CgmBodyStateListBean.DataBean.RecordsBean> likeBodyString(List<CgmBodyStateListBean.DataBean.RecordsBean> arrayList, String s) {
        List<CgmBodyStateListBean.DataBean.RecordsBean> items = new ArrayList<>();
        for (CgmBodyStateListBean.DataBean.RecordsBean item : arrayList) {
            if (item.getName().contains(s)) {
                items.add(item);
            }
        }
        return items;
    }


    public static List<CgmMedicineListBean.DataBean.RecordsBean> likeMedicineString(List<CgmMedicineListBean.DataBean.RecordsBean> arrayList, String s) {
        List<CgmMedicineListBean.DataBean.RecordsBean> items = new ArrayList<>();
        for (CgmMedicineListBean.DataBean.RecordsBean item : arrayList) {
            // A medicine matches on its name or, when it has one, its chemical name, so a search
            // that hits only the chemical name still returns the item. The isEmpty check skips the
            // chemical name for items that lack one.
            if (item.getName().contains(s) || (!TextUtils.isEmpty(item.getChemicalName()) && item.getChemicalName().contains(s))) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Insulin entries use the same name-or-chemical-name rule as likeMedicineString.
     */
    public static List<CgmInsulinListBean.DataBean.RecordsBean> likeInsulinString(List<CgmInsulinListBean.DataBean.RecordsBean> arrayList, String s) {
        List<CgmInsulinListBean.DataBean.RecordsBean> items = new ArrayList<>();
        for (CgmInsulinListBean.DataBean.RecordsBean item : arrayList) {
            if (item.getName().contains(s) || (!TextUtils.isEmpty(item.getChemicalName()) && item.getChemicalName().contains(s))) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * get RecordEntity <br>
     * 按名称从数据库取记录，并标记每个日期的第一条
     */
    public static List<RecordEventEntity> getRecordEventEntities(String sportName) {

        // Records come in whatever order queryRecordDataByName returns them. The date grouping
        // below depends on that order keeping one date's records next to each other.
        List<RecordEventEntity> list = DBManager.getInstance().queryRecordDataByName(sportName);
        List<RecordEventEntity> entities = new ArrayList<>();
        // A null query result is passed on as null, so callers must handle null as well as an
        // empty list.
        if (list == null) {
            return null;
        }
        // "null" has four characters and every day key has eleven, so no key equals it and the
        // first record always gets its date shown.
        String tempDate = "null";
        for (int i = 0; i < list.size(); i++) {
            RecordEventEntity recordEventEntity = list.get(i);
            // The first 11 characters of the start time serve as the day key, so every startTime
            // must have at least 11 characters or substring throws.
            String actionTime = recordEventEntity.getStartTime().substring(0, 11);
            // Only a change from the previous record's key turns the flag on: keys A, A, B, A give
            // true, false, true, true.
            if (!actionTime.equals(tempDate)) {
                recordEventEntity.setShowDate(true);
                tempDate = actionTime;
            } else {
                recordEventEntity.setShowDate(false);
            }
            entities.add(recordEventEntity);
        }

        // The flags are set on the entity objects themselves, so the returned list carries them.
        // entities holds the same objects in the same order.
        return list;
    }


    /**
     * 移除远程图片地址，只保留本地图片
     */
    public static void imgFilter(List<String> imgPaths) {
        //过滤掉空图片占位
        imgPaths.remove("EMPTY_IMG");
        // The "EMPTY_IMG" placeholder was removed above by its first occurrence only, which is
        // what List.remove(Object) does. Remote entries are first collected here and removed after
        // the loop, because removing inside the indexed loop would shift later entries past the
        // index.
        List<String> remove = new ArrayList<>();
        for (int i = 0; i < imgPaths.size(); i++) {
            String s = imgPaths.get(i);
            // A path counts as remote if it contains the "aliyuncs" host text or starts with an
            // http scheme. Everything else is treated as a local file and kept.
            if (s.contains("aliyuncs") || s.startsWith("http") || s.startsWith("https")) {
                remove.add(s);
            }
        }
        // removeAll drops every occurrence of each collected string. The caller's list is changed
        // in place and nothing is returned.
        imgPaths.removeAll(remove);
    }

    /**
     * 选择重量单位
     */
    public static void weightUnitSelect(Activity context, TextView tv) {
        // Each sheet item writes its unit word straight into the TextView. Cancelling leaves the
        // text unchanged, and nothing else is stored.
        ActionSheetDialog builder = new ActionSheetDialog(context).builder();
        builder.setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("克", ActionSheetDialog.SheetItemColor.Black, which -> tv.setText("克"))
                .addSheetItem("毫升", ActionSheetDialog.SheetItemColor.Black, which -> tv.setText("毫升"))
                .addSheetItem("两", ActionSheetDialog.SheetItemColor.Black, which -> tv.setText("两"))
                .builder().show();
    }

    /**
     * 选择图片
     * 
     */
    public static void imgSelect(Activity context, boolean multiSelect, boolean rememberedSelect, int maxCount, boolean cropImage) {
        //设置图片加载器
        ISNav.getInstance().init((context1, path, imageView) -> Glide.with(context1).load(path).into(imageView));
        //底部选择对话框
        ActionSheetDialog builder = new ActionSheetDialog(context).builder();
        // Results return through the Activity's onActivityResult, with 0X101 (257) for a camera
        // shot and 0X102 (258) for gallery picks, so the caller must handle both codes. The Glide
        // image loader is registered with ISNav on every call, before either picker can open.
        builder.setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, which -> {
                    //拍照
                    ISCameraConfig config = new ISCameraConfig.Builder()
                            .needCrop(cropImage) // 裁剪拍照的图片
                            .build();
                    // Cropping follows cropImage. multiSelect and maxCount are used only by the
                    // gallery item below, not by the camera.
                    ISNav.getInstance().toCameraActivity(context, config, 0X101);
                })
                .addSheetItem("从相机选取", ActionSheetDialog.SheetItemColor.Black, which -> {
                    //相册选择
                    ISListConfig config = new ISListConfig.Builder()
                            // 是否多选
                            .multiSelect(multiSelect)
                            // 不记住上次选中记录
                            .rememberSelected(false)
                            // "确定"按钮背景色
                            .btnBgColor(Color.parseColor("#58BE6B"))
                            // "确定"按钮文字颜色
                            .btnTextColor(Color.WHITE)
                            // 状态栏颜色
                            .statusBarColor(Color.parseColor("#393A3E"))
                            // 返回图标ResId
                            .backResId(R.mipmap.login_btn_back)
                            .title("图片选择")
                            .titleColor(Color.WHITE)
                            .titleBgColor(Color.parseColor("#393A3E"))
                            //裁剪图片
                            .needCrop(cropImage)
                            // 第一个是否显示相机
                            .needCamera(false)
                            // 最大选择图片数量
                            .maxNum(maxCount)
                            .build();

                    // 跳转到图片选择器
                    ISNav.getInstance().toListActivity(context, config, 0X102);
                }).builder().show();


    }

    /**
     * 放大查看饮食图片
     * 
     */
    public static void displayImg(Activity context, List<CgmDietPageBean.DataBean.RecordsBean.AttachmentsBean> imgUrls, int index) {

        //传入一张或者多张进行预览
        if (null == imgUrls || imgUrls.isEmpty()) {
            // Nothing opens for a null or empty list. index must be a valid position in imgUrls,
            // because it becomes the preview's starting page.
            return;
        }
        //补全
        List<UserViewInfo> mediaList = new ArrayList<>();
        // Each attachment's file URL is wrapped in a UserViewInfo in the same order, so index
        // still points at the image the user tapped.
        for (int i = 0; i < imgUrls.size(); i++) {
            mediaList.add(new UserViewInfo(imgUrls.get(i).getFileUrl()));
        }


        //放大预览
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        // ImageLoader is registered with ZoomMediaLoader on every call, just before the preview
        // starts.
        GPreviewBuilder.from(context)
                .setData(mediaList)
                .setCurrentIndex(index)
                .setSingleFling(true)//是否在黑屏区域点击返回
                .setDrag(true)//是否可拖拽
                .setType(GPreviewBuilder.IndicatorType.Number)//指示器类型
                .start();//启动
    }

    /**
     * 显示饮食的删除或修改对话框
     * 
     */
    public static void showDietDelOrEditDialog(Activity activity, PromptDialog promptDialog,
                                               CgmDietPageBean.DataBean.RecordsBean item) {
        // The delete item is always present; the edit item is added only for records whose
        // detailFlag is 2. The sheet is shown after both have been considered.
        ActionSheetDialog builder = new ActionSheetDialog(activity).builder();
        builder.setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black, which -> {
                    // The server delete runs first. Local rows are touched only after the response
                    // reports code 200, so a failed request leaves local data as it was.
                    Model.cgmDeleteDiet(item.getId(), new Model.CgmCallback<CgmCommonBean>() {
                        @Override
                        public void onStart() {
                            // The loading prompt opened here is replaced by showSuccess or
                            // showError in the result and error callbacks.
                            promptDialog.showLoading("删除中...");
                        }

                        @Override
                        public void onResult(CgmCommonBean response) {


                            //删除后立即刷新首页数据
                            if (response.getCode() == 200) {
                                promptDialog.showSuccess("删除成功");

                                //删除本地数据
                                try {
                                    // The attachment image rows go first, then the diet row,
                                    // matched by its server id as a string, detailFlag and action
                                    // time. Any exception is printed and swallowed, so the home
                                    // refresh event after this block is still posted.
                                    DBManager.getInstance().deleteDietImgEvent(item.getAttachments());
                                    DBManager.getInstance().deleteDietEvent(String.valueOf(item.getId()), item.getDetailFlag(), item.getActionTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                //刷新首页
                                EventBus.getDefault().post("UPDATE_MONITOR_EVENT");

                            } else {
                                // A non-200 code shows the server's message and leaves local data
                                // unchanged.
                                promptDialog.showError(response.getMessage());
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            // Request failures arrive as a message string and are shown as is.
                            promptDialog.showError(msg);
                        }
                    });
                });

        // Records with any other detailFlag can only be deleted from this sheet.
        if (item.getDetailFlag() == 2) {
            builder.addSheetItem("修改",
                    ActionSheetDialog.SheetItemColor.Black, which -> {

                        //修改
                        Intent intent = new Intent(activity, AddDietDetailActivity.class);
                        // The record bean itself travels in the intent, so its type must be
                        // Serializable or Parcelable. The detail screen reads it back under
                        // "PARAM_UPDATE_DIET".
                        intent.putExtra("PARAM_UPDATE_DIET", item);
                        activity.startActivity(intent);
                    }
            );
        }

        // The sheet is built and shown only after every item has been added.
        builder.builder().show();
    }

    /**
     * 显示运动的修改或者删除对话框
     * 
     */
    public static void showSportDelOrEditDialog(Activity activity, PromptDialog promptDialog,
                                                CgmSportPageBean.DataBean.RecordsBean item) {
        // Same flow as showDietDelOrEditDialog: server delete first, local delete and refresh only
        // on code 200. Sport records have no attachment rows to clear.
        ActionSheetDialog builder = new ActionSheetDialog(activity).builder();
        builder.setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black, which -> {

                    // The server id goes to the request as stored. The local delete inside the
                    // callback converts it to a String.
                    Model.cgmDeleteSport(item.getId(), new Model.CgmCallback<CgmCommonBean>() {
                        @Override
                        public void onStart() {
                            promptDialog.showLoading("删除中...");
                        }

                        @Override
                        public void onResult(CgmCommonBean response) {


                            //删除后立即刷新首页数据
                            if (response.getCode() == 200) {
                                promptDialog.showSuccess("删除成功");

                                //删除本地数据
                                try {
                                    // Local sport rows are matched by server id, detailFlag and start
                                    // time. A local failure is swallowed so the refresh is still
                                    // posted.
                                    DBManager.getInstance().deleteSportEvent(String.valueOf(item.getId()), item.getDetailFlag(), item.getStartTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                //刷新首页
                                EventBus.getDefault().post("UPDATE_MONITOR_EVENT");

                            } else {
                                // A non-200 code shows the server's message, and neither the local
                                // rows nor the home screen are touched.
                                promptDialog.showError(response.getMessage());
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            promptDialog.showError(msg);
                        }
                    });
                });

        // Editing opens AddSportDetailActivity with the bean under "PARAM_UPDATE_SPORT", again
        // only for detailFlag 2.
        if (item.getDetailFlag() == 2) {
            builder.addSheetItem("修改",
                    ActionSheetDialog.SheetItemColor.Black, which -> {
                        //修改
                        Intent intent = new Intent(activity, AddSportDetailActivity.class);
                        intent.putExtra("PARAM_UPDATE_SPORT", item);
                        activity.startActivity(intent);
                    }
            );
        }

        builder.builder().show();


    }

    /**
     * 显示设置对话框
     * 
     */
    public static void showDeviceEditDialog(Activity activity, PromptDialog promptDialog, CgmDeviceEntity entity) {
        // This sheet offers data export and log upload for the given sensor entity. Each action
        // first asks for confirmation in a CommonDialog, and nothing happens on cancel.
        ActionSheetDialog builder = new ActionSheetDialog(activity).builder();
        builder.setCancelable(true).setCanceledOnTouchOutside(true);

        //以下检查的结果暂未使用
        RalvazaBluetooth instance = RalvazaBluetooth.getInstance(activity);
        if (instance.getIsConnected() && !instance.isScanning()) {
        }
        entity.getName().equals(SettingManager.getInstance().getBleName());
        DBManager.getInstance().countGlucoseByName(entity.getName());
        SettingManager.getInstance().isCGMMustRemove();

        builder.addSheetItem("导出数据", ActionSheetDialog.SheetItemColor.Black, which -> {

            // Confirming runs the data export and then uploads this sensor's log file. Every
            // upload callback here is empty, so the upload's outcome is not shown to the user.
            new CommonDialog(activity).setTitle("提示").setContent("数据导出功能，是为了导出当前传感器的血糖数据，供开发人员定位分析问题，请确认是否导出？").setPositiveButton("确认").setNegativeButton("取消").setOnCloseListener((dialog, confirm) -> {
                if (confirm) {
                    ExcelUtils.dataExport(activity, promptDialog);

                    //上传日志文件到服务器
                    List<String> files = new ArrayList<>();
                    // The file name contains the sensor's name, so each sensor has its own log
                    // file in the app-specific external "log" directory.
                    files.add(SibApplication.getAppContext().getExternalFilesDir("log").getAbsolutePath() + "/android_01.02.05.12_" + entity.getName() + ".log");

                    Model.cgmUploadLog(files, new Model.CgmCallback<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String result, String time) {

                        }

                        @Override
                        public void onError(String msg) {

                        }

                        @Override
                        public void onResult(String result) {
                        }
                    });
                }
            }).show();
        });

        //上传日志文件
        builder.addSheetItem("上传日志", ActionSheetDialog.SheetItemColor.Black, which -> {

            // The upload also runs on its own here. Unlike the export item, this item reports the
            // upload's progress and result to the user.
            new CommonDialog(activity).setTitle("提示").setContent("是否立即上传校准算法日志文件到服务器").setPositiveButton("立即上传").setNegativeButton("取消").setOnCloseListener((dialog, confirm) -> {
                if (confirm) {

                    List<String> files = new ArrayList<>();
                    files.add(SibApplication.getAppContext().getExternalFilesDir("log").getAbsolutePath() + "/android_01.02.05.12_" + entity.getName() + ".log");
                    // Each callback wraps its prompt update in runOnUiThread, so the PromptDialog
                    // is changed on the main thread whichever thread Model calls back on.
                    Model.cgmUploadLog(files, new Model.CgmCallback<String>() {
                        @Override
                        public void onStart() {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    promptDialog.showLoading("数据上传中...");
                                }
                            });

                        }

                        @Override
                        public void onSuccess(String result, String time) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    promptDialog.showSuccess("文件上传成功");
                                }
                            });

                        }

                        @Override
                        public void onError(String msg) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    promptDialog.showError("文件上传失败");
                                }
                            });
                        }

                        @Override
                        public void onResult(String result) {
                        }
                    });
                }
            }).show();
        });

        // Both items are in place before the sheet is shown.
        builder.builder().show();

    }

    /**
     * 全路径zip  文件名需要携带后缀拓展名
     * 
     */
    public static File doZipSingleFileWithPassword(File zipFile, String file, String pwd) {

        // zipFile is the file to add, not the archive; file is the archive path, including its
        // extension. A missing source returns null before any archive is opened.
        if (!zipFile.exists()) {
            return null;
        }

        // Deflate at normal level is used whether or not a password is given.
        ZipParameters parameters = new ZipParameters();
        //压缩方式
        parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        //压缩级别
        parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
        // A null or empty password produces a plain archive. Otherwise the entry is encrypted with
        // the standard ZIP method (ZipCrypto) using that password.
        if (!TextUtils.isEmpty(pwd)) {
            //设置密码
            parameters.setEncryptFiles(true);
            //加密方式
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
            //密码
            parameters.setPassword(pwd);
        }
        try {
            // zip4j creates the archive at that path if it is missing; if the archive already
            // exists, the file is added to it.
            ZipFile toZip = new ZipFile(file);
            toZip.addFile(zipFile, parameters);
            // The returned File is the archive, not the added file. A ZipException is printed and
            // turned into null, so null covers both a missing source and a failed write.
            return toZip.getFile();
        } catch (ZipException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 完成解压  需要指定路径  到文件夹即可
     * 
     */
    public static boolean unZip(File zipFile, String pwd, String file) {
        try {
            ZipFile zip = new ZipFile(zipFile);
            // The password is applied only when the archive is encrypted and pwd is non-empty. An
            // encrypted archive opened without one fails during extraction, and the method returns
            // false.
            if (zip.isEncrypted() && pwd != null && !pwd.isEmpty()) {
                //解压之前先设置密码
                zip.setPassword(pwd);
            }
            // Every entry is written under the directory path file, keeping the relative paths
            // stored in the archive.
            zip.extractAll(file);
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
        }
        // false means a ZipException was caught and printed; true is returned only after
        // extractAll finishes.
        return false;
    }




    /**
     * 显示体征数据修改或者删除对话框
     * 
     */
    public static void showHealthDelOrEditDialog(Activity activity, PromptDialog promptDialog, CgmBodyStatePageBean.DataBean.RecordsBean item) {
        // Body-state records follow the diet dialog's flow: server delete, then local delete and
        // refresh on code 200, with edit offered only for detailFlag 2.
        ActionSheetDialog builder = new ActionSheetDialog(activity).builder();
        builder.setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black, which -> {
                    Model.cgmDeleteBodyState(item.getId(), new Model.CgmCallback<CgmCommonBean>() {
                        @Override
                        public void onStart() {
                            promptDialog.showLoading("删除中...");
                        }

                        @Override
                        public void onResult(CgmCommonBean response) {


                            //删除后立即刷新首页数据
                            if (response.getCode() == 200) {
                                promptDialog.showSuccess("删除成功");
                                //删除本地数据
                                try {
                                    // Body-state rows are matched by server id, detailFlag and action
                                    // time. The refresh is posted even if this local delete
                                    // throws.
                                    DBManager.getInstance().deleteBodyStateEvent(String.valueOf(item.getId()), item.getDetailFlag(), item.getActionTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The refresh is a plain String event. EventBus hands it to every
                                // subscriber whose handler takes a String, and those handlers look
                                // at the text.
                                EventBus.getDefault().post("UPDATE_MONITOR_EVENT");

                            } else {
                                promptDialog.showError(response.getMessage());
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            promptDialog.showError(msg);
                        }
                    });
                });

        if (item.getDetailFlag() == 2) {
            builder.addSheetItem("修改",
                    ActionSheetDialog.SheetItemColor.Black, which -> {
                        //修改
                        Intent intent = new Intent(activity, AddBodyStateDetailActivity.class);
                        // AddBodyStateDetailActivity reads the bean back under
                        // "PARAM_UPDATE_BODY_STATE".
                        intent.putExtra("PARAM_UPDATE_BODY_STATE", item);
                        activity.startActivity(intent);
                    }
            );
        }

        builder.builder().show();

    }

    /**
     * 显示睡眠的修改或者删除对话框
     * 
     */
    public static void showSleepDelOrEditDialog(Activity activity, PromptDialog promptDialog, CgmSleepPageBean.DataBean.RecordsBean item) {
        // Sleep records follow the same flow as body-state records.
        ActionSheetDialog builder = new ActionSheetDialog(activity).builder();
        builder.setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black, which -> {

                    Model.cgmDeleteSleep(item.getId(), new Model.CgmCallback<CgmCommonBean>() {
                        @Override
                        public void onStart() {
                            promptDialog.showLoading("删除中...");
                        }

                        @Override
                        public void onResult(CgmCommonBean response) {


                            //删除后立即刷新首页数据
                            if (response.getCode() == 200) {
                                promptDialog.showSuccess("删除成功");

                                //删除本地数据
                                try {
                                    // Sleep rows are matched by server id, detailFlag and action
                                    // time. The refresh is posted even if this local delete
                                    // throws.
                                    DBManager.getInstance().deleteSleepEvent(String.valueOf(item.getId()), item.getDetailFlag(), item.getActionTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                EventBus.getDefault().post("UPDATE_MONITOR_EVENT");

                            } else {
                                promptDialog.showError(response.getMessage());
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            promptDialog.showError(msg);
                        }
                    });
                });

        if (item.getDetailFlag() == 2) {
            builder.addSheetItem("修改",
                    ActionSheetDialog.SheetItemColor.Black, which -> {
                        //修改
                        Intent intent = new Intent(activity, AddSleepDetailActivity.class);
                        intent.putExtra("PARAM_UPDATE_SLEEP", item);
                        // Besides the bean under "PARAM_UPDATE_SLEEP", the sleep editor gets the
                        // record's action type as its own extra.
                        intent.putExtra("PARAM_ACTION_TYPE", item.getActionType());
                        activity.startActivity(intent);
                    }
            );
        }

        builder.builder().show();

    }

    /**
     * 修改或删除临床事件
     * 
     */
    public static void showEventDelOrEditDialog(Activity activity, PromptDialog promptDialog, CgmEventPageBean.DataBean.RecordsBean item) {
        // Clinical events differ from the other record dialogs in two ways: the edit item is
        // always shown whatever the detailFlag, and a successful delete only posts the refresh
        // event, with no local row deleted.
        ActionSheetDialog builder = new ActionSheetDialog(activity).builder();
        builder.setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black, which -> {
                    Model.cgmDeleteEvent(item.getId(), new Model.CgmCallback<CgmCommonBean>() {
                        @Override
                        public void onStart() {
                            promptDialog.showLoading("删除中...");
                        }

                        @Override
                        public void onResult(CgmCommonBean response) {


                            //删除后立即刷新首页数据
                            if (response.getCode() == 200) {
                                promptDialog.showSuccess("删除成功");


                                EventBus.getDefault().post("UPDATE_MONITOR_EVENT");

                            } else {
                                promptDialog.showError(response.getMessage());
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            promptDialog.showError(msg);
                        }
                    });
                });
        // Added unconditionally, so every clinical event can be opened in
        // AddEventRecordDetailActivity.
        builder.addSheetItem("修改",
                ActionSheetDialog.SheetItemColor.Black, which -> {
                    //修改
                    Intent intent = new Intent(activity, AddEventRecordDetailActivity.class);
                    intent.putExtra("PARAM_UPDATE_EVENT", item);
                    activity.startActivity(intent);
                }
        );

        builder.builder().show();

    }

    /**
     * Finger-stick glucose records follow the diet dialog's flow. Their local rows are matched by
     * server id, detailFlag and glucose time instead of an action time.
     */
    public static void showFingerDelOrEditDialog(Activity activity, PromptDialog promptDialog,
        CgmFingerPageBean.DataBean.RecordsBean recordsBean) {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).builder();
        dialog
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black, i -> {
                Model.cgmDeleteFinger(recordsBean.getId(), new Model.CgmCallback<CgmCommonBean>() {
                    @Override
                    public void onStart() {
                        promptDialog.showLoading("删除中...");
                    }

                    @Override
                    public void onResult(CgmCommonBean bean) {
                        if (bean.getCode() == 200) {
                            promptDialog.showSuccess("删除成功");
                            try {
                                // A local delete failure is printed and swallowed, so the refresh
                                // on the next line still runs.
                                DBManager.getInstance().deleteFingerEvent(String.valueOf(recordsBean.getId()),recordsBean.getDetailFlag(),recordsBean.getGlucoseTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                        } else {
                            promptDialog.showError(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        promptDialog.showError(error);
                    }
                });
            });
        // The editor reads the bean under "PARAM_UPDATE_FIGURE", and only detailFlag 2 records get
        // the item.
        if (recordsBean.getDetailFlag() == 2) {
            dialog.addSheetItem("修改", ActionSheetDialog.SheetItemColor.Black, i -> {
                Intent intent = new Intent(activity, AddFingerBloodDetailActivity.class);
                intent.putExtra("PARAM_UPDATE_FIGURE", recordsBean);
                activity.startActivity(intent);
            });
        }
        dialog.builder().show();
    }

    /**
     * Medicine records follow the same flow, matched locally by server id, detailFlag and action
     * time.
     */
    public static void showMedicineDelOrEditDialog(Activity activity, PromptDialog promptDialog,
        CgmMedicinePageBean.DataBean.RecordsBean recordsBean) {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).builder();
        dialog.setCancelable(true).setCanceledOnTouchOutside(true)
            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black, i -> {
                Model.cgmDeleteMedicine(recordsBean.getId(),
                    new Model.CgmCallback<CgmCommonBean>() {
                        @Override
                        public void onStart() {
                            promptDialog.showLoading("删除中...");
                        }

                        @Override
                        public void onResult(CgmCommonBean bean) {
                            if (bean.getCode() == 200) {
                                promptDialog.showSuccess("删除成功");
                                try {
                                    DBManager.getInstance().deleteMedicineEvent(String.valueOf(recordsBean.getId()),recordsBean.getDetailFlag(),recordsBean.getActionTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                            } else {
                                promptDialog.showError(bean.getMessage());
                            }
                        }

                        @Override
                        public void onError(String error) {
                            promptDialog.showError(error);
                        }
                    });
            });
        if (recordsBean.getDetailFlag() == 2) {
            dialog.addSheetItem("修改", ActionSheetDialog.SheetItemColor.Black, i -> {
                Intent intent = new Intent(activity, AddMedicineDetailActivity.class);
                // AddMedicineDetailActivity reads the bean back under "PARAM_UPDATE_MEDICINE".
                intent.putExtra("PARAM_UPDATE_MEDICINE", recordsBean);
                activity.startActivity(intent);
            });
        }
        dialog.builder().show();
    }

    /**
     * Insulin records follow the same flow. The server call uses the record's id, but the local
     * delete is keyed by its dataId.
     */
    public static void showInsulinDelOrEditDialog(Activity activity, PromptDialog promptDialog,
        CgmInsulinPageBean.DataBean.RecordsBean recordsBean) {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).builder();
        dialog.setCancelable(true).setCanceledOnTouchOutside(true)
            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black, i -> {
                Model.cgmDeleteInsulin(recordsBean.getId(),
                    new Model.CgmCallback<CgmCommonBean>() {
                        @Override
                        public void onStart() {
                            promptDialog.showLoading("删除中...");
                        }

                        @Override
                        public void onResult(CgmCommonBean bean) {
                            if (bean.getCode() == 200) {
                                promptDialog.showSuccess("删除成功");
                                try {
                                    DBManager.getInstance().deleteInsulinEvent(recordsBean.getDataId(),recordsBean.getDetailFlag(),recordsBean.getActionTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                            } else {
                                promptDialog.showError(bean.getMessage());
                            }
                        }

                        @Override
                        public void onError(String error) {
                            promptDialog.showError(error);
                        }
                    });
            });
        if (recordsBean.getDetailFlag() == 2) {
            dialog.addSheetItem("修改", ActionSheetDialog.SheetItemColor.Black, i -> {
                Intent intent;
                // Action type 2 opens the injection editor and every other action type opens the
                // pump editor. Both read the bean under the same "PARAM_UPDATE_INSULIN" key.
                if (recordsBean.getActionType() == 2) {
                    intent = new Intent(activity, AddInsulinDetailActivity.class);
                } else {
                    intent = new Intent(activity, AddPumpDetailActivity.class);
                }
                intent.putExtra("PARAM_UPDATE_INSULIN", recordsBean);
                activity.startActivity(intent);
            });
        }
        dialog.builder().show();
    }

    /**
     * Turns a "、"-separated list of period codes into names: "1、3" becomes "早餐、晚餐". Codes 1 to 4
     * mean breakfast, lunch, dinner and bedtime, the same ids getPeriod uses.
     */
    public static String getDrugPeriod(String str) {
        if (!TextUtils.isEmpty(str)) {
            StringBuilder sb = new StringBuilder();
            String[] split = str.split("、");
            for (int i = 0; i < split.length; i++) {
                // Each part must be a plain integer, or Integer.parseInt throws
                // NumberFormatException, which reaches the caller.
                int s = Integer.parseInt(split[i]);
                // Only parts after the first get a leading "、", so the joined text never ends with
                // a separator. A code outside 1 to 4 adds nothing.
                if (i == 0) {
                    if (s == 1) {
                        sb.append("早餐");
                    } else if (s == 2) {
                        sb.append("午餐");
                    } else if (s == 3) {
                        sb.append("晚餐");
                    } else if (s == 4) {
                        sb.append("睡前");
                    }
                } else {
                    if (s == 1) {
                        sb.append("、").append("早餐");
                    } else if (s == 2) {
                        sb.append("、").append("午餐");
                    } else if (s == 3) {
                        sb.append("、").append("晚餐");
                    } else if (s == 4) {
                        sb.append("、").append("睡前");
                    }
                }
            }
            return sb.toString();
        }
        // null or empty input gives an empty string.
        return "";
    }

    /**
     * A medicine plan can only be deleted here. On success the deleted bean itself is posted on
     * EventBus, so subscribers of TreatmentMedicinePlanBean.DataBean receive the removed object.
     * No local database row is touched.
     */
    public static void deleteTreatmentMedicineById(Activity activity, PromptDialog promptDialog,
        TreatmentMedicinePlanBean.DataBean dataBean) {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).builder();
        dialog.setCancelable(true).setCanceledOnTouchOutside(true)
            .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black, i -> {
                Model.cgmTreatmentMedicinePlanDelete(dataBean.getId(),
                    new Model.CgmCallback<CgmCommonBean>() {
                        @Override
                        public void onStart() {
                            promptDialog.showLoading("删除中...");
                        }

                        @Override
                        public void onResult(CgmCommonBean cgmCommonBean) {
                            if (cgmCommonBean.getCode() == 200) {
                                promptDialog.showSuccess("删除成功");
                                EventBus.getDefault().post(dataBean);
                            } else {
                                promptDialog.showError(cgmCommonBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(String error) {
                            promptDialog.showError(error);
                        }
                    });
            });
        dialog.builder().show();
    }

    /**
     * The insulin plan sheet offers edit before delete.
     */
    public static void updateOrDeleteTreatmentInsulin(Activity activity, PromptDialog promptDialog,
        TreatmentInsulinPlanBean.DataBean.RecordsBean dataBean) {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).builder();
        dialog.setCancelable(true).setCanceledOnTouchOutside(true)
            .addSheetItem("修改", ActionSheetDialog.SheetItemColor.Black, i -> {
                Intent intent = new Intent(activity, AddInsulinPlanDetailActivity.class);
                intent.putExtra("PARAM_UPDATE_INSULIN", dataBean);
                // Request code 25 routes the editor's result back to this Activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 25);
            }).addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black, i -> {
                Model.cgmTreatmentInsulinPlanDelete(dataBean.getId(),
                    new Model.CgmCallback<CgmCommonBean>() {
                        @Override
                        public void onStart() {
                            promptDialog.showLoading("删除中...");
                        }

                        @Override
                        public void onResult(CgmCommonBean cgmCommonBean) {
                            if (cgmCommonBean.getCode() == 200) {
                                promptDialog.showSuccess("删除成功");
                                // The deleted record bean is posted on EventBus so subscribers of
                                // its type can react; nothing is deleted locally.
                                EventBus.getDefault().post(dataBean);
                            } else {
                                promptDialog.showError(cgmCommonBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(String error) {
                            promptDialog.showError(error);
                        }
                    });
            });
        dialog.builder().show();
    }

    /**
     * The pump plan sheet works from a Fragment. fragment.getContext() must be non-null, so the
     * fragment has to be attached when this is called.
     */
    public static void updateOrDeleteTreatmentPump(Fragment fragment, PromptDialog promptDialog,
        TreatmentPumpPlanBean.DataBean.RecordsBean dataBean) {
        ActionSheetDialog dialog = new ActionSheetDialog(fragment.getContext()).builder();
        dialog.setCancelable(true).setCanceledOnTouchOutside(true)
            .addSheetItem("修改", ActionSheetDialog.SheetItemColor.Black, i -> {
                Intent intent = new Intent(fragment.getContext(), AddPumpPlanDetailActivity.class);
                intent.putExtra("PARAM_UPDATE_PUMP", dataBean);
                // Calling startActivityForResult on the fragment, with code 33, sends the result
                // to the fragment's own onActivityResult rather than only to its Activity.
                fragment.startActivityForResult(intent, 33);
            }).addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black, i -> {
                Model.cgmTreatmentPumpPlanDelete(dataBean.getId(),
                    new Model.CgmCallback<CgmCommonBean>() {
                        @Override
                        public void onStart() {
                            promptDialog.showLoading("删除中...");
                        }

                        @Override
                        public void onResult(CgmCommonBean cgmCommonBean) {
                            if (cgmCommonBean.getCode() == 200) {
                                promptDialog.showSuccess("删除成功");
                                // As with the other plans, the bean itself is the EventBus event.
                                EventBus.getDefault().post(dataBean);
                            } else {
                                promptDialog.showError(cgmCommonBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(String error) {
                            promptDialog.showError(error);
                        }
                    });
            });
        dialog.builder().show();
    }

    /**
     * The base-rate scheme reuses request code 33 and the "PARAM_UPDATE_PUMP" key from the pump
     * plan, so a result handler keyed only on 33 sees results from both editors.
     */
    public static void updateOrDeleteTreatmentBaseRate(Fragment fragment, PromptDialog promptDialog,
        TreatmentBasicSchemeBean dataBean) {
        ActionSheetDialog dialog = new ActionSheetDialog(fragment.getContext()).builder();
        dialog.setCancelable(true).setCanceledOnTouchOutside(true)
            .addSheetItem("修改", ActionSheetDialog.SheetItemColor.Black, i -> {
                Intent intent = new Intent(fragment.getContext(), AddBaseRateDetailActivity.class);
                intent.putExtra("PARAM_UPDATE_PUMP", dataBean);
                fragment.startActivityForResult(intent, 33);
            }).addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black, i -> {
                // This delete takes no id, only the callback. On success the scheme bean that was
                // shown is posted.
                Model.cgmTreatmentPumpPlanRemoveBasicScheme(
                    new Model.CgmCallback<CgmCommonBean>() {
                        @Override
                        public void onStart() {
                            promptDialog.showLoading("删除中...");
                        }

                        @Override
                        public void onResult(CgmCommonBean cgmCommonBean) {
                            if (cgmCommonBean.getCode() == 200) {
                                promptDialog.showSuccess("删除成功");
                                EventBus.getDefault().post(dataBean);
                            } else {
                                promptDialog.showError(cgmCommonBean.getMessage());
                            }
                        }

                        @Override
                        public void onError(String error) {
                            promptDialog.showError(error);
                        }
                    });
            });
        dialog.builder().show();
    }

    /**
     * One listener is attached to all four items "1" to "4", so it must tell them apart by the
     * click argument it receives.
     */
    public static void drugFrequency(
        Activity activity, ActionSheetDialog.OnSheetItemClickListener listener) {
        ActionSheetDialog mSolarMonthSelector = new ActionSheetDialog(activity).builder();
        mSolarMonthSelector
            .setCancelable(true)
            .setTitle("用药频次")
            .setCanceledOnTouchOutside(true)
            .addSheetItem("1", ActionSheetDialog.SheetItemColor.Black, listener)
            .addSheetItem("2", ActionSheetDialog.SheetItemColor.Black, listener)
            .addSheetItem("3", ActionSheetDialog.SheetItemColor.Black, listener)
            .addSheetItem("4", ActionSheetDialog.SheetItemColor.Black, listener);
        // Shown only after the title and all four items are set.
        mSolarMonthSelector.builder().show();
    }

    public static void selectMedicineUnit(
        Context context, ActionSheetDialog.OnSheetItemClickListener l) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context).builder();
        actionSheetDialog
            .setTitle("药品单位")
            .setCancelable(true)
            .setCanceledOnTouchOutside(true);
        // The four units share listener l, and their order matches codes 1 to 4 in getDrugUnit.
        actionSheetDialog.addSheetItem("粒", ActionSheetDialog.SheetItemColor.Black, l);
        actionSheetDialog.addSheetItem("片", ActionSheetDialog.SheetItemColor.Black, l);
        actionSheetDialog.addSheetItem("克", ActionSheetDialog.SheetItemColor.Black, l);
        actionSheetDialog.addSheetItem("毫克", ActionSheetDialog.SheetItemColor.Black, l);
        actionSheetDialog.show();
    }

    /** 初始化并发症选项 */
    public static WheelItem[] initItemsC() {
        // Positions 0 to 16 hold types 16 to 32, so position plus 16 gives the stored type.
        // getSelectCIndex must list the same texts in the same order.
        WheelItem[] itemsMonth = new WheelItem[17];
        itemsMonth[0] = new WheelItem(16, "无");
        itemsMonth[1] = new WheelItem(17, "糖尿病相关心脏病");
        itemsMonth[2] = new WheelItem(18, "糖尿病脑血管病");
        itemsMonth[3] = new WheelItem(19, "下肢血管病变");
        itemsMonth[4] = new WheelItem(20, "糖尿病视网膜病变");
        itemsMonth[5] = new WheelItem(21, "糖尿病肾病");
        itemsMonth[6] = new WheelItem(22, "周围神经病变");
        itemsMonth[7] = new WheelItem(23, "植物神经病变");
        itemsMonth[8] = new WheelItem(24, "运动神经病变");
        itemsMonth[9] = new WheelItem(25, "糖尿病足");
        itemsMonth[10] = new WheelItem(26, "糖尿病皮肤病变");
        itemsMonth[11] = new WheelItem(27, "糖尿病口腔病变");
        itemsMonth[12] = new WheelItem(28, "感染");
        itemsMonth[13] = new WheelItem(29, "糖尿病酮症酸中毒");
        itemsMonth[14] = new WheelItem(30, "高渗性昏迷");
        itemsMonth[15] = new WheelItem(31, "低血糖昏迷");
        itemsMonth[16] = new WheelItem(32, "其他");

        return itemsMonth;
    }

    /**
     * Maps a shown complication text back to its wheel position; for example "糖尿病足" gives 9.
     */
    public static int getSelectCIndex(String str) {
        switch (str) {
            case "无":
                return 0;
            case "糖尿病相关心脏病":
                return 1;
            case "糖尿病脑血管病":
                return 2;
            case "下肢血管病变":
                return 3;
            case "糖尿病视网膜病变":
                return 4;
            case "糖尿病肾病":
                return 5;
            case "周围神经病变":
                return 6;
            case "植物神经病变":
                return 7;
            case "运动神经病变":
                return 8;
            case "糖尿病足":
                return 9;
            case "糖尿病皮肤病变":
                return 10;
            case "糖尿病口腔病变":
                return 11;
            case "感染":
                return 12;
            case "糖尿病酮症酸中毒":
                return 13;
            case "高渗性昏迷":
                return 14;
            case "低血糖昏迷":
                return 15;
            case "其他":
                return 16;
            default:
                break;
        }
        // Any text not listed, including the placeholder label, falls back to 16, the last entry
        // "其他".
        return 16;
    }

    /** 初始化时间年 */
    public static WheelItem[] initItemsYear() {
        // Index i - 1 holds i years, so 1 year is position 0; selectCourse relies on this when it
        // preselects year - 1.
        WheelItem[] itemsMonth = new WheelItem[30];
        for (int i = 1; i <= 30; i++) {
            itemsMonth[i - 1] = new WheelItem(i, i + "年");
        }
        return itemsMonth;
    }

    /** 初始化时间月 */
    public static WheelItem[] initItemsMonth() {
        // Thirteen entries for 0 to 12 months, so each month value is also its position.
        WheelItem[] itemsMonth = new WheelItem[13];
        for (int i = 0; i <= 12; i++) {
            itemsMonth[i] = new WheelItem(i, i + "月");
        }
        return itemsMonth;
    }

    /** 初始化糖尿病类型 */
    public static WheelItem[] initItemsDr() {
        // Types 1 to 6 sit at positions 0 to 5, and getSelectIndex maps the texts back to those
        // positions.
        WheelItem[] itemsDr = new WheelItem[6];
        itemsDr[0] = new WheelItem(1, "1 型糖尿病");
        itemsDr[1] = new WheelItem(2, "2 型糖尿病");
        itemsDr[2] = new WheelItem(3, "妊娠型糖尿病");
        itemsDr[3] = new WheelItem(4, "特殊型糖尿病");
        itemsDr[4] = new WheelItem(5, "糖尿病前期");
        itemsDr[5] = new WheelItem(6, "未确认/健康人");
        return itemsDr;
    }

    public static int getSelectIndex(String str) {
        switch (str) {
            case "1 型糖尿病":
                return 0;
            case "2 型糖尿病":
                return 1;
            case "妊娠型糖尿病":
                return 2;
            case "特殊型糖尿病":
                return 3;
            case "糖尿病前期":
                return 4;
            case "未确认/健康人":
                return 5;
            default:
                break;
        }
        // Unknown text falls back to position 5, the last entry.
        return 5;
    }

    /** 初始化身高厘米 */
    public static WheelItem[] initItemsHeightCm() {
        // 161 entries cover 60 to 220 cm, and position = height - 60, so 172 cm is position 112.
        WheelItem[] itemsC = new WheelItem[161];
        for (int i = 60; i <= 220; i++) {
            itemsC[i - 60] = new WheelItem(i, String.valueOf(i));
        }
        return itemsC;
    }

    /** 初始化体重千克 */
    public static WheelItem[] initItemsWeightKg() {
        // 101 entries cover 20 to 120 kg, at position = kg - 20.
        WheelItem[] itemsC = new WheelItem[101];
        for (int i = 20; i <= 120; i++) {
            // Each label ends in "." so that joining it with a digit from initItemsW1 gives a
            // decimal text: "65." plus "3" is "65.3".
            itemsC[i - 20] = new WheelItem(i, i + ".");
        }
        return itemsC;
    }

    /** 初始化数字 0-9 */
    public static WheelItem[] initItemsW1() {
        // Single digits 0 to 9 for the decimal column, each at the position equal to its digit.
        WheelItem[] itemsW1 = new WheelItem[10];
        for (int i = 0; i < 10; i++) {
            itemsW1[i] = new WheelItem(i, String.valueOf(i));
        }

        return itemsW1;
    }

    /**
     * List order and ids differ: the pump entry has id 6 but sits at position 3, ahead of ids 4
     * and 5. selectTreatment converts stored ids into positions based on this layout.
     */
    public static List<LabelBean> getTreatment() {
        List<LabelBean> list = new ArrayList<>();
        list.add(new LabelBean("未治疗", 1));
        list.add(new LabelBean("饮食运动控制", 2));
        list.add(new LabelBean("胰岛素注射治疗", 3));
        list.add(new LabelBean("胰岛素泵治疗", 6));
        list.add(new LabelBean("口服降糖药", 4));
        list.add(new LabelBean("其他", 5));
        return list;
    }

    /**
     * Ids 1 to 4 are the same period codes that getDrugPeriod turns into names and getTextBack
     * turns into backgrounds.
     */
    public static List<LabelBean> getPeriod() {
        List<LabelBean> list = new ArrayList<>();
        list.add(new LabelBean("早餐", 1));
        list.add(new LabelBean("午餐", 2));
        list.add(new LabelBean("晚餐", 3));
        list.add(new LabelBean("睡前", 4));
        return list;
    }

    /**
     * 按索引设置时段标签的文字和背景
     */
    public static void loadPeriod(SmartViewHolder helper, int index, int drugPeriod, String drugPeriodText) {
        // index picks one of six label views, tvPeriod0 to tvPeriod5, and any other index sets
        // nothing. The background is chosen by the period code, not by the index.
        switch (index) {
            case 0:
                helper.text(R.id.tvPeriod0, drugPeriodText);
                helper.back(R.id.tvPeriod0, Utils.getTextBack(drugPeriod));
                break;
            case 1:
                helper.text(R.id.tvPeriod1, drugPeriodText);
                helper.back(R.id.tvPeriod1, Utils.getTextBack(drugPeriod));
                break;
            case 2:
                helper.text(R.id.tvPeriod2, drugPeriodText);
                helper.back(R.id.tvPeriod2, Utils.getTextBack(drugPeriod));
                break;
            case 3:
                helper.text(R.id.tvPeriod3, drugPeriodText);
                helper.back(R.id.tvPeriod3, Utils.getTextBack(drugPeriod));
                break;
            case 4:
                helper.text(R.id.tvPeriod4, drugPeriodText);
                helper.back(R.id.tvPeriod4, Utils.getTextBack(drugPeriod));
                break;
            case 5:
                helper.text(R.id.tvPeriod5, drugPeriodText);
                helper.back(R.id.tvPeriod5, Utils.getTextBack(drugPeriod));
                break;
        }
    }

    /**
     * @param size 标签的个数
     */
    public static void visiblePeriod(SmartViewHolder helper, int size) {
        // Shows the first size labels and hides the rest, so size 3 shows tvPeriod0 to tvPeriod2.
        // A size above 5 or below 0 leaves every label as it was.
        if (size == 0) {
            helper.gone(R.id.tvPeriod0);
            helper.gone(R.id.tvPeriod1);
            helper.gone(R.id.tvPeriod2);
            helper.gone(R.id.tvPeriod3);
            helper.gone(R.id.tvPeriod4);
            helper.gone(R.id.tvPeriod5);
        } else if (size == 1) {
            helper.visible(R.id.tvPeriod0);
            helper.gone(R.id.tvPeriod1);
            helper.gone(R.id.tvPeriod2);
            helper.gone(R.id.tvPeriod3);
            helper.gone(R.id.tvPeriod4);
            helper.gone(R.id.tvPeriod5);
        } else if (size == 2) {
            helper.visible(R.id.tvPeriod0);
            helper.visible(R.id.tvPeriod1);
            helper.gone(R.id.tvPeriod2);
            helper.gone(R.id.tvPeriod3);
            helper.gone(R.id.tvPeriod4);
            helper.gone(R.id.tvPeriod5);
        } else if (size == 3) {
            helper.visible(R.id.tvPeriod0);
            helper.visible(R.id.tvPeriod1);
            helper.visible(R.id.tvPeriod2);
            helper.gone(R.id.tvPeriod3);
            helper.gone(R.id.tvPeriod4);
            helper.gone(R.id.tvPeriod5);
        } else if (size == 4) {
            helper.visible(R.id.tvPeriod0);
            helper.visible(R.id.tvPeriod1);
            helper.visible(R.id.tvPeriod2);
            helper.visible(R.id.tvPeriod3);
            helper.gone(R.id.tvPeriod4);
            helper.gone(R.id.tvPeriod5);
        } else if (size == 5) {
            helper.visible(R.id.tvPeriod0);
            helper.visible(R.id.tvPeriod1);
            helper.visible(R.id.tvPeriod2);
            helper.visible(R.id.tvPeriod3);
            helper.visible(R.id.tvPeriod4);
            helper.gone(R.id.tvPeriod5);
        }
    }

    /**
     * 时段对应的标签背景，未知时段使用早餐背景
     */
    private static int getTextBack(int drugPeriod) {
        // Starts from the breakfast background, so any code outside 1 to 6 still gets one. Codes 5
        // and 6 have backgrounds of their own beyond the four ids in getPeriod.
        int backGround = R.drawable.bg_treatment_breakfast;
        switch (drugPeriod) {
            case 1:
                backGround = R.drawable.bg_treatment_breakfast;
                break;
            case 2:
                backGround = R.drawable.bg_treatment_lunch;
                break;
            case 3:
                backGround = R.drawable.bg_treatment_dinner;
                break;
            case 4:
                backGround = R.drawable.bg_treatment_snack;
                break;
            case 5:
                backGround = R.drawable.bg_treatment_correction;
                break;
            case 6:
                backGround = R.drawable.bg_treatment_bedtime;
                break;
        }
        return backGround;
    }

    /**
     * 获取CGM应用信息的JSON
     */
    public static String getAppInfoJson(SettingManager mSettingManager) {
        // A null or empty nickname is sent as "游客".
        String nickName = TextUtils.isEmpty(mSettingManager.getNickName()) ? "游客" : mSettingManager.getNickName();
        // The two literal ints are passed to CgmAppInfo unchanged on every call. The patient id
        // and access token are read from the settings at call time.
        CgmAppInfo appInfo = new CgmAppInfo(mSettingManager.getPatientID(),
                1, 2, mSettingManager.getAccessToken(), nickName);
        // The JSON comes from the same Gson instance that RetrofitManager exposes.
        return RetrofitManager.getGson().toJson(appInfo);
    }

    /**
     * 进入修改昵称页面
     *
     * @param nickName 昵称
     */
    public static void enterNicknameActivity(Activity activity, String nickName) {
        Intent intent = new Intent(activity, SetNickNameActivity.class);
        intent.putExtra("PARAM_NIKE_NAME", nickName);
        // Request code 34 routes the edited nickname back to this Activity's onActivityResult.
        activity.startActivityForResult(intent, 34);
        // overridePendingTransition applies to the transition just requested, so it has to come
        // straight after startActivityForResult.
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 选择性别
     */
    public static void repairSex(Activity activity, TextView view, CgmUserEntity cgmUserEntity) {
        // Each choice writes both the label and the entity's sex code, 1 for "男" and 2 for "女".
        // Cancelling changes neither, and only the passed objects are changed here.
        new ActionSheetDialog(activity)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.Black,
                        which -> {
                            view.setText("男");
                            cgmUserEntity.setSex(1);
                        })
                .addSheetItem("女", ActionSheetDialog.SheetItemColor.Black,
                        which -> {
                            view.setText("女");
                            cgmUserEntity.setSex(2);
                        })
                .builder()
                .show();
    }

    /**
     * 选择身高
     */
    public static void selectHeightCm(Context context, CgmUserEntity cgmUserEntity, TextView tvHeightCm) {
        // A null entity or an unset height of 0 preselects 172 cm, position 112. Otherwise
        // position = height - 60, so a stored height must be between 60 and 220 to be a valid
        // wheel position.
        int selectedPosition = 0;
        if (cgmUserEntity != null && cgmUserEntity.getHeight() != 0) {
            selectedPosition = cgmUserEntity.getHeight() - 60;
        } else {
            selectedPosition = 172 - 60;
        }
        ColumnWheelDialog dialog = new ColumnWheelDialog(context);
        dialog.show();
        dialog.setTitle("身高(cm)");
        dialog.setCancelButton("取消", null);
        // item1's label is the bare number, for example "172", so it parses straight back to an
        // int. "cm" is added for display only.
        dialog.setOKButton("完成", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View view, WheelItem item1, WheelItem item2, WheelItem item3, WheelItem item4, WheelItem item5) {
                String strHeightCm = "";
                if (item1 != null) {
                    strHeightCm += item1.getShowText();
                }
                tvHeightCm.setText(strHeightCm + "cm");
                // 选择结果 设置给实体
                cgmUserEntity.setHeight(Integer.parseInt(strHeightCm));
                return false;
            }
        });
        // Only the first column is filled, from initItemsHeightCm.
        dialog.setItems(initItemsHeightCm(), null, null, null, null);
        dialog.setSelected(selectedPosition, 0, 0, 0, 0);
        dialog.show();
    }

    /**
     * 选择体重
     */
    public static void selectWeightKg(Context context, CgmUserEntity cgmUserEntity, TextView tvWeightKg) {
        // A null entity or a stored weight of 0 preselects 60 kg.
        float selectedPosition = 0;
        if (cgmUserEntity != null && cgmUserEntity.getWeight() != 0) {
            selectedPosition = (float) cgmUserEntity.getWeight();
        } else {
            selectedPosition = 60f;
        }
        ColumnWheelDialog dialog = new ColumnWheelDialog(context);
        dialog.show();
        dialog.setTitle("体重(kg)");
        dialog.setCancelButton("取消", null);
        dialog.setOKButton("完成", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View view, WheelItem item1, WheelItem item2, WheelItem item3, WheelItem item4, WheelItem item5) {
                String strWeightKg = "";
                if (item1 != null) {
                    strWeightKg += item1.getShowText();
                }
                if (item2 != null) {
                    // The second column's digit is appended after the integer label that ends in
                    // ".", giving text such as "60.5", which parseFloat reads back.
                    strWeightKg += item2.getShowText();
                }
                tvWeightKg.setText(strWeightKg + "kg");
                cgmUserEntity.setWeight(Float.parseFloat(strWeightKg));
                return false;
            }
        });
        dialog.setItems(initItemsWeightKg(), initItemsW1(), null, null, null);
        // The integer part selects position weight - 20. For the default 60 the second column gets
        // (int) 600 % 60 = 0, which is the digit 0.
        dialog.setSelected((int) selectedPosition - 20, (int) (selectedPosition * 10) % (int) selectedPosition, 0, 0, 0);
        dialog.show();
    }

    /**
     * 选择病程
     */
    public static void selectCourse(Context context, CgmUserEntity cgmUserEntity, TextView tvCourseOfDisease) {
        // The course is chosen on two wheels, years 1 to 30 and months 0 to 12. It is stored as
        // two numbers and shown as the joined labels, such as "3年5月".
        ColumnWheelDialog dialog = new ColumnWheelDialog(context);
        dialog.show();
        dialog.setTitle("病程选择");
        dialog.setCancelButton("取消", null);
        dialog.setOKButton("完成", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View view, WheelItem item1, WheelItem item2, WheelItem item3, WheelItem item4, WheelItem item5) {

                String strHeightCm = "";
                if (item1 != null) {
                    strHeightCm += item1.getShowText();
                }
                if (item2 != null) {
                    strHeightCm += item2.getShowText();
                }
                tvCourseOfDisease.setText(strHeightCm);
                // The stored year and month are the wheel items' type values, which equal the
                // numbers shown.
                cgmUserEntity.setDiseaseYear(item1.getType());
                cgmUserEntity.setDiseaseMonth(item2.getType());
                return false;
            }
        });
        dialog.setItems(initItemsYear(), initItemsMonth(), null, null, null);

        // The current text decides the preselection, so the TextView must hold either the
        // placeholder or a "…年…月" text; otherwise indexOf returns -1 and the parsing below throws.
        String course = tvCourseOfDisease.getText().toString();
        if (course.equals("请按照实际情况选择")) {
            course = "1年0月";
        }
        // "3年5月" gives uY 3 and uM 5, which select year position 2 and month position 5.
        int uY = Integer.parseInt(course.substring(0, course.indexOf("年")));
        int uM = Integer.parseInt(course.substring(course.indexOf("年") + 1, course.indexOf("月")));
        dialog.setSelected(uY - 1, uM, 0, 0, 0);
        dialog.show();
    }

    /**
     * 选择并发症
     */
    public static void selectComplication(Context context, CgmUserEntity cgmUserEntity, TextView tvComplication) {
        ColumnWheelDialog dialog = new ColumnWheelDialog(context);
        dialog.show();
        dialog.setTitle("并发症");
        dialog.setCancelButton("取消", null);
        dialog.setOKButton("完成", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View view, WheelItem item1, WheelItem item2, WheelItem item3, WheelItem item4, WheelItem item5) {

                String complication = "";
                if (item1 != null) {
                    complication += item1.getShowText();
                }
                tvComplication.setText(complication);
                // Both the type (16 to 32) and the label are stored on the entity.
                cgmUserEntity.setComplication(item1.getType());
                cgmUserEntity.setComplicationText(complication);
                return false;
            }
        });
        dialog.setItems(initItemsC(), null, null, null, null);
        // The preselection comes from the TextView's current label, and an unknown label selects
        // "其他".
        int uC = getSelectCIndex(tvComplication.getText().toString());
        dialog.setSelected(uC, 0, 0, 0, 0);
        dialog.show();

    }

    /**
     * 治疗方案选择
     */
    public static void selectTreatment(Context context, CgmUserEntity entity, TextView tvTreatment,
                                       RelativeLayout rlKDY, RelativeLayout rlYSS, RelativeLayout rlYSB) {
        // The stored value is a comma-separated list of treatment ids, such as "1,6".
        String treatmentType = entity.getTreatmentType();//治疗方案
        //回显已选择的治疗方案：方案id转换为列表中的位置
        MultiChoiceDialog mcd = new MultiChoiceDialog(context, getTreatment());

        // Ids are turned into list positions for the preselection: 1 to 3 go to 0 to 2, 6 goes to
        // 3, and 4 and 5 keep their value because they sit at positions 4 and 5 in getTreatment.
        // So "1,6" preselects positions 0 and 3.
        if (!TextUtils.isEmpty(treatmentType)) {
            String[] ids = treatmentType.split(",");
            int[] initIds = new int[ids.length];
            for (int i = 0; i < ids.length; i++) {
                // Each id must be an integer, or parseInt throws NumberFormatException.
                int typeTreat = Integer.parseInt(ids[i]);
                if (typeTreat <= 3) {
                    initIds[i] = typeTreat - 1;
                } else if (typeTreat == 6) {
                    initIds[i] = 3;
                } else {
                    initIds[i] = typeTreat;
                }
            }
            mcd.setIds(initIds);
        }

        // On close, the chosen labels are joined with commas for display and their ids likewise
        // for storage. The substring calls below cut off the trailing comma.
        mcd.setOnCloseListener(result -> {
            if (result != null && !result.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                StringBuilder sbId = new StringBuilder();
                for (int i = 0; i < result.size(); i++) {
                    sb.append(((LabelBean) result.get(i)).getName()).append(",");
                    sbId.append(((LabelBean) result.get(i)).getId()).append(",");
                }
                String strResult = sb.substring(0, sb.length() - 1);
                String strIds = sbId.substring(0, sbId.length() - 1);
                tvTreatment.setText(strResult);
                entity.setTreatmentType(strIds);
                entity.setTreatmentTypeText(strResult);
                //动态设置需要展示的治疗方案
                goneTreatmentPlan(strResult, rlKDY, rlYSS, rlYSB);
            } else {
                // An empty result resets the text to the placeholder and clears both stored
                // fields, and the call below then hides all three plan sections.
                tvTreatment.setText("请按照实际情况选择");
                entity.setTreatmentType("");
                entity.setTreatmentTypeText("");
                //未选择时隐藏全部治疗方案
                goneTreatmentPlan("", rlKDY, rlYSS, rlYSB);
            }
        }).show();
    }

    /**
     * 选择用药时段
     */
    public static void selectDrugPeriod(Context context, String drugTime, TreatmentPlanBean treatmentAddBean, TextView tvMedicinePeriod) {
        // The dialog starts from the current drugTime text.
        PeriodDialog mPeriodDialog = new PeriodDialog(context, drugTime);
        mPeriodDialog.setOnCloseListener(new PeriodDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, int[] position) {
                StringBuilder sb = new StringBuilder();
                // Only positive entries are kept, each followed by "、", so {1, 0, 3, 0} builds
                // "1、3、".
                for (int position1 : position) {
                    if (position1 > 0) {
                        sb.append(position1).append("、");
                    }
                }
                // With nothing chosen, a toast asks the user to pick and the dialog stays open,
                // since dismiss runs only in the other branch.
                if (sb.toString().length() == 0) {
                    Toast.makeText(context, "请选择用药时段!", Toast.LENGTH_SHORT).show();
                } else {
                    // The trailing "、" is removed. The codes go to the bean, and their names,
                    // through getDrugPeriod, go to the TextView: "1、3" shows "早餐、晚餐".
                    String result = sb.substring(0, sb.length() - 1);
                    tvMedicinePeriod.setText(getDrugPeriod(result));
                    treatmentAddBean.setDrugTime(result);
                    mPeriodDialog.dismiss();
                }
            }
        }).show();
    }

    /**
     * 按所选治疗方案显示对应的布局
     */
    public static void goneTreatmentPlan(String strings, RelativeLayout rlKDY, RelativeLayout rlYSS, RelativeLayout rlYSB) {
        //首先全部gone 刷新页面
        if (rlKDY.getVisibility() == View.VISIBLE) {
            // All three sections are hidden first, so a plan that was deselected disappears. Only
            // the ones named in the new list are shown again.
            rlKDY.setVisibility(View.GONE);
        }
        if (rlYSS.getVisibility() == View.VISIBLE) {
            rlYSS.setVisibility(View.GONE);
        }
        if (rlYSB.getVisibility() == View.VISIBLE) {
            rlYSB.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(strings)) {
            return;
        }
        // Matching uses the display labels from getTreatment, comma-separated as selectTreatment
        // builds them, so an id list would match nothing.
        String[] strArry = strings.split(",");
        for (String s : strArry) {
            if (s.equals("口服降糖药")) {
                rlKDY.setVisibility(View.VISIBLE);
            } else if (s.equals("胰岛素注射治疗")) {
                rlYSS.setVisibility(View.VISIBLE);
            } else if (s.equals("胰岛素泵治疗")) {
                rlYSB.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 监测时段，未知时段按空腹处理
     */
    public static String getMonitorPeriod(int monitorPeriod) {
        // Codes 2 to 9 name a period. 1 and any unknown code read as fasting.
        switch (monitorPeriod) {
            case 2:
                return "早餐后";
            case 3:
                return "午餐前";
            case 4:
                return "午餐后";
            case 5:
                return "晚餐前";
            case 6:
                return "晚餐后";
            case 7:
                return "睡前";
            case 8:
                return "夜间";
            case 9:
                return "随机";
            case 1:
            default:
                return "空腹";
        }
    }

    /**
     * 餐次
     */
    public static String getDietPeriod(int type) {
        // Codes 1 to 4 name a meal, and anything else reads as breakfast.
        switch (type) {
            case 1:
                return "早餐";
            case 2:
                return "午餐";
            case 3:
                return "晚餐";
            case 4:
                return "加餐";
        }
        return "早餐";
    }

    /**
     * 胰岛素方波泵 输注方式
     */
    public static String getInsulinSquareWaveWay(int Way) {
        // 1, 2 and 3 name an infusion mode, and anything else reads as "其他".
        if (Way == 1) {
            return "常规波";
        } else if (Way == 2) {
            return "双波";
        } else if (Way == 3) {
            return "方波";
        } else {
            return "其他";
        }
    }

    /**
     * 药品单位
     */
    public static String getDrugUnit(int drugType) {
        // Codes 1 to 4 follow the order offered by selectMedicineUnit and 5 is "U". 0 and unknown
        // codes fall back to the first unit.
        String unit;
        switch (drugType) {
            case 1:
                unit = "粒";
                break;
            case 2:
                unit = "片";
                break;
            case 3:
                unit = "克";
                break;
            case 4:
                unit = "毫克";
                break;
            case 5:
                unit = "U";
                break;
            case 0:
            default:
                unit = "粒";
        }
        return unit;
    }

    //餐前
    private static String beforeMeal(Context mContext, float bgValue) {
        // Returns only the label word for getGlucoseConclusion. Before-meal puts 偏高 at 7, lower
        // than the 7.8 used for night, after-meal and bedtime, so 7.5 gives "偏高" here but "理想"
        // after a meal.
        if (bgValue >= 22.2) {
            return "重度高";
        } else if (bgValue >= 13.9) {
            return "中度高";
        } else if (bgValue >= 10) {
            return "轻度高";
        } else if (bgValue >= 7) {
            return "偏高";
        } else if (bgValue >= 4.4) {
            return "理想";
        } else if (bgValue >= 3.9) {
            return "偏低";
        } else if (bgValue >= 3.3) {
            return "轻度低";
        } else if (bgValue >= 2.8) {
            return "中度低";
        } else {
            return "重度低";
        }
    }

    //夜间
    private static String night(Context mContext, float bgValue) {
        // Night labels put 偏高 at 7.8 and, like the others, test each lower bound with >=.
        if (bgValue >= 22.2) {
            return "重度高";
        } else if (bgValue >= 13.9) {
            return "中度高";
        } else if (bgValue >= 10) {
            return "轻度高";
        } else if (bgValue >= 7.8) {
            return "偏高";
        } else if (bgValue >= 4.4) {
            return "理想";
        } else if (bgValue >= 3.9) {
            return "偏低";
        } else if (bgValue >= 3.3) {
            return "轻度低";
        } else if (bgValue >= 2.8) {
            return "中度低";
        } else {
            return "重度低";
        }
    }


    //餐后
    private static String afterMeal(Context mContext, float bgValue) {
        // After-meal labels use the same cut points as the night ones, so 9.0 gives "偏高" and 5.0
        // gives "理想".
        if (bgValue >= 22.2) {
            return "重度高";
        } else if (bgValue >= 13.9) {
            return "中度高";
        } else if (bgValue >= 10) {
            return "轻度高";
        } else if (bgValue >= 7.8) {
            return "偏高";
        } else if (bgValue >= 4.4) {
            return "理想";
        } else if (bgValue >= 3.9) {
            return "偏低";
        } else if (bgValue >= 3.3) {
            return "轻度低";
        } else if (bgValue >= 2.8) {
            return "中度低";
        } else {
            return "重度低";
        }
    }

    //睡前
    private static String beforeSleep(Context mContext, float bgValue) {
        // Bedtime labels also use the after-meal cut points, with 7.8 for 偏高.
        if (bgValue >= 22.2) {
            return "重度高";
        } else if (bgValue >= 13.9) {
            return "中度高";
        } else if (bgValue >= 10) {
            return "轻度高";
        } else if (bgValue >= 7.8) {
            return "偏高";
        } else if (bgValue >= 4.4) {
            return "理想";
        } else if (bgValue >= 3.9) {
            return "偏低";
        } else if (bgValue >= 3.3) {
            return "轻度低";
        } else if (bgValue >= 2.8) {
            return "中度低";
        } else {
            return "重度低";
        }
    }

    //空腹
    private static String fasting(Context mContext, float bgValue) {
        // Fasting is the only label set with "稍偏高", for 6.1 up to 7, so 6.5 gives "稍偏高" and 7.2
        // gives "偏高".
        if (bgValue >= 22.2) {
            return "重度高";
        } else if (bgValue >= 13.9) {
            return "中度高";
        } else if (bgValue >= 10) {
            return "轻度高";
        } else if (bgValue >= 7) {
            return "偏高";
        } else if (bgValue >= 6.1) {
            return "稍偏高";
        } else if (bgValue >= 4.4) {
            return "理想";
        } else if (bgValue >= 3.9) {
            return "偏低";
        } else if (bgValue >= 3.3) {
            return "轻度低";
        } else if (bgValue >= 2.8) {
            return "中度低";
        } else {
            return "重度低";
        }
    }

}
