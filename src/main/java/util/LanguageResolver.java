package util;

import android.content.Context;

/**
 * The language the navigation speaks when the route names none: the app's current locale's.
 */
public class LanguageResolver {

    public String getDefaultLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
