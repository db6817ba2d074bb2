package com.zallanor.sisensingcgm.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import com.eitte.promptdialoglibrary.PromptDialog;
import com.zallanor.sisensingcgm.activity.behaviour.figure.AddFingerBloodDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.AddInsulinDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.insulin.AddPumpDetailActivity;
import com.zallanor.sisensingcgm.activity.behaviour.medicine.AddMedicineDetailActivity;
import com.zallanor.sisensingcgm.activity.treatmentPlan.AddBaseRateDetailActivity;
import com.zallanor.sisensingcgm.activity.treatmentPlan.AddInsulinPlanDetailActivity;
import com.zallanor.sisensingcgm.activity.treatmentPlan.AddPumpPlanDetailActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.finger.CgmFingerPageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.insulin.CgmInsulinPageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.medicine.CgmMedicinePageBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentBasicSchemeBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentInsulinPlanBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentMedicinePlanBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.treatment.TreatmentPumpPlanBean;
import com.zallanor.sisensingcgm.widget.Dialog.ActionSheetDialog;

import jsc.kit.wheel.base.WheelItem;

import org.greenrobot.eventbus.EventBus;

/**
 * Static helpers that build action-sheet menus for editing or deleting records, and the option
 * lists for wheel pickers.
 */
public class Utils {

