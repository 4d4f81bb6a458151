/*
 * Builds SessionManager objects for Dagger. The instance keeps one Provider per constructor
 * argument, and on each get call it pulls one value from each and hands them to provide, which
 * constructs a new SessionManager. create is the only way to obtain the factory because the
 * constructor is private. Callers that already hold the three values can call provide directly.
 */
package app.data.local;

import app.api.SessionOwnership;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.device.preference.AuthTokenPreferences;

public final class SessionManagerFactory implements Factory<SessionManager> {
  private final Provider<AuthTokenPreferences> preferenceStore;

  private final Provider<SessionOwnership> settingsStore;

  private final Provider<SavedPlacesSessionHandler> userStore;

  private SessionManagerFactory(Provider<AuthTokenPreferences> preferenceStore,
      Provider<SessionOwnership> settingsStore, Provider<SavedPlacesSessionHandler> userStore) {
    this.preferenceStore = preferenceStore;
    this.settingsStore = settingsStore;
    this.userStore = userStore;
  }

  @Override
  public SessionManager get() {
    // Providers are read in constructor order: AuthTokenPreferences, then SessionOwnership, then
    // SavedPlacesSessionHandler.
    return provide(preferenceStore.get(), settingsStore.get(), userStore.get());
  }

  public static SessionManagerFactory create(Provider<AuthTokenPreferences> preferenceStore,
      Provider<SessionOwnership> settingsStore, Provider<SavedPlacesSessionHandler> userStore) {
    return new SessionManagerFactory(preferenceStore, settingsStore, userStore);
  }

  public static SessionManager provide(AuthTokenPreferences preferenceStore,
      SessionOwnership settingsStore, SavedPlacesSessionHandler userStore) {
    return new SessionManager(preferenceStore, settingsStore, userStore);
  }
}
