/*
 * Wraps the headless CheckFragment so an activity can check and request runtime permissions in one
 * chain: with(activity) attaches or reuses the fragment, permissions(...) stores the list, then
 * check() or request(callback) hands it to the fragment. The permissions must be set before check
 * or request, because both pass the stored array on unchanged.
 */
package com.zallanor.sisensingcgm.permission;

import android.app.Activity;
import android.app.FragmentManager;

public class PermissionManager {

    public static PermissionManager instance;

    public CheckFragment fragment;
    public String[] permissions;

    public PermissionManager(Activity activity) {
        ensureFragment(activity);
    }

    public static PermissionManager with(Activity activity) {
        if (instance == null) {
            return new PermissionManager(activity);
        }
        return instance;
    }

    public final void ensureFragment(Activity activity) {
        if (fragment == null) {
            // The fixed tag lets a later manager for the same activity reuse the fragment already
            // added instead of adding a second one.
            fragment = (CheckFragment) activity.getFragmentManager().findFragmentByTag("PermissionManager0");
            if (fragment == null) {
                fragment = new CheckFragment();
                FragmentManager manager = activity.getFragmentManager();
                manager.beginTransaction()
                        .add(fragment, "PermissionManager0")
                        .commitAllowingStateLoss();
                // Runs the add at once so the fragment is attached before check or request makes
                // it call getActivity.
                manager.executePendingTransactions();
            }
        }
    }

    public boolean check() {
        return fragment != null && fragment.check(permissions);
    }

    public PermissionManager permissions(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("PermissionManager requires at least one input permission");
        }
        this.permissions = permissions;
        return this;
    }

    /**
     * Replaces the fragment's callback, so only the latest request's callback hears a result.
     */
    public void request(CheckCallback callback) {
        if (fragment != null) {
            fragment.setCheckCallback(callback);
            fragment.checkAndRequest(permissions);
        }
    }

}
