package ir.obredex.data.source.device.preference;

import android.content.SharedPreferences;

/**
 * Builds AuthTokenPreferences from a SharedPreferences. Nothing is cached, so every get() yields a
 * new object.
 */
public final class PreferencesStorageFactory implements i3.e_2<AuthTokenPreferences> {
  private final i3.i_2<SharedPreferences> preferencesProvider;

  private PreferencesStorageFactory(i3.i_2<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStorageFactory create(i3.i_2<SharedPreferences> preferencesProvider) {
    return new PreferencesStorageFactory(preferencesProvider);
  }

  public static AuthTokenPreferences newInstance(SharedPreferences preferences) {
    return new AuthTokenPreferences(preferences);
  }

  @Override
  public AuthTokenPreferences get() {
    // Fetches the preferences again on each call.
    return newInstance(preferencesProvider.get());
  }
}
