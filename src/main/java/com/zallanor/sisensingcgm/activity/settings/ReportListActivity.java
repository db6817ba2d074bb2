/*
 * Lists the user's CGM devices, lets one be chosen, downloads that device's report as a PDF and
 * hands the file to the system share sheet. init loads the list through Model.cgmDeviceList and
 * preselects the first entry. The export button reads the adapter's current selection and builds a
 * request from its patient id and MAC address. It then starts DownLoadManager with a
 * ProgressCallBack that writes into the app's internal files directory. On success the file is
 * wrapped in a FileProvider URI and offered through a chooser; on error the loading dialog is only
 * closed.
 */
package com.zallanor.sisensingcgm.activity.settings;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.adapter.ReportAdapter;
import com.zallanor.sisensingcgm.base.BaseActivity;
import com.zallanor.sisensingcgm.http.Model;
import com.zallanor.sisensingcgm.http.bean.search_dev.export.ReportBean;
import com.zallanor.sisensingcgm.http.bean.search_dev.export.ReportResultBean;
import com.zallanor.sisensingcgm.http.download.DownLoadManager;
import com.zallanor.sisensingcgm.http.download.ProgressCallBack;
import com.zallanor.sisensingcgm.utils.utils.DateUtil;

import java.io.File;
import java.net.URLConnection;

public class ReportListActivity extends BaseActivity {

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcViewReport)
    RecyclerView rcViewReport;
    @BindView(R.id.btReport)
    TextView btReport;

    /**
     * Holds the rows and the current selection; export reads from it, so it must be created in
     * init before any click is handled.
     */
    private ReportAdapter reportAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_list;
    }

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("报告导出");

        reportAdapter = new ReportAdapter(R.layout.item_report);
        rcViewReport.setLayoutManager(new LinearLayoutManager(this));
        rcViewReport.setAdapter(reportAdapter);
        Log.d("onSuccess getFilesDir =", getFilesDir().getAbsolutePath());
        Model.cgmDeviceList(new Model.CgmCallback<ReportResultBean>() {
            @Override
            public void onResult(ReportResultBean bean) {
                // Only a non-empty result marks the first device as selected, shows the export
                // button and fills the list; a null or empty list changes nothing on screen.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    bean.getData().get(0).setSelect(true);
                    btReport.setVisibility(View.VISIBLE);
                    reportAdapter.refresh(bean.getData());
                }
            }
        });
    }

    @OnClick({R.id.tv_loginBack, R.id.btReport})
    void doClick(View v) {
        switch (v.getId()) {
            case R.id.btReport:
                ReportResultBean.DataBean selectBean = reportAdapter.getSelectBean();
                ReportBean reportBean = new ReportBean(selectBean.getPatientId(), selectBean.getMacAddress());
                promptDialog.showLoading("下载中...", true);
                // The name joins the device's Bluetooth name, an underscore and the current time
                // as formatted by DateUtil, e.g. a device named DEV gives DEV_<formatted
                // time>.pdf.
                String pdfName = selectBean.getBluetooth() + "_" + DateUtil.timestampToDateYYMMDD_HHMM(System.currentTimeMillis()) + ".pdf";
                // onSuccess ignores its argument and rebuilds the path from the same directory and
                // pdfName, so the values passed here and the path built there must stay in step.
                DownLoadManager.getInstance().load(reportBean, new ProgressCallBack(getFilesDir().getAbsolutePath(), pdfName) {
                    @Override
                    public void onSuccess(Object o) {
                        promptDialog.dismiss();
                        File file = new File(getFilesDir().getAbsolutePath() + "/" + pdfName);
                        Log.d("onSuccess filePath =", file.getAbsolutePath());
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        // The authority is the package name plus ".fileprovider"; FileProvider
                        // throws IllegalArgumentException if no provider with that authority
                        // covers the files directory.
                        Uri _fileUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileprovider", file);
                        // The MIME type is guessed from the ".pdf" extension of the saved name.
                        String _type = URLConnection.guessContentTypeFromName(file.getName());
                        shareIntent.setDataAndType(_fileUri, _type);
                        // Grants the receiving app read access to the content URI; without it the
                        // chosen app could not open a file in this app's private storage.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, _fileUri);
                        ReportListActivity.this.startActivity(Intent.createChooser(shareIntent, "分享智能分析报告"));
                    }

                    @Override
                    public void progress(long current, long total) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("onError e = ", String.valueOf(e.getMessage()));
                        promptDialog.dismiss();
                    }
                });

                break;
            case R.id.tv_loginBack:
                this.finish();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // While the loading dialog is showing the back key does nothing, so a running download's
        // dialog cannot be closed this way.
        if (promptDialog.isShowing()) {

        } else {
            super.onBackPressed();
        }
    }
}
