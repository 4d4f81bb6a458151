/*
 * Holds two static int values, titleView and subtitleView, neither final.
 */
package app.res.ids;

public final class ViewIds {
  public static int titleView = 2131362741;

  public static int subtitleView = 2131362745;
}
