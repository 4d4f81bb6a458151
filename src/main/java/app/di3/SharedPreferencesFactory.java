package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

import i3.i_2;

/**
 * Supplies SharedPreferences from a Context through AppProvidersModule.provideSharedPreferences;
 * nothing is cached in this class.
 */
public final class SharedPreferencesFactory implements i3.e_2<SharedPreferences> {
    private final AppProvidersModule appProvidersModule;
    private final i_2<Context> provider;

    private SharedPreferencesFactory(AppProvidersModule appProvidersModule, i_2<Context> provider) {
        this.appProvidersModule = appProvidersModule;
        this.provider = provider;
    }

    public static SharedPreferencesFactory create(AppProvidersModule appProvidersModule, i_2<Context> provider) {
        return new SharedPreferencesFactory(appProvidersModule, provider);
    }

    /**
     * Static form for callers that already hold a Context.
     */
    public static SharedPreferences provide(AppProvidersModule appProvidersModule, Context context) {
        return i3.h_2.e(appProvidersModule.provideSharedPreferences(context));
    }

    /**
     * Each call reads the Context source again before asking the module.
     */
    @Override
    public SharedPreferences get() {
        return provide(this.appProvidersModule, this.provider.get());
    }
}
