/*
 * Cancels the single toast that ToastUtils shares, once its delayed post runs.
 */
package com.cylalor.thirtydaylib.utils;

final class ToastCanceler implements Runnable {
    @Override
    public void run() {
        ToastUtils.toast.cancel();
    }
}
