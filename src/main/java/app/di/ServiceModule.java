/*
 * Binds interface types used across the app to concrete implementations. Every method except
 * provideContextHolder returns its argument unchanged, typed as the interface, so no new object is
 * created and no state is kept. provideContextHolder instead builds its result from a Context via
 * ContextHolder.from. The methods are package-private, so only classes in app.di, such as the
 * Provide*Factory classes, can call them. Those factories fetch the argument from a provider, call
 * the matching method and reject a null return. Some interfaces are bound to implementations with
 * differing names, for example AppConfigApi to VoiceConfigRepository.
 */
package app.di;

import analytics.AirPollutionRepository;
import analytics.BooleanStateProvider;
import analytics.BooleanResultRepository;
import app.data.repository.BundleRepository;
import app.data.repository.CommuneRepository;
import analytics.ContributionsRepository;
import analytics.DataRepository;
import analytics.DeepLinkRepository;
import analytics.DirectionsRepository;
import analytics.ExploreFeedRepository;
import analytics.FeatureFlagRepository;
import app.data.repository.GalleryRepository;
import app.data.repository.MapAdvertRepository;
import analytics.ImpressionUrlRepository;
import analytics.LastLocationStore;
import analytics.LocationHistoryRepository;
import analytics.LocationRepository;
import app.data.repository.LogLocationRepository;
import analytics.MapRepository;
import analytics.NavigationContinuityInputs;
import app.data.repository.NavigationHistoryRepository;
import analytics.NavigationStateRepository;
import app.data.repository.NavigationStoryRepository;
import app.data.repository.NetworkLocationRepository;
import analytics.NotificationApi;
import analytics.OfflineAreaApi;
import app.data.repository.PerformanceLogger;
import analytics.PlaceCategoryApi;
import analytics.PoiApi;
import analytics.PoiProductApi;
import analytics.PoiSearchApi;
import analytics.PoiSuggestionRepository;
import analytics.ProfileApi;
import analytics.PtTripApi;
import analytics.RouteTracker;
import app.data.repository.RoutingRepository;
import analytics.SavedPlaceApi;
import analytics.SavedPlacePreviewRepository;
import analytics.SavedPlacesRepository;
import analytics.SearchQueryApi;
import app.data.repository.SearchRepository;
import analytics.SessionSyncRepository;
import app.data.repository.SettingsRepository;
import app.data.repository.SnapshotRepository;
import analytics.SuggestionRepository;
import analytics.TaxiPlanApi;
import analytics.TrafficRepository;
import app.data.repository.TransitRepository;
import analytics.TrendRepository;
import analytics.UserAccountRepository;
import analytics.AppConfigApi;
import app.di.factory.AirPollutionRepositoryImpl;
import app.di.factory.BooleanResultRepositoryImpl;
import app.di.factory.BooleanStateProviderImpl;
import app.di.factory.BundleRepositoryImpl;
import app.repository.CommuneRepositoryImpl;
import app.repository.ContributionsRepositoryImpl;
import app.di.factory.DataRepositoryImpl;
import app.di.factory.DeepLinkRepositoryImpl;
import app.di.factory.DirectionsRepositoryImpl;
import app.di.factory.ExploreFeedRepositoryImpl;
import app.di.factory.FeatureFlagRepositoryImpl;
import app.repository.GalleryRepositoryImpl;
import app.repository.MapAdvertRepositoryImpl;
import app.di.factory.ImpressionUrlRepositoryImpl;
import app.di.factory.LocationHistoryRepositoryImpl;
import app.repository.LocationRepositoryImpl;
import app.repository.LogLocationRepositoryImpl;
import app.di.factory.MapRepositoryImpl;
import app.di.factory.NavigationContinuityInputsImpl;
import app.repository.NavigationHistoryRepositoryImpl;
import app.di.factory.NavigationStateRepositoryImpl;
import app.repository.NavigationStoryRepositoryImpl;
import app.di.factory.NetworkLocationRepositoryImpl;
import app.repository.NotificationRepositoryImpl;
import app.di.factory.OfflineAreaRepositoryImpl;
import app.di.factory.PerformanceLogsRepositoryImpl;
import app.repository.PersistedLastKnownLocationRepositoryImpl;
import app.repository.PoiProductRepositoryImpl;
import app.di.factory.PoiRepositoryImpl;
import app.repository.PoiRepositoryImpl2;
import app.di.factory.PoiSuggestionRepositoryImpl;
import app.repository.ProfileRepositoryImpl;
import app.di.factory.PtAllTripsRepositoryImpl;
import app.repository.PublicPlaceCategoriesRepositoryImpl;
import app.repository.RoutingRepositoryImpl;
import app.di.factory.SavedPlacePreviewRepositoryImpl;
import app.di.factory.SavedPlacesLocalRepositoryImpl;
import app.repository.FavoriteLocationRepositoryImpl;
import app.repository.SavedPlacesSyncRepositoryImpl;
import app.repository.SearchRepositoryImpl3;
import app.di.factory.SearchRepositoryImpl2;
import app.repository.SearchReviewRepositoryImpl;
import app.repository.SettingsRepositoryImpl;
import app.repository.SnapshotRepositoryImpl;
import app.repository.SuggestionRepositoryImpl;
import app.di.factory.TaxiRepositoryImpl;
import app.di.factory.TransitRepositoryImpl;
import app.di.factory.TrendRepositoryImpl;
import app.repository.UserAccountRepositoryImpl;
import app.repository.VoiceConfigRepository;
import app.traffic.TrafficRepositoryImpl;
import app.context.ContextHolder;

