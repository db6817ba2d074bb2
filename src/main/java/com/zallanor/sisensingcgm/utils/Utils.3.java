package com.zallanor.sisensingcgm.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;
import java.util.ArrayList;

public class Utils {

    /**
     * Shows a risk label and advice for lbgr. A negative value means no result and shows
     * placeholder texts. Bands are low below 4, medium from 4 up to 15, and high from 15. Only the
     * medium and high advice differs between isPainless 0 and 1. Any other isPainless, or a NaN
     * value, matches no branch and leaves both views with their previous text.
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
     * Exactly 0 is the only low-risk value, so any positive hbgr, even 0.1, is already medium
     * risk. High risk starts at 50.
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

    public static void setMBGAnalysisAdvice(int isPainless, double mbg, TextView tvRisk, TextView tvAdvisory) {

        // Unlike the lbgr, hbgr and range methods, zero counts as no data here, so 0 shows the
        // placeholders instead of a low risk.
        if (mbg <= 0) {
            tvRisk.setText("血糖评估");
            tvAdvisory.setText("医学建议");
        } else if (isPainless == 0) {
            // Bands are below 7.2, 7.2 up to 10.2, and 10.2 and above. For example, 7.19 is low
            // and 7.2 is medium.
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

    public static void setHbA1cAnalysisAdvice(int isPainless, double hba, TextView tvRisk, TextView tvAdvisory) {

        // Zero shows the placeholders, the same as in the mbg method.
        if (hba <= 0) {
            tvRisk.setText("血糖评估");
            tvAdvisory.setText("医学建议");
        } else if (isPainless == 0) {
            // Bands are below 6.5, 6.5 up to 9, and 9 and above.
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
     * The scale runs the other way from the other methods: a higher tir means lower risk. Only a
     * negative value is treated as no data, so 0 is high risk.
     */
    public static void setTIRAnalysisAdvice(int isPainless, double tir, TextView tvRisk, TextView tvAdvisory) {

        if (tir < 0) {
            tvRisk.setText("血糖评估");
            tvAdvisory.setText("医学建议");
        } else if (isPainless == 0) {
            // Low risk starts at 71, so 70.5 is still medium. Medium starts at 50.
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

    public static void setHTIRAnalysisAdvice(int isPainless, double htir, TextView tvRisk, TextView tvAdvisory) {

        if (htir < 0) {
            tvRisk.setText("血糖评估");
            tvAdvisory.setText("医学建议");
        } else if (isPainless == 0) {
            // Bands are below 17, 17 up to 30, and 30 and above, with higher values meaning higher
            // risk.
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

    public static void setLTIRAnalysisAdvice(int isPainless, double ltir, TextView tvRisk, TextView tvAdvisory) {

        if (ltir < 0) {
            tvRisk.setText("血糖评估");
            tvAdvisory.setText("医学建议");
        } else if (isPainless == 0) {
            // Bands are below 12, 12 up to 25, and 25 and above.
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

    public static void sendAppWidgetBroadcast(Context context, String action) {
        Intent intent = new Intent(action);
        // Since Android 8.0 most implicit broadcasts no longer reach receivers declared in the
        // manifest, so the intent names the widget receiver explicitly; older versions get the
        // bare action. The component takes the package of the given context, so the receiver class
        // must belong to that package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setComponent(new ComponentName(context,
                    "com.zallanor.sisensingcgm.receiver.RealtimeMonitoringBloodGlucoseAppWidget"));
        }
        context.sendBroadcast(intent);
    }

    //like运动
    public static ArrayList<String> likeSportString(ArrayList<String> list, String key) {
        ArrayList<String> filterStrings = new ArrayList<>();
        for (String each : list) {
            if (each.contains(key)) {
                filterStrings.add(each);
            }
        }

        return filterStrings;
    }
}
