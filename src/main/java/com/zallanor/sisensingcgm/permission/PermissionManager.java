package com.zallanor.sisensingcgm.permission;

import android.app.Activity;

import com.algorithm.v1_1_0.permission.PermissionManager0;

/**
 * The app's name for {@link PermissionManager0}; only the fluent calls are retyped so that
 * {@code PermissionManager.with(..).permissions(..)} can be held as a PermissionManager.
 */
public class PermissionManager extends PermissionManager0 {

    public PermissionManager(Activity activity) {
        super(activity);
    }

    public static PermissionManager with(Activity activity) {
        return new PermissionManager(activity);
    }

    @Override
    public PermissionManager permissions(String... permissions) {
        super.permissions(permissions);
        return this;
    }
}