import android.content.Context;

/**
 * Has no fields, so one instance can serve every factory that calls it; the factories receive it
 * through create and keep it for each get.
 */
public class ServiceModule {

    /**
     * Used by ProvideImpressionUrlRepositoryFactory; returning the argument means the interface
     * and the implementation resolve to the same object for that call.
     */
    ImpressionUrlRepository provideImpressionUrlRepository(ImpressionUrlRepositoryImpl repo) {
        return repo;
    }

    /**
     * Called by ProvideAirPollutionRepositoryFactory, which passes the implementation it obtained
     * from its provider.
     */
    AirPollutionRepository provideAirPollutionRepository(AirPollutionRepositoryImpl repo) {
        return repo;
    }

    /**
     * AppConfigApi is satisfied by VoiceConfigRepository, which must implement it for this return
     * to compile; ProvideAppConfigApiFactory is the caller.
     */
    AppConfigApi provideAppConfigApi(VoiceConfigRepository repo) {
        return repo;
    }

    /**
     * ProvideBooleanResultRepositoryFactory calls this; a null argument would come straight back
     * and fail that factory's null check.
     */
    BooleanResultRepository provideBooleanResultRepository(BooleanResultRepositoryImpl repo) {
        return repo;
    }

    /**
     * Identity binding: callers get back the NetworkLocationRepositoryImpl instance they passed
     * in, typed as NetworkLocationRepository.
     */
    NetworkLocationRepository provideNetworkLocationRepository(NetworkLocationRepositoryImpl repo) {
        return repo;
    }

    MapRepository provideMapRepository(MapRepositoryImpl repo) {
        return repo;
    }

    BundleRepository provideBundleRepository(BundleRepositoryImpl repo) {
        return repo;
    }

    CommuneRepository provideCommuneRepository(CommuneRepositoryImpl repo) {
        return repo;
    }

    ContributionsRepository provideContributionsRepository(ContributionsRepositoryImpl repo) {
        return repo;
    }

    DeepLinkRepository provideDeepLinkRepository(DeepLinkRepositoryImpl repo) {
        return repo;
    }

    LocationHistoryRepository provideLocationHistoryRepository(LocationHistoryRepositoryImpl repo) {
        return repo;
    }

