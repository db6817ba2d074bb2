package com.zallanor.sisensingcgm.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.user.SetNickNameActivity;
import com.zallanor.sisensingcgm.adapter.smart.SmartViewHolder;
import com.zallanor.sisensingcgm.entity.LabelBean;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmUserEntity;
import com.zallanor.sisensingcgm.http.RetrofitManager;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmAppInfo;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentPlanBean;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.widget.Dialog.ActionSheetDialog;
import com.zallanor.sisensingcgm.widget.Dialog.MultiChoiceDialog;
import com.zallanor.sisensingcgm.widget.Dialog.PeriodDialog;
import java.util.ArrayList;
import java.util.List;

import jsc.kit.wheel.base.WheelItem;
import jsc.kit.wheel.dialog.ColumnWheelDialog;

public class Utils {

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
        // Only indexes 0 to 5 have a label view; any other index changes nothing.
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
        // Each size from 0 to 5 shows the first size labels and hides the rest. Any other size
        // leaves every label as it was.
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
        int backGround = R.drawable.bg_treatment_breakfast;
        // Ids 5 and 6 have backgrounds here even though getPeriod lists only 1 to 4. Any other id
        // keeps the breakfast background.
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
        // An empty or null nickname is sent as 游客.
        String nickName = TextUtils.isEmpty(mSettingManager.getNickName()) ? "游客" : mSettingManager.getNickName();
        CgmAppInfo appInfo = new CgmAppInfo(mSettingManager.getPatientID(),
                1, 2, mSettingManager.getAccessToken(), nickName);
        return RetrofitManager.getGson().toJson(appInfo);
    }

    /**
     * 进入修改昵称页面
     *
     * @param nickName 昵称
     */
    public static void enterNicknameActivity(Activity activity, String nickName) {
        Intent intent = new Intent(activity, SetNickNameActivity.class);
        // The nickname travels under the extra key "PARAM_NIKE_NAME", spelled as is, which the
        // receiving activity must read.
        intent.putExtra("PARAM_NIKE_NAME", nickName);
        // Request code 34 must match the code the calling activity checks in onActivityResult.
        activity.startActivityForResult(intent, 34);
        activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * 选择性别
     */
    public static void repairSex(Activity activity, TextView view, CgmUserEntity cgmUserEntity) {
        new ActionSheetDialog(activity)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("男", ActionSheetDialog.SheetItemColor.Black,
                        which -> {
                            view.setText("男");
                            // Sex is stored as 1 for 男 and 2 for 女.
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
        int selectedPosition = 0;
        if (cgmUserEntity != null && cgmUserEntity.getHeight() != 0) {
            // The wheel position is centimetres minus 60, so a stored 172 and the default both
            // select position 112. A stored height of 0 counts as unset.
            selectedPosition = cgmUserEntity.getHeight() - 60;
        } else {
            selectedPosition = 172 - 60;
        }
        ColumnWheelDialog dialog = new ColumnWheelDialog(context);
        dialog.show();
        dialog.setTitle("身高(cm)");
        dialog.setCancelButton("取消", null);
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
        dialog.setItems(initItemsHeightCm(), null, null, null, null);
        dialog.setSelected(selectedPosition, 0, 0, 0, 0);
        dialog.show();
    }

    /**
     * 选择体重
     */
    public static void selectWeightKg(Context context, CgmUserEntity cgmUserEntity, TextView tvWeightKg) {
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
                    strWeightKg += item2.getShowText();
                }
                tvWeightKg.setText(strWeightKg + "kg");
                // The two column texts are joined and parsed as one float, so together they must
                // read as a single decimal number.
                cgmUserEntity.setWeight(Float.parseFloat(strWeightKg));
                return false;
            }
        });
        dialog.setItems(initItemsWeightKg(), initItemsW1(), null, null, null);
        // Wheel positions come from the stored weight. The first column is kilograms minus 20, and
        // the second is the tenths digit. With 65.5, (int) 655 % 65 = 5, so the selection is (45,
        // 5); with 60.0 it is (40, 0). The modulo gives the tenths digit only while the whole part
        // is above 9.
        dialog.setSelected((int) selectedPosition - 20, (int) (selectedPosition * 10) % (int) selectedPosition, 0, 0, 0);
        dialog.show();
    }

    /**
     * 选择病程
     */
    public static void selectCourse(Context context, CgmUserEntity cgmUserEntity, TextView tvCourseOfDisease) {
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
                // Year and month are stored as the items' type values, not parsed from the shown
                // text.
                cgmUserEntity.setDiseaseYear(item1.getType());
                cgmUserEntity.setDiseaseMonth(item2.getType());
                return false;
            }
        });
        dialog.setItems(initItemsYear(), initItemsMonth(), null, null, null);

        String course = tvCourseOfDisease.getText().toString();
        // The placeholder shown before any choice is replaced by a default of 1 year 0 months.
        if (course.equals("请按照实际情况选择")) {
            course = "1年0月";
        }
        // The course text must have the form "<years>年<months>月". The year column is offset by one
        // and the month column is not, so "3年6月" selects (2, 6). Any other text makes the
        // substring or parse calls throw.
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
                cgmUserEntity.setComplication(item1.getType());
                cgmUserEntity.setComplicationText(complication);
                return false;
            }
        });
        dialog.setItems(initItemsC(), null, null, null, null);
        // The preset row is derived from the label's current text.
        int uC = getSelectCIndex(tvComplication.getText().toString());
        dialog.setSelected(uC, 0, 0, 0, 0);
        dialog.show();

    }

    /**
     * 治疗方案选择
     */
    public static void selectTreatment(Context context, CgmUserEntity entity, TextView tvTreatment,
                                       RelativeLayout rlKDY, RelativeLayout rlYSS, RelativeLayout rlYSB) {
        String treatmentType = entity.getTreatmentType();//治疗方案
        //回显已选择的治疗方案：方案id转换为列表中的位置
        MultiChoiceDialog mcd = new MultiChoiceDialog(context, getTreatment());

        if (!TextUtils.isEmpty(treatmentType)) {
            // The stored value is a comma-separated id list, and every piece must parse as an int,
            // or Integer.parseInt throws.
            String[] ids = treatmentType.split(",");
            int[] initIds = new int[ids.length];
            for (int i = 0; i < ids.length; i++) {
                int typeTreat = Integer.parseInt(ids[i]);
                // Treatment ids are not in list order. getTreatment lists ids 1, 2, 3, 6, 4, 5 at
                // positions 0 to 5, so ids 1 to 3 shift down by one, id 6 sits at position 3, and
                // ids 4 and 5 already equal their positions. For "1,6,4" the preset positions are
                // [0, 3, 4].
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

        mcd.setOnCloseListener(result -> {
            if (result != null && !result.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                StringBuilder sbId = new StringBuilder();
                for (int i = 0; i < result.size(); i++) {
                    sb.append(((LabelBean) result.get(i)).getName()).append(",");
                    sbId.append(((LabelBean) result.get(i)).getId()).append(",");
                }
                // The result list holds at least one item here, so a trailing comma is always
                // present to drop; this applies to both names and ids.
                String strResult = sb.substring(0, sb.length() - 1);
                String strIds = sbId.substring(0, sbId.length() - 1);
                tvTreatment.setText(strResult);
                entity.setTreatmentType(strIds);
                entity.setTreatmentTypeText(strResult);
                //动态设置需要展示的治疗方案
                goneTreatmentPlan(strResult, rlKDY, rlYSS, rlYSB);
            } else {
                // An empty or null result clears both the id list and the text and restores the
                // placeholder label.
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
        PeriodDialog mPeriodDialog = new PeriodDialog(context, drugTime);
        mPeriodDialog.setOnCloseListener(new PeriodDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, int[] position) {
                StringBuilder sb = new StringBuilder();
                // Only positive positions are kept, joined with "、", and the trailing separator is
                // cut; [1, 0, 3] gives "1、3". With none selected, a toast is shown and the dialog
                // stays open, because dismiss is called only on success.
                for (int position1 : position) {
                    if (position1 > 0) {
                        sb.append(position1).append("、");
                    }
                }
                if (sb.toString().length() == 0) {
                    Toast.makeText(context, "请选择用药时段!", Toast.LENGTH_SHORT).show();
                } else {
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
        // The input is a comma-separated list of treatment names. Unknown names are ignored, and
        // each matching panel is shown on its own, so several can be visible at once.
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
        // Id 1 and any id outside 2 to 9 map to 空腹.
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
        // Unknown types fall back to 早餐. Here type 4 is 加餐, while getPeriod uses 4 for 睡前.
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
        // Any way other than 1 to 3 shows 其他.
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
        // Type 0 and any unknown type use 粒.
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
        // Bounds are checked from the highest down, so each band runs from its bound up to the
        // next one. The float reading is widened to double for every comparison. A value stored as
        // 13.9f or 3.3f lies just under the double literal, so it falls into the band below.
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
        // These are the same bands as before meals, except the 偏高 bound is 7.8. So 7.5 is 理想 here
        // but 偏高 before a meal.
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
        // Fasting adds a 稍偏高 band from 6.1 up to 7, between 理想 and 偏高.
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
