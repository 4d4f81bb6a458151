package ir.obredex.data.source.device.preference;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.reports.BaladLogger;

/**
 * Builds SettingsPreferences from preferences, a Gson and a BaladLogger. The field holding the
 * logger is named settingsProvider.
 */
public final class PreferencesJsonStorageFactory implements i3.e_2<SettingsPreferences> {
  private final i3.i_2<SharedPreferences> preferencesProvider;

  private final i3.i_2<Gson> gsonProvider;

  private final i3.i_2<BaladLogger> settingsProvider;

  private PreferencesJsonStorageFactory(i3.i_2<SharedPreferences> preferencesProvider,
      i3.i_2<Gson> gsonProvider, i3.i_2<BaladLogger> settingsProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.settingsProvider = settingsProvider;
  }

  public static PreferencesJsonStorageFactory create(
      i3.i_2<SharedPreferences> preferencesProvider, i3.i_2<Gson> gsonProvider,
      i3.i_2<BaladLogger> settingsProvider) {
    return new PreferencesJsonStorageFactory(preferencesProvider, gsonProvider, settingsProvider);
  }

  /**
   * Arguments follow the constructor order: preferences, gson, then the logger.
   */
  public static SettingsPreferences newInstance(SharedPreferences preferences, Gson gson,
      BaladLogger settings) {
    return new SettingsPreferences(preferences, gson, settings);
  }

  @Override
  public SettingsPreferences get() {
    // Providers are read in order, preferences, Gson, logger, and a new instance is built on each
    // call.
    return newInstance(preferencesProvider.get(), gsonProvider.get(), settingsProvider.get());
  }
}
