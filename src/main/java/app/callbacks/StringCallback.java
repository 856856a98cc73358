/*
 * One-method callback carrying a String result; usable as a lambda.
 */
package app.callbacks;

public interface StringCallback {

    void onResult(String result);
}
