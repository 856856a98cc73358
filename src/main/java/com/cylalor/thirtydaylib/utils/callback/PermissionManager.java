package com.cylalor.thirtydaylib.utils.callback;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Runtime permission requests for an activity or a fragment. A request is sent when its request
 * code is set, the last step of building it; the owner's onRequestPermissionsResult hands the
 * answer to handleResult, which runs the granted or the denied callback.
 */
public class PermissionManager {
    private final Activity activity;
    private final Fragment fragment;

    private PermissionManager(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PermissionManager getInstance(Activity activity) {
        return new PermissionManager(activity, null);
    }

    public static PermissionManager getInstance(Fragment fragment) {
        return new PermissionManager(fragment.getActivity(), fragment);
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True when the platform asks for an explanation of any of the permissions.
     */
    public boolean shouldShowRationale(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public PermissionRequest createRequest(String... permissions) {
        return new PermissionRequest(this, permissions);
    }

    public static class PermissionRequest {
        private final PermissionManager manager;
        private final String[] permissions;
        private ActionCallback grantedCallback;
        private ActionCallback deniedCallback;
        private int requestCode = -1;

        PermissionRequest(PermissionManager manager, String[] permissions) {
            this.manager = manager;
            this.permissions = permissions;
        }

        public PermissionRequest setGrantedCallback(ActionCallback callback) {
            this.grantedCallback = callback;
            return this;
        }

        public PermissionRequest setDeniedCallback(ActionCallback callback) {
            this.deniedCallback = callback;
            return this;
        }

        /**
         * Stores the code and sends the request with it.
         */
        public PermissionRequest setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            if (manager.fragment != null) {
                manager.fragment.requestPermissions(permissions, requestCode);
            } else {
                ActivityCompat.requestPermissions(manager.activity, permissions, requestCode);
            }
            return this;
        }

        /**
         * Answers for another request code are ignored. All permissions granted runs the granted
         * callback; anything else, including an empty (cancelled) answer, the denied one.
         */
        public void handleResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != this.requestCode) {
                return;
            }
            boolean granted = grantResults != null && grantResults.length > 0;
            for (int i = 0; granted && i < grantResults.length; i++) {
                granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            ActionCallback callback = granted ? grantedCallback : deniedCallback;
            if (callback != null) {
                callback.onComplete();
            }
        }
    }
}
