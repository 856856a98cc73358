/*
 * Mutable box for one int that callers can share and update.
 */
package app.holder;

public class ValueHolder {

	public int value;

	public ValueHolder(int i) {
		value = i;
	}
}
