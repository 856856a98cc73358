/*
 * Two int constants with consecutive values, usable as switch labels.
 */
package app.music;

public final class ExtraIds {
  public static final int featured2 = 2131689472;

  public static final int featured4 = 2131689473;
}
