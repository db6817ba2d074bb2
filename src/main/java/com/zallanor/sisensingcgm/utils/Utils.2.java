package com.zallanor.sisensingcgm.utils;

import android.content.Context;
import android.widget.TextView;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;

public class Utils {

    /** 不同情况下血糖分析结论的展示*/
    private static void night(Context context, float gl, TextView tipLevel, TextView tipInfo) {
        // Bands are checked from highest to lowest and each lower bound is inclusive, so the order
        // of the branches must stay descending. All values are in mmol/L. The float is widened to
        // double before comparing, so 13.9f becomes 13.89999961853 and falls into the light band,
        // and 3.3f becomes 3.29999995231 and falls into the band below. NaN fails every test and
        // reaches the last else.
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
            // The period prefix is hard-coded text joined to the localized resource string, so it
            // stays in this language whatever the locale.
            tipLevel.setText("夜里" + context.getResources().getString(R.string.high));
            tipInfo.setText(R.string.nightHigh);
        }else if (glucoseLevel >= 4.4) {
            tipLevel.setText("夜里" + context.getResources().getString(R.string.ideal));
            tipInfo.setText(R.string.nightIdeal);
        } else if (glucoseLevel >= 3.9) {
            tipLevel.setText("夜里" +context.getResources().getString(R.string.low));
            tipInfo.setText(R.string.nightLow);
        }else {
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

    /**
     * Same band order as night, but with an extra band from 6.1 to just below 7, and the high band
     * starts at 7 instead of 7.8. Because 6.1f widens to 6.09999990463, a reading stored as 6.1f
     * lands in the ideal band.
     */
    private static void fasting(Context context, float gl, TextView tipLevel, TextView tipInfo) {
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

    /**
     * Before a meal, the band from 7.0 up to 10 is labelled littleHigh, and 4.4 up to 7.0 counts
     * as ideal.
     */
    private static void beforeMeal(Context context, float gl, TextView tipLevel, TextView tipInfo) {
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

    /**
     * After a meal, the upper edge of ideal is 7.8, the same as in night, but the band from 7.8 to
     * 10 is labelled littleHigh instead of high.
     */
    private static void afterMeal(Context context, float gl, TextView tipLevel, TextView tipInfo) {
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

    /**
     * Same thresholds and labels as afterMeal, with the bedtime texts.
     */
    private static void beforeSleep(Context context, float gl, TextView tipLevel, TextView tipInfo) {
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

    public static String getGlucoseConclusion(Context context, float value, long timestamp){
        String time = DateUtil.timestampToDateHHMM(timestamp);
        float glucoseValue = value;
        // Any unit setting other than exactly "mmol/L" is divided by 18.01 before the bands are
        // applied. For example, 126 becomes about 7.0 and 180 becomes about 9.99, which is just
        // under the light threshold of 10.
        if (!SettingManager.getInstance().getGlucoseUnit().equals("mmol/L")) {
            glucoseValue = value / 18.01f;
        }

        // Windows are tested top to bottom. Where two windows overlap at one minute (05:59, 07:59
        // and so on), the earlier branch wins. If no window matches, an empty string is returned.
        if(belongCalendar(time, "00:00", "06:00")){
            return night(context, glucoseValue);
        } else if(belongCalendar(time, "05:59", "08:00")) {
            return fasting(context, glucoseValue);
        } else if(belongCalendar(time, "07:59", "10:00")) {
            // Breakfast, lunch and dinner windows use the after-meal bands, and the gaps between
            // them use the before-meal bands.
            return afterMeal(context, glucoseValue);
        } else if(belongCalendar(time, "09:59", "12:00")) {
            return beforeMeal(context, glucoseValue);
        } else if (belongCalendar(time, "11:59", "15:00")) {
            return afterMeal(context, glucoseValue);
        } else if (belongCalendar(time, "14:59", "17:00")) {
            return beforeMeal(context, glucoseValue);
        } else if (belongCalendar(time, "16:59", "20:00")) {
            return afterMeal(context, glucoseValue);
        } else if (belongCalendar(time, "19:59", "24:00")) {
            return beforeSleep(context, glucoseValue);
        } else {
            return "";
        }
    }

    /** 分析指标的分析建议显示*/
    public static void setGEAnalysisAdvice(int dateRange, double value, TextView level, TextView analysis){
        // A negative value shows only the generic title and advice headings. A dateRange other
        // than 0 or 1, or a NaN value, matches no branch and leaves both TextViews unchanged. Risk
        // bands: below 5.56 is low, 5.56 up to 10 is medium, and 10 or more is high.
        if (value < 0) {
            level.setText("血糖评估");
            analysis.setText("医学建议");
        } else {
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
        // Same layout as the GE advice, with bands at 2.22 and 8.0. For example, 2.22 is already
        // medium and 8.0 is already high.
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
        // Same layout, with bands at 1.67 and 5.0. The lower bound of each band is inclusive.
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
        // Same layout, with bands at 0.278 and 0.5. A value of exactly 0 counts as low risk, and
        // only negative values get the placeholder text.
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
}
