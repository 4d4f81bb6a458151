package util;

import android.content.Context;

/**
 * The language the navigation speaks when the route names none: the app's current locale's.
 */
public class LanguageResolver {

    public String getDefaultLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    /**
     * The given language, or the default one when it is null or empty.
     */
    public String getNonEmptyLanguage(Context context, String language) {
        if (language == null || language.isEmpty()) {
            return getDefaultLanguage(context);
        }
        return language;
    }
}
