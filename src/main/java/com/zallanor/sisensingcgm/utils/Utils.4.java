package com.zallanor.sisensingcgm.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eitte.promptdialoglibrary.PromptDialog;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.ZoomMediaLoader;
import com.zallanor.sisensingcgm.R;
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
import com.zallanor.sisensingcgm.utils.utils.SettingManager;
import com.zallanor.sisensingcgm.widget.Dialog.ActionSheetDialog;
import com.zallanor.sisensingcgm.widget.Dialog.CommonDialog;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import no.ralvaza.android.api.RalvazaBluetooth;

import org.greenrobot.eventbus.EventBus;

/**
 * Static helpers that filter lists by keyword, prepare and show image pickers
 * and previews, build action sheets for deleting or editing records, and zip
 * or unzip files.
 */
public class Utils {

    public static List<CgmSportListBean.DataBean> likeSportString(List<CgmSportListBean.DataBean> arrayList, String s) {
        List<CgmSportListBean.DataBean> ts = new ArrayList<>();
        for (CgmSportListBean.DataBean item : arrayList) {
            // contains is case-sensitive and an empty keyword matches every item. A null name or
            // keyword throws.
            if (item.getName().contains(s)) {
                ts.add(item);
            }
        }
        return ts;
    }


    public static List<CgmBodyStateListBean.DataBean.RecordsBean> likeBodyString(List<CgmBodyStateListBean.DataBean.RecordsBean> arrayList, String s) {
        List<CgmBodyStateListBean.DataBean.RecordsBean> items = new ArrayList<>();
        for (CgmBodyStateListBean.DataBean.RecordsBean item : arrayList) {
            // Case-sensitive substring match on the name. An empty keyword returns a copy of the
            // whole list.
            if (item.getName().contains(s)) {
                items.add(item);
            }
        }
        return items;
    }


    public static List<CgmMedicineListBean.DataBean.RecordsBean> likeMedicineString(List<CgmMedicineListBean.DataBean.RecordsBean> arrayList, String s) {
        List<CgmMedicineListBean.DataBean.RecordsBean> items = new ArrayList<>();
        for (CgmMedicineListBean.DataBean.RecordsBean item : arrayList) {
            // The chemical name is checked only when it is non-empty. The display name is always
            // checked and must not be null.
            if (item.getName().contains(s) || (!TextUtils.isEmpty(item.getChemicalName()) && item.getChemicalName().contains(s))) {
                items.add(item);
            }
        }
        return items;
    }

