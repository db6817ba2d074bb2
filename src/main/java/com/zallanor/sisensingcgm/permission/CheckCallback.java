package com.zallanor.sisensingcgm.permission;

import java.util.List;

/**
 * The default methods do nothing, so callers override only the outcomes they need.
 */
public class CheckCallback {
    /**
     * Request permission success.
     *
     */
    public void onAllGranted() {
    }

    /**
     * Permission not authorized callback.
     *
     * @param deniedPermissions denied permissions.
     * @param neverAskPermissions denied permissions that will not be asked again.
     */
    public void onDenied(List<String> deniedPermissions, List<String> neverAskPermissions) {

    }
}
