/*
 * Dagger factory for SettingsPreferences. create captures three providers, and get resolves all
 * three on each call and forwards the values to newInstance. newInstance calls the constructor
 * with the same three values in the same order.
 */
package ir.obredex.data.source.device.preference;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.reports.AppLogger;

/**
 * Builds SettingsPreferences from preferences, a Gson and a AppLogger. The field holding the
 * logger is named settingsProvider.
 */
public final class PreferencesJsonStorageFactory implements dagger.internal.Factory<SettingsPreferences> {
  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  private final dagger.internal.Provider<Gson> gsonProvider;

  private final dagger.internal.Provider<AppLogger> settingsProvider;

  private PreferencesJsonStorageFactory(dagger.internal.Provider<SharedPreferences> preferencesProvider,
      dagger.internal.Provider<Gson> gsonProvider, dagger.internal.Provider<AppLogger> settingsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PreferencesJsonStorageFactory create(
      dagger.internal.Provider<SharedPreferences> preferencesProvider, dagger.internal.Provider<Gson> gsonProvider,
      dagger.internal.Provider<AppLogger> settingsProvider) {
    return new PreferencesJsonStorageFactory(preferencesProvider, gsonProvider, settingsProvider);
  }

  /**
   * The settings parameter is the logger. It must stay the third argument so it lines up with the
   * SettingsPreferences constructor.
   */
  public static SettingsPreferences newInstance(SharedPreferences preferences, Gson gson,
      AppLogger settings) {
    return new SettingsPreferences(preferences, gson, settings);
  }

  @Override
  public SettingsPreferences get() {
    // Providers are queried in order: preferences, then Gson, then logger. A provider that throws
    // stops construction before later ones are asked.
    return newInstance(preferencesProvider.get(), gsonProvider.get(), settingsProvider.get());
  }
}
