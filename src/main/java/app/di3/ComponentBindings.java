/*
 * Maps concrete repository, processor and forwarder classes onto the data-layer interfaces that
 * callers depend on, so a consumer sees only the interface type. Every method except
 * provideContextStore takes one implementation and returns that same reference typed as its
 * interface. None of them copy, wrap or null-check it, so a null argument comes back as null. The
 * class has no fields, so any instance behaves the same and the methods can be called in any
 * order.
 */
package app.di3;

import android.content.Context;

import app.data.repository.AirPollutionRepository;
import app.data.repository.AppConfigRepository;
import app.data.repository.BundleRepository;
import app.data.repository.CacheRepository;
import app.data.repository.CommuneRepository;
import app.data.repository.ContributionsApi;
import app.data.repository.DeepLinkApi;
import app.data.repository.EventLogSink;
import app.data.repository.ExploreRepository;
import app.data.repository.FeatureFlagSource;
import app.data.repository.GalleryRepository;
import app.data.repository.HistoryRepository;
import app.data.repository.MapAdvertRepository;
import app.data.repository.IndoorRepository;
import app.data.repository.LiveLocationRepository;
import app.data.repository.LocationUpdatesProvider;
import app.data.repository.LogLocationRepository;
import app.data.repository.MapRepresentationRepository;
import app.data.repository.NavigationHistoryRepository;
import app.data.repository.NavigationProgressTracker;
import app.data.repository.NavigationReportRepository;
import app.data.repository.NavigationStoryRepository;
import app.data.repository.NetworkLocationRepository;
import app.data.repository.NotificationRepository;
import app.data.repository.OfflineRepository;
import app.data.repository.OffRouteRepository;
import app.data.repository.PerformanceLogger;
import app.data.repository.PoiBundleRepository;
import app.data.repository.PoiDeletion;
import app.data.repository.PoiPreviewRepository;
import app.data.repository.PoiProductRepository;
import app.data.repository.PoiRepository;
import app.data.repository.PublicPlaceCategoryRepository;
import app.data.repository.ProfileRepository;
import app.data.repository.StopTripsRepository;
import app.data.repository.RoutingRepository;
import app.data.repository.SavedPlaceRepository;
import app.data.repository.SavedPlaceRepository2;
import app.data.repository.SearchQuickAccessRepository;
import app.data.repository.SearchRepository;
import app.data.repository.SearchTabRepository;
import app.data.repository.SettingsRepository;
import app.data.repository.SnapshotRepository;
import app.data.repository.SuggestionApi;
import app.data.repository.TaxiRepository;
import app.data.repository.TransitRepository;
import app.data.repository.TrendApi;
import app.data.repository.UserAccountApi;
import app.data.repository.UserRegistrationRepository;
import app.data.repository.LastKnownLocationStore;
import app.repository.NavigationStoryRepositoryImpl;
import app.di.factory.PoiRepositoryImpl;
import app.repository.FavoriteLocationRepositoryImpl;
import app.repository.SearchRepositoryImpl3;
import app.repository.NotificationRepositoryImpl;
import app.repository.OfflineAreaDownloader;
import app.repository.OnlineTaxiRepositoryImpl;
import app.repository.PerformanceLogRepositoryImpl;
import app.repository.PersistedLastKnownLocationRepositoryImpl;
import app.repository.PoiProductRepositoryImpl;
import app.repository.PoiRepositoryImpl2;
import app.repository.ProfileRepositoryImpl;
import app.repository.PublicPlaceCategoriesRepositoryImpl;
import app.repository.RoutingRepositoryImpl;
import app.repository.SavedPlacesSyncRepositoryImpl;
import app.repository.SearchReviewRepositoryImpl;
import app.repository.SearchRepositoryImpl2;
import app.repository.SessionRepositoryImpl;
import app.repository.SettingsRepositoryImpl;
import app.repository.StopNavigationRepository;
import app.repository.SuggestionRepositoryImpl;
import app.repository.TrendsRepositoryImpl;
import app.repository.UserAccountRepositoryImpl;
import app.repository.PtPoiRepositoryImpl;
import app.repository.ImpressionRepositoryImpl;
import app.repository.VoiceConfigRepository;
import app.repository.AskRepositoryImpl;
import app.repository.NetworkLocationRepositoryImpl;
import app.repository.NavigationReportRepositoryImpl;
import app.repository.SearchRepositoryImpl;
import app.repository.CommuneRepositoryImpl;
import app.repository.ContributionsRepositoryImpl;
import app.repository.DeepLinkRepository;
import app.repository.DynamicLayersRepositoryImpl;
import app.repository.ExploreRepositoryImpl;
import app.repository.SavedPlacesRepositoryImpl;
import app.repository.SavedPlacePoiRepositoryImpl;
import app.repository.GalleryRepositoryImpl;
import app.repository.HistoryPlaceRepositoryImpl;
import app.repository.MapAdvertRepositoryImpl;
import app.repository.IndoorRepositoryImpl;
import app.repository.LiveLocationRepositoryImpl;
import app.repository.LocationRepositoryImpl;
import app.repository.LogLocationRepositoryImpl;
import app.repository.NavigationHistoryRepositoryImpl;
import app.repository.NavigationOffRouteRepositoryImpl;
import app.repository.SnapshotRepositoryImpl;
import app.theme.ContextStore;
import analytics.events.EventLogForwarder;
import ir.obredex.navigation.core.navigation.NavigationProgressProcessor;

