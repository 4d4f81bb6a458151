/*
 * Wraps a Locale array in an Android LocaleList, keeping its order.
 */
package app.geo;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListHelper {
    public static LocaleList toLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }
}
