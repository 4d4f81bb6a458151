/*
 * Groups seven named static int values; the fields are not final, so any code may reassign them.
 */
package app.res.ids;

public final class StringIds {
  public static int errorTitle = 2132017474;

  public static int errorBody = 2132017479;

  public static int retryLabel = 2132017480;

  public static int cancelLabel = 2132017481;

  public static int okLabel = 2132017482;

  public static int emptyLabel = 2132017493;

  public static int loadingLabel = 2132018012;
}
