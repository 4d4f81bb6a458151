/*
 * Holds one static int value, primaryButton, which is not final.
 */
package app.res.ids;

public final class ButtonIds {
  public static int primaryButton = 2131558501;
}
