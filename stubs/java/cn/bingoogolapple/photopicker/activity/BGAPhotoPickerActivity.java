// Stand-in for BGAPhotoPicker 2.x (cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity): the
// picture picker is the ImageSelector stand-in's list screen (started with a plain Intent it picks one
// picture); getSelectedPhotos reads the paths it returns.
package cn.bingoogolapple.photopicker.activity;

import android.content.Intent;

import com.yuyh.library.imgsel.ui.ISListActivity;

import java.util.ArrayList;

public class BGAPhotoPickerActivity extends ISListActivity {

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_RESULT);
    }
}
