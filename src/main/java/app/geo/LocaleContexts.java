/*
 * Builds a ContextWrapper whose resources resolve for a chosen locale. The locale is set on the
 * original context's configuration, and a new context is created from it. wrapWithUsLocale fixes
 * the locale to Locale.US.
 */
package app.geo;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public class LocaleContexts {

    /**
     * Wrap the context in one with US locale
     * @param originalContext Original context to wrap
     * @return a {@link ContextWrapper} with US locale
     * */
    public static ContextWrapper wrapWithUsLocale(Context originalContext) {
        return wrapWithLocale(originalContext, Locale.US);
    }

    public static ContextWrapper wrapWithLocale(Context originalContext, Locale locale) {
        Context context;
        Configuration configuration = originalContext.getResources().getConfiguration();
        // From API 24 the locale also becomes a one-entry LocaleList. That list is set both as the
        // process-wide default and as the configuration's locale list.
        if (Build.VERSION.SDK_INT >= 24) {
            configuration.setLocale(locale);
            LocaleSupportShim.initialize();
            LocaleList localeList = LocaleListHelper.toLocaleList(new Locale[]{locale});
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            // createConfigurationContext returns a new Context whose resources follow the updated
            // configuration.
            context = originalContext.createConfigurationContext(configuration);
        } else {
            configuration.setLocale(locale);
            context = originalContext.createConfigurationContext(configuration);
        }
        return new ContextWrapper(context);
    }
}
