/*
 * Base activity for screens that need write access to external storage. Subclasses call
 * checkStoragePermission and get an answer through the onPermissionGranted or onPermissionDenied
 * hooks. If the permission is already granted, the granted hook runs at once. Otherwise a
 * PermissionManager request is built and kept in a field, with callbacks that route back to the
 * two hooks. When the system result arrives, onRequestPermissionsResult clears the first-time
 * preference and hands the result to that stored request.
 */
package com.cylalor.thirtydaylib.activity;

import android.Manifest;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;
import com.cylalor.thirtydaylib.utils.callback.PermissionManager;

public abstract class MediaPermissionActivity extends BaseActivity {

    /**
     * Null until a check finds the permission missing; results are forwarded only while it is set.
     */
    private PermissionManager.PermissionRequest permissionRequest;

    abstract protected void onPermissionGranted();

    abstract protected void onPermissionDenied();

    /**
     * The granted and denied callbacks call back into the abstract hooks, so the subclass gets the
     * outcome through them.
     */
    private PermissionManager.PermissionRequest createPermissionRequest(int requestCode, String... permissions) {
        PermissionManager.PermissionRequest permissionRequest = PermissionManager.getInstance(this).createRequest(permissions);
        permissionRequest.setGrantedCallback(new PermissionGrantedCallback(this));
        permissionRequest.setDeniedCallback(new PermissionDeniedCallback(this));
        permissionRequest.setRequestCode(requestCode);
        return permissionRequest;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionRequest != null) {
            // Once any result arrives, later checks skip the first-time branch and look at
            // shouldShowRationale instead.
            ThirtyDayPrefs.putBoolean2(this, "first_time_ask_permission", false);
            permissionRequest.handleResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void askStoragePermission(String path, boolean dialog) {
        requestStoragePermission(dialog);
    }

    private void requestStoragePermission(boolean dialog) {
        permissionRequest = createPermissionRequest(7001,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Permission already granted: onPermissionGranted is called directly and no request is made.
     * First ask, or no rationale needed: dialog is false. Rationale wanted: dialog is true.
     */
    public void checkStoragePermission(String path) {
        if (!PermissionManager.getInstance(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The preference defaults to true, so the very first check always takes this branch.
            if (ThirtyDayPrefs.getBoolean2(this, "first_time_ask_permission", true)) {
                askStoragePermission(path, false);
            } else {
                if (!PermissionManager.getInstance(this)
                        .shouldShowRationale(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    askStoragePermission(path, false);
                } else {
                    askStoragePermission(path, true);
                }
            }
        } else {
            onPermissionGranted();
        }
    }
}
