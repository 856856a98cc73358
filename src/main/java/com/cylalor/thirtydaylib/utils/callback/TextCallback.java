/*
 * Callback base with one hook, onValue, that passes a string to subclasses.
 */
package com.cylalor.thirtydaylib.utils.callback;

public abstract class TextCallback {
    protected abstract void onValue(String value);
}
