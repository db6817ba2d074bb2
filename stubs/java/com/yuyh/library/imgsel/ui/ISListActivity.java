// Stand-in for ImageSelector (com.yuyh.library.imgsel.ui.ISListActivity): lists the device's pictures
// (MediaStore, newest first) in a grid, each loaded through the ImageLoader given to ISNav.init. With
// single choice a tap returns that picture; with multiple choice taps mark up to maxNum pictures and
// 确定 returns them. The paths come back as an ArrayList<String> under the extra "result".
package com.yuyh.library.imgsel.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.Collections;

public class ISListActivity extends Activity {
    public static final String EXTRA_RESULT = "result";
    private static final ArrayList<String> remembered = new ArrayList<>();
    private final ArrayList<String> pictures = new ArrayList<>();
    private ArrayList<String> selected;
    private ISListConfig config;
    private TextView ok;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra("config");
        if (config == null) config = new ISListConfig.Builder().build();
        selected = new ArrayList<>(config.rememberSelected ? remembered : Collections.emptyList());
        getWindow().setStatusBarColor(config.statusBarColor);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(config.titleBgColor);
        ImageView back = new ImageView(this);
        back.setImageResource(config.backResId);
        back.setPadding(30, 30, 30, 30);
        back.setOnClickListener(v -> finish());
        bar.addView(back);
        bar.addView(text(config.title, config.titleColor), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (config.needCamera) {
            TextView camera = text("拍照", config.titleColor);
            camera.setOnClickListener(v -> ISNav.getInstance().toCameraActivity(this,
                    new ISCameraConfig.Builder().needCrop(config.needCrop).build(), 1));
            bar.addView(camera);
        }
        ok = text("确定", config.btnTextColor);
        ok.setBackgroundColor(config.btnBgColor);
        ok.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        ok.setOnClickListener(v -> finish(selected));
        bar.addView(ok);

        int size = getResources().getDisplayMetrics().widthPixels / 3;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public Object getItem(int position) {
                return pictures.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView != null ? (ImageView) convertView : new ImageView(ISListActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ISNav.getInstance().getImageLoader().displayImage(ISListActivity.this, pictures.get(position), cell);
                // Marked pictures are shown darkened.
                if (selected.contains(pictures.get(position))) cell.setColorFilter(0x88000000);
                else cell.clearColorFilter();
                return cell;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> pick(pictures.get(position)));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateOk();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            load();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }
    }

    private TextView text(String text, int color) {
        TextView v = new TextView(this);
        v.setText(text);
        v.setTextColor(color);
        v.setTextSize(17);
        v.setPadding(30, 30, 30, 30);
        return v;
    }

    private void load() {
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) pictures.add(cursor.getString(0));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) load();
    }

    private void pick(String path) {
        // Single choice returns the tapped path at once and never reads config.needCrop in this
        // stub, unlike ImageSelector, which opens its crop screen first when needCrop is set.
        if (!config.multiSelect) {
            finish(new ArrayList<>(Collections.singletonList(path)));
            return;
        }
        if (selected.contains(path)) selected.remove(path);
        else if (selected.size() < config.maxNum) selected.add(path);
        else Toast.makeText(this, "最多选择" + config.maxNum + "张图片", Toast.LENGTH_SHORT).show();
        updateOk();
        adapter.notifyDataSetChanged();
    }

    private void updateOk() {
        ok.setText("确定(" + selected.size() + "/" + config.maxNum + ")");
    }

    private void finish(ArrayList<String> paths) {
        if (config.rememberSelected) {
            remembered.clear();
            remembered.addAll(paths);
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    /** A picture taken from the camera entry is returned at once. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            finish(new ArrayList<>(Collections.singletonList(data.getStringExtra(EXTRA_RESULT))));
        }
    }
}
