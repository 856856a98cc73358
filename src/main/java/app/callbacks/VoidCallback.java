/*
 * One-method callback signalling completion with no value; usable as a lambda.
 */
package app.callbacks;

public interface VoidCallback {

    void onDone();
}
