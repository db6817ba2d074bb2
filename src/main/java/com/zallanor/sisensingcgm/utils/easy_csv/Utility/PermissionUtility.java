/*
 * Checks one runtime permission and asks the user for it if it is missing. A true result means it
 * is already granted. False means a request was started, and the answer arrives later through the
 * activity's permission result callback with the given request code.
 */
package com.zallanor.sisensingcgm.utils.easy_csv.Utility;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtility {

    /**
     * Ask for Permission if it isn't granted yet.
     *
     * @return false if it doesn't have permission
     */
    public static boolean askPermissionForActivity(@NonNull Activity activity, @NonNull String permission, int requestCode) {
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), permission) != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(permission);
        } else {
            return true;
        }
        // The list only ever holds the single missing permission.
        ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), requestCode);
        return false;
    }
}