    public static List<CgmInsulinListBean.DataBean.RecordsBean> likeInsulinString(List<CgmInsulinListBean.DataBean.RecordsBean> arrayList, String s) {
        List<CgmInsulinListBean.DataBean.RecordsBean> items = new ArrayList<>();
        for (CgmInsulinListBean.DataBean.RecordsBean item : arrayList) {
            // Same rule as the medicine filter: name always, chemical name only when non-empty.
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

        // A null result from the query is passed through as null rather than an empty list.
        List<RecordEventEntity> list = DBManager.getInstance().queryRecordDataByName(sportName);
        List<RecordEventEntity> entities = new ArrayList<>();
        if (list == null) {
            return null;
        }
        // No 11-character key can equal this 4-character starting value, so the first record
        // always gets showDate true.
        String tempDate = "null";
        for (int i = 0; i < list.size(); i++) {
            RecordEventEntity recordEventEntity = list.get(i);
            // The first 11 characters of the start time are the grouping key, so every start time
            // must be at least 11 characters long or substring throws. Only adjacent records are
            // compared: keys A, A, B, A give showDate true, false, true, true.
            String actionTime = recordEventEntity.getStartTime().substring(0, 11);
            if (!actionTime.equals(tempDate)) {
                recordEventEntity.setShowDate(true);
                tempDate = actionTime;
            } else {
                recordEventEntity.setShowDate(false);
            }
            entities.add(recordEventEntity);
        }

        // Returns the queried list itself, with the flags set on its elements in place, so callers
        // see the same objects the query produced.
        return list;
    }


    /**
     * 移除远程图片地址，只保留本地图片
     */
    public static void imgFilter(List<String> imgPaths) {
        //过滤掉空图片占位
        imgPaths.remove("EMPTY_IMG");
        // The placeholder removal above drops only the first EMPTY_IMG entry. Remote entries are
        // collected here and removed after the loop, so indices do not shift while iterating.
        // removeAll then drops every equal copy.
        List<String> remove = new ArrayList<>();
        for (int i = 0; i < imgPaths.size(); i++) {
            String s = imgPaths.get(i);
            // Anything containing "aliyuncs" or starting with "http" counts as remote and is
            // removed. Only local paths survive.
            if (s.contains("aliyuncs") || s.startsWith("http") || s.startsWith("https")) {
                remove.add(s);
            }
        }
        imgPaths.removeAll(remove);
    }

    /**
     * 选择重量单位
     */
    public static void weightUnitSelect(Activity context, TextView tv) {
        // The chosen label is written straight into the TextView. The caller reads the unit back
        // from that text.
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
    public static void imgSelect(Activity context, boolean singleSelect, boolean rememberedSelect, int maxCount, boolean cropImage) {
        //设置图片加载器
        ISNav.getInstance().init((context1, path, imageView) -> Glide.with(context1).load(path).into(imageView));
        //底部选择对话框
        ActionSheetDialog builder = new ActionSheetDialog(context).builder();
        // The image loader is registered before the sheet opens, so both camera and gallery
        // screens can load images through Glide.
        builder.setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Black, which -> {
                    //拍照
                    ISCameraConfig config = new ISCameraConfig.Builder()
                            .needCrop(cropImage) // 裁剪拍照的图片
                            .build();
                    // The camera result comes back with request code 0X101 (257), so the calling
                    // activity's result handling must use the same value.
                    ISNav.getInstance().toCameraActivity(context, config, 0X101);
                })
                .addSheetItem("从相机选取", ActionSheetDialog.SheetItemColor.Black, which -> {
                    //相册选择
                    ISListConfig config = new ISListConfig.Builder()
                            // 是否多选
                            .multiSelect(singleSelect)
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
            // Null or empty attachments open no preview at all.
            return;
        }
        //补全
        List<UserViewInfo> mediaList = new ArrayList<>();
        for (int i = 0; i < imgUrls.size(); i++) {
            // Only each attachment's file URL is carried into the preview list, in the same order,
            // so the index still points at the same image.
            mediaList.add(new UserViewInfo(imgUrls.get(i).getFileUrl()));
        }


        //放大预览
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        // The zoom loader is initialised just before each preview starts. The index is passed on
        // unchecked, so it must lie within the attachment list.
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
        ActionSheetDialog builder = new ActionSheetDialog(activity).builder();
        builder.setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black, which -> {
                    // The server delete runs first. Local rows are removed only after a 200 code,
                    // so a failed request leaves the local copy untouched.
                    Model.cgmDeleteDiet(item.getId(), new Model.CgmCallback<CgmCommonBean>() {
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
                                    // Attachment images are removed before the diet row itself.
                                    // Either failure is caught and printed, so the success message
                                    // and refresh event still go out.
                                    DBManager.getInstance().deleteDietImgEvent(item.getAttachments());
                                    DBManager.getInstance().deleteDietEvent(item.getDataId(), item.getDetailFlag(), item.getActionTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                //刷新首页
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

        // Edit is offered only when detailFlag is 2. Other records get a delete-only sheet.
        if (item.getDetailFlag() == 2) {
            builder.addSheetItem("修改",
                    ActionSheetDialog.SheetItemColor.Black, which -> {

                        //修改
                        Intent intent = new Intent(activity, AddDietDetailActivity.class);
                        // The whole record travels in the intent under this key. The edit screen
                        // must read the same key.
                        intent.putExtra("PARAM_UPDATE_DIET", item);
                        activity.startActivity(intent);
                    }
            );
        }

        // Built after the optional edit item is added, so the sheet shows only the items that
        // apply.
        builder.builder().show();
    }

    /**
     * 显示运动的修改或者删除对话框
     * 
     */
    public static void showSportDelOrEditDialog(Activity activity, PromptDialog promptDialog,
                                                CgmSportPageBean.DataBean.RecordsBean item) {
        ActionSheetDialog builder = new ActionSheetDialog(activity).builder();
        builder.setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black, which -> {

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
                                    // Local sport rows are matched by dataId, detailFlag and start
                                    // time. A local failure is swallowed so the refresh is still
                                    // posted.
                                    DBManager.getInstance().deleteSportEvent(item.getDataId(), item.getDetailFlag(), item.getStartTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                //刷新首页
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
                        Intent intent = new Intent(activity, AddSportDetailActivity.class);
                        // The whole sport record travels under this key for the edit screen.
                        intent.putExtra("PARAM_UPDATE_SPORT", item);
                        activity.startActivity(intent);
                    }
            );
        }

        // Built after the optional edit item is added, so the sheet shows only the items that
        // apply.
        builder.builder().show();


    }

    /**
     * 显示设置对话框
     * 
     */
    public static void showDeviceEditDialog(Activity activity, PromptDialog promptDialog, CgmDeviceEntity entity) {
        ActionSheetDialog builder = new ActionSheetDialog(activity).builder();
        builder.setCancelable(true).setCanceledOnTouchOutside(true);

        //以下检查的结果暂未使用
        RalvazaBluetooth instance = RalvazaBluetooth.getInstance(activity);
        if (instance.getIsConnected() && !instance.isScanning()) {
        }
        entity.getName().equals(SettingManager.getInstance().getBleName());
        DBManager.getInstance().countGlucoseByName(entity.getName());
        SettingManager.getInstance().isCGMMustRemove();

        // Both items open a confirmation dialog first. Nothing is exported or uploaded unless the
        // user confirms.
        builder.addSheetItem("导出数据", ActionSheetDialog.SheetItemColor.Black, which -> {

            new CommonDialog(activity).setTitle("提示").setContent("数据导出功能，是为了导出当前传感器的血糖数据，供开发人员定位分析问题，请确认是否导出？").setPositiveButton("确认").setNegativeButton("取消").setOnCloseListener((dialog, confirm) -> {
                if (confirm) {
                    // The export runs first, then a log upload starts with empty callbacks, so its
                    // outcome is never shown to the user.
                    ExcelUtils.dataExport(activity, promptDialog);

                    //上传日志文件到服务器
                    List<String> files = new ArrayList<>();
                    // The log file sits in the app's external "log" directory, named with a fixed
                    // prefix plus the device name, so one file exists per device name.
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

            new CommonDialog(activity).setTitle("提示").setContent("是否立即上传校准算法日志文件到服务器").setPositiveButton("立即上传").setNegativeButton("取消").setOnCloseListener((dialog, confirm) -> {
                if (confirm) {

                    List<String> files = new ArrayList<>();
                    files.add(SibApplication.getAppContext().getExternalFilesDir("log").getAbsolutePath() + "/android_01.02.05.12_" + entity.getName() + ".log");
                    Model.cgmUploadLog(files, new Model.CgmCallback<String>() {
                        @Override
                        public void onStart() {
                            // Dialog updates are posted to the UI thread, so they work whichever
                            // thread the upload callback arrives on.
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

        // Both device items are added before the sheet is built and shown.
        builder.builder().show();

    }

    /**
     * 全路径zip  文件名需要携带后缀拓展名
     * 
     */
    public static File doZipSingleFileWithPassword(File zipFile, String file, String pwd) {

        // A missing source file gives null before any archive is created.
        if (!zipFile.exists()) {
            return null;
        }

        ZipParameters parameters = new ZipParameters();
        //压缩方式
        parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        //压缩级别
        parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
        // Encryption is switched on only for a non-empty password. Otherwise the archive is
        // written unencrypted with normal deflate compression.
        if (!TextUtils.isEmpty(pwd)) {
            //设置密码
            parameters.setEncryptFiles(true);
            //加密方式
            parameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
            //密码
            parameters.setPassword(pwd);
        }
        try {
            // The archive is created at the path `file`, and the existing `zipFile` is added into
            // it as its single entry.
            ZipFile toZip = new ZipFile(file);
            toZip.addFile(zipFile, parameters);
            // On success this is the archive's File, not the source file.
            return toZip.getFile();
        } catch (ZipException e) {
            e.printStackTrace();
            // Any ZipException is printed and turned into null, so callers must check for null.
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
            // The password is applied only when the archive reports encryption and pwd is
            // non-empty. Otherwise extraction runs without one.
            if (zip.isEncrypted() && pwd != null && !pwd.isEmpty()) {
                //解压之前先设置密码
                zip.setPassword(pwd);
            }
            // `file` is the destination directory that receives every entry.
            zip.extractAll(file);
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
        }
        // False is returned only after a ZipException. Success returns true from inside the try.
        return false;
    }




    /**
     * 显示体征数据修改或者删除对话框
     * 
     */
    public static void showHealthDelOrEditDialog(Activity activity, PromptDialog promptDialog, CgmBodyStatePageBean.DataBean.RecordsBean item) {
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
                                    // Body-state rows are matched by dataId, detailFlag and action
                                    // time. The refresh is posted even if this local delete
                                    // throws.
                                    DBManager.getInstance().deleteBodyStateEvent(item.getDataId(), item.getDetailFlag(), item.getActionTime());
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
                        Intent intent = new Intent(activity, AddBodyStateDetailActivity.class);
                        // The whole body-state record travels under this key for the edit screen.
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
                                    // Sleep rows are matched by dataId, detailFlag and action
                                    // time. The refresh is posted even if this local delete
                                    // throws.
                                    DBManager.getInstance().deleteSleepEvent(item.getDataId(), item.getDetailFlag(), item.getActionTime());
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
                        // The action type is sent as its own extra next to the full item, so the
                        // edit screen receives both.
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
                                // Clinical events have no local delete step here. Only the server
                                // record is removed before the refresh is posted.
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
        // Unlike the other record types, edit is always offered here, whatever the detailFlag.
        builder.addSheetItem("修改",
                ActionSheetDialog.SheetItemColor.Black, which -> {
                    //修改
                    Intent intent = new Intent(activity, AddEventRecordDetailActivity.class);
                    // The whole event record travels under this key for the edit screen.
                    intent.putExtra("PARAM_UPDATE_EVENT", item);
                    activity.startActivity(intent);
                }
        );

        builder.builder().show();

    }
}
