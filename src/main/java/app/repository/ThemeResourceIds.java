/*
 * Holds six int values under theme names. They are consecutive, rising by one from themeA to
 * themeF.
 */
package app.repository;

public final class ThemeResourceIds {
  public static int themeA = 2132018163;

  public static int themeB = 2132018164;

  public static int themeC = 2132018165;

  public static int themeD = 2132018166;

  public static int themeE = 2132018167;

  public static int themeF = 2132018168;
}
