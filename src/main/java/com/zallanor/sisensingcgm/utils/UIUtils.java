/*
 * Static helpers shared by screens: switching fragments inside one container, converting sizes,
 * building RecyclerView dividers, styling text with spans, mapping event subtypes to labels,
 * shaking a view, and saving login and profile data. The class keeps no state of its own. The
 * fragment switcher relies on the caller's list holding every fragment it has placed in the
 * container. The two save methods write through the SettingManager, SpUtil and DBManager
 * singletons and catch every exception, so a failure there only prints a stack trace.
 */
package com.zallanor.sisensingcgm.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmUserEntity;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmTokenResultBean;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.utils.utils.SpUtil;
import com.zallanor.sisensingcgm.widget.EventRecordProgressView;

import java.util.List;

public class UIUtils {
    /**
     * Adds the fragment to the container the first time and records it in the caller's list, then
     * hides every other listed fragment and shows the target. The add comes before the loop, so a
     * new fragment is already listed and is skipped by the identity check. Each step is its own
     * transaction committed with state loss allowed, so it does not throw after
     * onSaveInstanceState, but those changes may not survive a restore.
     */
    public static void showFragment(FragmentActivity activity, Fragment showfragment, List<Fragment> fragments, int layoutId) {
        if (!showfragment.isAdded()) {
            activity.getSupportFragmentManager().beginTransaction().add(layoutId, showfragment).commitAllowingStateLoss();
            fragments.add(showfragment);
        }
        for (Fragment fragment : fragments) {
            if (fragment != showfragment) {
                activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
        }

        activity.getSupportFragmentManager().beginTransaction().show(showfragment).commitAllowingStateLoss();
    }

    public static boolean isVisibleFragment(Fragment fragment) {
        return fragment.isVisible();
    }

    /**
     * 获取页面已显示的Fragment
     * @param activity
     * @return
     */
    public static Fragment getVisibleFragment(FragmentActivity activity) {
        // Returns the first visible fragment in the manager's order, or null when none is visible;
        // each entry is null-checked before use.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()){
                return fragment;
            }
        }
        return null;
    }



    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     * @param context
     * @param dp
     * @return
     */
    public static int dp2px (Context context, float dp){
        // Multiplying by density and adding 0.5 before the int cast rounds positive values to the
        // nearest pixel, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * recyclerView分割线
     *
     * @return
     */
    public static RecyclerView.ItemDecoration getRecyclerViewDivider(Context context, int drawableResId, int orientation) {
        // DividerItemDecoration accepts only VERTICAL or HORIZONTAL as orientation, and the given
        // drawable replaces its default divider.
        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, orientation);
        dividerItemDecoration.setDrawable(context.getResources().getDrawable(drawableResId));
        return dividerItemDecoration;
    }

    /**
     * 通用分割线
     * @param context
     * @return
     */
    public static RecyclerView.ItemDecoration getCommonRecyclerViewDivider(Context context) {
        return getRecyclerViewDivider(context, R.drawable.inset_recyclerview_divider, DividerItemDecoration.VERTICAL);
    }

    /**
     * 获取不同字体样式
     * @param type
     * @param string
     * @param unit
     * @return
     */
    public static SpannableString getSpannableText(int type, String string, String unit) {
        // The string is split into three styled ranges: a prefix of 4 characters (3 when type is
        // 1), the value ending one character before the unit, and the unit at the end. Example:
        // type 1, a 12-character string and a 4-character unit give prefix 0–3, value 3–7,
        // character 7 with no span, and unit 8–12. The string must be long enough for these ranges
        // or setSpan throws.
        int firstLength = 4;
        if (type == 1) {
            firstLength = 3;
        }
        SpannableString text = new SpannableString(string);
        text.setSpan(new StyleSpan(Typeface.NORMAL), 0, firstLength, 0);
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8E8E8E")), 0, firstLength, 0);
        text.setSpan(new RelativeSizeSpan(1.2f), 0, firstLength, 0);

        text.setSpan(new StyleSpan(Typeface.BOLD), firstLength, text.length() - unit.length() - 1, 0);
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#E6000000")), firstLength, text.length() - unit.length() - 1, 0);
        text.setSpan(new RelativeSizeSpan(1.8f), firstLength, text.length() - unit.length() - 1, 0);

        text.setSpan(new StyleSpan(Typeface.ITALIC), text.length() - unit.length(), text.length(), 0);
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4C4C4C")), text.length() - unit.length(), text.length(), 0);
        text.setSpan(new RelativeSizeSpan(0.8f), text.length() - unit.length(), text.length(), 0);

        return text;
    }

    /**
     * 根据传入的足迹类型和子类型，获取对应的文字
     * @param type
     * @param subType
     * @return
     */
    public static String getMealType(String type, int subType) {
        // Unknown types and subtypes outside 0 to 3 fall back to this default label; type must not
        // be null because equals is called on it.
        String mealType = "早餐";
        if (type.equals(EventRecordProgressView.EventName.MEAL.getName())) {
            if (subType == 0) {
                mealType = "早餐";
            } else if (subType == 1) {
                mealType = "午餐";
            } else if (subType == 2) {
                mealType = "晚餐";
            } else if (subType == 3) {
                mealType = "加餐";
            }
        } else if (type.equals(EventRecordProgressView.EventName.MEDICINE.getName()) || type.equals(EventRecordProgressView.EventName.INSULIN.getName())) {
            if (subType == 0) {
                mealType = "早上";
            } else if (subType == 1) {
                mealType = "中午";
            } else if (subType == 2) {
                mealType = "晚上";
            } else if (subType == 3) {
                mealType = "睡前";
            }
        } else if (type.equals(EventRecordProgressView.EventName.FIGURE.getName())) {
            if (subType == 0) {
                mealType = "空腹";
            } else if (subType == 1) {
                mealType = "餐后";
            } else if (subType == 2) {
                mealType = "夜间";
            } else if (subType == 3) {
                mealType = "睡前";
            }
        }
        return mealType;
    }

    /**
     * 抖动view
     * @param v
     * @param cycles
     */
    public static void setShakeAnimation(View v, int cycles) {
        v.clearAnimation();
        v.startAnimation(shakeAnimation(cycles));
    }

    private static Animation shakeAnimation(int counts) {
        // CycleInterpolator follows a sine curve, so the view swings between 20 px right and 20 px
        // left of its place, counts times, within the 600 ms duration.
        Animation translateAnimation = new TranslateAnimation(0, 20, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(600);
        return translateAnimation;
    }

    /**
     * 保存登录信息
     * @param phoneNum
     * @param password
     * @param bean
     */
    public static void saveLoginInfo(String phoneNum, String password, CgmTokenResultBean bean) {
        try {
            // Nothing is stored when the response carries no data; a null bean throws here and is
            // caught below.
            if (bean.getData() != null) {
                SettingManager sm = SettingManager.getInstance();
                sm.setAccessToken(bean.getData().getAccessToken());
                sm.setRefreshToken(bean.getData().getRefreshToken());
                sm.setExpirationTime(bean.getData().getExpirationTime());
                sm.setRefreshExpirationTime(bean.getData().getRefreshExpirationTime());
                sm.setPhoneNumber(phoneNum);
                // An empty password does not reach the setter, so any password stored earlier
                // stays in place.
                if (!TextUtils.isEmpty(password)) {
                    sm.setPassword(password);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储个人信息
     * @param bean
     */
    public static void savePersonInfo(CgmUserEntity bean) {
        try {
            if (bean != null) {
                SettingManager sm = SettingManager.getInstance();
                // The database row is written before the settings, so if this insert throws, none
                // of the settings below are updated.
                DBManager.getInstance().insertOrReplaceUserInfo(bean);

                sm.setUserID(bean.getRId());
                sm.setPatientID(bean.getPatientId());
                sm.setNickName(bean.getNickname());
                sm.setAge(bean.getAge());
                sm.setGender(bean.getSex());
                sm.setDrType(bean.getDiseaseTypeText());
                // The head image path is stored through SpUtil, not SettingManager.
                SpUtil.getInstance().setHeadImgSource(bean.getImgPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取不同颜色的字符串
     * @param string
     * @return
     */
    public static SpannableString getSpan(String string) {
        SpannableString span = new SpannableString(string);
        // The first character gets one colour and the rest another; for an empty string the 0–1
        // range is invalid and setSpan throws.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), 0, 1, 0);
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 1, span.length(), 0);
        return span;
    }


    /**
     * 设置默认时间
     * @param tv
     */
    public static void setDefaultTime(TextView tv) {
        String str = tv.getText().toString();
        // Text that is empty or still contains a placeholder ("请选择" or "点击") is replaced by the
        // current time as formatted by DateUtil.timestampToYMDHM; any other text is kept.
        if (TextUtils.isEmpty(str) || str.contains("请选择") || str.contains("点击")) {
            str = DateUtil.timestampToYMDHM(System.currentTimeMillis());
            tv.setText(str);
        }
    }
}
