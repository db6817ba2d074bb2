/*
 * Records a meal, or edits one passed in, and sends it to the server. init builds the form and
 * registers the curve-feature result handler. When an existing record arrives in the intent, init
 * also fills the fields from it. Text watchers and radio listeners call setTextEnable, so save is
 * enabled only once name, time, positive food and carb weights, meal type and weigh way are
 * present. Saving copies the form into the shared cgmDietEntity and uploads any pictures first. It
 * then either updates the server record, or inserts a local row and posts it, deleting that row
 * again if the server rejects it.
 */
package com.zallanor.sisensingcgm.activity.behaviour.diet;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.MainActivity;
import com.zallanor.sisensingcgm.adapter.behavior.AddImageItemAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.CurveFeatureBean;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.AttachmentsEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDietEntity;
import com.zallanor.sisensingcgm.http.CryptoUtils;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.CgmCommonBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.diet.CgmDietPageBean;
import com.zallanor.sisensingcgm.utils.UIUtils;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;
import com.zallanor.sisensingcgm.widget.Dialog.PromptBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddDietDetailActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, TextWatcher {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvFoodWeight)
    TextView tvFoodWeight;
    @BindView(R.id.tvCarbonWeight)
    TextView tvCarbonWeight;
    @BindView(R.id.tvDietTime)
    TextView tvDietTime;
    @BindView(R.id.etDietName)
    EditText etDietName;
    @BindView(R.id.etDietWeight)
    EditText etDietWeight;
    @BindView(R.id.etFatWeight)
    EditText etFatWeight;
    @BindView(R.id.etProteinWeight)
    EditText etProteinWeight;
    @BindView(R.id.etCarbonWeight)
    EditText etCarbonWeight;
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.rcyPicture)
    RecyclerView rcyPicture;
    @BindView(R.id.tvFoodWeightUnit)
    TextView tvFoodWeightUnit;
    @BindView(R.id.rb_breakfast)
    RadioButton rb_breakfast;
    @BindView(R.id.rb_dinner)
    RadioButton rb_dinner;
    @BindView(R.id.rb_gross_estimate)
    RadioButton rb_gross_estimate;
    @BindView(R.id.rb_lunch)
    RadioButton rb_lunch;
    @BindView(R.id.rb_meal)
    RadioButton rb_meal;
    @BindView(R.id.rg_meal_type)
    RadioGroup rg_meal_type;
    @BindView(R.id.rgWeighWay)
    RadioGroup rgWeighWay;
    @BindView(R.id.rgDigestionType)
    RadioGroup rgDigestionType;
    @BindView(R.id.btSave)
    TextView btSave;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rbWeigh)
    RadioButton rbWeigh;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.iv_help)
    ImageView iv_help;
    @BindView(R.id.llCurveFeature)
    LinearLayout llCurveFeature;
    @BindView(R.id.tvCurveFeatureSize)
    TextView tvCurveFeatureSize;
    @BindView(R.id.llDigestionType)
    LinearLayout llDigestionType;


    /**
     * -1 means no meal type chosen yet; setTextEnable keeps save disabled while it is below 1, and
     * a radio choice or an edited record sets a value from 1 to 4.
     */
    private int diningType = -1;
    /**
     * Same sentinel scheme for the weigh way: 1 for the gross-estimate button, 2 for the weigh
     * button.
     */
    private int weighWay = -1;
    /**
     * Stays -1 unless one of rb1 to rb3 is checked; it is not needed to enable save and is written
     * to the entity only when positive.
     */
    private int digestType = -1;
    /**
     * Shared by form assembly, saving and the network callbacks; for an edit it is the local row
     * found by initDietDetail, otherwise a new entity.
     */
    private CgmDietEntity cgmDietEntity;
    /**
     * Chooses update versus insert in saveOrUpdateToServer; it is set true only when a record came
     * in the intent.
     */
    private boolean isFromBehaviorDietActivity = false;
    private AddImageItemAdapter imageItemAdapter;
    private CgmDietPageBean.DataBean.RecordsBean recordsBean;
    /**
     * Attachments the edited record already had on the server; the delete handler searches here to
     * learn whether a removed picture was one of them.
     */
    private final List<AttachmentsEntity> attachments = new ArrayList<>();
    /**
     * Server attachments the user removed; they go onto the saved entity whether or not new
     * pictures are added.
     */
    private final List<AttachmentsEntity> deleteAttachments = new ArrayList<>();
    /**
     * Refilled on each upload run with one entry per uploaded picture, then joined with the
     * removed ones.
     */
    private final List<AttachmentsEntity> uploadAttachments = new ArrayList<>();
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;
    /**
     * Counts successful picture uploads so that saving starts only after the last one returns.
     */
    private int imgUploadCount = 0;
    /**
     * JSON of the chosen curve features; it stays empty until the profile screen returns a
     * non-empty result, and it is passed back to that screen when it is reopened.
     */
    private String  curveFeatureBeanListJson="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diet_detail;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("添加饮食");
        // The digestion-type and curve-feature sections stay hidden unless the matching key is in
        // MainActivity.PERMISSIONDATA.
        if (MainActivity.PERMISSIONDATA.contains("digestiveType")) {
            rgDigestionType.setVisibility(View.VISIBLE);
            llDigestionType.setVisibility(View.VISIBLE);
        }
        if (MainActivity.PERMISSIONDATA.contains("curveFeature")) {
            llCurveFeature.setVisibility(View.VISIBLE);
        }

        tvName.setText(UIUtils.getSpan("*食物名称"));
        tvType.setText(UIUtils.getSpan("*用餐类型"));
        tvTime.setText(UIUtils.getSpan("*进餐时间"));
        tvFoodWeight.setText(UIUtils.getSpan("*食物重量"));
        tvCarbonWeight.setText(UIUtils.getSpan("*碳水重量"));
        // Pictures scroll in one horizontal row, with nested scrolling turned off for the strip.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcyPicture.setLayoutManager(manager);
        rcyPicture.setHasFixedSize(true);
        rcyPicture.setNestedScrollingEnabled(false);
        imageItemAdapter = new AddImageItemAdapter(R.layout.layout_image_item_add);
        rcyPicture.setAdapter(imageItemAdapter);
        // One click listener serves both the delete icon and the picture tile, told apart by the
        // clicked view's id.
        imageItemAdapter.setOnItemClickListener((adapterView, view, i, l) -> {
            if (view.getId() == R.id.ivDelete) {
                // The adapter holds picture paths as strings, plus the placeholder "EMPTY_IMG"
                // that acts as the add tile.
                String delImgPath = imageItemAdapter.get(i);
                // Only pictures loaded from the server are in attachments; a newly picked local
                // picture has no match there and is just dropped from the adapter.
                for (int j = 0; j < attachments.size(); j++) {
                    AttachmentsEntity imgPathTemp = attachments.get(j);
                    if (delImgPath.equals(imgPathTemp.getFilePath())) {
                        deleteAttachments.add(imgPathTemp);
                        attachments.remove(imgPathTemp);
                        break;
                    }
                }

                imageItemAdapter.remove(delImgPath);
                // 删除后,添加一个按钮
                if (imageItemAdapter.getCount() < 5) {
                    if (!imageItemAdapter.getAll().contains("EMPTY_IMG")) {
                        imageItemAdapter.add("EMPTY_IMG");
                    }
                }

            } else if (view.getId() == R.id.rlDiet) {
                // The count includes the add tile: two pictures plus the tile give 3, so 6 - 3 = 3
                // more may be picked, reaching five pictures. With five entries, only one picture
                // is requested.
                if (imageItemAdapter.getCount() < 5) {
                    Utils.imgSelect(AddDietDetailActivity.this, true, true, 6 - imageItemAdapter.getCount(), false);
                } else if (imageItemAdapter.getCount() == 5) {
                    Utils.imgSelect(AddDietDetailActivity.this, false, false, 1, false);
                }
            }
        });

        // Only the four required fields are watched; fat and protein are optional and do not
        // affect the save button.
        etDietName.addTextChangedListener(this);
        tvDietTime.addTextChangedListener(this);
        etDietWeight.addTextChangedListener(this);
        etCarbonWeight.addTextChangedListener(this);

        // A start time passed by the caller presets the meal time; without it the current time is
        // used.
        long dietStartTime = getIntent().getLongExtra("PARAMS_START_TIME", System.currentTimeMillis());
        tvDietTime.setText(DateUtil.timestampToDateYYMMDD_HHMM(dietStartTime));

        // Listeners are registered before initDietDetail, so its setChecked and setText calls
        // already go through onCheckedChanged and afterTextChanged. The save button therefore
        // matches the prefilled record.
        rg_meal_type.setOnCheckedChangeListener(this);
        rgWeighWay.setOnCheckedChangeListener(this);
        rgDigestionType.setOnCheckedChangeListener(this);
        initDietDetail(); //如果不是新增的进入
        initTimePicker(tvDietTime, 1);
        KeyboardUtils.hideSoftInput(this);
        // Handles the curve-feature screen's answer. A non-empty JSON list is kept and its peak
        // count shown, so a three-element list shows 有3个峰, while an empty string shows zero peaks.
        // Results without data or not OK change nothing.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getData() != null && result.getResultCode() == RESULT_OK) {
                    String curveFeatureBeanListJson = result.getData().getStringExtra("curveFeatureBeanList");
                    if (!curveFeatureBeanListJson.isEmpty()) {
                        AddDietDetailActivity.this.curveFeatureBeanListJson = curveFeatureBeanListJson;
                        List<CurveFeatureBean> curveFeatureBeanList = new Gson().fromJson(curveFeatureBeanListJson, new TypeToken<List<CurveFeatureBean>>() {
                        }.getType());
                        tvCurveFeatureSize.setText("有" + curveFeatureBeanList.size() + "个峰");
                    }else{
                        tvCurveFeatureSize.setText("有0个峰");
                    }
                }
            }
        });
    }


    /**
     * Prefills the form when a record was passed as PARAM_UPDATE_DIET, and builds the picture list
     * in both cases. Server attachments become both adapter entries and attachments entries, with
     * the add tile appended when fewer than five exist, so three pictures give four entries. Meal
     * types 1 to 4 check breakfast, lunch, dinner or the meal button, and weigh ways other than 1
     * or 2 leave weighWay at -1.
     */
    private void initDietDetail() {
        recordsBean = getIntent().getParcelableExtra("PARAM_UPDATE_DIET");
        List<String> imgList = new ArrayList<>();
        if (recordsBean != null) {
            isFromBehaviorDietActivity = true;
            //筛选出正确的记录
            cgmDietEntity = DBManager.getInstance().queryDietEvent(recordsBean.getDataId(), recordsBean.getActionTime(), recordsBean.getDiningType(),
                    recordsBean.getWeight(), recordsBean.getDetailFlag()); //5个条件确定唯一的饮食记录
            if (!TextUtils.isEmpty(recordsBean.getFoodName())) {
                etDietName.setText(recordsBean.getFoodName());
            }
            List<CgmDietPageBean.DataBean.RecordsBean.AttachmentsBean> upLoadAttachments = recordsBean.getAttachments();
            if (upLoadAttachments != null && !upLoadAttachments.isEmpty()) {
                for (int i = 0; i < upLoadAttachments.size(); i++) {
                    CgmDietPageBean.DataBean.RecordsBean.AttachmentsBean attachmentsBean = upLoadAttachments.get(i);
                    this.attachments.add(new AttachmentsEntity(Long.valueOf(attachmentsBean.getFileId()), "", attachmentsBean.getFileUrl()));
                    imgList.add(attachmentsBean.getFileUrl());
                }
                if (upLoadAttachments.size() < 5) {
                    imgList.add("EMPTY_IMG");
                }
            } else {
                imgList.add("EMPTY_IMG");
            }
            if (!TextUtils.isEmpty(recordsBean.getActionTime())) {
                tvDietTime.setText(recordsBean.getActionTime());
            }
            // The weights keep their fractions, so a stored 12.7 is saved back as 12.7 unless edited.
            etDietWeight.setText(String.valueOf(recordsBean.getWeight()));
            etCarbonWeight.setText(String.valueOf(recordsBean.getCarbonWaterWeight()));
            etFatWeight.setText(String.valueOf(recordsBean.getFatWeight()));
            etProteinWeight.setText(String.valueOf(recordsBean.getProteinWeight()));

            tvFoodWeightUnit.setText(recordsBean.getWeightUnit());

            if (recordsBean.getWeighWay() == 1) {
                weighWay = recordsBean.getWeighWay();
                rb_gross_estimate.setChecked(true);
            } else if (recordsBean.getWeighWay() == 2) {
                rbWeigh.setChecked(true);
                weighWay = recordsBean.getWeighWay();
            }


            diningType = recordsBean.getDiningType();
            switch (diningType) {

                case 1:
                    rb_breakfast.setChecked(true);
                    break;
                case 2:
                    rb_lunch.setChecked(true);
                    break;
                case 3:
                    rb_dinner.setChecked(true);
                    break;
                case 4:
                    rb_meal.setChecked(true);
                    break;
            }

        } else {
            imgList.add("EMPTY_IMG");
        }

        imageItemAdapter.refresh(imgList);

        if (cgmDietEntity == null) {
            cgmDietEntity = new CgmDietEntity();
        }

        // Set after the lookup, so the lookup uses the record's own flag while every saved or
        // updated entity carries 2.
        cgmDietEntity.setDetailFlag(2);
    }


    /**
     * Handles toolbar, field and button taps; both unit views open the same unit picker, which
     * writes into tvFoodWeightUnit.
     */
    @OnClick({R.id.tv_loginBack, R.id.tvDietTime, R.id.tvFoodWeightUnit, R.id.tvFoodWeightUnit1, R.id.btSave, R.id.iv_help, R.id.llCurveFeature})
    void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.tvFoodWeightUnit:
            case R.id.tvFoodWeightUnit1:
                KeyboardUtils.hideSoftInput(this);
                Utils.weightUnitSelect(this, tvFoodWeightUnit);
                break;
            case R.id.tvDietTime:
                KeyboardUtils.hideSoftInput(this);
                showPvTimeDialog(tvDietTime, 1);
                break;
            case R.id.btSave: //保存数据后通知服务器
                saveOrUpdateDietInfo();
                break;
            case R.id.iv_help:
                PromptBottomSheetDialog builder = new PromptBottomSheetDialog(this).builder();
                builder.setTitle("消化类型");
                builder.setContent("消化类型快：进餐后30分钟内达峰\n"
                        + "消化类型中：进餐后0.5h~1.5h 达峰\n"
                        + "消化类型慢：进餐后超过1.5h达峰");
                builder.show();
                break;
            case R.id.llCurveFeature:
                // The current curve-feature JSON goes out so the profile screen can start from the
                // earlier choice; its answer arrives in the handler registered in init.
                Intent intent = new Intent(this, AfterMealBGProfileActivity.class);
                intent.putExtra("curveFeatureBeanListJson", curveFeatureBeanListJson);
                intentActivityResultLauncher.launch(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 数据需要写入本地后,上传到服务器
     */
    private void saveOrUpdateDietInfo() {
        // Form values are copied into the entity before the adapter list is checked for pictures
        // to upload.
        assignCgmDietEntity();
        List<String> imgList = imageItemAdapter.getAll();
        // When imgFilter leaves the list empty, no upload happens and the record is saved at once.
        Utils.imgFilter(imgList);
        if (imgList.isEmpty()) {//没有新增图片上传
            if (!deleteAttachments.isEmpty()) {//说的如果有被删除过 图片的情况
                cgmDietEntity.setAttachments(deleteAttachments);
            } else {
                cgmDietEntity.setAttachments(null);
            }
            // 数据写入本地，上传到服务器
            saveOrUpdateToServer();
            return;
        }
        // Each picture reports success separately, and the entity is saved only when the success
        // count reaches the list size. A single failure therefore leaves the record unsaved and
        // shows the error.
        Model.cgmUploadImage(imgList, new Model.CgmCallback<String>() {
            @Override
            public void onStart() {
                // Posting through a view runs the dialog call on the main thread.
                tvFoodWeight.post(() -> promptDialog.showLoading("图片上传中..."));
                // Reset here so that a later save attempt after a failed upload counts from zero
                // again.
                imgUploadCount = 0;
                uploadAttachments.clear();
            }

            @Override
            public void onResult(String result) {

            }

            @Override
            public void onSuccess(String fileKey, String fileUrl) {
                //文件路径作为新增的filePath
                uploadAttachments.add(new AttachmentsEntity(0L, fileUrl.substring(9), fileUrl));
                imgUploadCount++;
                // With three pictures, for example, the third success brings the count to 3 and
                // triggers the save.
                if (imgUploadCount == imgList.size()) { //图片上传完成数量等于选择的图片数有去除EMPTY_IMG
                    if (!deleteAttachments.isEmpty()) { //添加被删掉的 附近有下载过来的情况 ,可以做到数据修改
                        uploadAttachments.addAll(deleteAttachments);
                    }
                    if (!uploadAttachments.isEmpty()) {
                        cgmDietEntity.setAttachments(uploadAttachments);
                    }
                    // 数据写入本地，上传到服务器
                    saveOrUpdateToServer();
                }
            }

            @Override
            public void onError(String error) {
                // An upload failure ends the flow here, and the entity is written neither locally
                // nor to the server.
                tvFoodWeight.post(() -> promptDialog.showError("图片上传失败:" + error));
            }
        });
    }

    /**
     * Which path runs depends only on whether an existing record was passed in.
     */
    private void saveOrUpdateToServer() {
        if (isFromBehaviorDietActivity) {
            updateAndPostServer();
        } else {
            saveAndPostServer();
        }
    }


    private void assignCgmDietEntity() {
        //赋值
        cgmDietEntity.setFoodName(etDietName.getText().toString());
        cgmDietEntity.setDiningType(diningType);
        cgmDietEntity.setActionTime(tvDietTime.getText().toString());
        // Food and carb weights are parsed without a guard; setTextEnable enables save only after
        // both parse as positive numbers.
        cgmDietEntity.setWeight(Float.parseFloat(etDietWeight.getText().toString()));
        cgmDietEntity.setCarbonWaterWeight(Float.parseFloat(etCarbonWeight.getText().toString()));
        // Fat and protein are optional: empty or a lone "." left of a fraction is stored as 0.
        String fatWeight = etFatWeight.getText().toString();
        String proteinWeight = etProteinWeight.getText().toString();
        cgmDietEntity.setFatWeight(TextUtils.isEmpty(fatWeight) || ".".equals(fatWeight) ? 0 : Float.parseFloat(fatWeight));
        cgmDietEntity.setProteinWeight(TextUtils.isEmpty(proteinWeight) || ".".equals(proteinWeight) ? 0f : Float.parseFloat(proteinWeight));
        cgmDietEntity.setWeighWay(weighWay);
        // The unit is taken from the label text as currently shown.
        cgmDietEntity.setWeightUnit(tvFoodWeightUnit.getText().toString());
        // Unchosen ones keep the edited row's values.
        if (digestType > 0) cgmDietEntity.setDigestType(digestType);
        if (!curveFeatureBeanListJson.isEmpty()) cgmDietEntity.setCurveFeature(curveFeatureBeanListJson);

    }

    /**
     * One listener serves all three radio groups; the button ids are distinct, so the id alone
     * tells which value to set. Each case rechecks the save button, since a radio change fires no
     * text watcher.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_breakfast:
                diningType = 1;
                setTextEnable();
                break;
            case R.id.rb_lunch:
                diningType = 2;
                setTextEnable();
                break;
            case R.id.rb_dinner:
                diningType = 3;
                setTextEnable();
                break;
            case R.id.rb_meal:
                diningType = 4;
                setTextEnable();
                break;
            case R.id.rb_gross_estimate:
                weighWay = 1;
                setTextEnable();
                break;
            case R.id.rbWeigh:
                weighWay = 2;
                setTextEnable();
                break;
            case R.id.rb1:
                digestType = 1;
                setTextEnable();
                break;
            case R.id.rb2:
                digestType = 2;
                setTextEnable();
                break;
            case R.id.rb3:
                digestType = 3;
                setTextEnable();
                break;
        }
    }


    /**
     * Picture picker results: request 257 returns one path under result, and 258 returns a list of
     * paths.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 257) {
                String dietPicture = data.getStringExtra("result");
                // The add tile is taken out so the new picture lands before it, and it is put back
                // only while there are fewer than five entries.
                imageItemAdapter.remove("EMPTY_IMG"); // 移除按钮
                imageItemAdapter.add(dietPicture);
                if (imageItemAdapter.getCount() < 5) {
                    imageItemAdapter.add("EMPTY_IMG"); // 添加按钮
                }

            } else if (requestCode == 258) {
                ArrayList<String> selectPhotoList = data.getStringArrayListExtra("result");
                //移除按钮
                if (imageItemAdapter.getCount() > 0) {
                    // The last entry, normally the add tile, is removed before appending. One
                    // picture plus the tile, with two picked, gives three pictures and a new tile,
                    // four entries in all.
                    imageItemAdapter.remove(imageItemAdapter.get(imageItemAdapter.getCount() - 1));
                }
                //添加当前选中的图片
                imageItemAdapter.loadMore(selectPhotoList);
                if (imageItemAdapter.getCount() < 5) {
                    imageItemAdapter.add("EMPTY_IMG"); // 添加按钮
                }

            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any change to a watched field re-evaluates the save button.
        setTextEnable();
    }

    /**
     * Enables save only when name and time are non-empty, food and carb weights parse above zero,
     * and meal type and weigh way are chosen. Writing !(x > 0) also rejects NaN, so "0" or "NaN"
     * keeps save off while "0.5" allows it.
     */
    private void setTextEnable() {
        String foodName = etDietName.getText().toString();
        String diningTime = tvDietTime.getText().toString();
        String foodWeight = etDietWeight.getText().toString();
        String carbonWeight = etCarbonWeight.getText().toString();

        try {
            if (TextUtils.isEmpty(foodName) || TextUtils.isEmpty(diningTime) || TextUtils.isEmpty(foodWeight)
                    || !(Float.parseFloat(foodWeight) > 0) || TextUtils.isEmpty(carbonWeight) || !(Float.parseFloat(carbonWeight) > 0f)
                    || diningType < 1 || weighWay < 1) {
                btSave.setEnabled(false);
            } else {
                btSave.setEnabled(true);
            }
        } catch (NumberFormatException e) {
            // A partial entry such as "." is not a number yet, so save stays off.
            btSave.setEnabled(false);
        }
    }

    /**
     * 饮食信息修改
     */
    private void updateAndPostServer() {
        // The server record is addressed by recordsBean's id. The local row is written only after
        // the server accepts, so a failed update leaves local data as it was.
        cgmDietEntity.setIdX(recordsBean.getId());
        Model.cgmUpdateDiet(cgmDietEntity, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                // The picture upload may already show a loading dialog, which is then kept instead
                // of being reopened.
                if (!promptDialog.isShowing()) {
                    promptDialog.showLoading("修改中...");
                }
            }

            @Override
            public void onResult(CgmCommonBean dietResponseBean) {
                int code = dietResponseBean.getCode();
                if (code == 200) {
                    // The row is marked uploaded before it is written back locally.
                    cgmDietEntity.setUpload(1);
                    DBManager.getInstance().updateDietEvent(cgmDietEntity);
                    promptDialog.dismiss();
                    ToastUtils.showShort("修改成功");
                    // Subscribers on the default EventBus receive this string after a successful
                    // change.
                    EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    finish(); // 修改成功返回上一页面
                } else {
                    promptDialog.showError(dietResponseBean.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                promptDialog.showError(error);
            }
        });
    }

    /**
     * 保存到服务器上
     */
    private void saveAndPostServer() {
        // The record is inserted locally before posting, and the returned row id is used to delete
        // it if the server refuses or the request fails.
        long rowId;
        // 数据写入本地，上传到服务器
        cgmDietEntity.setDataId(CryptoUtils.getUUID());
        rowId = DBManager.getInstance().insertDietEvent(cgmDietEntity);
        // An effectively final copy, so the anonymous callback can capture the row id.
        long finalRowId = rowId;
        Model.cgmAddDiet(cgmDietEntity, new Model.CgmCallback<CgmCommonBean>() {
            @Override
            public void onStart() {
                if (!promptDialog.isShowing()) {
                    promptDialog.showLoading("上传中...");
                }
            }

            @Override
            public void onResult(CgmCommonBean dietResponseBean) {

                int code = dietResponseBean.getCode();
                if (code == 200) {
                    cgmDietEntity.setUpload(1);
                    DBManager.getInstance().updateDietEvent(cgmDietEntity); //更新上传状态数据库
                    promptDialog.showSuccess("记录成功");
                    EventBus.getDefault().post("UPDATE_MONITOR_EVENT");
                    // Finishing waits 1300 ms so the success prompt stays visible.
                    btSave.postDelayed(() -> finish(), 1300);
                } else {
                    promptDialog.showError(dietResponseBean.getMessage());
                    DBManager.getInstance().deleteDietEvent(finalRowId); //从数据库删除失败的保存
                }
            }

            @Override
            public void onError(String error) {
                DBManager.getInstance().deleteDietEvent(finalRowId); //从数据库删除失败的保存
                promptDialog.showError(error);
            }
        });
    }
}
