/*
 * Callback base whose single hook receives a permission request code, the requested permissions
 * and their matching grant results.
 */
package com.cylalor.thirtydaylib.utils.callback;

public abstract class PermissionCallback {
    protected abstract void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