public class ComponentBindings {
    /**
     * Binds the PoiRepositoryImpl from app.di.factory. This is a different class from the
     * app.repository PoiRepositoryImpl2 that asLocation binds to PoiRepository.
     */
    PoiBundleRepository asSource(PoiRepositoryImpl repository) {
        return repository;
    }

    /**
     * Each body is the same return statement, so a method's parameter type and return type make up
     * the whole binding.
     */
    IndoorRepository asPlaylist(IndoorRepositoryImpl repository) {
        return repository;
    }

    /**
     * This only compiles because LiveLocationRepositoryImpl implements LiveLocationRepository, so
     * the upcast needs no runtime check.
     */
    LiveLocationRepository asQuery(LiveLocationRepositoryImpl repository) {
        return repository;
    }

    /**
     * Callers asking for PoiPreviewRepository receive the SavedPlacePoiRepositoryImpl object
     * itself.
     */
    PoiPreviewRepository asMapStyle(SavedPlacePoiRepositoryImpl repository) {
        return repository;
    }

    /**
     * A caller holding the HistoryRepository type cannot reach methods that exist only on
     * HistoryPlaceRepositoryImpl without a cast.
     */
    HistoryRepository asNotice(HistoryPlaceRepositoryImpl repository) {
        return repository;
    }

    /**
     * CacheRepository is backed by SavedPlacesSyncRepositoryImpl, so calls made through
     * CacheRepository run on that sync object.
     */
    CacheRepository asRouteResult(SavedPlacesSyncRepositoryImpl repository) {
        return repository;
    }

    /**
     * OfflineAreaDownloader has no Impl suffix, but it binds to OfflineRepository in the same way.
     */
    OfflineRepository asLeg(OfflineAreaDownloader repository) {
        return repository;
    }

    /**
     * LocationUpdatesProvider callers receive the LocationRepositoryImpl instance passed in.
     */
    LocationUpdatesProvider asRating(LocationRepositoryImpl repository) {
        return repository;
    }

    /**
     * SearchRepositoryImpl binds to BundleRepository. The separate classes SearchRepositoryImpl2
     * and SearchRepositoryImpl3 bind to SearchRepository and SearchQuickAccessRepository further
     * down.
     */
    BundleRepository asGeo(SearchRepositoryImpl repository) {
        return repository;
    }

    /**
     * Returns the ExploreRepositoryImpl reference unchanged, typed as ExploreRepository.
     */
    ExploreRepository asLink(ExploreRepositoryImpl repository) {
        return repository;
    }

    /**
     * Returns the CommuneRepositoryImpl reference unchanged, typed as CommuneRepository.
     */
    CommuneRepository asHistory(CommuneRepositoryImpl repository) {
        return repository;
    }

    /**
     * Returns the LogLocationRepositoryImpl reference unchanged, typed as LogLocationRepository.
     */
    LogLocationRepository asShare(LogLocationRepositoryImpl repository) {
        return repository;
    }

    /**
     * FeatureFlagSource is served by SessionRepositoryImpl, so callers asking for flags get the
     * session repository object itself.
     */
    FeatureFlagSource asReport(SessionRepositoryImpl repository) {
        return repository;
    }

