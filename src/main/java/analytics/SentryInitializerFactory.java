/*
 * Pairs four stored providers with the SentryInitializer constructor. create() captures providers
 * for a context, app preferences, device info and shared preferences. get() resolves them and
 * passes the values through newInstance.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.device.preference.AppPreferences;

/**
 * Dagger factory for SentryInitializer. Providers are resolved only when get() runs, and every
 * call builds a new initializer.
 */
public final class SentryInitializerFactory implements Factory<SentryInitializer> {
  /**
   * Resolved on every get() like the other providers, so which context arrives depends on how this
   * provider is bound.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> preferencesStoreProvider;

  private final Provider<DeviceInfo> settingsProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Private constructor: the static create() is the only way in, and it passes the providers in
   * the same order.
   */
  private SentryInitializerFactory(
      Provider<Context> contextProvider, Provider<AppPreferences> preferencesStoreProvider,
      Provider<DeviceInfo> settingsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.preferencesStoreProvider = preferencesStoreProvider;
    this.settingsProvider = settingsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static SentryInitializerFactory create(Provider<Context> contextProvider,
      Provider<AppPreferences> preferencesStoreProvider,
      Provider<DeviceInfo> settingsProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SentryInitializerFactory(contextProvider, preferencesStoreProvider, settingsProvider,
        sharedPreferencesProvider);
  }

  /**
   * Argument order must match the SentryInitializer constructor: context, app preferences, device
   * info, shared preferences. settingsProvider is the one that supplies DeviceInfo.
   */
  public static SentryInitializer newInstance(Context context, AppPreferences appPreferences,
      DeviceInfo deviceInfo, SharedPreferences sharedPreferences) {
    // get() also ends here, so this is the factory's one call to the SentryInitializer
    // constructor.
    return new SentryInitializer(context, appPreferences, deviceInfo, sharedPreferences);
  }

  @Override
  public SentryInitializer get() {
    // Arguments resolve left to right, starting with the context, so a provider that throws stops
    // the build before any later provider is called.
    return newInstance(contextProvider.get(), preferencesStoreProvider.get(),
        settingsProvider.get(), sharedPreferencesProvider.get());
  }
}
