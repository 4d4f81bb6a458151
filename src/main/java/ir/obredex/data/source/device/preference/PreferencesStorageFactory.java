package ir.obredex.data.source.device.preference;

import android.content.SharedPreferences;

/**
 * Builds AuthTokenPreferences from a SharedPreferences. Nothing is cached, so every get() yields a
 * new object.
 */
public final class PreferencesStorageFactory implements dagger.internal.Factory<AuthTokenPreferences> {
  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  private PreferencesStorageFactory(dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesStorageFactory create(dagger.internal.Provider<SharedPreferences> preferencesProvider) {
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
