/*
 * Callback base with one no-argument hook, onComplete, for subclasses to implement.
 */
package com.cylalor.thirtydaylib.utils.callback;

public abstract class ActionCallback {
    protected abstract void onComplete();
}
