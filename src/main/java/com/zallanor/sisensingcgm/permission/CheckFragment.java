package com.zallanor.sisensingcgm.permission;

import android.app.Fragment;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Headless fragment that PermissionManager attaches to the activity: it checks runtime
 * permissions, requests the missing ones and reports the outcome to the callback.
 */
public class CheckFragment extends Fragment {

    private static final int REQUEST_CODE = 0x50;

    private CheckCallback callback;

    public void setCheckCallback(CheckCallback callback) {
        this.callback = callback;
    }

    /**
     * True only if every permission is already granted.
     */
    public boolean check(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports onAllGranted at once when nothing is missing, otherwise asks the system and reports
     * from onRequestPermissionsResult.
     */
    public void checkAndRequest(String[] permissions) {
        if (check(permissions)) {
            if (callback != null) {
                callback.onAllGranted();
            }
        } else {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null || grantResults.length == 0) {
            return;
        }
        List<String> denied = new ArrayList<>();
        List<String> neverAsk = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                // After a denial, no rationale means the user chose "don't ask again".
                if (!shouldShowRequestPermissionRationale(permissions[i])) {
                    neverAsk.add(permissions[i]);
                }
            }
        }
        if (denied.isEmpty()) {
            callback.onAllGranted();
        } else {
            callback.onDenied(denied, neverAsk);
        }
    }
}
