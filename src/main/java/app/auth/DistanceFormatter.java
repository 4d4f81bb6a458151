/*
 * Turns a distance in meters into a localized, styled label such as a bold number followed by a
 * smaller unit name. The constructor fixes the locale, number format and unit system once.
 * formatDistance then converts the meters into the small and the large unit and picks one of three
 * display rules. Every rule ends in formatWithUnit, which joins the number with the localized unit
 * name and applies the spans.
 */
package app.auth;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import app.resources.StringResources;
import com.mapbox.turf.TurfConversion;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DistanceFormatter {
  private final String unitSystem;

  private final String largeUnit;

  private final String smallUnit;

  private final String languageCode;

  private final DecimalFormat numberFormat;

  private final LocaleAndUnitResolver converter;

  private final int roundingStep;

  /**
   * Keys are the Turf unit names kept in largeUnit and smallUnit, so formatWithUnit can turn a
   * unit key straight into its localized label.
   */
  private final Map<String, String> unitNames = new HashMap<>();

  public DistanceFormatter(Context context, String language, String unitSystem, int roundingStep) {
    this.roundingStep = roundingStep;
    converter = new LocaleAndUnitResolver();
    unitNames.put("kilometers", context.getString(StringResources.kilometers));
    unitNames.put("meters", context.getString(StringResources.meters));
    unitNames.put("miles", context.getString(StringResources.miles));
    unitNames.put("feet", context.getString(StringResources.feet));
    Locale locale;
    // A null language means the device locale from the resolver decides both the number symbols
    // and languageCode.
    if (language == null) {
      locale = converter.deviceLocale(context);
    } else {
      locale = new Locale(language);
    }
    languageCode = locale.getLanguage();
    // The cast relies on the locale's number instance being a DecimalFormat; this one instance is
    // reused by every formatting call.
    numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);
    DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
    numberFormat.setDecimalFormatSymbols(symbols);

    // Any other value, null included, is replaced by the device default unit system from the
    // resolver.
    if ("imperial".equals(unitSystem)
        || "metric".equals(unitSystem)) {
      this.unitSystem = unitSystem;
    } else {
      this.unitSystem = converter.defaultUnitSystem(context);
    }

    // Only "imperial" selects miles and feet; every other system gets kilometers and meters.
    this.largeUnit =
        "imperial".equals(this.unitSystem) ? "miles" : "kilometers";
    this.smallUnit = "imperial".equals(this.unitSystem) ? "feet" : "meters";
  }

  private SpannableString formatWithUnit(String value, String unit) {
    // The label is the number, one space, then the unit name, so the span offsets below count on
    // that single space.
    String distanceString = String.format("%s %s", value, unitNames.get(unit));

    SpannableString spannableDistance = new SpannableString(distanceString);
    spannableDistance.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The unit name starts at value.length() + 1, just past the space, and is drawn at 65% size.
    spannableDistance.setSpan(new RelativeSizeSpan(0.65f), value.length() + 1,
        spannableDistance.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spannableDistance;
  }

  private String roundDistance(double distance) {
    int distanceInt = (int) Math.round(distance);
    // Integer division floors to a multiple of the step, and anything under one step shows as the
    // step. With step 50, 137.6 rounds to 138 and then floors to 100; 20 floors to 0 and becomes
    // "50".
    int roundedDistance = (distanceInt / roundingStep) * roundingStep;
    return String.valueOf((roundedDistance >= roundingStep) ? roundedDistance : roundingStep);
  }

  private String formatWithPrecision(double distance, int precision) {
    // The shared format is changed on each call, so every caller sets its own precision right
    // before formatting.
    numberFormat.setMaximumFractionDigits(precision);
    return numberFormat.format(distance);
  }

  public SpannableString formatDistance(double distance) {
    double currentDistance = TurfConversion.convertLength(distance, "meters", smallUnit);
    double distanceInLargeUnit = TurfConversion.convertLength(distance, "meters", largeUnit);
    // Metric example: 15,300 m is 15.3 km, above 10, so it shows "15 km". 2,400 m is neither above
    // 10 km nor under 1000 m, so it shows "2.4 km". 640 m goes to roundDistance.
    if (distanceInLargeUnit > 10) {
      return formatWithUnit(formatWithPrecision(distanceInLargeUnit, 0), largeUnit);
    } else if (currentDistance < 1000) {
      return formatWithUnit(roundDistance(currentDistance), smallUnit);
    } else {
      return formatWithUnit(formatWithPrecision(distanceInLargeUnit, 1), largeUnit);
    }
  }
}
