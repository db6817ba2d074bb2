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

/**
 * Static helpers shared by screens: alarm hand-off, chart export, thread check, avatar loading and
 * the glucose conclusion text. The class holds no state, so any method can be called from anywhere
 * as long as its own arguments are valid.
 */
public class Utils {

    //添加闹钟
    public static void openAlarmSet(String message, Activity activity, int hour, int minutes){
        // The alarm is handed off to whichever clock app handles ACTION_SET_ALARM, and nothing is
        // stored here. hour is read on a 0-23 scale and minutes on 0-59, so 7:30 PM is hour 19,
        // minutes 30. If no installed app handles the intent, startActivity throws
        // ActivityNotFoundException to the caller.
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
        // The millisecond timestamp suffix gives each save its own name, so exporting the same
        // chart twice does not reuse a file name; "trend" becomes "trend_<currentTimeMillis>". 100
        // is the image quality, the top of the 0-100 range. The result is the chart library's
        // success flag.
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
        // Unlike the two-argument overload, fileName is passed through unchanged, so callers must
        // make it unique themselves. The image is written as JPEG at quality 100 into
        // subFolderName.
        return chart.saveToGallery(fileName, subFolderName, fileDescription, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Checks the message queue to see if the current thread is running on the main thread.
     *
     * @return True if on main thread, else false.
     */
    public static boolean isMainThread() {
        // myLooper() is null on a thread that never prepared a Looper, so such worker threads get
        // false rather than an exception.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Loads the saved avatar into imageView, cropped to a circle.
     */
    public static void loadHeadIcon(Context context, ImageView imageView) {
        String headImgSource = SpUtil.getInstance().getHeadImgSource();
        // With no saved source (null or empty), nothing is requested and the view keeps whatever
        // drawable it already had. Callers that reuse views should set a default first.
        if (!TextUtils.isEmpty(headImgSource)) {
            // Glide binds the request to the lifecycle of context. AUTOMATIC lets Glide choose the
            // disk cache level per source, so a remote image is cached rather than fetched again
            // on each call.
            Glide.with(context)
                    .load(headImgSource)
                    .apply(new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))//缓存图像
                    .into(imageView);
        }
    }

    /**
     * Tells whether a clock time lies strictly between two others, all given as "HH:mm". The
     * bounds are exclusive: with "08:00" to "09:00", "08:30" gives true but "08:00" and "09:00"
     * both give false. The range does not wrap past midnight, so "23:00" to "01:00" matches
     * nothing.
     */
    private static boolean belongCalendar(String timeSt, String startTimeSt, String endTimeSt) {
        // Only hours and minutes are parsed, so all three Dates fall on the same day and the
        // comparison is by time of day alone. Locale.ENGLISH keeps the parsing independent of the
        // device locale.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        Date now = null, beginTime = null, endTime = null;
        // A parse failure is only printed, and the Date it was meant to fill stays null. The
        // setTime call below then throws NullPointerException, so an unparseable string does not
        // come back as false.
        try {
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
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    // Shows the conclusion for the glucose value and the advice text numbered tip (1-15) of its range
    public static void setRealTimeConclusion(float value, int tip, TextView tvConclusion, TextView tvAdvice) {
        // The bands below are tested from highest to lowest, so each branch covers the range from
        // its own threshold up to the previous one. Reordering them would let a lower test catch
        // higher readings. Example: 8.5 fails the tests for 22.2, 13.9 and 10.0 and lands in the
        // band starting at 7.8. A reading of exactly 4.4 lands in the band starting at 4.4.
        String conclusion = "";
        // "--" is the fallback advice. A tip outside 1-15 matches no case and leaves "--" in
        // place, while the band's conclusion is still shown.
        String advice = "--";
        // A zero or negative reading counts as no value: both views show "--" and the tip is
        // ignored.
        if (value <= 0) {
            conclusion = "--";
            advice = "--";
            tvConclusion.setText(conclusion);
            tvAdvice.setText(advice);
            return;
        }

        // The upper bands use >=, so a value equal to a threshold belongs to the higher band. From
        // 3.9 downward the tests switch to >, so a value equal to 3.9, 3.3 or 2.8 drops into the
        // band below. Example: 3.9 gets the band for > 3.3, and 2.8 gets the final band.
        if (value >= 22.2) {
            conclusion = "高风险高血糖";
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
            // Covers 13.9 up to but not including 22.2.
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
            // Covers 10.0 up to but not including 13.9.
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
            // Covers 7.8 up to but not including 10.0. From this band down to 6.1, the method is
            // not told whether the reading was taken fasting or after a meal, so the conclusion
            // text covers both cases in one string.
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
            // Covers 7.0 up to but not including 7.8.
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
            // Covers 6.1 up to but not including 7.0.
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
            // Covers 4.4 up to but not including 6.1.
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
        } else if (value > 3.9) {
            // Covers readings above 3.9 and below 4.4. A reading of exactly 3.9 falls to the next
            // band.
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
            // Covers readings above 3.3 and up to and including 3.9.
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
            // Covers readings above 2.8 and up to and including 3.3.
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
            // Every positive reading up to and including 2.8 ends here, because non-positive
            // values returned early.
            conclusion = "高风险低血糖";
            // This switch has no default case. An out-of-range tip still leaves the advice at
            // "--", the same as in the other bands.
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
        // Both views are written once at the end, so every band, including one with an unmatched
        // tip, ends with a conclusion and advice shown as a pair.
        tvConclusion.setText(conclusion);
        tvAdvice.setText(advice);
    }
}
