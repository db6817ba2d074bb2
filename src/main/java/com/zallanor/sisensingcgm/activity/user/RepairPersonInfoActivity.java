/*
 * Edits the signed-in patient's profile. It loads the stored user record from the local database
 * into the form, or fills default meal and sleep times when no record exists. Pickers, child
 * screens and helper dialogs then change the fields, and cgmUserEntity is the one shared record
 * they, onActivityResult and assignmentUser all write into. saveOrUpdateUserInfo copies the
 * remaining label text into that record and uploads it. On a 200 code it writes the record to the
 * database and settings, then finishes. The save button is gated by afterTextChanged on nickname
 * and sex, and choosing a head image uploads it first, then saves automatically when that button
 * is enabled.
 */
package com.zallanor.sisensingcgm.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.treatmentPlan.InsulinPlanActivity;
import com.zallanor.sisensingcgm.activity.treatmentPlan.MedicinePlanActivity;
import com.zallanor.sisensingcgm.activity.treatmentPlan.PumpPlanActivity;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmUserEntity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmDictBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmDisaseTypeBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.user.CgmTreatmentTypeBean;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.utils.utils.OssService;
import com.zallanor.sisensingcgm.utils.utils.SpUtil;

import java.util.List;

import jsc.kit.wheel.base.WheelItem;
import jsc.kit.wheel.dialog.ColumnWheelDialog;

