package app.auth;

import android.content.Context;

import java.util.Locale;

/**
 * Reads the device locale and the unit system that goes with its country.
 */
public class LocaleAndUnitResolver {

  public Locale deviceLocale(Context context) {
    return context.getResources().getConfiguration().getLocales().get(0);
  }

  /**
   * "imperial" for the countries that measure road distances in miles, "metric" elsewhere.
   */
  public String defaultUnitSystem(Context context) {
    String country = deviceLocale(context).getCountry();
    switch (country) {
      case "US":
      case "GB":
      case "LR":
      case "MM":
        return "imperial";
      default:
        return "metric";
    }
  }
}
