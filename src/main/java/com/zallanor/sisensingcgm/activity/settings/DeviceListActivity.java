/*
 * Lists the CGM devices saved in the local database, lets the user unbind or edit each one, and
 * opens the screen for connecting a new monitor. initDevicesList fills each device's start and end
 * time from its earliest and latest stored glucose reading, then hands the list to the adapter.
 * onResult receives ExportData events on the main thread. After a successful export it uploads the
 * Excel file and, when finger-blood calibration records exist for the current BLE name, also
 * writes and uploads them as a CSV. The registration in init is matched by unregistering in
 * onDestroy.
 */
package com.zallanor.sisensingcgm.activity.settings;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.activity.SelectConnectMonitorActivity;
import com.zallanor.sisensingcgm.adapter.DeviceListAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.entity.ExportData;
import com.zallanor.sisensingcgm.entity.db.entity.DBManager;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmBloodGlucoseEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmDeviceEntity;
import com.zallanor.sisensingcgm.entity.db.entity.search_dev.CgmFingerBloodEntity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.utils.ExcelUtils;
import com.zallanor.sisensingcgm.utils.Utils;
import com.zallanor.sisensingcgm.utils.easy_csv.EasyCsv;
import com.zallanor.sisensingcgm.utils.easy_csv.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceListActivity extends BaseActivity {
    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_title_share)
    ImageView iv_title_share;
    @BindView(R.id.rcView)
    RecyclerView rcView;

    /**
     * Holds the rows shown in the list. initDevicesList replaces it with the database result, and
     * the delete handler removes entries from it by adapter position before notifying the adapter.
     */
    private List<CgmDeviceEntity> deviceEntityList=new ArrayList<>();
    /** Set when the finger-blood CSV of the current export could not be written. */
    private boolean fingerCsvFailed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void init() {
        // Registers first so that onResult can receive export results while the activity is alive.
        // onDestroy removes this registration.
        EventBus.getDefault().register(this);
        tvLoginBack.setVisibility(View.VISIBLE);
        iv_title_share.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.deviceManager);
        rcView.setLayoutManager(new LinearLayoutManager(this));
        initDevicesList();


    }

    private void initDevicesList() {
        // Returns before any database work if the list view was not bound.
        if (null==rcView){
            return;
        }
        List<CgmDeviceEntity> cgmDeviceEntities = DBManager.getInstance().queryAllDeviceInfo();
        deviceEntityList=cgmDeviceEntities;
        // A null or empty query result skips the time lookup, but the adapter is still created
        // with it.
        if (null!=deviceEntityList && deviceEntityList.size()>0){
            // Every row gets its start and end times from its own device's BLE name.
            for (int i = 0; i < deviceEntityList.size(); i++) {
                // Each device has its own try block, so a failure for one device leaves that
                // device's times unset and the loop moves on to the next.
                try {
                    String name = deviceEntityList.get(i).getName();
                    CgmBloodGlucoseEntity firstLastData = DBManager.getInstance().queryLastGlucoseData(name);
                    CgmBloodGlucoseEntity firstStartData = DBManager.getInstance().getQueryGlucoseByFrist(name);
                    // If getQueryGlucoseByFrist returns null, this call throws and the catch skips
                    // the device, so neither time is set. A missing latest reading only leaves the
                    // end time unset.
                    String glucoseTime = firstStartData.getGlucoseTime();
                    deviceEntityList.get(i).setDeviceStartTime(glucoseTime);
                    if (null!=firstLastData) {
                        String lastTime = firstLastData.getGlucoseTime();
                        deviceEntityList.get(i).setDeviceEndTime(lastTime);
                    }
                }catch (Exception e){

                }
            }
        }
        DeviceListAdapter deviceListAdapter = new DeviceListAdapter(deviceEntityList,this);
        rcView.setAdapter(deviceListAdapter);
        // The adapter reports taps on a row's child views with the view id and row position. Only
        // the delete button and the row layout are acted on.
        deviceListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()){
                case R.id.btnDel:
                    String name = deviceEntityList.get(position).getName();


                    showCommonDialog(getString(R.string.warmTitle),String.format(Locale.ENGLISH,getString(R.string.unbindDeviceContent),name))
                            .setOnCloseListener((dialog,confirm)->{
                                if (confirm){
                                   if (name.equals(settingManager.getBleName())){

                                   }
                                    // On confirm, the device's stored data is deleted first. Then
                                    // the same position is removed from the list and the whole
                                    // adapter is refreshed.
                                    DBManager.getInstance().deleteOneDeviceData(deviceEntityList.get(position));
                                    deviceEntityList.remove(position);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                    break;
                case R.id.constraintLayout :
                    Utils.showDeviceEditDialog(this,promptDialog,deviceEntityList.get(position));
                    break;
                    default:
            }
        });
    }


    /**
     * Back closes the screen. The add-device text opens SelectConnectMonitorActivity with the
     * ADD_NEW_MONITOR extra, whose value is the same string as its key. Clicks from the other
     * bound views reach default and do nothing.
     */
    @OnClick({R.id.iv_title_share,R.id.btnAddDevice,R.id.tv_loginBack,R.id.tvAddDevice})
    void doClick(View view){
        switch (view.getId()){
            case R.id.tv_loginBack:
                finish();
                break;
            case R.id.tvAddDevice:
                Intent intent=new Intent(this, SelectConnectMonitorActivity.class);
                intent.putExtra("ADD_NEW_MONITOR","ADD_NEW_MONITOR");
                startActivity(intent);
                break;
            default:
        }
    }

    public final int WRITE_PERMISSON_REQUEST_CODE = 1;

    /**
     * The prompt dialog is dismissed first, whatever the tag. EXPORT_SUCCESS starts the uploads,
     * EXPORT_FAIL shows a long toast, and any other tag does nothing more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResult(ExportData exportData){
        promptDialog.dismiss();
        if (exportData.getTag().equals("EXPORT_SUCCESS")){
            // Reset for each export, so a CSV failure from an earlier export cannot turn this
            // export's success message into an error.
            fingerCsvFailed = false;
            List<String> filePathList = new ArrayList<>();
            // The main upload carries only the Excel file at ExcelUtils.FILE_PATH. The
            // finger-blood CSV is sent in its own request.
            filePathList.add(ExcelUtils.FILE_PATH);
            // Finger-blood calibration records are uploaded as a separate CSV file
            List<CgmFingerBloodEntity> fingerBloodEntities = DBManager.getInstance().queryIsCheckFingerEvent(settingManager.getBleName(), 1);

            if (null!=fingerBloodEntities && fingerBloodEntities.size()>0){

                EasyCsv easyCsv = new EasyCsv(this);
                List<String> headsFinger = new ArrayList<>();
                // Columns are split by ',' and lines by '*', so the header and every row end in
                // '*' by hand. For example, BLE name A1, time T, calibration index 2 and value 5.6
                // become the row A1,T,2,5.6*.
                headsFinger.add("bleName,glucoseTime,index,fingerBlood*");
                easyCsv.setSeparatorColumn(",");
                easyCsv.setSeperatorLine("*");
                List<String> datasoriginal = new ArrayList<>();
                String fileNameFinger = ExcelUtils.EXCEL_NAME+"fingerBlood";
                for (int i = 0; i < fingerBloodEntities.size(); i++){
                    datasoriginal.add(fingerBloodEntities.get(i).getBleName()+","+fingerBloodEntities.get(i).getGlucoseTime()+","
                    +fingerBloodEntities.get(i).getCalibrationIndex()+","+fingerBloodEntities.get(i).getGlucoseValue()+"*");
                }
                // get(0) cannot fail here because the list was checked to be non-empty.
                Log.d("TAG", "onResult: "+datasoriginal.get(0));
                easyCsv.createCsvFile(fileNameFinger, headsFinger, datasoriginal, 1, new FileCallback() {
                    @Override
                    public void onSuccess(File file) {
                        // This new list holds only the CSV path; the outer list with the Excel
                        // path is left as it is.
                        List<String> filePathList = new ArrayList<>();
                        filePathList.add(file.getAbsolutePath());

                        Model.cgmUploadCSV(filePathList, new Model.CgmCallback<String>() {
                            @Override
                            public void onStart() {
                                // Each upload callback makes its dialog change through
                                // runOnUiThread, so changes to promptDialog from the uploads
                                // happen on the UI thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        promptDialog.showLoading("数据上传中...");
                                    }
                                });

                            }

                            @Override
                            public void onSuccess(String bean, String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The CSV and Excel uploads drive the same promptDialog,
                                        // so whichever response is handled last decides the
                                        // message left on screen.
                                        promptDialog.showSuccess("文件上传成功");
                                    }
                                });
                            }

                            @Override
                            public void onError(String msg) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        promptDialog.showError("文件上传失败");
                                    }
                                });
                            }

                            @Override
                            public void onResult(String bean) {

                            }
                        });
                    }

                    @Override
                    public void onFail(String exception) {
                        Log.e("TAG", "onResult: fingerBlood csv failed: "+exception);
                        // Only records the failure; nothing is shown here. The flag is read when
                        // the Excel upload succeeds.
                        fingerCsvFailed = true;
                    }
                });
            }

            // Runs whether or not any finger-blood records exist.
            Model.cgmUploadGlucoseExcel(filePathList, new Model.CgmCallback<String>() {
                @Override
                public void onStart() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            promptDialog.showLoading("数据上传中...");
                        }
                    });
                }

                @Override
                public void onSuccess(String bean, String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A successful Excel upload is shown as a failure when the
                            // finger-blood CSV could not be written, provided onFail has set the
                            // flag by the time this runs.
                            if (fingerCsvFailed) {
                                promptDialog.showError("文件上传失败");
                            } else {
                                promptDialog.showSuccess("文件上传成功");
                            }
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            promptDialog.showError("文件上传失败");
                        }
                    });
                }

                @Override
                public void onResult(String bean) {

                }
            });

        }else if (exportData.getTag().equals("EXPORT_FAIL")){
            Toast.makeText(this, "导出失败，请联系开发者。", Toast.LENGTH_LONG).show();
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in init, so EventBus stops delivering events to this activity.
        EventBus.getDefault().unregister(this);
    }

}