public class RepairPersonInfoActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.tvUserType)
    TextView tvUserType;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvNormalSleepTime)
    TextView tvNormalSleepTime;
    @BindView(R.id.tvNormalWakeupTime)
    TextView tvNormalWakeupTime;
    @BindView(R.id.tvAddMealTime)
    TextView tvAddMealTime;
    @BindView(R.id.tvDinnerTime)
    TextView tvDinnerTime;
    @BindView(R.id.tvLunchTime)
    TextView tvLunchTime;
    @BindView(R.id.rlOther)
    RelativeLayout rlOther;
    @BindView(R.id.etOtherDisease)
    EditText etOtherDisease;
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tab_et)
    TextView tv_tab_et;
    @BindView(R.id.tvS)
    TextView tvS;
    @BindView(R.id.tvNike)
    TextView tvNike;
    @BindView(R.id.rlComplication)
    RelativeLayout rlComplication;
    @BindView(R.id.tvTreatmentMethods)
    TextView tvTreatmentMethods;
    @BindView(R.id.rlTreatmentMethods)
    RelativeLayout rlTreatmentMethods;
    @BindView(R.id.rlInsulinPlan)
    RelativeLayout rlInsulinPlan;
    @BindView(R.id.rlPumpPlan)
    RelativeLayout rlPumpPlan;
    @BindView(R.id.rlMedicinePlan)
    RelativeLayout rlMedicinePlan;
    @BindView(R.id.rlCourse)
    RelativeLayout rlCourse;
    @BindView(R.id.tvCourseOfDisease)
    TextView tvCourseOfDisease;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvComplication)
    TextView tvComplication;
    @BindView(R.id.tvWeightKg)
    TextView tvWeightKg;
    @BindView(R.id.tvHeightCm)
    TextView tvHeightCm;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvBreakfastTime)
    TextView tvBreakfastTime;
    @BindView(R.id.civ_head)
    ImageView civ_head;
    /**
     * The record every picker edits and every save uploads; initPersonInfo always assigns it,
     * either the stored record or a new one, so it is non-null after init.
     */
    private CgmUserEntity cgmUserEntity;
    /**
     * Filled by the callbacks in initTreatment.
     */
    private CgmDisaseTypeBean cgmDisaseTypeBean;
    private CgmTreatmentTypeBean cgmTreatmentTypeBean;
    private CgmDictBean cgmDictBean;
    /**
     * Taken from the PARAMS_REPAIR_INFO extra; false gives the first-time form (button 完成,
     * disabled, back hidden), true gives the edit form (button 保存) whose successful save also sets
     * RESULT_OK.
     */
    private boolean isRepairInfo = false;
    /**
     * Object key from the last successful image upload; null until then, and assignmentUser only
     * overwrites imgPath when it has been set.
     */
    private String objectName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repair_person_info;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.personalInfo);
        tv_tab_et.setVisibility(View.VISIBLE);
        isRepairInfo = getIntent().getBooleanExtra("PARAMS_REPAIR_INFO", false);
        if (!isRepairInfo) {
            tv_tab_et.setText("完成");
            tvLoginBack.setVisibility(View.GONE);
            tv_tab_et.setEnabled(false);
        } else {
            tv_tab_et.setText("保存");
        }
        tvNike.setText(UIUtils.getSpan("*用户名/昵称"));
        tvS.setText(UIUtils.getSpan("*性别"));
        // The watchers are registered before initPersonInfo, so the nickname and sex it loads
        // already run afterTextChanged and can enable the button for an existing profile.
        tvUserName.addTextChangedListener(this);
        tvSex.addTextChangedListener(this);
        initPersonInfo();
        //初始化生日选择器
        initTimePicker(tvBirthday, 2);
        KeyboardUtils.hideSoftInput(this);
    }

    private void initPersonInfo() {
        // Looks the record up by the patient ID held in settingManager; null means no local
        // profile, which the else branch handles.
        CgmUserEntity cgmUser = DBManager.getInstance().queryUserInfo(settingManager.getPatientID());
        if (cgmUser != null) {
            cgmUserEntity = cgmUser;
            String imgSource;
            // When the saved head image source starts with "file/cgm" the record's imgPath is
            // loaded instead; any other saved source, such as the local path stored by
            // repairHeadImg, is loaded as it is.
            if (SpUtil.getInstance().getHeadImgSource().startsWith("file/cgm")) {
                imgSource = cgmUser.getImgPath();
            } else {
                imgSource = SpUtil.getInstance().getHeadImgSource();
            }
            String nickname = cgmUser.getNickname();
            String birthday = cgmUser.getBirthday();
            int height = cgmUser.getHeight();
            float weight = (float) cgmUser.getWeight();
            String diseaseTypeText = cgmUser.getDiseaseTypeText();
            int diseaseYear = cgmUser.getDiseaseYear();
            int diseaseMonth = cgmUser.getDiseaseMonth();
            String treatmentTypeText = cgmUser.getTreatmentTypeText();
            String complicationText = cgmUser.getComplicationText();
            String otherDisease = cgmUser.getOtherDisease();
            String breakfastTime = cgmUser.getBreakfastTime();
            String lunchTime = cgmUser.getLunchTime();
            String dinnerTime = cgmUser.getDinnerTime();
            String snackTime = cgmUser.getSnackTime();
            String getUpTime = cgmUser.getGetUpTime();
            String bedtime = cgmUser.getBedtime();
            if (!TextUtils.isEmpty(imgSource)) {
                Glide.with(this)
                        .load(imgSource)
                        .apply(new RequestOptions()
                                .circleCrop()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .into(civ_head);
            }
            if (!TextUtils.isEmpty(nickname)) {
                tvUserName.setText(nickname);
            }
            if (cgmUser.getSex() == 1) {
                tvSex.setText("男");
            } else if (cgmUser.getSex() == 2) {
                tvSex.setText("女");
            }
            if (!TextUtils.isEmpty(birthday)) {
                tvBirthday.setText(birthday);
            }
            // Values outside these ranges are not displayed and the label keeps its layout text,
            // e.g. height 0 or 250; a weight of 58.5 shows as "58.5kg" through %.1f.
            if (height >= 60 && height <= 220) {
                tvHeightCm.setText(height + "cm");
            }
            if (weight >= 20 && weight <= 120) {
                tvWeightKg.setText(String.format("%.1f", weight) + "kg");
            }
            if (!TextUtils.isEmpty(diseaseTypeText)) {
                tvUserType.setText(diseaseTypeText);
            }
            // e.g. year 3, month 5 shows "3年5月"; year 0 or above 30 leaves the label untouched.
            if (diseaseYear >= 1 && diseaseYear <= 30 && diseaseMonth >= 0 && diseaseMonth <= 12) {
                tvCourseOfDisease.setText(diseaseYear + "年" + diseaseMonth + "月");
            }
            // Any disease type text containing "健康" goes through goneHealthInfo(false).
            if (!TextUtils.isEmpty(diseaseTypeText) && diseaseTypeText.contains("健康")) {
                // That call hides the course, treatment, complication and other-disease rows; a
                // non-health type leaves their layout visibility as it is here.
                goneHealthInfo(false);
            }
            if (!TextUtils.isEmpty(treatmentTypeText)) {
                tvTreatmentMethods.setText(treatmentTypeText);
                // The treatment text and the three plan rows are handed to
                // Utils.goneTreatmentPlan, which sets the plan rows from that text.
                Utils.goneTreatmentPlan(treatmentTypeText, rlMedicinePlan, rlInsulinPlan, rlPumpPlan);
            }
            if (!TextUtils.isEmpty(complicationText)) {
                tvComplication.setText(complicationText);
            }
            if (!TextUtils.isEmpty(otherDisease)) {
                etOtherDisease.setText(otherDisease);
            }
            if (!TextUtils.isEmpty(breakfastTime)) {
                tvBreakfastTime.setText(breakfastTime);
            }
            if (!TextUtils.isEmpty(lunchTime)) {
                tvLunchTime.setText(lunchTime);
            }
            if (!TextUtils.isEmpty(dinnerTime)) {
                tvDinnerTime.setText(dinnerTime);
            }
            if (!TextUtils.isEmpty(snackTime)) {
                tvAddMealTime.setText(snackTime);
            }
            if (!TextUtils.isEmpty(getUpTime)) {
                tvNormalWakeupTime.setText(getUpTime);
            }
            if (!TextUtils.isEmpty(bedtime)) {
                tvNormalSleepTime.setText(bedtime);
            }
        } else {
            // A fresh record gives the pickers and the save an object to write into; the default
            // times only fill the labels, and assignmentUser copies them into the record on save.
            cgmUserEntity = new CgmUserEntity();
            tvBreakfastTime.setText("08:00");
            tvLunchTime.setText("12:00");
            tvDinnerTime.setText("18:00");
            tvAddMealTime.setText("15:00");
            tvNormalWakeupTime.setText("06:00");
            tvNormalSleepTime.setText("22:00");
        }
    }

    private void initTreatment() {
        Model.cgmDiseaseType(new Model.CgmCallback<CgmDisaseTypeBean>() {
            @Override
            public void onResult(CgmDisaseTypeBean bean) {
                cgmDisaseTypeBean = bean;
            }
        });
        Model.cgmTreatmentType(new Model.CgmCallback<CgmTreatmentTypeBean>() {
            @Override
            public void onResult(CgmTreatmentTypeBean bean) {
                cgmTreatmentTypeBean = bean;
            }
        });
        Model.cgmDictData(new Model.CgmCallback<CgmDictBean>() {
            @Override
            public void onResult(CgmDictBean bean) {
                cgmDictBean = bean;
            }
        });
    }

    @OnClick({R.id.rlNormalSleepTime, R.id.rlNormalWakeupTime,
            R.id.rlAddMealTime, R.id.rlDinnerTime,
            R.id.rlLunchTime, R.id.tv_tab_et,
            R.id.tv_loginBack, R.id.rlBirthday,
            R.id.rlWeightKg, R.id.rlHeightCm,
            R.id.rlBreakfastTime, R.id.rlMedicinePlan,
            R.id.rlComplication, R.id.rlTreatmentMethods,
            R.id.rlInsulinPlan, R.id.rlPumpPlan,
            R.id.rlCourse, R.id.rlUserName,
            R.id.rlSex, R.id.rlHeadIcon,
            R.id.rlUserType, R.id.rlOther})
    void doClick(View view) {
        // Most helpers in Utils receive cgmUserEntity together with the label they belong to; the
        // three plan rows open separate activities, and the time rows open showTimeDialog on their
        // own label.
        switch (view.getId()) {
            case R.id.rlUserName:
                Utils.enterNicknameActivity(this, tvUserName.getText().toString());
                break;
            case R.id.rlCourse:
                //病程
                Utils.selectCourse(this, cgmUserEntity, tvCourseOfDisease);
                break;
            case R.id.rlPumpPlan:
                //泵注治疗方案
                startActivity(PumpPlanActivity.class);
                break;
            case R.id.rlInsulinPlan:
                //胰岛素
                startActivity(InsulinPlanActivity.class);
                break;
            case R.id.rlTreatmentMethods:
                //治疗方式
                Utils.selectTreatment(this, cgmUserEntity,
                        tvTreatmentMethods, rlMedicinePlan, rlInsulinPlan, rlPumpPlan);
                break;
            case R.id.rlComplication:
                //合并症
                Utils.selectComplication(this, cgmUserEntity, tvComplication);
                break;
            case R.id.rlMedicinePlan:
                //口服药
                startActivity(MedicinePlanActivity.class);
                break;
            case R.id.rlUserType:
                selectDrType();
                break;
            case R.id.rlBreakfastTime:
                showTimeDialog(tvBreakfastTime, 3);
                break;
            case R.id.rlLunchTime:
                showTimeDialog(tvLunchTime, 3);
                break;
            case R.id.rlDinnerTime:
                showTimeDialog(tvDinnerTime, 3);
                break;
            case R.id.rlAddMealTime:
                showTimeDialog(tvAddMealTime, 3);
                break;
            case R.id.rlNormalWakeupTime:
                showTimeDialog(tvNormalWakeupTime, 3);
                break;
            case R.id.rlNormalSleepTime:
                showTimeDialog(tvNormalSleepTime, 3);
                break;
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.tv_tab_et:
                // Writes the label values into the record and uploads it; the screen closes only
                // when the server answers with code 200.
                saveOrUpdateUserInfo();
                break;
            case R.id.rlBirthday:
                showPvTimeDialog(tvBirthday, 2);
                break;

            case R.id.rlWeightKg:
                //选择体重
                Utils.selectWeightKg(this, cgmUserEntity, tvWeightKg);
                break;
            case R.id.rlHeightCm:
                //选择身高
                Utils.selectHeightCm(this, cgmUserEntity, tvHeightCm);
                break;
            case R.id.rlSex:
                Utils.repairSex(this, tvSex, cgmUserEntity);
                break;
            case R.id.rlHeadIcon:
                Utils.imgSelect(this, false,
                        false, 1, true);
                break;
        }
    }

    /**
     * assignmentUser must run before the upload so that the label text reaches the record. On code
     * 200 the local database row is replaced, the nickname, age and gender go to settings, and the
     * screen finishes. Any other code shows the server message and keeps the screen open, with the
     * copied values left in the record.
     */
    private void saveOrUpdateUserInfo() {
        //赋值
        assignmentUser();
        Model.cgmUpdateUserInfo(cgmUserEntity, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                promptDialog.showLoading("保存中...");
            }

            @Override
            public void onResult(CgmCommonBean bean) {
                if (bean.getCode() == 200) {
                    RepairPersonInfoActivity.this.promptDialog.showSuccess("更新成功");
                    // 更新数据库数据
                    DBManager.getInstance().insertOrReplaceUserInfo(cgmUserEntity);
                    settingManager.setNickName(cgmUserEntity.getNickname());
                    //保存的时候，向settingManager写入最新的昵称、年龄和性别
                    settingManager.setAge(DateUtil.getAge(tvBirthday.getText().toString()));
                    settingManager.setGender(cgmUserEntity.getSex());
                    // Only the edit form reports RESULT_OK to its caller; the first-time form just
                    // finishes.
                    if (isRepairInfo) {
                        setResult(RESULT_OK);
                    }
                    finish();
                } else {
                    RepairPersonInfoActivity.this.promptDialog.showError(bean.getMessage());
                }
            }
        });
    }

    /**
     * Copies label text into the shared record. Empty text and the placeholders "请选择" and "点击修改"
     * are skipped, so the record keeps its earlier value, e.g. a birthday still reading 请选择 leaves
     * birthday as loaded.
     */
    private void assignmentUser() {
        String birthday = tvBirthday.getText().toString();
        String breakfastTime = tvBreakfastTime.getText().toString();
        String lunchTime = tvLunchTime.getText().toString();
        String dinnerTime = tvDinnerTime.getText().toString();
        String snackTime = tvAddMealTime.getText().toString();
        String getUpTime = tvNormalWakeupTime.getText().toString();
        String bedtime = tvNormalSleepTime.getText().toString();
        String otherDisease = etOtherDisease.getText().toString();
        if (!TextUtils.isEmpty(birthday) && !birthday.equals("请选择")) {
            cgmUserEntity.setBirthday(birthday);
        }
        if (!TextUtils.isEmpty(breakfastTime) && !breakfastTime.equals("点击修改")) {
            cgmUserEntity.setBreakfastTime(breakfastTime);
        }
        if (!TextUtils.isEmpty(lunchTime) && !lunchTime.equals("点击修改")) {
            cgmUserEntity.setLunchTime(lunchTime);
        }
        if (!TextUtils.isEmpty(dinnerTime) && !dinnerTime.equals("点击修改")) {
            cgmUserEntity.setDinnerTime(dinnerTime);
        }
        if (!TextUtils.isEmpty(snackTime) && !snackTime.equals("点击修改")) {
            cgmUserEntity.setSnackTime(snackTime);
        }
        if (!TextUtils.isEmpty(getUpTime) && !getUpTime.equals("点击修改")) {
            cgmUserEntity.setGetUpTime(getUpTime);
        }
        if (!TextUtils.isEmpty(bedtime) && !bedtime.equals("点击修改")) {
            cgmUserEntity.setBedtime(bedtime);
        }
        // Written without a check, so an empty box clears any stored other-disease text.
        cgmUserEntity.setOtherDisease(otherDisease);
        if (objectName != null) {
            cgmUserEntity.setImgPath(objectName);
        }
    }

    /**
     * Builds a one-column wheel from Utils.initItemsDr and preselects the index
     * Utils.getSelectIndex gives for the current label. On OK the label, diseaseType (the item's
     * type as a string) and diseaseTypeText are updated together. Text containing 健康 hides the
     * medical rows, and any other type shows them again.
     */
    private void selectDrType() {
        ColumnWheelDialog<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem> wheel
                = new ColumnWheelDialog<>(this);
        wheel.show();
        wheel.setTitle("用户类型");
        wheel.setCancelButton("取消", null);
        wheel.setOKButton("完成", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View btn, WheelItem weekdaysWheelItem,
                                    WheelItem dayWheelItem, WheelItem timeWheelItem, WheelItem extraWheelItem, WheelItem excessWheelItem) {
                String content = "";
                if (weekdaysWheelItem != null) {
                    content += weekdaysWheelItem.getShowText();
                }
                tvUserType.setText(content);
                cgmUserEntity.setDiseaseType(String.valueOf(weekdaysWheelItem.getType()));
                cgmUserEntity.setDiseaseTypeText(content);
                if (content.contains("健康")) {
                    //健康人
                    goneHealthInfo(false);
                } else {
                    goneHealthInfo(true);
                }
                return false;
            }
        });
        wheel.setItems(Utils.initItemsDr(), null, null, null, null);
        wheel.setSelected(Utils.getSelectIndex(tvUserType.getText().toString()), 0, 0, 0, 0);
        wheel.show();
    }

    /**
     * true makes the four rows visible and false hides them. They always switch together, and the
     * switch is gated on rlCourse, so if rlCourse already has the target state nothing changes,
     * e.g. calling false twice is harmless.
     */
    private void goneHealthInfo(boolean isGone) {
        if (isGone) {
            if (rlCourse.getVisibility() == View.GONE) {
                rlCourse.setVisibility(View.VISIBLE);
                rlTreatmentMethods.setVisibility(View.VISIBLE);
                rlComplication.setVisibility(View.VISIBLE);
                rlOther.setVisibility(View.VISIBLE);
            }
        } else {
            if (rlCourse.getVisibility() == View.VISIBLE) {
                rlCourse.setVisibility(View.GONE);
                rlTreatmentMethods.setVisibility(View.GONE);
                rlComplication.setVisibility(View.GONE);
                rlOther.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, so the image and nickname stay
        // as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            // Request codes 257 and 258 both preview and upload an image path: the first delivers
            // it as one "result" string, the second as a list whose first entry is used.
            case 257:
                String existPath = data.getStringExtra("result");
                repairHeadImg(existPath);
                //更换头像
                Glide.with(this).load(existPath).into(civ_head);
                break;
            case 258:
                List<String> paths = data.getStringArrayListExtra("result");
                String albumPath = paths.get(0);
                repairHeadImg(albumPath);
                //更换头像
                Glide.with(this).load(albumPath).into(civ_head);
                break;
            case 34:
                // Empty nicknames are dropped; otherwise both the label and the record change, and
                // the label change also runs afterTextChanged.
                String nickName = data.getStringExtra("NIKE_NAME");
                if (!TextUtils.isEmpty(nickName)) {
                    tvUserName.setText(nickName);
                    cgmUserEntity.setNickname(nickName);
                }
                break;
        }

    }

    /**
     * Only afterTextChanged does work; this and onTextChanged are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Shared by the nickname and sex watchers, it re-reads both labels whatever was edited. The
     * button is enabled only when the nickname is non-empty and sex is not 请选择, e.g. nickname "A"
     * with sex 请选择 stays disabled.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        String nike = tvUserName.getText().toString();
        String sex = tvSex.getText().toString();
        if (TextUtils.isEmpty(nike) || sex.equals("请选择")) {
            tv_tab_et.setEnabled(false);
        } else {
            tv_tab_et.setEnabled(true);
        }
    }

    /**
     * Uploads the chosen image. On success the object key is kept for assignmentUser() and the
     * local path is stored as the head image source. The profile is then saved at once if saving
     * is allowed, which finishes the screen if the server accepts it.
     */
    private void repairHeadImg(String url) {
        Model.cgmUploadImg(url, new OssService.IOssCallBack() {
            @Override
            public void onStart() {
                // Every callback posts to tvNike, so the dialog calls run on the main thread.
                tvNike.post(() -> promptDialog.showLoading("图片上传中..."));
            }

            @Override
            public void onSuccess(String uploadUrl, String objectKey) {
                objectName = objectKey;
                // The local path is stored as the head image source, not the uploaded key;
                // initPersonInfo loads that path directly on the next visit unless it starts with
                // "file/cgm".
                SpUtil.getInstance().setHeadImgSource(url);
                tvNike.post(() -> promptDialog.showSuccess("图片上传成功"));
                // Must run after objectName is set, because assignmentUser() reads it into
                // imgPath. The upload reports on a worker thread, so the save is posted too.
                tvNike.post(() -> {
                    // The automatic save happens only when the form is already valid; otherwise
                    // the key waits in objectName for the next manual save.
                    if (tv_tab_et.isEnabled()) {
                        saveOrUpdateUserInfo();
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
               // A failure leaves objectName unchanged, so a later save keeps the previous imgPath
               // or the key from an earlier successful upload.
               tvNike.post(() -> promptDialog.showError(msg));
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }
}
