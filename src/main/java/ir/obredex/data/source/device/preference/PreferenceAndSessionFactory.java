/*
 * Dagger factory that builds AppPreferences from SharedPreferences and a BuildConfigProvider.
 * create stores both providers. get resolves them in argument order and passes the values to
 * newInstance, which calls the AppPreferences constructor.
 */
package ir.obredex.data.source.device.preference;

import android.content.SharedPreferences;

import app.data.repository.BuildConfigProvider;

public final class PreferenceAndSessionFactory implements dagger.internal.Factory<AppPreferences> {
  private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

  /**
   * Despite its name, this supplies a BuildConfigProvider, which newInstance receives as its
   * session parameter.
   */
  private final dagger.internal.Provider<BuildConfigProvider> sessionProvider;

  private PreferenceAndSessionFactory(dagger.internal.Provider<SharedPreferences> preferencesProvider,
      dagger.internal.Provider<BuildConfigProvider> sessionProvider) {
    this.preferencesProvider = preferencesProvider;
    this.sessionProvider = sessionProvider;
  }

  public static PreferenceAndSessionFactory create(
      dagger.internal.Provider<SharedPreferences> preferencesProvider,
      dagger.internal.Provider<BuildConfigProvider> sessionProvider) {
    return new PreferenceAndSessionFactory(preferencesProvider, sessionProvider);
  }

  public static AppPreferences newInstance(SharedPreferences preferences,
      BuildConfigProvider session) {
    return new AppPreferences(preferences, session);
  }

  @Override
  public AppPreferences get() {
    // SharedPreferences is resolved first; a failure there stops construction before the second
    // provider is queried.
    return newInstance(preferencesProvider.get(), sessionProvider.get());
  }
}
