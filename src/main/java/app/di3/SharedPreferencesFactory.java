/*
 * Supplies SharedPreferences by passing a Context, resolved on each get, to
 * AppProvidersModule.provideSharedPreferences. The factory stores only the module and the Context
 * provider, so each get calls the module again.
 */
package app.di3;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Provider;

public final class SharedPreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
    private final AppProvidersModule appProvidersModule;
    private final Provider<Context> provider;

    private SharedPreferencesFactory(AppProvidersModule appProvidersModule, Provider<Context> provider) {
        this.appProvidersModule = appProvidersModule;
        this.provider = provider;
    }

    public static SharedPreferencesFactory create(AppProvidersModule appProvidersModule, Provider<Context> provider) {
        return new SharedPreferencesFactory(appProvidersModule, provider);
    }

    public static SharedPreferences provide(AppProvidersModule appProvidersModule, Context context) {
        // A null from provideSharedPreferences becomes NullPointerException rather than a null
        // SharedPreferences.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appProvidersModule.provideSharedPreferences(context));
    }

    @Override
    public SharedPreferences get() {
        return provide(this.appProvidersModule, this.provider.get());
    }
}