    /**
     * PtPoiRepositoryImpl supplies StopTripsRepository.
     */
    StopTripsRepository asPoint(PtPoiRepositoryImpl repository) {
        return repository;
    }

    /**
     * TransitRepository is backed by StopNavigationRepository, which is a class without an Impl
     * suffix.
     */
    TransitRepository asStep(StopNavigationRepository repository) {
        return repository;
    }

    /**
     * Called by UserRegistrationRepositoryFactory; renaming it means changing that factory too.
     */
    UserRegistrationRepository asDevice(AskRepositoryImpl repository) {
        // Returns the AskRepositoryImpl reference unchanged, typed as UserRegistrationRepository.
        return repository;
    }

    /**
     * Reads through LastKnownLocationStore see the state of this same
     * PersistedLastKnownLocationRepositoryImpl object.
     */
    LastKnownLocationStore asAlert(PersistedLastKnownLocationRepositoryImpl repository) {
        return repository;
    }

    SearchQuickAccessRepository asRoute(SearchRepositoryImpl3 repository) {
        return repository;
    }

    /**
     * SearchReviewRepositoryImpl, not one of the numbered search implementations, backs
     * SearchTabRepository.
     */
    SearchTabRepository asRouteState(SearchReviewRepositoryImpl repository) {
        return repository;
    }

    /**
     * Returns the ProfileRepositoryImpl reference unchanged, typed as ProfileRepository.
     */
    ProfileRepository asSearch(ProfileRepositoryImpl repository) {
        return repository;
    }

    /**
     * Returns the PoiProductRepositoryImpl reference unchanged, typed as PoiProductRepository.
     */
    PoiProductRepository asRegion(PoiProductRepositoryImpl repository) {
        return repository;
    }

    /**
     * Returns the NavigationStoryRepositoryImpl reference unchanged, typed as
     * NavigationStoryRepository.
     */
    NavigationStoryRepository asSink(NavigationStoryRepositoryImpl repository) {
        return repository;
    }

    /**
     * OffRouteRepository callers receive the NavigationOffRouteRepositoryImpl instance.
     */
    OffRouteRepository asUpdate(NavigationOffRouteRepositoryImpl repository) {
        return repository;
    }

    /**
     * UserAccountApi is satisfied by UserAccountRepositoryImpl.
     */
    UserAccountApi asZone(UserAccountRepositoryImpl repository) {
        return repository;
    }

    /**
     * Returns the RoutingRepositoryImpl reference unchanged, typed as RoutingRepository.
     */
    RoutingRepository asRouteRequest(RoutingRepositoryImpl repository) {
        return repository;
    }

    /**
     * Returns the OnlineTaxiRepositoryImpl reference unchanged, typed as TaxiRepository.
     */
    TaxiRepository asTaxi(OnlineTaxiRepositoryImpl onlineTaxiRepositoryImpl) {
        return onlineTaxiRepositoryImpl;
    }

    /**
     * TrendApi is satisfied by TrendsRepositoryImpl.
     */
    TrendApi asVehicle(TrendsRepositoryImpl trendsRepositoryImpl) {
        return trendsRepositoryImpl;
    }

    /**
     * Returns the GalleryRepositoryImpl reference unchanged, typed as GalleryRepository.
     */
    GalleryRepository asMarker(GalleryRepositoryImpl galleryRepositoryImpl) {
        return galleryRepositoryImpl;
    }

    /**
     * SuggestionApi is satisfied by SuggestionRepositoryImpl.
     */
    SuggestionApi asUser(SuggestionRepositoryImpl suggestionRepositoryImpl) {
        return suggestionRepositoryImpl;
    }

    SavedPlaceRepository asChannel(
            FavoriteLocationRepositoryImpl favoriteLocationRepositoryImpl) {
        // SavedPlaceRepository and SavedPlaceRepository2 are distinct interfaces with distinct
        // implementations. This method takes FavoriteLocationRepositoryImpl, while asMap takes
        // SavedPlacesRepositoryImpl.
        return favoriteLocationRepositoryImpl;
    }

    PerformanceLogger asGuide(PerformanceLogRepositoryImpl performanceLogger) {
        return performanceLogger;
    }

    /**
     * NavigationProgressTracker is backed by NavigationProgressProcessor from the ir.obredex
     * navigation core package, not by an app.repository class.
     */
    NavigationProgressTracker asNavigator(NavigationProgressProcessor processor) {
        return processor;
    }

