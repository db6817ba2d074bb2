package com.algorithm.v1_1_0.permission;

import android.app.Activity;
import android.app.FragmentManager;

public class PermissionManager0 {

    public static PermissionManager0 instance;

    public CheckFragment0 fragment;
    public String[] permissions;

    public PermissionManager0(Activity activity) {
        ensureFragment(activity);
    }

    public static PermissionManager0 with(Activity activity) {
        if (instance == null) {
            // This class never assigns instance, so each call builds a new manager. The fragment
            // is still shared through its tag.
            return new PermissionManager0(activity);
        }
        return instance;
    }

    public final void ensureFragment(Activity activity) {
        if (fragment == null) {
            // Reusing a fragment already attached under this tag stops repeated calls from
            // stacking headless fragments.
            fragment = (CheckFragment0) activity.getFragmentManager().findFragmentByTag("PermissionManager0");
            if (fragment == null) {
                fragment = new CheckFragment0();
                FragmentManager manager = activity.getFragmentManager();
                manager.beginTransaction()
                        .add(fragment, "PermissionManager0")
                        .commitAllowingStateLoss();
                // Runs the commit now, so the fragment is attached before check() or request() use
                // it.
                manager.executePendingTransactions();
            }
        }
    }

    public boolean check() {
        // Call permissions() first. Otherwise null is passed to the fragment.
        return fragment != null && fragment.check(permissions);
    }

    public PermissionManager0 permissions(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("PermissionManager0 requires at least one input permission");
        }
        this.permissions = permissions;
        return this;
    }

    public void request(CheckCallback0 callback) {
        // Without a fragment, nothing is requested and the callback never fires.
        if (fragment != null) {
            fragment.setCheckCallback(callback);
            fragment.checkAndRequest(permissions);
        }
    }

}
