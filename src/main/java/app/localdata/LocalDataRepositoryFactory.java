/*
 * Builds LocalDataRepository objects for Dagger from providers of app preferences, map
 * representation preferences, a ShortcutManager2 and a local files data source. get() resolves the
 * four providers and passes their values to newInstance in the order the repository's constructor
 * takes them. Each call gives a new repository.
 */
package app.localdata;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.device.preference.AppPreferences;
import ir.obredex.data.source.device.preference.MapRepresentationsPreferences;

public final class LocalDataRepositoryFactory implements Factory<LocalDataRepository> {
  /**
   * Each provider feeds the constructor argument in the same position. preferenceProvider gives
   * AppPreferences, storeProvider gives MapRepresentationsPreferences, entryProvider gives
   * ShortcutManager2 and dispatchProvider gives LocalFilesDataSource, so wiring goes by these
   * types and positions.
   */
  private final Provider<AppPreferences> preferenceProvider;

  private final Provider<MapRepresentationsPreferences> storeProvider;

  private final Provider<ShortcutManager2> entryProvider;

  private final Provider<LocalFilesDataSource> dispatchProvider;

  private LocalDataRepositoryFactory(Provider<AppPreferences> preferenceProvider,
      Provider<MapRepresentationsPreferences> storeProvider,
      Provider<ShortcutManager2> entryProvider, Provider<LocalFilesDataSource> dispatchProvider) {
    this.preferenceProvider = preferenceProvider;
    this.storeProvider = storeProvider;
    this.entryProvider = entryProvider;
    this.dispatchProvider = dispatchProvider;
  }

  @Override
  public LocalDataRepository get() {
    return newInstance(preferenceProvider.get(), storeProvider.get(), entryProvider.get(), dispatchProvider.get());
  }

  public static LocalDataRepositoryFactory create(Provider<AppPreferences> preferenceProvider,
      Provider<MapRepresentationsPreferences> storeProvider,
      Provider<ShortcutManager2> entryProvider, Provider<LocalFilesDataSource> dispatchProvider) {
    return new LocalDataRepositoryFactory(preferenceProvider, storeProvider, entryProvider, dispatchProvider);
  }

  /**
   * get() calls this, and it can also be used directly when the four values are already built.
   */
  public static LocalDataRepository newInstance(AppPreferences preference,
      MapRepresentationsPreferences store, ShortcutManager2 entry, LocalFilesDataSource dispatch) {
    return new LocalDataRepository(preference, store, entry, dispatch);
  }
}
