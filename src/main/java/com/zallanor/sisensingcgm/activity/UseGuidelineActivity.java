/*
 * Shows a PDF user guide in a PDFView, with a page counter in tv_tab_et. init loads from uri when
 * that field is non-null, and otherwise from the bundled asset. As pages change, onPageChanged
 * keeps pageNumber and the counter text in step. loadComplete fetches the document's table of
 * contents once loading has finished.
 */
package com.zallanor.sisensingcgm.activity;

import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;
import com.zallanor.sisensingcgm.R;
import com.zallanor.sisensingcgm.base.BaseActivity;

import java.util.List;

public class UseGuidelineActivity extends BaseActivity implements OnPageChangeListener,OnLoadCompleteListener,OnPageErrorListener{

    @BindView(R.id.tv_loginBack)
    TextView tvLoginBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.tv_tab_et)
    TextView tv_tab_et;

    /**
     * Asset path under the app's assets folder, read by displayFromAsset.
     */
    private static final String SAMPLE_FILE = "customer_guide_gs1.pdf";
    private String pdfFileName;
    private Uri uri;
    /**
     * Starting page passed to defaultPage on load, and overwritten on every page change.
     */
    private Integer pageNumber = 0;

    @Override
    protected void init() {
        tvLoginBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.useHelp);
        tv_tab_et.setVisibility(View.VISIBLE);
        pdfView.setBackgroundColor(Color.LTGRAY);
        if (uri != null) {
            displayFromUri(uri);
        } else {
            displayFromAsset(SAMPLE_FILE);
        }
    }



    /**
     * Registers this activity as the page-change, load and page-error listener. Pages are spaced
     * 10 apart and fitted with FitPolicy.BOTH.
     */
    private void displayFromAsset(String assetFileName) {
        pdfFileName = assetFileName;
        pdfView.fromAsset(SAMPLE_FILE)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(this)
                .pageFitPolicy(FitPolicy.BOTH).load();
    }
    /**
     * Same setup as the asset path but without a fit policy; pdfFileName comes from getFileName.
     */
    private void displayFromUri(Uri uri) {
        pdfFileName = getFileName(uri);
        pdfView.fromUri(uri)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError(this)
                .load();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_loginBack})
    void doClick(View view){
        switch (view.getId()) {
            case R.id.tv_loginBack:
                finish();
                break;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Pages are zero-based, so the counter adds one. For example, the first page of a 12-page file
     * shows "1/12".
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        String pageBuilder = String.format("%s/%s", (page + 1), pageCount);
        tv_tab_et.setText(pageBuilder);
    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_use_guideline;
    }

    /**
     * For content URIs it reads DISPLAY_NAME from the first row of the query, and closes the
     * cursor in finally even if reading fails. When there is no such name, or the scheme is not
     * content, it falls back to the last path segment, so ".../guide.pdf" gives "guide.pdf".
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    @Override
    public void loadComplete(int nbPages) {
        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }
    /**
     * Walks the bookmark tree depth first, adding one dash to sep at each nested level.
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {
            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }
}