    FeatureFlagRepository provideFeatureFlagRepository(FeatureFlagRepositoryImpl repo) {
        return repo;
    }

    /**
     * SavedPlacesRepository is bound to SavedPlacesLocalRepositoryImpl, while
     * SessionSyncRepository below takes SavedPlacesSyncRepositoryImpl.
     */
    SavedPlacesRepository provideSavedPlacesRepository(SavedPlacesLocalRepositoryImpl repo) {
        return repo;
    }

    SavedPlacePreviewRepository provideSavedPlacePreviewRepository(SavedPlacePreviewRepositoryImpl repo) {
        return repo;
    }

    GalleryRepository provideGalleryRepository(GalleryRepositoryImpl repo) {
        return repo;
    }

    DirectionsRepository provideDirectionsRepository(DirectionsRepositoryImpl repo) {
        return repo;
    }

    MapAdvertRepository provideMapAdvertRepository(MapAdvertRepositoryImpl repo) {
        return repo;
    }

    ExploreFeedRepository provideExploreFeedRepository(ExploreFeedRepositoryImpl repo) {
        return repo;
    }

    PoiSuggestionRepository providePoiSuggestionRepository(PoiSuggestionRepositoryImpl repo) {
        return repo;
    }

    LocationRepository provideLocationRepository(LocationRepositoryImpl repo) {
        return repo;
    }

    /**
     * TrafficRepositoryImpl here comes from app.traffic, not from app.repository or app.di.factory
     * like the others.
     */
    TrafficRepository provideTrafficRepository(TrafficRepositoryImpl repo) {
        return repo;
    }

    LogLocationRepository provideLogLocationRepository(LogLocationRepositoryImpl repo) {
        return repo;
    }

    /**
     * NavigationContinuityInputs is bound to NavigationContinuityInputsImpl; as with the rest, the
     * same instance is returned.
     */
    NavigationContinuityInputs provideNavigationContinuityInputs(NavigationContinuityInputsImpl repo) {
        return repo;
    }

    NavigationHistoryRepository provideNavigationHistoryRepository(NavigationHistoryRepositoryImpl repo) {
        return repo;
    }

    NavigationStateRepository provideNavigationStateRepository(NavigationStateRepositoryImpl repo) {
        return repo;
    }

    /**
     * Unlike the other methods, this does not return its argument: it derives a ContextHolder from
     * the Context by calling ContextHolder.from.
     */
    ContextHolder provideContextHolder(Context context) {
        return ContextHolder.from(context);
    }

    SnapshotRepository provideSnapshotRepository(SnapshotRepositoryImpl repo) {
        return repo;
    }

    NavigationStoryRepository provideNavigationStoryRepository(NavigationStoryRepositoryImpl repo) {
        return repo;
    }

    /**
     * PoiSearchApi is backed by PoiRepositoryImpl from app.di.factory, whereas PoiApi further down
     * uses PoiRepositoryImpl2 from app.repository; the two bindings use distinct types.
     */
    PoiSearchApi providePoiSearchApi(PoiRepositoryImpl repo) {
        return repo;
    }

    /**
     * SavedPlaceApi comes from FavoriteLocationRepositoryImpl, not from either saved-places
     * repository implementation.
     */
    SavedPlaceApi provideSavedPlaceApi(FavoriteLocationRepositoryImpl repo) {
        return repo;
    }

    /**
     * SearchRepositoryImpl3 backs SearchQueryApi, while SearchRepository itself is bound to
     * SearchRepositoryImpl2.
     */
    SearchQueryApi provideSearchQueryApi(SearchRepositoryImpl3 repo) {
        return repo;
    }

    /**
     * NotificationApi is backed by NotificationRepositoryImpl; the module adds no wrapping.
     */
    NotificationApi provideNotificationApi(NotificationRepositoryImpl repo) {
        return repo;
    }