    /**
     * Shows a delete sheet for a finger-blood record, adding an edit entry only for records whose
     * detail flag is 2. Deletion goes to the server first, and the local copy is removed only
     * after a 200 reply.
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
                            // A failure in the local delete is printed and swallowed, so the
                            // success prompt stays and the refresh event below is still posted.
                            try {
                                DBManager.getInstance().deleteFingerEvent(recordsBean.getDataId(),recordsBean.getDetailFlag(),recordsBean.getGlucoseTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Posted after the local delete so subscribers that reload the monitor
                            // view read the updated database.
                            EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                        } else {
                            // Any code other than 200 leaves both server and local data untouched
                            // and shows the server's message.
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
                Intent intent = new Intent(activity, AddFingerBloodDetailActivity.class);
                intent.putExtra("PARAM_UPDATE_FIGURE", recordsBean);
                activity.startActivity(intent);
            });
        }
        dialog.builder().show();
    }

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
                                    // Unlike the finger variant, the local row is matched by
                                    // action time rather than glucose time.
                                    DBManager.getInstance().deleteMedicineEvent(recordsBean.getDataId(),recordsBean.getDetailFlag(),recordsBean.getActionTime());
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
                intent.putExtra("PARAM_UPDATE_MEDICINE", recordsBean);
                activity.startActivity(intent);
            });
        }
        dialog.builder().show();
    }

    /**
     * Same flow as the medicine sheet, except the edit entry picks its screen by action type.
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
                // Action type 2 opens the insulin editor and every other type goes to the pump
                // editor. Both read the record from the same "PARAM_UPDATE_INSULIN" extra.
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
     * Turns a "、"-separated list of meal codes into labels joined by "、". The codes are 1
     * breakfast, 2 lunch, 3 dinner and 4 bedtime, so "1、3" gives "早餐、晚餐". Null or empty input
     * returns "".
     */
    public static String getDrugPeriod(String str) {
        if (!TextUtils.isEmpty(str)) {
            StringBuilder sb = new StringBuilder();
            String[] split = str.split("、");
            for (int i = 0; i < split.length; i++) {
                // Each piece must be a bare integer. Any other text, including surrounding spaces,
                // makes parseInt throw NumberFormatException out of this method. Codes outside 1
                // to 4 add no label.
                int s = Integer.parseInt(split[i]);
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
        return "";
    }

    /**
     * Delete-only sheet for a medicine plan. On success the plan bean itself is posted on
     * EventBus, so subscribers are reached by its type rather than by a string event. No local
     * database row is touched.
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

    public static void updateOrDeleteTreatmentInsulin(Activity activity, PromptDialog promptDialog,
        TreatmentInsulinPlanBean.DataBean.RecordsBean dataBean) {
        ActionSheetDialog dialog = new ActionSheetDialog(activity).builder();
        dialog.setCancelable(true).setCanceledOnTouchOutside(true)
            .addSheetItem("修改", ActionSheetDialog.SheetItemColor.Black, i -> {
                Intent intent = new Intent(activity, AddInsulinPlanDetailActivity.class);
                intent.putExtra("PARAM_UPDATE_INSULIN", dataBean);
                // Request code 25 lets the calling activity's onActivityResult recognise a return
                // from the insulin plan editor.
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
     * Takes a Fragment so the editor result comes back to the fragment's onActivityResult. The
     * fragment must be attached, since getContext() returns null otherwise.
     */
    public static void updateOrDeleteTreatmentPump(Fragment fragment, PromptDialog promptDialog,
        TreatmentPumpPlanBean.DataBean.RecordsBean dataBean) {
        ActionSheetDialog dialog = new ActionSheetDialog(fragment.getContext()).builder();
        dialog.setCancelable(true).setCanceledOnTouchOutside(true)
            .addSheetItem("修改", ActionSheetDialog.SheetItemColor.Black, i -> {
                Intent intent = new Intent(fragment.getContext(), AddPumpPlanDetailActivity.class);
                intent.putExtra("PARAM_UPDATE_PUMP", dataBean);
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
     * The delete call sends no id, so the removal is not tied to dataBean. The bean only feeds the
     * edit screen and the success event.
     */
    public static void updateOrDeleteTreatmentBaseRate(Fragment fragment, PromptDialog promptDialog,
        TreatmentBasicSchemeBean dataBean) {
        ActionSheetDialog dialog = new ActionSheetDialog(fragment.getContext()).builder();
        dialog.setCancelable(true).setCanceledOnTouchOutside(true)
            .addSheetItem("修改", ActionSheetDialog.SheetItemColor.Black, i -> {
                Intent intent = new Intent(fragment.getContext(), AddBaseRateDetailActivity.class);
                // Uses the same extra key and request code 33 as the pump plan editor, so a
                // fragment hosting both cannot tell the two results apart by request code alone.
                intent.putExtra("PARAM_UPDATE_PUMP", dataBean);
                fragment.startActivityForResult(intent, 33);
            }).addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black, i -> {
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
     * All four counts share one listener, which must tell the choices apart by the argument it is
     * given.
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
        mSolarMonthSelector.builder().show();
    }

    /**
     * The four units share listener l in the order 粒, 片, 克, 毫克. A listener that decodes the choice
     * by position depends on this order.
     */
    public static void selectMedicineUnit(
        Context context, ActionSheetDialog.OnSheetItemClickListener l) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context).builder();
        actionSheetDialog
            .setTitle("药品单位")
            .setCancelable(true)
            .setCanceledOnTouchOutside(true);
        actionSheetDialog.addSheetItem("粒", ActionSheetDialog.SheetItemColor.Black, l);
        actionSheetDialog.addSheetItem("片", ActionSheetDialog.SheetItemColor.Black, l);
        actionSheetDialog.addSheetItem("克", ActionSheetDialog.SheetItemColor.Black, l);
        actionSheetDialog.addSheetItem("毫克", ActionSheetDialog.SheetItemColor.Black, l);
        actionSheetDialog.show();
    }

    /** 初始化并发症选项 */
    public static WheelItem[] initItemsC() {
        // Wheel values run from 16 to 32, always the index plus 16, so position 0 ("无") carries
        // value 16. getSelectCIndex returns positions, not these values.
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
     * Maps a complication label back to its position in initItemsC, so the case order must track
     * that array. Any unlisted label falls back to 16, the "其他" entry. A null argument throws
     * NullPointerException from the string switch.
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
        return 16;
    }

    /** 初始化时间年 */
    public static WheelItem[] initItemsYear() {
        // Thirty entries hold 1 to 30. The value is one more than the position, so "5年" is at
        // index 4.
        WheelItem[] itemsMonth = new WheelItem[30];
        for (int i = 1; i <= 30; i++) {
            itemsMonth[i - 1] = new WheelItem(i, i + "年");
        }
        return itemsMonth;
    }

    /** 初始化时间月 */
    public static WheelItem[] initItemsMonth() {
        // Thirteen entries so that 0 months can be selected; here position and value are equal.
        WheelItem[] itemsMonth = new WheelItem[13];
        for (int i = 0; i <= 12; i++) {
            itemsMonth[i] = new WheelItem(i, i + "月");
        }
        return itemsMonth;
    }

    /** 初始化糖尿病类型 */
    public static WheelItem[] initItemsDr() {
        // Values are the index plus 1, so "1 型糖尿病" sits at position 0 with value 1.
        WheelItem[] itemsDr = new WheelItem[6];
        itemsDr[0] = new WheelItem(1, "1 型糖尿病");
        itemsDr[1] = new WheelItem(2, "2 型糖尿病");
        itemsDr[2] = new WheelItem(3, "妊娠型糖尿病");
        itemsDr[3] = new WheelItem(4, "特殊型糖尿病");
        itemsDr[4] = new WheelItem(5, "糖尿病前期");
        itemsDr[5] = new WheelItem(6, "未确认/健康人");
        return itemsDr;
    }

    /**
     * Maps a diabetes-type label to its position in initItemsDr and must stay in step with it.
     * Unknown labels fall back to 5, "未确认/健康人"; null throws NullPointerException.
     */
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
        return 5;
    }

    /** 初始化身高厘米 */
    public static WheelItem[] initItemsHeightCm() {
        // 161 entries cover 60 to 220 cm inclusive. The position is cm minus 60, so 170 cm is at
        // index 110.
        WheelItem[] itemsC = new WheelItem[161];
        for (int i = 60; i <= 220; i++) {
            itemsC[i - 60] = new WheelItem(i, String.valueOf(i));
        }
        return itemsC;
    }

    /** 初始化体重千克 */
    public static WheelItem[] initItemsWeightKg() {
        // 101 entries cover 20 to 120 kg inclusive. The position is kg minus 20, so 65 kg is at
        // index 45 with label "65.".
        WheelItem[] itemsC = new WheelItem[101];
        for (int i = 20; i <= 120; i++) {
            itemsC[i - 20] = new WheelItem(i, i + ".");
        }
        return itemsC;
    }

    /** 初始化数字 0-9 */
    public static WheelItem[] initItemsW1() {
        // The value equals the position, 0 through 9.
        WheelItem[] itemsW1 = new WheelItem[10];
        for (int i = 0; i < 10; i++) {
            itemsW1[i] = new WheelItem(i, String.valueOf(i));
        }

        return itemsW1;
    }
}
