/*
 * Dagger factory that builds PendingUploadPreferences from a SharedPreferences instance. create
 * wraps the provider, and get fetches a SharedPreferences from it on every call before delegating
 * to newInstance.
 */
package ir.obredex.data.source.device.preference;

import android.content.SharedPreferences;

public final class PreferencesCacheFactory implements dagger.internal.Factory<PendingUploadPreferences> {
  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  private PreferencesCacheFactory(dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  public static PreferencesCacheFactory create(dagger.internal.Provider<SharedPreferences> preferencesProvider) {
    return new PreferencesCacheFactory(preferencesProvider);
  }

  /**
   * Builds the object from a SharedPreferences the caller already holds.
   */
  public static PendingUploadPreferences newInstance(SharedPreferences preferences) {
    return new PendingUploadPreferences(preferences);
  }

  @Override
  public PendingUploadPreferences get() {
    return newInstance(preferencesProvider.get());
  }
}