    /**
     * Called by AppConfigRepositoryFactory.
     */
    AppConfigRepository asConfig(VoiceConfigRepository configRepository) {
        // The AppConfigRepository returned is the very VoiceConfigRepository object passed in.
        return configRepository;
    }

    ContributionsApi asImage(ContributionsRepositoryImpl contributionsRepository) {
        return contributionsRepository;
    }

    NotificationRepository asTrack(NotificationRepositoryImpl notificationRepositoryImpl) {
        return notificationRepositoryImpl;
    }

    /**
     * Called by AirPollutionRepository_Factory.
     */
    AirPollutionRepository asCache(app.repository.AirPollutionRepository networkRepository) {
        // The parameter type is written fully qualified because the return type,
        // app.data.repository.AirPollutionRepository, is imported under the same simple name.
        return networkRepository;
    }

    PublicPlaceCategoryRepository asPlace(
            PublicPlaceCategoriesRepositoryImpl publicPlaceCategoriesRepository) {
        // Returns the PublicPlaceCategoriesRepositoryImpl reference unchanged, typed as
        // PublicPlaceCategoryRepository.
        return publicPlaceCategoriesRepository;
    }

    EventLogSink asSession(EventLogForwarder forwarder) {
        // EventLogForwarder from analytics.events fulfils EventLogSink.
        return forwarder;
    }

    SnapshotRepository asWeather(SnapshotRepositoryImpl repository) {
        // Returns the SnapshotRepositoryImpl reference unchanged, typed as SnapshotRepository.
        return repository;
    }

    NavigationReportRepository asFeature(NavigationReportRepositoryImpl repository) {
        // Returns the NavigationReportRepositoryImpl reference unchanged, typed as
        // NavigationReportRepository.
        return repository;
    }

    SettingsRepository asSettings(SettingsRepositoryImpl repository) {
        // Returns the SettingsRepositoryImpl reference unchanged, typed as SettingsRepository.
        return repository;
    }

    MapRepresentationRepository asKey(DynamicLayersRepositoryImpl repository) {
        // MapRepresentationRepository is backed by DynamicLayersRepositoryImpl.
        return repository;
    }

    DeepLinkApi asJob(DeepLinkRepository repository) {
        // DeepLinkApi callers receive the DeepLinkRepository instance.
        return repository;
    }

    NavigationHistoryRepository asTag(NavigationHistoryRepositoryImpl repository) {
        // Returns the NavigationHistoryRepositoryImpl reference unchanged, typed as
        // NavigationHistoryRepository.
        return repository;
    }

    PoiRepository asLocation(PoiRepositoryImpl2 poiRepositoryImpl) {
        return poiRepositoryImpl;
    }

    /**
     * Called by PoiDeletionFactory. PoiDeletion is satisfied by ImpressionRepositoryImpl.
     */
    PoiDeletion asAnalytics(ImpressionRepositoryImpl impressionRepository) {
        return impressionRepository;
    }

    NetworkLocationRepository asEvent(NetworkLocationRepositoryImpl networkRepository) {
        // Returns the NetworkLocationRepositoryImpl reference unchanged, typed as
        // NetworkLocationRepository.
        return networkRepository;
    }

    SavedPlaceRepository2 asMap(SavedPlacesRepositoryImpl savedPlacesRepo) {
        // SavedPlaceRepository2 is backed by SavedPlacesRepositoryImpl. Compare asChannel, which
        // binds SavedPlaceRepository.
        return savedPlacesRepo;
    }

    SearchRepository asLookup(SearchRepositoryImpl2 repository) {
        // Returns the SearchRepositoryImpl2 reference unchanged, typed as SearchRepository.
        return repository;
    }

    MapAdvertRepository asAdvert(MapAdvertRepositoryImpl repository) {
        // Returns the MapAdvertRepositoryImpl reference unchanged, typed as MapAdvertRepository.
        return repository;
    }

    /**
     * Unlike the methods above, this returns whatever ContextStore.getInstance gives for the context
     * rather than passing its argument through.
     */
    ContextStore provideContextStore(Context context) {
        // Whether the result is new or shared is up to ContextStore.getInstance. This method adds
        // no check on either the context or the result.
        return ContextStore.getInstance(context);
    }
}
