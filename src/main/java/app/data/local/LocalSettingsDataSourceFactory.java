/*
 * Dagger factory for LocalSettingsDataSource. create stores six providers, and get resolves each
 * one and hands the values to provide, which calls the data source constructor, so each get builds
 * a new data source. The static builder here is named provide, and it plays the same role
 * newInstance does in the other factories.
 */
package app.data.local;

import app.receivers.AppBuildConfig;

import app.map.MapStyle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.device.preference.AppPreferenceHelper;
import ir.obredex.data.source.device.preference.DynamicLayersPreferenceHelper;
import ir.obredex.data.source.device.preference.MainPreferenceHelper;
import ir.obredex.data.source.device.preference.RoutePreferenceHelper;

public final class LocalSettingsDataSourceFactory implements Factory<LocalSettingsDataSource> {
  private final Provider<MainPreferenceHelper> mainPreferences;

  private final Provider<RoutePreferenceHelper> routePreferences;

  private final Provider<MapStyle> mapStyle;

  /**
   * searchHistory supplies the AppPreferenceHelper, the fourth constructor argument.
   */
  private final Provider<AppPreferenceHelper> searchHistory;

  /**
   * displayPreferences supplies the DynamicLayersPreferenceHelper, the fifth argument.
   */
  private final Provider<DynamicLayersPreferenceHelper> displayPreferences;

  /**
   * locationSource supplies the AppBuildConfig, the last argument.
   */
  private final Provider<AppBuildConfig> locationSource;

  private LocalSettingsDataSourceFactory(Provider<MainPreferenceHelper> mainPreferences,
      Provider<RoutePreferenceHelper> routePreferences, Provider<MapStyle> mapStyle,
      Provider<AppPreferenceHelper> searchHistory,
      Provider<DynamicLayersPreferenceHelper> displayPreferences,
      Provider<AppBuildConfig> locationSource) {
    this.mainPreferences = mainPreferences;
    this.routePreferences = routePreferences;
    this.mapStyle = mapStyle;
    this.searchHistory = searchHistory;
    this.displayPreferences = displayPreferences;
    this.locationSource = locationSource;
  }

  @Override
  public LocalSettingsDataSource get() {
    // Resolves the six providers in constructor order on each call; a provider that throws stops
    // construction.
    return provide(mainPreferences.get(), routePreferences.get(), mapStyle.get(),
        searchHistory.get(), displayPreferences.get(), locationSource.get());
  }

  public static LocalSettingsDataSourceFactory create(Provider<MainPreferenceHelper> mainPreferences,
      Provider<RoutePreferenceHelper> routePreferences, Provider<MapStyle> mapStyle,
      Provider<AppPreferenceHelper> searchHistory,
      Provider<DynamicLayersPreferenceHelper> displayPreferences,
      Provider<AppBuildConfig> locationSource) {
    return new LocalSettingsDataSourceFactory(mainPreferences, routePreferences, mapStyle, searchHistory,
        displayPreferences, locationSource);
  }

  /**
   * Builds from ready instances; the argument order must match the LocalSettingsDataSource
   * constructor: main preferences, route preferences, map style, app preferences, dynamic layers
   * preferences, build config.
   */
  public static LocalSettingsDataSource provide(MainPreferenceHelper mainPreferences,
      RoutePreferenceHelper routePreferences, MapStyle mapStyle,
      AppPreferenceHelper searchHistory, DynamicLayersPreferenceHelper displayPreferences,
      AppBuildConfig locationSource) {
    return new LocalSettingsDataSource(mainPreferences, routePreferences, mapStyle, searchHistory,
        displayPreferences, locationSource);
  }
}