    /**
     * OfflineAreaApi is backed by OfflineAreaRepositoryImpl; the module adds no behavior of its
     * own.
     */
    OfflineAreaApi provideOfflineAreaApi(OfflineAreaRepositoryImpl repo) {
        return repo;
    }

    TaxiPlanApi provideTaxiPlanApi(TaxiRepositoryImpl repo) {
        return repo;
    }

    /**
     * PerformanceLogger maps to PerformanceLogsRepositoryImpl, and the argument is returned
     * unchanged.
     */
    PerformanceLogger providePerformanceLogger(PerformanceLogsRepositoryImpl repo) {
        return repo;
    }

    /**
     * LastLocationStore is served by the PersistedLastKnownLocationRepositoryImpl instance passed
     * in.
     */
    LastLocationStore provideLastLocationStore(PersistedLastKnownLocationRepositoryImpl repo) {
        return repo;
    }

    PoiProductApi providePoiProductApi(PoiProductRepositoryImpl repo) {
        return repo;
    }

    PoiApi providePoiApi(PoiRepositoryImpl2 repo) {
        return repo;
    }

    ProfileApi provideProfileApi(ProfileRepositoryImpl repo) {
        return repo;
    }

    /**
     * PlaceCategoryApi maps to PublicPlaceCategoriesRepositoryImpl.
     */
    PlaceCategoryApi providePlaceCategoryApi(PublicPlaceCategoriesRepositoryImpl repo) {
        return repo;
    }

    /**
     * Takes the fully qualified NavigationProgressProvider and returns it as a RouteTracker, so
     * that provider type must implement RouteTracker for this to compile.
     */
    RouteTracker provideRouteTracker(ir.obredex.navigation.core.navigation.NavigationProgressProvider provider) {
        return provider;
    }

    RoutingRepository provideRoutingRepository(RoutingRepositoryImpl repo) {
        return repo;
    }

    SessionSyncRepository provideSessionSyncRepository(SavedPlacesSyncRepositoryImpl repo) {
        return repo;
    }

    DataRepository provideDataRepository(DataRepositoryImpl repo) {
        return repo;
    }

    SearchRepository provideSearchRepository(SearchRepositoryImpl2 repo) {
        return repo;
    }

    /**
     * Called by ProvideBooleanStateProviderFactory, which wraps the result in a null check.
     */
    BooleanStateProvider provideBooleanStateProvider(BooleanStateProviderImpl repo) {
        return repo;
    }

    /**
     * ProvideSettingsRepositoryFactory passes in SettingsRepositoryImpl from app.repository and
     * receives the same object back.
     */
    SettingsRepository provideSettingsRepository(SettingsRepositoryImpl repo) {
        return repo;
    }

    /**
     * Used by ProvideTransitRepositoryFactory; the implementation comes from app.di.factory.
     */
    TransitRepository provideTransitRepository(TransitRepositoryImpl repo) {
        return repo;
    }

    /**
     * Used by ProvideSuggestionRepositoryFactory; SuggestionRepositoryImpl lives in
     * app.repository.
     */
    SuggestionRepository provideSuggestionRepository(SuggestionRepositoryImpl repo) {
        return repo;
    }

    /**
     * Used by ProvideTrendRepositoryFactory, which supplies TrendRepositoryImpl from its provider.
     */
    TrendRepository provideTrendRepository(TrendRepositoryImpl repo) {
        return repo;
    }

    /**
     * Used by ProvideUserAccountRepositoryFactory with a UserAccountRepositoryImpl from its
     * provider.
     */
    UserAccountRepository provideUserAccountRepository(UserAccountRepositoryImpl repo) {
        return repo;
    }

    /**
     * Used by ProvidePtTripApiFactory; PtTripApi is served by PtAllTripsRepositoryImpl, which is
     * returned unchanged.
     */
    PtTripApi providePtTripApi(PtAllTripsRepositoryImpl repo) { return repo; }
}
