/*
 * Dagger factory that builds UserAccountPreferences from SharedPreferences and a Gson. create
 * stores both providers. Each get call resolves them left to right and passes the results to
 * newInstance, which invokes the constructor directly.
 */
package ir.obredex.data.source.device.preference;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class PreferencesGsonStoreFactory implements dagger.internal.Factory<UserAccountPreferences> {
  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  private final dagger.internal.Provider<Gson> gsonProvider;

  private PreferencesGsonStoreFactory(dagger.internal.Provider<SharedPreferences> preferencesProvider,
      dagger.internal.Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  public static PreferencesGsonStoreFactory create(dagger.internal.Provider<SharedPreferences> preferencesProvider,
      dagger.internal.Provider<Gson> gsonProvider) {
    return new PreferencesGsonStoreFactory(preferencesProvider, gsonProvider);
  }

  /**
   * Static path for building the object outside the graph; argument order matches the
   * UserAccountPreferences constructor.
   */
  public static UserAccountPreferences newInstance(SharedPreferences preferences, Gson gson) {
    return new UserAccountPreferences(preferences, gson);
  }

  @Override
  public UserAccountPreferences get() {
    // A new object is built on each call.
    return newInstance(preferencesProvider.get(), gsonProvider.get());
  }
}
