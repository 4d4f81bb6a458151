package app.di2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import analytics.AnalyticsVersionTracker;
import analytics.DeviceInfo;
import app.data.repository.ActionDispatcher;
import app.di3.AnalyticsVersionTrackerFactory;
import app.di3.AppProvidersModule;
import app.api.FavoritePlacesSyncScheduler;
import app.api.SessionOwnership;
import app.api.SessionTokenStore;
import app.api.SyncPlaceUploader;
import app.data.local.SessionManagerFactory;
import app.data.local.SavedPlacesSessionHandler;
import app.data.local.SessionManager;
import app.data.local.SavedPlacesSessionHandlerFactory;
import app.di3.SavedPlaceDaoFactory;
import app.di3.ConverterModule;
import app.di3.DatabaseModule;
import app.di3.AppDatabaseFactory;
import app.di3.SessionTokenStoreFactory;
import app.di3.CommonHeaders_Factory;
import app.di3.SessionHeaders;
import app.grpc.interceptors.AuthHeadersInterceptor;
import app.grpc.interceptors.HeadersInterceptor;
import ir.obredex.data.source.db.AppDatabase;
import ir.obredex.data.source.db.SavedPlaceDao;
import ir.obredex.data.source.device.preference.AuthTokenPreferences;
import ir.obredex.data.source.device.preference.PreferencesStorageFactory;
import ir.obredex.data.source.device.preference.SessionPreferenceStore;
import app.di3.ContextFactory;
import app.di3.ElapsedRealtimeSourceFactory;
import app.di3.FirebaseAnalyticsFactory;
import app.di3.FirebaseAppFactory;
import app.di3.FirebaseMessagingFactory;
import app.di3.GsonFactory;
import app.di3.AppLoggerFactory;
import app.di3.MapSourceFactory;
import app.di3.MapStyleFactory;
import app.di3.MapUrlConfigFactory;
import app.di3.NetworkModule2;
import app.di3.ProvideFirebaseAppFactory;
import app.di3.FirebaseMessaging_Factory;
import app.di3.SessionIdsFactory;
import app.di3.DispatcherProviderFactory;
import app.di3.ProviderXFactory;
import app.di3.ScopeProviderFactory;
import app.di3.SharedPreferencesFactory;
import app.di3.SSLContextFactory;
import app.di3.StringResolverFactory;
import app.di3.TrustManagerFactoryProvider;
import app.di3.WorkManagerFactory;
import app.dispatch.DispatcherProvider;
import app.dispatch.ScopeProvider;
import app.geo.StringResolver;
import app.receivers.ElapsedRealtimeSource;
import app.receivers.MapUrlConfig;
import app.receivers.SessionIds;
import app.reports.AppLogger;
import app.work.WorkerFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import ir.obredex.RaahApp;
import ir.obredex.RaahAppMembersInjector;
import ir.obredex.data.source.device.preference.ContextGsonStoreFactory;
import ir.obredex.data.source.device.preference.MapRepresentationsPreferences;
import worker.ChildWorkerFactory;
import app.api.CommonHeaders;
import app.di3.CommonHeadersFactory;
import app.di3.DeviceHeaders;
import gnss.GnssIntegrityActionCreator;
import app.deeplink4.DeepLinkParser;
import app.location3.AppNavigationActionsFactory;
import app.location3.AppNavigationActions;
import app.location3.AppOpenActionsFactory;
import app.location3.AppOpenActions;
import app.receivers.NetworkReceiverRegistrarFactory;
import app.receivers.NetworkReceiverRegistrar;
import app.receivers.GpsStateReceiverFactory;
import app.receivers.GpsStateReceiver;
import app.receivers.ConnectivityReceiverFactory;
import app.receivers.ConnectivityReceiver;
import app.receivers.ConnectivityCheckerFactory;
import app.receivers.ConnectivityChecker;
import app.state.LocationStateRepository;
import app.state.ConnectivityRepository;
import app.data.repository.ExceptionMapper_Factory;
import app.data.repository.ExceptionMapper;
import analytics.AnalyticsEventDebugReporter;
import analytics.AnalyticsEventSender;
import analytics.FirebaseEventTrackerFactory;
import analytics.AndroidAutoAnalyticsTracker;
import analytics.CompositeAnalyticsManager;
import analytics.NavigationAnalyticsLoggerFactory;
import analytics.FirebaseEventTracker;
import analytics.MetrixTracker;
import analytics.NavigationAnalyticsLogger;
import analytics.CompositeAnalyticsManagerFactory;
import analytics.AndroidAutoAnalyticsTrackerFactory;
import app.commune.state.CommuneStateHolder;
import app.commune.state.CommuneViewModel;
import app.data.repository.AnalyticsLogger;
import app.data.repository.AnalyticsTracker;
import app.data.repository.BuildConfigProvider;
import app.data.repository.MapViewCallbacks;
import app.data.repository.NavigationConfigSource;
import app.data.repository.NavigationEventListener;
import app.data.repository.NavigationListenerRegistry;
import app.data.repository.NavigationRepositories;
import app.di3.AddPlaceArgumentsFactory;
import app.di3.AirPollutionOverlayStateFactory;
import app.di3.AnalyticsLoggerFactory;
import app.di3.EventLoggerFactory;
import app.di3.NavigationStateHolder2Factory;
import app.di3.SearchState2Factory;
import app.di3.UserSessionStateFactory;
import app.di3.DashboardStateHolderFactory;
import app.di3.NavigationStateHolder_Factory;
import app.di3.NavigationOffRouteStateProviderFactory;
import app.di3.StateHolderFactory;
import app.di3.PicInPicStateHolderFactory;
import app.di3.NavigationStateProviderFactory;
import app.di3.MetrixTrackerFactory;
import app.di3.DomainC0Factory;
import app.di3.DomainCFactory;
import app.di3.DomainD0Factory;
import app.di3.DomainDFactory;
import app.di3.DomainE0Factory;
import app.di3.DomainEFactory;
import app.di3.DomainF0Factory;
import app.di3.DomainFFactory;
import app.di3.DomainGFactory;
import app.di3.DomainHFactory;
import app.di3.NavigationStoryProviderFactory;
import app.di3.FeedbackStateHolderFactory;
import app.di3.HistoryPlacesProviderFactory;
import app.di3.IndoorStateFactory;
import app.di3.LayersStateFactory;
import app.di3.PickedLocationStateFactory;
import app.di3.AppOpenSuggestionStoreFactory;
import app.di3.ExploreFeedStateProviderFactory;
import app.di3.NavigationListenerRegistryFactory;
import app.di3.NavigationLocationSourceFactory;
import app.di3.NavigationServiceStateHolderFactory;
import app.di3.NavigationStateHolder3Factory;
import app.di3.NavigationEventListenerFactory;
import app.di3.PoiImageStateFactory;
import app.di3.PoiListStateHolderFactory;
import app.di3.CommuneStateHolderFactory;
import app.di3.ProfileStateHolderFactory;
import app.di3.AppLifecycleProviderFactory;
import app.di3.BuildConfigProviderFactory;
import app.di3.ProvideFacilitiesStateProviderFactory;
import app.di3.ProvideOfflineDownloadStateFactory;
import app.di3.ProvidePoiPhoneStateProviderFactory;
import app.di3.ProvidePoiPostsStateProviderFactory;
import app.di3.NotificationSourceFactory;
import app.di3.OfflineRouteProviderFactory;
import app.di3.ProviderVFactory;
import app.di3.PtRouteStateSourceFactory;
import app.di3.PublicPlaceCategoriesStateHolderFactory;
import app.di3.NavigationRepositoriesFactory;
import app.di3.PoiDetailsStateFactory;
import app.di3.BundleSearchStateFactory;
import app.di3.RepositoryModule;
import app.di3.RouteProgressStateFactory;
import app.di3.ReviewStateProviderFactory;
import app.di3.DeviceStateProviderFactory;
import app.di3.PoiProductMenuStoreFactory;
import app.di3.RoutingDataSourceFactory;
import app.di3.NavigationConfigSourceFactory;
import app.di3.SettingsStateFactory;
import app.di3.AppStateProviderFactory;
import app.di3.CameraStateFactory;
import app.di3.StateProvider2Factory;
import app.di3.StateProviderFactory;
import app.di3.SavedPlacesStateHolderFactory;
import app.di3.ContributionsStoreFactory;
import app.di3.SnapshotStateFactory;
import app.di3.TasterStateProviderFactory;
import app.di3.PoiReviewViewFactory;
import app.di3.GnssIntegrityStateHolderFactory;
import app.eventlog2.AppLifecycleProvider;
import app.eventlog2.EventLogger;
import app.geo.ScreenHelper;
import app.history4.AlternativeRoutesStore;
import app.history4.AppStateSource;
import app.receivers.AppForegroundObserver;
import app.receivers.AppForegroundObserverFactory;
import app.store.AddPlaceArguments;
import app.store.AirPollutionOverlayState;
import app.store.AirPollutionStore;
import app.store.AirPollutionStoreFactory;
import app.store.AndroidAutoStore;
import app.store.AndroidAutoStoreFactory;
import app.store.AppOpenSuggestionReducer;
import app.store.AppOpenSuggestionReducerFactory;
import app.store.AppOpenSuggestionStore;
import app.store.AppStateProvider;
import app.store.DeviceStateReducer;
import app.store.GnssIntegrityStateHolder;
import app.store.GnssIntegrityStore;
import app.store.GnssIntegrityStoreFactory;
import app.store.BundleSearchReducer;
import app.store.BundleSearchReducerFactory;
import app.store.BundleSearchState;
import app.store.CameraState;
import app.store.ConfigState;
import app.store.ConfigViewModel;
import app.store.ConfigViewModelFactory;
import app.store.ContributionsStore2;
import app.store.ContributionsStore2Factory;
import app.store.ContributionsStore;
import app.store.DashboardStateHolder;
import app.store.DashboardStore;
import app.store.DashboardStoreFactory;
import app.store.DeepLinkStoreImpl;
import app.store.DeepLinkStoreImplFactory;
import app.store.DeviceStateProvider;
import app.store.NavigationStoryProvider;
import app.store.NavigationStoryStore;
import app.store.NavigationStoryStoreFactory;
import app.store.ExploreFeedPresenter;
import app.store.ExploreFeedPresenterFactory;
import app.store.ExploreFeedStateProvider;
import app.store.ExploreListingStore;
import app.store.ExploreListingStoreFactory;
import app.store.ExplorePoiListStore;
import app.store.ExplorePoiListStoreFactory;
import app.store.ExploreStateProvider;
import app.store.FacilitiesStateProvider;
import app.store.FeedbackStateHolder;
import app.store.HistoryPlacesProvider;
import app.store.HistoryPlacesStore;
import app.store.HistoryPlacesStoreFactory;
import app.store.GalleryStore;
import app.store.GalleryStoreFactory;
import app.store.HasAskState;
import app.store.IndoorState;
import app.store.IndoorStore;
import app.store.IndoorStoreFactory;
import app.store.MapAdvertStore;
import app.store.MapAdvertStoreFactory;
import app.store.LayersState;
import app.store.LiveLocationReducer;
import app.store.LocationWaitStateHolder;
import app.store.LocationWaitStore;
import app.store.LocationWaitStoreFactory;
import app.store.MapLayersPresenter;
import app.store.MapLayersPresenterFactory;
import app.store.NavigationLocationReducer;
import app.store.NavigationLocationReducerFactory;
import app.store.NavigationLocationSource;
import app.store.NavigationOffRoutePresenter;
import app.store.NavigationOffRoutePresenterFactory;
import app.store.NavigationOffRouteStateProvider;
import app.store.NavigationParkingStore;
import app.store.NavigationParkingStoreFactory;
import app.store.NavigationProgressStore;
import app.store.NavigationProgressStoreFactory;
import app.store.NavigationRouteStore;
import app.store.NavigationRouteStoreFactory;
import app.store.NavigationServiceStateHolder;
import app.store.NavigationServiceStore;
import app.store.NavigationServiceStoreFactory;
import app.store.NavigationStateHolder2;
import app.store.NavigationStateHolder3;
import app.store.NavigationStateHolder;
import app.store.NavigationStateProvider;
import app.store.NotificationSource;
import app.store.NotificationsViewModel;
import app.store.NotificationsViewModelFactory;
import app.store.ObvoToStore;
import app.store.ObvoToStoreFactory;
import app.store.OfflineDownloadState;
import app.store.OfflineDownloadStore;
import app.store.OfflineDownloadStoreFactory;
import app.store.OfflineRouteProvider;
import app.store.OfflineRoutingStore;
import app.store.OfflineRoutingStoreFactory;
import app.store.PicInPicStateHolder;
import app.store.PicInPicStore;
import app.store.PicInPicStoreFactory;
import app.store.PickedLocationState;
import app.store.PoiDetailsState;
import app.store.PoiFacilitiesStore;
import app.store.PoiImageState;
import app.store.PoiImagesViewModel;
import app.store.PoiImagesViewModelFactory;
import app.store.PoiListStateHolder;
import app.store.PoiPhoneReducer;
import app.store.PoiPhoneStateProvider;
import app.store.PoiPostsListingStore;
import app.store.PoiPostsListingStoreFactory;
import app.store.PoiPostsStateProvider;
import app.store.PoiProductMenuStore;
import app.store.PoiProductMenuStoreImpl;
import app.store.PoiProductMenuStoreImplFactory;
import app.store.PoiQuestionAnswerStore;
import app.store.PoiQuestionAnswerStoreFactory;
import app.store.PoiQuestionStateHolder;
import app.store.PoiStateViewModel;
import app.store.PoiStateViewModelFactory;
import app.store.ProfileStateHolder;
import app.store.ProfileStore;
import app.store.ProfileStoreFactory;
import app.store.PtRouteStateSource;
import app.store.PtRouteStore;
import app.store.PtRouteStoreFactory;
import app.store.PublicPlaceCategoriesStateHolder;
import app.store.PublicPlaceCategoriesStore;
import app.store.PublicPlaceCategoriesStoreFactory;
import app.store.PublicPlaceCategoryStateHolder;
import app.store.PublicPlaceCategoryStore;
import app.store.PublicPlaceCategoryStoreFactory;
import app.store.PoiReviewView;
import app.store.PoiReviewViewModel;
import app.store.PoiReviewViewModelFactory;
import app.store.MissingPlaceStore;
import app.store.MissingPlaceStoreFactory;
import app.store.ReviewStateProvider;
import app.store.RouteProgressState;
import app.store.RoutingDataSource;
import app.store.SavedPlacesStateHolder;
import app.store.SavedPlacesStore;
import app.store.SavedPlacesStoreFactory;
import app.store.ScreenStateProvider;
import app.store.ScreenTimeStore;
import app.store.ScreenTimeStoreFactory;
import app.store.SearchPoiStateProvider;
import app.store.SearchPoiStore;
import app.store.SearchPoiStoreFactory;
import app.store.SearchState2;
import app.store.SearchState;
import app.store.SettingsState;
import app.store.SettingsStore;
import app.store.SettingsStoreFactory;
import app.store.SnapshotState;
import app.store.SnapshotStore;
import app.store.SnapshotStoreFactory;
import app.store.StateHolder;
import app.store.StateProvider2;
import app.store.StateProvider;
import app.store.TasterStateProvider;
import app.store.TasterStore;
import app.store.TasterStoreFactory;
import app.store.AskStore;
import app.store.AskStoreFactory;
import app.store.UploadImageStore;
import app.store.UploadImageStoreFactory;
import app.store.UserAccountPresenter;
import app.store.UserAccountPresenterFactory;
import app.store.UserSessionState;
import dagger.internal.DelegateFactory;
import ir.obredex.data.source.device.preference.AppPreferences;
import ir.obredex.data.source.device.preference.PreferenceAndSessionFactory;

import action.savedplaces.PublicPlaceCategoriesActor;
import action.savedplaces.PublicPlaceCategoryDetailsActor;
import advert.AdvertImpressionTracker;
import airpollution.AirPollutionFragment;
import analytics.AppBuildConfig;
import analytics.DomainErrorMapper;
import analytics.GnssDiagnosticsReporter;
import analytics.PerformanceSessionTracker;
import analytics.PoiProductApi;
import analytics.PerformanceSessionTrackerFactory;
import analytics.SentryInitializer;
import analytics.events.EventLogForwarder;
import analytics.events.EventLogForwarderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.actions.ApiClient;
import app.actions.WarningActionCreator;
import app.actors.AirPollutionActor;
import app.airpollution.AirPollutionViewModel;
import app.airpollution.AirPollutionViewModelFactory;
import app.alerts.AirPollutionFragmentSubcomponent;
import app.alerts.AlertsViewModel;
import app.alerts.AlertsViewModelFactory;
import app.alerts.PoiCategoriesFragmentSubcomponent;
import app.alerts.CommuneChatFragmentSubcomponent;
import app.alerts.ContributeYesNoFragmentSubcomponent;
import app.alerts.ContributionsFragmentSubcomponent;
import app.alerts.ContributeMoreFragmentSubcomponent;
import app.alerts.QuestionDetailFragmentSubcomponent;
import app.alerts.DriveFragmentSubcomponent;
import app.alerts.EditProfileFragmentSubcomponent;
import app.alerts.ExploreFeedFragmentSubcomponent;
import app.alerts.ExploreFragmentSubcomponent;
import app.alerts.FacilitiesFragmentSubcomponent;
import app.alerts.FavoritesFragmentSubcomponent;
import app.alerts.FilterDetailFragmentSubcomponent;
import app.alerts.FilterSelectionFragmentSubcomponent;
import app.alerts.GalleryFragmentSubcomponent;
import app.alerts.HistoryFragmentSubcomponent;
import app.alerts.ImageGalleryFragmentSubcomponent;
import app.alerts.LayersSubcomponent;
import app.alerts.LiveLocationFragmentSubcomponent;
import app.alerts.LocationViewModel;
import app.alerts.LoginFragmentSubcomponent;
import app.alerts.MainPreviewFragmentSubcomponent;
import app.alerts.MissingPlaceFragmentSubcomponent;
import app.alerts.NavigationHistoryFragmentSubcomponent;
import app.alerts.NavigationInfoFragmentSubcomponent;
import app.alerts.NotificationsFragmentSubcomponent;
import app.alerts.PoiDeleteBottomSheetSubcomponent;
import app.alerts.PoiDetailsFragmentSubcomponent;
import app.alerts.PoiListFragmentSubcomponent;
import app.alerts.PoiPhoneFeedbackFragmentSubcomponent;
import app.alerts.PoiProductMenuFragmentSubcomponent;
import app.alerts.PoiQuestionAnswerFragmentSubcomponent;
import app.alerts.PoiQuestionsFragmentSubcomponent;
import app.alerts.PoiReviewsFragmentSubcomponent;
import app.alerts.PoiSearchFragmentSubcomponent;
import app.alerts.ProfileFragmentSubcomponent;
import app.alerts.PublicPlaceCategoryDetailsFragmentSubcomponent;
import app.alerts.PublicPlaceCategoryFragmentSubcomponent;
import app.alerts.PoiReviewFragmentSubcomponent;
import app.alerts.RemovePoiFragmentSubcomponent;
import app.alerts.ReportReasonDialogSubcomponent;
import app.alerts.ResumeNavigationFragmentSubcomponent;
import app.alerts.RoutingFeedbackSubcomponent;
import app.alerts.RoutingFeedbackSubcomponent2;
import app.alerts.SavedPlaceCategoryFragmentSubcomponent;
import app.alerts.SavedPlacesFragmentSubcomponent;
import app.alerts.SearchFragmentSubcomponent;
import app.alerts.SearchResultsFragmentSubcomponent;
import app.alerts.SuggestDestinationBottomSheetSubcomponent;
import app.alerts.SuggestFavoriteBottomSheetSubcomponent;
import app.alerts.SuggestQuickAccessBottomSheetSubcomponent;
import app.alerts.SuggestedRestaurantsFragmentSubcomponent;
import app.alerts.SupportChatFragmentSubcomponent;
import app.alerts.TasterFragmentSubcomponent;
import app.alerts.TasterMediaFragmentSubcomponent;
import app.alerts.UploadImageFragmentSubcomponent;
import app.alerts.WalkNavigationFragmentSubcomponent;
import app.alerts.WebViewFragmentSubcomponent;
import app.alerts.StopTripsFragmentSubcomponent;
import app.alternativeroute.ui.AlternativeRouteFragment;
import app.alternativeroute.ui.AlternativeRouteViewModel;
import app.alternativeroute.ui.HandlerInjector;
import app.alternativeroute.ui.AlternativeRouteViewModelFactory;
import app.api.AirPollutionService;
import app.api.AppConfigService;
import app.api.AuthApi;
import app.api.AuthSessionTokenRefresher;
import app.api.BaladCoroutineApi;
import app.api.BaladCoroutineApiImpl;
import app.api.BundleListApi;
import app.api.BundleStopApi;
import app.api.ContributeApi;
import app.api.DeepLinkApi;
import app.api.DynamicUrlApi;
import app.api.ExploreApi;
import app.api.FcmRegistrationApi;
import app.api.FeatureEnableService;
import app.api.GeoSubmitService;
import app.api.GrpcEventLogger;
import app.api.GrpcLogStorage;
import app.api.MapAdvertApi;
import app.api.LiveLocationApi;
import app.api.LocationLogger;
import app.api.LocationQueryService;
import app.api.LocationsApi;
import app.api.MapLayersApi;
import app.api.NavigationStoriesApi;
import app.api.ObvoToApi;
import app.api.OfflineMapApi;
import app.api.PhotoGalleryApi;
import app.api.PoiApi;
import app.api.PoiExtrasApi;
import app.api.PoiGuideApi;
import app.api.PoiService;
import app.api.ProfileApi;
import app.api.ProgressTracker;
import app.api.PtRouteApi;
import app.api.PtStopTripsService;
import app.api.PublicLocationService;
import app.api.ReportApi;
import app.api.ReportGrpcClient;
import app.api.RouteFeedbackApi;
import app.api.RoutingApiServices;
import app.api.RoutingRemoteDataSource;
import app.api.SearchApi;
import app.api.SearchResultApi;
import app.api.SearchResultByUidApi;
import app.api.SearchTabApi;
import app.api.SessionTokenRefresher;
import app.api.SettingsApi;
import app.api.SettingsSyncScheduler;
import app.api.StopBundleListApi;
import app.api.StoreLogs;
import app.api.SuggestionApi;
import app.api.TaxiApi;
import app.api.TrendApi;
import app.api.WalkingRouteApi;
import app.api.WorkManagerSettingsSyncScheduler;
import app.api.SpoofCheckApi;
import app.ask.AskActor;
import app.ask.AskActorFactory;
import app.auth.DistanceFormatter;
import app.binding.ImageGalleryFragment;
import app.binding.ImageGalleryViewModel;
import app.binding.ListenerInjector;
import app.binding.ReportImageViewModel;
import app.bottomsheet.ExploreFeedFragment;
import app.bottomsheet.ExploreFeedViewModel;
import app.business.action.BusinessActionCreator;
import app.cache.CacheInterceptor;
import app.cache2.PoiCache;
import app.calsato.PoiCategoriesFragment;
import app.calsato.PoiCategoriesViewModel;
import app.camera.CameraActions;
import app.camera.CameraActionsFactory;
import app.capture.NavSensorCapture;
import app.component.factory.GenericWebViewActor;
import app.component.screen.ActivityInjector;
import app.component.screen.MainPreviewFragment;
import app.component.screen.SavedPlaceEditViewModelFactory;
import app.component.screen.SavedPlaceCategoryFragment;
import app.component.screen.SavedPlaceCategoryViewModel;
import app.component.screen.SavedPlaceEditViewModel;
import app.component.screen.SavedPlacesViewModel_Factory;
import app.config.AppMetaGrpc;
import app.config.presenter.AppInitPresenter;
import app.config.presenter.AppInitPresenterFactory;
import app.config.presenter.VoiceConfigPresenter;
import app.config.presenter.VoiceConfigPresenterFactory;
import app.config2.ExploreFeedActor;
import app.config2.ExploreResetStore;
import app.config2.PoiPostsStore;
import app.contributions.ContributionsViewModel;
import app.data.local.AdvertisingIdProvider;
import app.data.mapper.ContributionsMapper;
import app.data.mapper.DataErrorMapper;
import app.data.mapper.FavoriteDataMapper;
import app.data.mapper.LogLocationMapper;
import app.data.mapper.NavigationHistoryMapper;
import app.data.mapper.NotificationMapper;
import app.data.mapper.OfflineAreaMapper;
import app.data.mapper.PointNavigationMapper;
import app.data.mapper.RouteResultMapper;
import app.data.mapper.VoiceConfigMapper;
import app.data.repository.AppConfigRepository;
import app.data.repository.BundleRepository;
import app.data.repository.CacheRepository;
import app.data.repository.CommuneRepository;
import app.data.repository.ContributionsApi;
import app.data.repository.EventLogSink;
import app.data.repository.NavigationStoryRepository;
import app.data.repository.ExploreRepository;
import app.data.repository.FeatureFlagSource;
import app.data.repository.GalleryRepository;
import app.data.repository.HistoryRepository;
import app.data.repository.MapAdvertRepository;
import app.data.repository.NavigationReportRepository;
import app.data.repository.LastKnownLocationStore;
import app.data.repository.LiveLocationRepository;
import app.data.repository.LogLocationRepository;
import app.data.repository.MapRepresentationRepository;
import app.data.repository.NavigationHistoryRepository;
import app.data.repository.NetworkLocationRepository;
import app.data.repository.NotificationRepository;
import app.data.repository.OfflineRepository;
import app.data.repository.PerformanceMonitor;
import app.data.repository.PoiBundleRepository;
import app.data.repository.PoiDeletion;
import app.data.repository.PoiPreviewRepository;
import app.data.repository.PoiProductRepository;
import app.data.repository.PoiRepository;
import app.data.repository.ProfileRepository;
import app.data.repository.PublicPlaceCategoryRepository;
import app.data.repository.RoutingRepository;
import app.data.repository.SavedPlaceRepository;
import app.data.repository.SavedPlaceRepository2;
import app.data.repository.SearchQuickAccessRepository;
import app.data.repository.SearchRepository;
import app.data.repository.SearchTabRepository;
import app.data.repository.SnapshotRepository;
import app.data.repository.TaxiRepository;
import app.data.repository.TransitRepository;
import app.data.repository.UserAccountApi;
import app.data.repository.UserRegistrationRepository;
import app.data.repository.StopTripsRepository;
import app.deeplink.DeepLinkHandlerFactory;
import app.deeplink.DeepLinkHandler;
import app.deeplink2.DeepLinkViewModel;
import app.deeplink2.DeepLinkViewModelFactory;
import app.deeplink3.DeepLinkRouter;
import app.deeplink3.DeepLinkRouterFactory;
import app.di.ExploreListingsMapViewModel;
import app.di.destination.AppScreenNavigator;
import app.di.factories.ExplorePoiListActionCreator;
import app.di.factories.ExplorePoiListActionCreator_Factory;
import app.di.factory.CompositeProviderFactory;
import app.di.factory.NavigationPicInPicActorFactory;
import app.di.factory.NavigationParkingActor;
import app.di.factory.NavigationPicInPicActor;
import app.di.factory.NavigationRouteActor;
import app.di.factory.PoiRepositoryImpl;
import app.di.factory.NavigationRouteActorFactory;
import app.di.factory.NavigationParkingActor_Factory;
import app.di.injection.ExplorePoiListViewModel;
import app.di.injection.PoiListFragment;
import app.di.providers.NavigationParkingViewModel;
import app.di.providers.NavigationParkingViewModelFactory;
import app.di.wiring.FacilitiesFragment;
import app.di.wiring.FacilitiesViewModel;
import app.di.wiring.FacilitiesViewModelFactory;
import app.di3.ObvoToApiFactory;
import app.di3.AirPollutionServiceFactory;
import app.di3.ManagedChannelFactory;
import app.di3.RadioSourceProviderFactory;
import app.di3.ChannelFactory;
import app.di3.ClientCacheFactory;
import app.di3.SpoofingReportersFactory;
import app.di3.PoiStateProviderFactory;
import app.di3.DistanceFormatterFactory;
import app.di3.ExecutorServiceFactory;
import app.di3.LocationEngineProviderFactory;
import app.di3.GrpcStubFactory;
import app.di3.ManagedChannel_Factory;
import app.di3.HttpClientBuilderFactory;
import app.di3.IntValueSupplierFactory;
import app.di3.MapAdvertApiFactory;
import app.di3.LiveLocationInjector;
import app.di3.VoiceConfigDaoFactory;
import app.di3.PlaceHistoryDaoFactory;
import app.di3.LocationQueryServiceFactory;
import app.di3.HttpLoggingInterceptorFactory;
import app.di3.MainActivitySubcomponent;
import app.di3.NavigationActivitySubcomponent;
import app.di3.MainServiceStubFactory;
import app.di3.StoreLogsFactory;
import app.di3.NavigationViewsStateProviderFactory;
import app.di3.NetworkModule;
import app.di3.NotificationReceiverInjector;
import app.di3.GuidanceInjector;
import app.di3.AppComponent_Factory;
import app.di3.ObvoToActivitySubcomponent;
import app.di3.OfflineManagerFactory;
import app.di3.OfflineMapApiFactory;
import app.di3.OkHttpClientBuilderFactory;
import app.di3.OkHttpClientFactory;
import app.di3.PerformanceMonitorFactory;
import app.di3.PicassoFactory;
import app.di3.PoiGuideApiFactory;
import app.di3.ProvideBundleListApiFactory;
import app.di3.ProvideBundleStopApiFactory;
import app.di3.PageCacheLoaderFactory;
import app.di3.NavigationHistoryDaoFactory;
import app.di3.LocationHistoryDaoFactory;
import app.di3.PinnedDestinationDaoFactory;
import app.di3.ProvideGeoSubmitServiceFactory;
import app.di3.BaladGeolocateDataSourceFactory;
import app.di3.ProvideLocationsApiFactory;
import app.di3.ProvidePoiExtrasApiFactory;
import app.di3.ProvideRepositoryFactory;
import app.di3.FeatureEnableServiceFactory;
import app.di3.PtRouteApiFactory;
import app.di3.PublicLocationServiceFactory;
import app.di3.PickedLocationStateHolderFactory;
import app.di3.StopBundleListApiFactory;
import app.di3.RetrofitBuilderFactoryA;
import app.di3.RetrofitBuilderFactoryB;
import app.di3.SpoofCheckApiFactory;
import app.di3.PhotoGalleryApiFactory;
import app.di3.TaxiApiFactory;
import app.di3.PoiApi_Factory;
import app.di3.PtStopTripsServiceFactory;
import app.di3.PoiProductApi_Factory;
import app.di3.SentryTracingInterceptorFactory;
import app.di3.SearchApiFactory;
import app.di3.ProfileApi_Factory;
import app.di3.ServiceT0Factory;
import app.di3.ServiceUFactory;
import app.di3.ServiceV0Factory;
import app.di3.ServiceVFactory;
import app.di3.ServiceW0Factory;
import app.di3.ServiceWFactory;
import app.di3.ServiceX0Factory;
import app.di3.ServiceXFactory;
import app.di3.ServiceY0Factory;
import app.di3.ServiceYFactory;
import app.di3.AppConfigServiceFactory;
import app.di3.SettingsSubcomponent;
import app.di3.SnapshotsSubcomponent;
import app.di3.SplashSubcomponent;
import app.di3.StethoInterceptorFactory;
import app.di3.LiveLocationApiFactory;
import app.di3.SearchResultApiFactory;
import app.discover.action.DiscoverActor;
import app.discover.action.DiscoverActorFactory;
import app.dns.DnsFallbackCache;
import app.dns.DnsFallbackNameResolverProvider;
import app.dns.DnsFallbackUpdater;
import app.dns.ProviderRegistrar;
import app.dns.ResilientDns;
import app.dns.SystemDnsLookup;
import app.domain.PoiActorFactory;
import app.domain.PoiReviewActorFactory;
import app.domain.PoiActor;
import app.domain.PoiFacilitiesActor;
import app.domain.PoiPhoneAction;
import app.domain.PoiProductMenuAction;
import app.domain.PoiQuestionAction;
import app.domain.PoiReviewActor;
import app.domain.MissingPlacePresenter;
import app.domain.MissingPlacePresenterFactory;
import app.domain.PoiFacilitiesActorFactory;
import app.domain.PoiProductMenuActionFactory;
import app.domain.PoiQuestionActionFactory;
import app.domain.PoiPhoneActionFactory;
import app.domain.action.NavigationContinuitySettingsActor;
import app.event.BottomSheetViewModel;
import app.event.BottomSheetViewModelFactory;
import app.event.NavigationFragmentStore;
import app.evritra.NavigationStoryActions;
import app.explore.ExploreListingsViewModel;
import app.factory.RecenterActionCreator;
import app.factory.RecenterActionCreatorFactory;
import app.factory2.LiveLocationActionCreator;
import app.factory3.DynamiteActionViewModel;
import app.factory3.DynamiteActionViewModelFactory;
import app.filter.FilterDetailFragment;
import app.filter.FilterSelectionFragment;
import app.filter.FiltersViewModel;
import app.filter.FiltersViewModelFactory;
import app.gallery.GalleryActionCreator;
import app.geo.DefaultDynamicActionHandler;
import app.geo.DynamicActionHandler;
import app.geo.ResourceNameResolver;
import app.geo.ResourceNameResolverFactory;
import app.grpc.interceptors.RefreshTokenInterceptor;
import app.grpc.interceptors.SentryTracingInterceptor;
import app.grpc.interceptors.SettingsFactory;
import app.history.LocationHistoryDao;
import app.history2.HistoryPlaceManager;
import app.history2.RoutingRequester;
import app.home.advert.MapAdvertViewModel;
import app.home.advert.MapAdvertViewModelFactory;
import app.image.gallery.PagerImageAdapter;
import app.imageupload.UploadImageFragment;
import app.imageupload.UploadImageViewModel;
import app.injection.ProductViewModelFactory;
import app.injection.PoiProductMenuFragment;
import app.injection.ProductViewModel;
import app.injection.ServiceInjector;
import app.injection2.ContributeYesNoFragment;
import app.injection2.ContributionsFragment;
import app.ixretra.PerformanceMetricsBuilder;
import app.ixretra.PerformanceMetricsReporter;
import app.jalnomex.MapAdvertActionCreator;
import app.lanrato.NavigationReportActor;
import app.local.DynamicLayersVisibilityStore;
import app.local.MapRepresentationsStore;
import app.local.SettingsRepository;
import app.local.ShortcutsHelper;
import app.local.VoiceDataLoader;
import app.local.ZipFileManager;
import app.localdata.IntValueSupplier;
import app.localdata.LocalDataRepository;
import app.localdata.LocalFilesDataSource;
import app.localdata.LocalDataRepositoryFactory;
import app.localdata.LocalFilesDataSourceFactory;
import app.localdata.ShortcutManager2;
import app.location.FluxLocationEngineFactory;
import app.location.FluxLocationEngine;
import app.location.LocationEngineManager;
import app.location.fallback.GnssIntegrityFilterImpl;
import app.location.fallback.GnssIntegrityFilterImplFactory;
import app.location.freshness.AlarmFreshnessTimer;
import app.location3.TempStateActions;
import app.location3.TempStateActionsFactory;
import app.login.AuthInteractor;
import app.login.AuthInteractorProvider;
import app.login.ProfileActor;
import app.login.ProfileActor_Factory;
import app.login.SessionRefreshInteractor;
import app.login.SessionRefreshInteractorProvider;
import app.login.UserAccountInteractor;
import app.login.UserAccountInteractorProvider;
import app.login2.LoginViewModelFactory;
import app.login2.FeedbackViewInjector;
import app.login2.LoginFragment;
import app.login2.LoginSessionViewModel;
import app.login2.LoginViewModel;
import app.map.ImageUploadActionCreator;
import app.map.PoiImageActionCreator;
import app.mapper.LatLngEntityMapper;
import app.mapscreen.FeatureToggleManager;
import app.mapscreen.NavigationViewModelFactory;
import app.mapscreen.NavigationViewModel;
import app.mapscreen.FeatureToggleManagerFactory;
import app.mapscreen.RoutePreviewViewModel;
import app.mapscreen.RoutePreviewViewModelFactory;
import app.metrics.upload.PerformanceMetricsSender;
import app.migration.MigrationRunner;
import app.mivovo.PtTripsViewModel;
import app.navigation.history2.NavigationHistoryFragment;
import app.navigation.history2.NavigationHistoryViewModel;
import app.navigation.search.BundleRequester;
import app.navigation.search.BundleRequesterFactory;
import app.navigation.search.SearchViewModel_Factory;
import app.navigation.search.SearchViewModel;
import app.navigation.session.RouteFeedbackViewModel;
import app.navigation2.NavigationStateActionCreatorFactory;
import app.navigation2.AlternativeRoutesActionCreator;
import app.navigation2.NavigationHistoryRouteActionCreator;
import app.navigation2.NavigationRouteHelper;
import app.navigation2.NavigationStateActionCreator;
import app.navigation2.NavigationStateActions;
import app.navigation2.NavigationStateActionsFactory;
import app.navigation2.NavigationHistoryRouteActionCreatorFactory;
import app.navigation2.PointNavigationInfoActionCreator;
import app.navigation2.PtRoutingActions;
import app.navigation2.PtRoutingActionsFactory;
import app.navigation2.RestrictedRoutingActions;
import app.navigation2.RestrictedRoutingActionsFactory;
import app.navigation2.PointNavigationInfoActionCreatorFactory;
import app.navigation2.RoutePresenter;
import app.navigation2.RoutePresenter_Factory;
import app.navigation2.NavigationRouteHelperFactory;
import app.navigation2.RoutingActions;
import app.navigation2.RoutingActionsFactory;
import app.navigation2.SelectRouteAction;
import app.navigation2.SelectRouteAction_Factory;
import app.navigation2.StartDirectlyRouteActionCreator;
import app.navigation2.StartDirectlyRouteActionCreatorFactory;
import app.navigation3.BottomOptionsViewModel;
import app.navigation3.BottomOptionsViewModelFactory;
import app.network.interceptor.AuthInterceptor;
import app.network.location.NetworkLocationDataSource;
import app.network.location.RadioObservationUploader;
import app.network2.CertificatePinHelper;
import app.network2.CertificatePinHelperFactory;
import app.notifications.NotificationsFragment;
import app.obrinix.PtGuidanceActor;
import app.obrinix.PtGuidanceViewModel;
import app.obrinix.PtGuidanceViewModelFactory;
import app.obrinix.RouteProgressTracker;
import app.offline.SettingsActor;
import app.onlinetaxi.OnlineTaxiActionCreator;
import app.pagecache.PageCacheLoader;
import app.performancemetrics.CpuMetricsCollector;
import app.performancemetrics.MapboxMetricsCollector;
import app.poi.PoiBottomSheetViewModel;
import app.poi.PoiDetailsFragment;
import app.poi.PoiPreviewViewModel;
import app.poi.PoiPreviewViewModelFactory;
import app.poi.delete.PoiDeleteBottomSheet;
import app.poi.delete.PoiDeleteBottomSheetInjector;
import app.poi.delete.RemovePoiFragment;
import app.poi.delete.RemovePoiFragmentInjector;
import app.poi.delete.RemovePoiViewModel;
import app.poi.delete.RemovePoiViewModelFactory;
import app.poi.questionanswer.PoiQuestionAnswerFragment;
import app.poi.questionanswer.PoiQuestionAnswerViewModel;
import app.poi.questions.PoiQuestionsFragment;
import app.poi.questions.PoiQuestionsViewModel;
import app.poi.report.ReportReasonDialog;
import app.poi.report.ReportReasonViewModel;
import app.poi.report.ViewModelInjector;
import app.poi.reviews.PoiReviewsViewModelFactory;
import app.poi.reviews.PoiReviewsFragment;
import app.poi.reviews.PoiReviewsViewModel;
import app.proto.ApiServiceGrpc;
import app.proto.AppServiceCoroutineStub;
import app.radio.LocationTelemetry;
import app.radio.RadioSourceProvider;
import app.receivers.GnssStatusMonitor;
import app.receivers.GnssStatusMonitorFactory;
import app.receivers.SignalStrengthListener;
import app.region.overlay.GeometryViewModel;
import app.region.overlay.GeometryViewModelFactory;
import app.reports.AskAuthUrlBuilder;
import app.reports.CrashLogger;
import app.repository.AirPollutionRepository;
import app.repository.AirPollutionRepositoryFactory;
import app.repository.AskRepositoryImpl;
import app.repository.AskRepositoryImpl_Factory;
import app.repository.CommuneRepositoryImpl;
import app.repository.ContributionsRepositoryFactory;
import app.repository.ContributionsRepositoryImpl;
import app.repository.DeepLinkRepository;
import app.repository.DeepLinkRepositoryFactory;
import app.repository.DynamicLayersRepositoryImpl;
import app.repository.VoiceConfigRepositoryFactory;
import app.repository.NavigationStoryRepositoryFactory;
import app.repository.NavigationStoryRepositoryImpl;
import app.repository.ExploreRepositoryImpl;
import app.repository.FavoriteLocationRepositoryFactory;
import app.repository.FavoriteLocationRepositoryImpl;
import app.repository.SavedPlacesRepositoryImpl_Factory;
import app.repository.DynamicLayersRepositoryFactory;
import app.repository.NavigationReportRepositoryImpl_Factory;
import app.repository.SavedPlacesSyncRepositoryFactory;
import app.repository.PublicPlaceCategoriesRepositoryFactory;
import app.repository.GalleryRepositoryFactory;
import app.repository.GalleryRepositoryImpl;
import app.repository.HistoryPlaceRepositoryImpl;
import app.repository.HistoryPlaceRepositoryImpl_Factory;
import app.repository.ImpressionRepositoryFactory;
import app.repository.ImpressionRepositoryImpl;
import app.repository.MapAdvertRepositoryImpl;
import app.repository.MapAdvertRepositoryImpl_Factory;
import app.repository.NavigationReportRepositoryImpl;
import app.repository.LiveLocationRepositoryFactory;
import app.repository.LiveLocationRepositoryImpl;
import app.repository.LogLocationRepositoryFactory;
import app.repository.LogLocationRepositoryImpl;
import app.repository.NavigationHistoryRepositoryImpl;
import app.repository.NetworkLocationRepositoryImpl;
import app.repository.NetworkLocationRepositoryImpl_Factory;
import app.repository.RoutingRepositoryFactory;
import app.repository.NotificationRepositoryFactory;
import app.repository.NotificationRepositoryImpl;
import app.repository.OfflineAreaDownloader;
import app.repository.OnlineTaxiRepositoryImpl;
import app.repository.PerformanceLogRepositoryImpl;
import app.repository.PersistedLastKnownLocationRepositoryImpl;
import app.repository.PoiProductRepositoryFactory;
import app.repository.PoiProductRepositoryImpl;
import app.repository.PoiRepositoryImpl2;
import app.repository.PoiRepositoryImpl2_Factory;
import app.repository.PersistedLastKnownLocationRepositoryImpl_Factory;
import app.repository.ProfileRepositoryImpl;
import app.repository.PtPoiRepositoryImpl;
import app.repository.PublicPlaceCategoriesRepositoryImpl;
import app.repository.RoutingRepositoryImpl;
import app.repository.SavedPlacePoiRepositoryFactory;
import app.repository.SavedPlacePoiRepositoryImpl;
import app.repository.SavedPlacesRepositoryImpl;
import app.repository.SavedPlacesSyncRepositoryImpl;
import app.repository.SearchRepositoryImpl;
import app.repository.SearchRepositoryImpl2;
import app.repository.SearchRepositoryImpl3;
import app.repository.SearchReviewRepositoryImpl;
import app.repository.SessionRepositoryImpl;
import app.repository.SettingsRepositoryImpl;
import app.repository.SearchRepositoryImpl2_Factory;
import app.repository.SessionRepositoryImpl_Factory;
import app.repository.SearchReviewRepositoryFactory;
import app.repository.OnlineTaxiRepositoryFactory;
import app.repository.PerformanceLogRepositoryFactory;
import app.repository.UserAccountRepositoryFactory;
import app.repository.SettingsRepositoryFactory;
import app.repository.SnapshotRepositoryFactory;
import app.repository.SnapshotRepositoryImpl;
import app.repository.ExploreRepositoryImplFactory;
import app.repository.StopNavigationRepository;
import app.repository.StopNavigationRepositoryFactory;
import app.repository.SuggestionRepositoryFactory;
import app.repository.SuggestionRepositoryImpl;
import app.repository.SearchRepositoryFactory;
import app.repository.NavigationHistoryRepositoryFactory;
import app.repository.TrendsRepositoryFactory;
import app.repository.TrendsRepositoryImpl;
import app.repository.OfflineAreaDownloaderFactory;
import app.repository.ProfileRepositoryImpl_Factory;
import app.repository.PtPoiRepositoryFactory;
import app.repository.UserAccountRepositoryImpl;
import app.repository.VoiceConfigRepository;
import app.res.AppComponentFactory;
import app.res.AppComponentImpl;
import app.route.SuggestionOnAppOpenPresenter;
import app.routing.AddSavedPlaceActionCreator;
import app.routing.AddSavedPlaceActionCreatorFactory;
import app.routing.DeleteSavedPlaceActionCreator;
import app.routing.DeleteSavedPlaceActionCreatorFactory;
import app.routing.EditSavedPlaceActionCreator;
import app.routing.EditSavedPlaceActionCreatorFactory;
import app.routing.GetSavedPlacesActionCreator;
import app.routing.GetSavedPlacesActionCreatorFactory;
import app.routing.SavedPlacesSyncActor;
import app.routing.SavedPlacesSyncActorFactory;
import app.routing.SavedPlacesViewModel;
import app.routing.SavedPlacesViewModelFactory;
import app.savedplaces.ui.FavoritesFragment;
import app.savedplaces.ui.SavedPlacesFragment;
import app.savedplaces.ui2.PublicPlaceCategoryDetailsFragment;
import app.savedplaces.ui2.PublicPlaceCategoryDetailsViewModel;
import app.savedplaces.ui2.PublicPlaceCategoryDetailsViewModelFactory;
import app.search.action.SearchActor;
import app.search.action.SearchUserActionCreator;
import app.search.action.SearchUserActionCreatorFactory;
import app.search.results.SearchResultsFragment;
import app.search.state.SearchActionCreator;
import app.search.ui2.SecondStageSearchViewModel;
import app.search.ui2.SecondStageSearchViewModelFactory;
import app.search2.SearchFragment;
import app.search3.ContributeItemMapper;
import app.search5.GalleryFragment;
import app.search5.GalleryViewModel;
import app.search5.GalleryViewModelFactory;
import app.search6.SearchViewModelFactory;
import app.session.AppBuildInfo;
import app.settings.main.MainSettingsViewModel;
import app.settings4.TasterActor;
import app.sheet.LiveLocationFragment;
import app.sheet.LiveLocationViewModel;
import app.snapshot.NavigationSnapshotViewModel;
import app.snapshot2.SnapshotViewModel;
import app.splash.AppModuleFactory;
import app.splash.SplashSettingsDialogSubcomponent;
import app.splash.SplashViewModel;
import app.stops.StopListStoreFactory;
import app.stops.StopListStore;
import app.stops2.NavigationStopsFragment;
import app.stops2.StopsViewModel;
import app.storage2.CellWifiScanner;
import app.storage2.CellWifiScannerFactory;
import app.storage2.LocationEngineProvider;
import app.store.NavigationReportStore;
import app.store.NavigationReportStoreFactory;
import app.store.NavigationCoordinatorStoreImpl;
import app.store.NavigationCoordinatorStoreImplFactory;
import app.store.NavigationEventStore;
import app.store.NavigationViewsStateProvider;
import app.store.NavigationViewsStore;
import app.store.NavigationViewsStoreFactory;
import app.store.PickedLocationStateHolder;
import app.store.PoiStateProvider;
import app.store.SettingsSerializer;
import app.suggestion.SuggestedRestaurantsFragment;
import app.suggestion.ui.ResumeNavigationFragment;
import app.suggestion.ui.SuggestDestinationBottomSheet;
import app.suggestion.ui.SuggestFavoriteBottomSheet;
import app.suggestion.ui.SuggestQuickAccessBottomSheet;
import app.suggestion.ui.SuggestionOnAppOpenViewModel;
import app.suggestion.ui.SuggestionOnAppOpenViewModelFactory;
import app.support.SupportChatActions;
import app.support.chat.SupportChatFragment;
import app.support.chat.SupportChatViewModel;
import app.taster.TasterFragment;
import app.taster.TasterMediaFragment;
import app.taster.TasterViewModel;
import app.taxi.TaxiPlanFragment;
import app.taxi.TaxiPlanViewModel;
import app.theme.ContextStore;
import app.tracing.HttpTracingInterceptor;
import app.tracing.ProgressInterceptor;
import app.tracing.UrlTemplateBuilder;
import app.update.UpdateAppDialogFragment;
import app.update.UpdateAppViewModel;
import app.viewmodel.ViewModelFactory;
import app.viewmodel.ViewModelFactoryProvider;
import app.zennetro.StopTripsFragment;
import app.zennetro.StopTripsViewModel;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.mapbox.mapboxsdk.offline.OfflineManager;
import com.squareup.picasso.Picasso;
import commune.CommuneActor;
import commune.chat.CommuneChatFragment;
import commune.chat.CommuneMessageViewModel;
import contribute.ContributeFragment;
import contribute.ContributeViewModel;
import cyvano.ContributeMoreFragment;
import cyvano.ContributeMoreViewModel;
import dagger.internal.MapBuilder;
import di.viewmodel.NavigationInfoFragment;
import di.viewmodel.ViewModelNavigatorSetter;
import discover.bundle.shortcut.BundlesViewModel;
import discover.bundle.shortcut.BundlesViewModelFactory;
import dorlenex.QuestionDetailFragment;
import dorlenex.QuestionDetailViewModel;
import explore.ExploreListingsViewModelFactory;
import explore.ExploreFragment;
import favorite.publiccategory.PublicPlaceCategoriesViewModel;
import favorite.publiccategory.PublicPlaceCategoryFragment;
import favorites.PlacesViewModel;
import favorites.PlacesViewModelFactory;
import feedback.injection.FeedbackReportViewModel;
import feedback.injection.ObvoToActivityInjector;
import feedback.injection.ReportNewWayInjector;
import feedback.injection.ReportNewWaySubcomponent;
import feedback.injection.ReportOtherProblemInjector;
import feedback.injection.ReportOtherProblemSubcomponent;
import feedback.injection.FeedbackReportViewModelFactory;
import feedback.injection.ReportWayClosureInjector;
import feedback.injection.ReportWayClosureSubcomponent;
import feedback.injection.ObvoToFragmentInjector;
import feedback.injection.ObvoToFragmentSubcomponent;
import ir.obredex.presentation.feedback.ObvoToFragment;
import feedback.injection.ReportWayDirectionInjector;
import feedback.injection.ReportWayDirectionSubcomponent;
import feedback.injection.ReportWayExistenceInjector;
import feedback.injection.ReportWayExistenceSubcomponent;
import feedback.injection.ReportWayForbiddenTurnInjector;
import feedback.injection.ReportWayForbiddenTurnSubcomponent;
import feedback.injection.ReportWayNameInjector;
import feedback.injection.ReportWayNameSubcomponent;
import feedback.injection.ReportWayProblemInjector;
import feedback.injection.ReportWayProblemSubcomponent;
import feedback.injection.ReportWaySpeedLimitationInjector;
import feedback.injection.ReportWaySpeedLimitationSubcomponent;
import feedback.injection.ReportWayTypeInjector;
import feedback.injection.ReportWayTypeSubcomponent;
import fenviren.HistoryPlacesPresenter;
import gnss.LastKnownLocationActionCreator;
import gnss.LocationActionCreator;
import gnss.integrity.GnssLocationObservationSource;
import gnss.integrity2.GnssMonitor;
import history.HistoryFragment;
import history.HistoryViewModel;
import io.grpc.ManagedChannel;
import ir.obredex.data.source.db.NavigationHistoryDao;
import ir.obredex.data.source.db.OfflineDatabase;
import ir.obredex.data.source.db.OfflineDatabaseFactory;
import ir.obredex.data.source.db.PinnedDestinationDao;
import ir.obredex.data.source.db.PlaceHistoryDao;
import ir.obredex.data.source.db.VoiceConfigDao;
import ir.obredex.data.source.device.preference.ContextPreferenceStoreFactory;
import ir.obredex.data.source.device.preference.ContextSettingsStoreFactory;
import ir.obredex.data.source.device.preference.ContextStorageFactory;
import ir.obredex.data.source.device.preference.DynamicLayersPreferences;
import ir.obredex.data.source.device.preference.LastKnownLocationPreferences;
import ir.obredex.data.source.device.preference.PendingUploadPreferences;
import ir.obredex.data.source.device.preference.PreferencesCacheFactory;
import ir.obredex.data.source.device.preference.PreferencesGsonStoreFactory;
import ir.obredex.data.source.device.preference.PreferencesJsonStorageFactory;
import ir.obredex.data.source.device.preference.RestrictionPreferences;
import ir.obredex.data.source.device.preference.SettingsPreferences;
import ir.obredex.data.source.device.preference.UserAccountPreferences;
import ir.obredex.events.worker.LogWorker;
import ir.obredex.events.worker.LogWorkerFactory;
import ir.obredex.infrastructure.service.LiveLocationService;
import ir.obredex.infrastructure.workmanager.LogoutWorker;
import ir.obredex.infrastructure.workmanager.LogoutWorkerFactory;
import ir.obredex.infrastructure.workmanager.SyncFcmTokensWorker;
import ir.obredex.infrastructure.workmanager.SyncFcmTokensWorkerFactory;
import ir.obredex.infrastructure.workmanager.SyncPendingSettingsWorker;
import ir.obredex.infrastructure.workmanager.SyncPendingSettingsWorkerFactory;
import ir.obredex.infrastructure.workmanager.SyncFavoritePlacesWorker;
import ir.obredex.infrastructure.workmanager.SyncFavoritePlacesWorkerFactory;
import ir.obredex.location.network.BaladGeolocateDataSource;
import ir.obredex.navigation.ui.report.NavigationReportViewModel;
import ir.obredex.navigation.ui.story.NavigationStoryViewModel;
import ir.obredex.navigation.ui.story.NotificationReceiver;
import ir.obredex.infrastructure.notification.MyMessagingService;
import app.di3.MyMessagingServiceSubcomponent;
import ir.obredex.navigation.ui.story.NotifyWorker;
import ir.obredex.navigation.ui.story.NotifyWorkerFactory;
import ir.obredex.presentation.feedback.ObvoToActivity;
import ir.obredex.presentation.feedback.ObvoToReportNewWayFragment;
import ir.obredex.presentation.feedback.ObvoToReportOtherProblemFragment;
import ir.obredex.presentation.feedback.ObvoToReportWayClosureFragment;
import ir.obredex.presentation.feedback.ObvoToReportWayDirectionFragment;
import ir.obredex.presentation.feedback.ObvoToReportWayExistenceFragment;
import ir.obredex.presentation.feedback.ObvoToReportWayForbiddenTurnFragment;
import ir.obredex.presentation.feedback.ObvoToReportWayNameFragment;
import ir.obredex.presentation.feedback.ObvoToReportWayProblemFragment;
import ir.obredex.presentation.feedback.ObvoToReportWaySpeedLimitationFragment;
import ir.obredex.presentation.feedback.ObvoToReportWayTypeFragment;
import ir.obredex.presentation.layers.LayersFragment;
import ir.obredex.presentation.layers.LayersFragmentInjector;
import ir.obredex.presentation.layers.LayersViewModel;
import ir.obredex.presentation.layers.LayersViewModelFactory;
import ir.obredex.presentation.routing.feedback.FeedbackDialogFragment;
import ir.obredex.presentation.routing.feedback.FeedbackDialogFragmentInjector;
import ir.obredex.presentation.routing.feedback.FeedbackDialogViewModel;
import ir.obredex.presentation.routing.feedback.FeedbackDialogViewModelFactory;
import ir.obredex.presentation.routing.feedback.FeedbackEntryViewModel;
import ir.obredex.presentation.routing.feedback.FeedbackEntryViewModelProvider;
import ir.obredex.presentation.routing.feedback.FeedbackEntryDialogFragment;
import ir.obredex.presentation.routing.feedback.FeedbackEntryDialogFragmentInjector;
import ir.obredex.presentation.settings.screen.SettingsActivity;
import ir.obredex.presentation.settings.screen.main.MainSettingsFragment;
import ir.obredex.presentation.settings.screen.map_and_layers.MapAndLayersSettingsFragment;
import ir.obredex.presentation.settings.screen.route_restrictions.RouteRestrictionsSettingsFragment;
import ir.obredex.presentation.settings.screen.voice_assistant.VoiceAssistantSettingsFragment;
import ir.obredex.presentation.settings.screen.select_marker.SelectMarkerSettingsFragment;
import ir.obredex.presentation.settings.screen.select_voice.SelectVoiceSettingsFragment;
import ir.obredex.presentation.settings.screen.offline.OfflineDownloadSettingsFragment;
import ir.obredex.presentation.settings.screen.offline.bottomsheet.OfflineDownloadInfoBottomSheet;
import ir.obredex.infrastructure.service.OfflineMapDownloadService;
import app.di3.OfflineMapInjector;
import app.di3.BaladCarAppServiceInjector;
import ir.obredex.androidauto.core.host.BaladCarAppService;
import app.androidauto.AndroidAutoActor;
import app.androidauto.AndroidAutoNavigationForwarder;
import app.androidauto2.AndroidAutoPresentationController;
import app.androidauto2.AndroidAutoPresentationControllerFactory;
import androidauto.screen.ScreenFactoryRegistry;
import androidauto2.NavigationFeatureProvider;
import app.car.map.MapScreenFactory;
import app.androidauto.ServiceNameProvider;
import map.settings.MapSettingsPresenter;
import ir.obredex.presentation.snapshots.SnapshotsActivity;
import ir.obredex.presentation.splash.SplashActivity;
import ir.obredex.presentation.splash.SplashActivityInjector;
import ir.obredex.presentation.splash.SplashSettingsDialog;
import ir.obredex.presentation.splash.SplashSettingsDialogInjector;
import ir.obredex.publictransport.navigation.PtObriNixService;
import ir.weldazo.MainActivity;
import ir.weldazo.NavigationActivity;
import ir.weldazo.NavigationActivityMembersInjector;
import ir.weldazo.MainActivityMembersInjector;
import ixretra.PerfMetricsGrpc;
import java.util.concurrent.ExecutorService;
import log.location.LogLocationQueue;
import navcore.NavigationCoreViewModel;
import navigation.instruction.InstructionViewModel;
import navigation.offline.OfflinePathAction;
import navigation.offline.OfflinePathActionFactory;
import navigation.preview.PreviewStepViewModel;
import navigation.walk.ConnectivityMonitor;
import navigation.walk.ConnectivityMonitorFactory;
import navigation.walk.WalkNavigationFragment;
import navigation.walk.WalkNavigationViewModel;
import navigation.walk.WalkNavigationViewModelFactory;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import overlay.RouteOverlayViewModel;
import performance.PerformanceLogger;
import permission.NotificationPermissionHandler;
import permission.PermissionHandler;
import pictureinpicture.NavigationPicInPicViewModel;
import poi.phone.feedback.PoiPhoneFeedbackFragment;
import poi.phone.feedback.PoiPhoneFeedbackViewModel;
import poi.phone.feedback.PoiPhoneFeedbackViewModelFactory;
import profile.EditProfileFragment;
import profile.ProfileFragment;
import profile.ProfileViewModel;
import profile.ProfileViewModel2;
import raldatia.PoiReviewFragment;
import ralnorix.AddEditMissingPlaceViewModel;
import ralnorix.LifecycleListenerSetter;
import ralnorix.MissingPlaceFragment;
import ralnorix.AddEditMissingPlaceViewModelFactory;
import retrofit2.Retrofit;
import routing.restriction.RestrictionsBottomSheet;
import routing.restriction.RestrictionsViewModel;
import search.poi.SearchPoiFragment;
import search.poi.SearchPoiViewModel;
import spoofing.reporting.SpoofingReporters;
import ui.pt.steps.PtRouteFragment;
import ui.pt.steps.PtRouteViewModel;
import ui.pt.steps.PtRouteViewModelFactory;
import ui.transit.TransitFragment;
import ui.transit.TransitViewModel;
import webview.WebViewFragment;
import zaldadex.RadioEvidenceCollector;

/**
 * The implementation of AppComponent, written the way Dagger generates one: the Builder takes the
 * Application, the injector map binds each activity, service, receiver and fragment class to the
 * factory of its subcomponent, and the worker map binds each worker class to its
 * ChildWorkerFactory. App-level singletons are scoped providers (DoubleCheck) over the modules'
 * generated factories; the subcomponents below read them from the package-private fields.
 */
public final class DaggerAppComponent implements AppComponent {
  private final Application application;

  final AppProvidersModule appProvidersModule = new AppProvidersModule();

  final NetworkModule2 networkModule2 = new NetworkModule2();
  final app.di3.ComponentBindings componentBindings = new app.di3.ComponentBindings();

  final RepositoryModule repositoryModule = new RepositoryModule();

  final DatabaseModule databaseModule = new DatabaseModule();

  final ConverterModule converterModule = new ConverterModule();

  final NetworkModule networkModule = new NetworkModule();

  final app.di3.MapModule mapModule = new app.di3.MapModule();

  /** The route-progress engine the progress actors drive: one, so the route the navigation hands over is the one its service tracks. */
  private ir.obredex.navigation.core.navigation.NavigationProgressProcessor navigationProgressProcessor;

  synchronized ir.obredex.navigation.core.navigation.NavigationProgressProcessor navigationProgressProcessor() {
    if (navigationProgressProcessor == null) navigationProgressProcessor = new ir.obredex.navigation.core.navigation.NavigationProgressProcessor(new app.navigation6.RouteNavigator(navigationConfigSourceProvider.get(), elapsedRealtimeSourceProvider.get(), app.di3.NavigationTextConfigFactory.proxyProvideServiceC(mapModule, navigationConfigSourceProvider.get()), routingDataSourceProvider.get(), gnssIntegrityStateHolderProvider.get(), navigationRepositoriesProvider.get()), navigationConfigSourceProvider.get(), new app.navigation6.SnappedLocationFactory(), new ir.obredex.navigation.core.navigation.RouteProgressFactory());
    return navigationProgressProcessor;
  }

  /** The off-route subscriber a navigation hands its service: asks the server for a new route when the progress is off it. */
  /**
   * The driving navigation's view model; the navigation core it makes registers the off-route controller while
   * it runs.
   */
  ir.obredex.navigation.ui.NavigationViewModel navigationViewModel() {
    route.NavigationCoreFactory.INSTANCE.setStoreSubscribers(java.util.Collections.singletonList(offRouteController()));
    app.navigation.config.CameraConfig cameraConfig = app.di3.CameraConfigFactory.proxyProvideServiceB(mapModule, navigationConfigSourceProvider.get());
    return new ir.obredex.navigation.ui.NavigationViewModel(applicationProvider.get(), appComponentProvider.get(),
        settingsStateProvider.get(), deviceStateProvider.get(), navigationStateHolder2Provider.get(),
        navigationOffRouteStateProvider.get(), pickedLocationStateHolderProvider.get(), navigationReportActorProvider.get(),
        navigationStoryProvider.get(), navigationStoryActionsProvider.get(),
        new app.navigation.route.ViewsCoordinatorActor(actionDispatcherProvider.get()), navigationViewsStateProviderProvider.get(),
        new app.di.factory.NavigationStateActor(actionDispatcherProvider.get(), elapsedRealtimeSourceProvider.get()),
        new app.di.factory.NavigationServiceActor(actionDispatcherProvider.get()),
        new app.di.factory.NavigationScreenActor(actionDispatcherProvider.get(), elapsedRealtimeSourceProvider.get()),
        new navigation.fasterroute.FasterRouteAlertActionCreator(actionDispatcherProvider.get()),
        routeProgressStateProvider.get(), routingDataSourceProvider.get(),
        new app.di.factory.NavigationProgressActor(actionDispatcherProvider.get(), routingDataSourceProvider.get(), dispatcherProvider.get(), elapsedRealtimeSourceProvider.get(), app.di3.LocationUpdatesProviderFactory.provide(componentBindings, new app.repository.LocationRepositoryImpl(navigationConfigSourceProvider.get(), appLoggerProvider.get())), app.di3.NavigationProgressTrackerFactory.provideNavigationState(componentBindings, navigationProgressProcessor()), appLoggerProvider.get(), navigationEventListenerProvider.get(), navigationStateHolder2Provider.get()),
        configStateProvider.get(), gnssIntegrityStateHolderProvider.get(), elapsedRealtimeSourceProvider.get(),
        navigationConfigSourceProvider.get(),
        app.di3.RouteListenerFactory.proxyProvideServiceA(mapModule, app.navigation.route.DefaultFasterRouteCheckerFactory.provide(
            navigationRepositoriesProvider.get(), routeProgressStateProvider.get(), navigationConfigSourceProvider.get(),
            elapsedRealtimeSourceProvider.get())),
        exploreStateProvider.get(), okHttpClientProvider.get(), navigationRepositoriesProvider.get(),
        app.di3.ZoomControllerFactory.provide(mapModule, cameraConfig, elapsedRealtimeSourceProvider.get()), cameraConfig,
        app.di3.NavigationTextConfigFactory.proxyProvideServiceC(mapModule, navigationConfigSourceProvider.get()),
        appLifecycleProvider.get(), new provider.NavigationIdProvider(), locationEngineManagerProvider.get(),
        warningMessageQueue());
  }

  private app.warning.WarningMessageQueue warningMessageQueue;

  /** The one queue of warnings the navigation screen shows and the navigation's warning session fills. */
  app.warning.WarningMessageQueue warningMessageQueue() {
    if (warningMessageQueue == null) warningMessageQueue = new app.warning.WarningMessageQueue();
    return warningMessageQueue;
  }

  app.navigation4.OffRouteController offRouteController() {
    return new app.navigation4.OffRouteController(new app.di.factory.NavigationOffRouteActor(actionDispatcherProvider.get(), scopeProvider.get(), app.di3.OffRouteRepositoryFactory.proxyProvideDomainC(componentBindings, new app.repository.NavigationOffRouteRepositoryImpl(app.di3.NavigationApiFactory.provideApiClient(networkModule2, mapUrlConfigProvider.get(), okHttpClientProvider.get()), deviceStateProvider.get(), navigationEventListenerProvider.get(), appLoggerProvider.get(), elapsedRealtimeSourceProvider.get(), navigationConfigSourceProvider.get(), mapUrlConfigProvider.get(), dispatcherProvider.get(), dataErrorMapperProvider.get()))), navigationOffRouteStateProvider.get(), new app.di.factory.NavigationProgressActor(actionDispatcherProvider.get(), routingDataSourceProvider.get(), dispatcherProvider.get(), elapsedRealtimeSourceProvider.get(), app.di3.LocationUpdatesProviderFactory.provide(componentBindings, new app.repository.LocationRepositoryImpl(navigationConfigSourceProvider.get(), appLoggerProvider.get())), app.di3.NavigationProgressTrackerFactory.provideNavigationState(componentBindings, navigationProgressProcessor()), appLoggerProvider.get(), navigationEventListenerProvider.get(), navigationStateHolder2Provider.get()), navigationStateHolder2Provider.get(), navigationLocationSourceProvider.get(), configStateProvider.get(), settingsStateProvider.get(), gnssIntegrityStateHolderProvider.get(), appLoggerProvider.get(), elapsedRealtimeSourceProvider.get(), navigationRepositoriesProvider.get());
  }

  dagger.internal.Provider<Application> applicationProvider;
  dagger.internal.Provider<Context> contextProvider;
  dagger.internal.Provider<SharedPreferences> sharedPreferencesProvider;
  dagger.internal.Provider<AppLogger> appLoggerProvider;
  dagger.internal.Provider<ActionDispatcher> actionDispatcherProvider;
  dagger.internal.Provider<DeviceInfo> deviceInfoProvider;
  dagger.internal.Provider<SessionIds> sessionIdsProvider;
  dagger.internal.Provider<DispatcherProvider> dispatcherProvider;
  dagger.internal.Provider<ScopeProvider> scopeProvider;
  dagger.internal.Provider<StringResolver> stringResolverProvider;
  dagger.internal.Provider<ElapsedRealtimeSource> elapsedRealtimeSourceProvider;
  dagger.internal.Provider<TrustManagerFactory> trustManagerFactoryProvider;
  dagger.internal.Provider<SSLContext> sslContextProvider;
  dagger.internal.Provider<AnalyticsVersionTracker> analyticsVersionTrackerProvider;
  dagger.internal.Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
  dagger.internal.Provider<FirebaseApp> firebaseAppProvider;
  dagger.internal.Provider<FirebaseMessaging> firebaseMessagingProvider;
  dagger.internal.Provider<FirebaseApp> authFirebaseAppProvider;
  dagger.internal.Provider<FirebaseMessaging> authFirebaseMessagingProvider;
  dagger.internal.Provider<Gson> gsonProvider;
  dagger.internal.Provider<MapRepresentationsPreferences> mapRepresentationsPreferencesProvider;
  dagger.internal.Provider<MapUrlConfig> mapUrlConfigProvider;
  dagger.internal.Provider<WorkerFactory> workerFactoryProvider;
  dagger.internal.Provider<Configuration> workConfigurationProvider;
  dagger.internal.Provider<ExceptionMapper> exceptionMapperProvider;
  dagger.internal.Provider<DeviceHeaders> deviceHeadersProvider;
  dagger.internal.Provider<CommonHeaders> commonHeadersProvider;
  dagger.internal.Provider<ConnectivityRepository> connectivityRepositoryProvider;
  dagger.internal.Provider<LocationStateRepository> locationStateRepositoryProvider;
  dagger.internal.Provider<ConnectivityChecker> connectivityCheckerProvider;
  dagger.internal.Provider<ConnectivityReceiver> connectivityReceiverProvider;
  dagger.internal.Provider<GpsStateReceiver> gpsStateReceiverProvider;
  dagger.internal.Provider<NetworkReceiverRegistrar> networkReceiverRegistrarProvider;
  dagger.internal.Provider<AppOpenActions> appOpenActionsProvider;
  dagger.internal.Provider<AppNavigationActions> appNavigationActionsProvider;
  dagger.internal.Provider<DeepLinkParser> deepLinkParserProvider;
  dagger.internal.Provider<GnssIntegrityActionCreator> gnssIntegrityActionCreatorProvider;
  dagger.internal.Provider<NavigationRepositories> navigationRepositoriesProvider;
  dagger.internal.Provider<AppForegroundObserver> appForegroundObserverProvider;
  dagger.internal.Provider<AppLifecycleProvider> appLifecycleProvider;
  dagger.internal.Provider<EventLogger> eventLoggerProvider;
  dagger.internal.Provider<MetrixTracker> metrixTrackerProvider;
  dagger.internal.Provider<AnalyticsEventDebugReporter> analyticsEventDebugReporterProvider;
  dagger.internal.Provider<AnalyticsEventSender> analyticsEventSenderProvider;
  dagger.internal.Provider<MapViewCallbacks> mapViewCallbacksProvider;
  dagger.internal.Provider<AnalyticsLogger> analyticsLoggerProvider;
  dagger.internal.Provider<NavigationAnalyticsLogger> navigationAnalyticsLoggerProvider;
  dagger.internal.Provider<NavigationEventListener> navigationEventListenerProvider;
  dagger.internal.Provider<FirebaseEventTracker> firebaseEventTrackerProvider;
  dagger.internal.Provider<AnalyticsTracker> analyticsTrackerProvider;
  dagger.internal.Provider<AndroidAutoAnalyticsTracker> androidAutoAnalyticsTrackerProvider;
  dagger.internal.Provider<NavigationListenerRegistry> navigationListenerRegistryProvider;
  dagger.internal.Provider<CompositeAnalyticsManager> compositeAnalyticsManagerProvider;
  dagger.internal.Provider<BuildConfigProvider> buildConfigProvider;
  dagger.internal.Provider<NavigationConfigSource> navigationConfigSourceProvider;
  dagger.internal.Provider<ScreenHelper> screenHelperProvider;
  dagger.internal.Provider<AppPreferences> appPreferencesProvider;
  dagger.internal.Provider<AppStateSource> appStateSourceProvider;
  dagger.internal.Provider<SearchState> searchStateProvider;
  dagger.internal.Provider<SearchState2> searchState2Provider;
  dagger.internal.Provider<CameraState> cameraStateProvider;
  dagger.internal.Provider<RoutingDataSource> routingDataSourceProvider;
  dagger.internal.Provider<NavigationLocationReducer> navigationLocationReducerProvider;
  dagger.internal.Provider<NavigationLocationSource> navigationLocationSourceProvider;
  dagger.internal.Provider<SavedPlacesStore> savedPlacesStoreProvider;
  dagger.internal.Provider<SavedPlacesStateHolder> savedPlacesStateHolderProvider;
  dagger.internal.Provider<LocationWaitStore> locationWaitStoreProvider;
  dagger.internal.Provider<LocationWaitStateHolder> locationWaitStateHolderProvider;
  dagger.internal.Provider<SettingsStore> settingsStoreProvider;
  dagger.internal.Provider<SettingsState> settingsStateProvider;
  dagger.internal.Provider<PoiStateViewModel> poiStateViewModelProvider;
  dagger.internal.Provider<PoiDetailsState> poiDetailsStateProvider;
  dagger.internal.Provider<ConfigViewModel> configViewModelProvider;
  dagger.internal.Provider<ConfigState> configStateProvider;
  dagger.internal.Provider<DeviceStateReducer> deviceStateReducerProvider;
  dagger.internal.Provider<DeviceStateProvider> deviceStateProvider;
  dagger.internal.Provider<UserAccountPresenter> userAccountPresenterProvider;
  dagger.internal.Provider<UserSessionState> userSessionStateProvider;
  dagger.internal.Provider<OfflineRoutingStore> offlineRoutingStoreProvider;
  dagger.internal.Provider<OfflineRouteProvider> offlineRouteProvider;
  dagger.internal.Provider<IndoorStore> indoorStoreProvider;
  dagger.internal.Provider<IndoorState> indoorStateProvider;
  dagger.internal.Provider<MissingPlaceStore> missingPlaceStoreProvider;
  dagger.internal.Provider<AddPlaceArguments> addPlaceArgumentsProvider;
  dagger.internal.Provider<ObvoToStore> obvoToStoreProvider;
  dagger.internal.Provider<PickedLocationState> pickedLocationStateProvider;
  dagger.internal.Provider<OfflineDownloadStore> offlineDownloadStoreProvider;
  dagger.internal.Provider<OfflineDownloadState> offlineDownloadStateProvider;
  dagger.internal.Provider<MapLayersPresenter> mapLayersPresenterProvider;
  dagger.internal.Provider<LayersState> layersStateProvider;
  dagger.internal.Provider<PtRouteStore> ptRouteStoreProvider;
  dagger.internal.Provider<PtRouteStateSource> ptRouteStateSourceProvider;
  dagger.internal.Provider<ProfileStore> profileStoreProvider;
  dagger.internal.Provider<ProfileStateHolder> profileStateHolderProvider;
  dagger.internal.Provider<ContributionsStore2> contributionsStore2Provider;
  dagger.internal.Provider<ContributionsStore> contributionsStoreProvider;
  dagger.internal.Provider<HistoryPlacesStore> historyPlacesStoreProvider;
  dagger.internal.Provider<HistoryPlacesProvider> historyPlacesProvider;
  dagger.internal.Provider<BundleSearchReducer> bundleSearchReducerProvider;
  dagger.internal.Provider<BundleSearchState> bundleSearchStateProvider;
  dagger.internal.Provider<ExploreListingStore> exploreListingStoreProvider;
  dagger.internal.Provider<ReviewStateProvider> reviewStateProvider;
  dagger.internal.Provider<AirPollutionStore> airPollutionStoreProvider;
  dagger.internal.Provider<AirPollutionOverlayState> airPollutionOverlayStateProvider;
  dagger.internal.Provider<PoiImagesViewModel> poiImagesViewModelProvider;
  dagger.internal.Provider<PoiImageState> poiImageStateProvider;
  dagger.internal.Provider<SnapshotStore> snapshotStoreProvider;
  dagger.internal.Provider<SnapshotState> snapshotStateProvider;
  dagger.internal.Provider<AppOpenSuggestionReducer> appOpenSuggestionReducerProvider;
  dagger.internal.Provider<AppOpenSuggestionStore> appOpenSuggestionStoreProvider;
  dagger.internal.Provider<NotificationsViewModel> notificationsViewModelProvider;
  dagger.internal.Provider<NotificationSource> notificationSourceProvider;
  dagger.internal.Provider<PoiReviewViewModel> poiReviewViewModelProvider;
  dagger.internal.Provider<PoiReviewView> poiReviewViewProvider;
  dagger.internal.Provider<ExploreFeedPresenter> exploreFeedPresenterProvider;
  dagger.internal.Provider<ExploreFeedStateProvider> exploreFeedStateProvider;
  dagger.internal.Provider<PoiPostsListingStore> poiPostsListingStoreProvider;
  dagger.internal.Provider<PoiPostsStateProvider> poiPostsStateProvider;
  dagger.internal.Provider<UploadImageStore> uploadImageStoreProvider;
  dagger.internal.Provider<NavigationStateProvider> navigationStateProvider;
  dagger.internal.Provider<NavigationStoryStore> navigationStoryStoreProvider;
  dagger.internal.Provider<NavigationStoryProvider> navigationStoryProvider;
  dagger.internal.Provider<NavigationRouteStore> navigationRouteStoreProvider;
  dagger.internal.Provider<RouteProgressState> routeProgressStateProvider;
  dagger.internal.Provider<NavigationParkingStore> navigationParkingStoreProvider;
  dagger.internal.Provider<StateHolder> stateHolderProvider;
  dagger.internal.Provider<NavigationProgressStore> navigationProgressStoreProvider;
  dagger.internal.Provider<NavigationStateHolder2> navigationStateHolder2Provider;
  dagger.internal.Provider<PicInPicStore> picInPicStoreProvider;
  dagger.internal.Provider<PicInPicStateHolder> picInPicStateHolderProvider;
  dagger.internal.Provider<ExplorePoiListStore> explorePoiListStoreProvider;
  dagger.internal.Provider<PoiListStateHolder> poiListStateHolderProvider;
  dagger.internal.Provider<PoiProductMenuStoreImpl> poiProductMenuStoreImplProvider;
  dagger.internal.Provider<PoiProductMenuStore> poiProductMenuStoreProvider;
  dagger.internal.Provider<PoiFacilitiesStore> poiFacilitiesStoreProvider;
  dagger.internal.Provider<FacilitiesStateProvider> facilitiesStateProvider;
  dagger.internal.Provider<PoiPhoneReducer> poiPhoneReducerProvider;
  dagger.internal.Provider<PoiPhoneStateProvider> poiPhoneStateProvider;
  dagger.internal.Provider<PoiQuestionAnswerStore> poiQuestionAnswerStoreProvider;
  dagger.internal.Provider<PoiQuestionStateHolder> poiQuestionStateHolderProvider;
  dagger.internal.Provider<SearchPoiStore> searchPoiStoreProvider;
  dagger.internal.Provider<SearchPoiStateProvider> searchPoiStateProvider;
  dagger.internal.Provider<GalleryStore> galleryStoreProvider;
  dagger.internal.Provider<FeedbackStateHolder> feedbackStateHolderProvider;
  dagger.internal.Provider<AlternativeRoutesStore> alternativeRoutesStoreProvider;
  dagger.internal.Provider<ExploreStateProvider> exploreStateProvider;
  dagger.internal.Provider<DeepLinkStoreImpl> deepLinkStoreImplProvider;
  dagger.internal.Provider<AppStateProvider> appStateProvider;
  dagger.internal.Provider<NavigationOffRoutePresenter> navigationOffRoutePresenterProvider;
  dagger.internal.Provider<NavigationStateHolder> navigationStateHolderProvider;
  dagger.internal.Provider<NavigationOffRouteStateProvider> navigationOffRouteStateProvider;
  dagger.internal.Provider<CommuneViewModel> communeViewModelProvider;
  dagger.internal.Provider<CommuneStateHolder> communeStateHolderProvider;
  dagger.internal.Provider<PublicPlaceCategoriesStore> publicPlaceCategoriesStoreProvider;
  dagger.internal.Provider<PublicPlaceCategoriesStateHolder> publicPlaceCategoriesStateHolderProvider;
  dagger.internal.Provider<PublicPlaceCategoryStore> publicPlaceCategoryStoreProvider;
  dagger.internal.Provider<PublicPlaceCategoryStateHolder> publicPlaceCategoryStateHolderProvider;
  dagger.internal.Provider<NavigationServiceStore> navigationServiceStoreProvider;
  dagger.internal.Provider<NavigationServiceStateHolder> navigationServiceStateHolderProvider;
  dagger.internal.Provider<LiveLocationReducer> liveLocationReducerProvider;
  dagger.internal.Provider<StateProvider2> stateProvider2Provider;
  dagger.internal.Provider<MapAdvertStore> mapAdvertStoreProvider;
  dagger.internal.Provider<StateProvider> stateProviderProvider;
  dagger.internal.Provider<DashboardStore> dashboardStoreProvider;
  dagger.internal.Provider<DashboardStateHolder> dashboardStateHolderProvider;
  dagger.internal.Provider<GnssIntegrityStore> gnssIntegrityStoreProvider;
  dagger.internal.Provider<GnssIntegrityStateHolder> gnssIntegrityStateHolderProvider;
  dagger.internal.Provider<AskStore> askStoreProvider;
  dagger.internal.Provider<HasAskState> hasAskStateProvider;
  dagger.internal.Provider<AndroidAutoStore> androidAutoStoreProvider;
  dagger.internal.Provider<ScreenStateProvider> screenStateProvider;
  dagger.internal.Provider<TasterStore> tasterStoreProvider;
  dagger.internal.Provider<TasterStateProvider> tasterStateProvider;
  dagger.internal.Provider<ScreenTimeStore> screenTimeStoreProvider;
  dagger.internal.Provider<NavigationStateHolder3> navigationStateHolder3Provider;
  dagger.internal.Provider<AppDatabase> appDatabaseProvider;
  dagger.internal.Provider<SavedPlaceDao> savedPlaceDaoProvider;
  dagger.internal.Provider<SessionPreferenceStore> sessionPreferenceStoreProvider;
  dagger.internal.Provider<SessionOwnership> sessionOwnershipProvider;
  dagger.internal.Provider<FavoritePlacesSyncScheduler> favoritePlacesSyncSchedulerProvider;
  dagger.internal.Provider<SyncPlaceUploader> syncPlaceUploaderProvider;
  dagger.internal.Provider<SavedPlacesSessionHandler> savedPlacesSessionHandlerProvider;
  dagger.internal.Provider<AuthTokenPreferences> authTokenPreferencesProvider;
  dagger.internal.Provider<SessionManager> sessionManagerProvider;
  dagger.internal.Provider<SessionTokenStore> sessionTokenStoreProvider;
  dagger.internal.Provider<SessionHeaders> sessionHeadersProvider;
  dagger.internal.Provider<CommonHeaders> sessionCommonHeadersProvider;
  dagger.internal.Provider<AuthHeadersInterceptor> authHeadersInterceptorProvider;
  dagger.internal.Provider<HeadersInterceptor> headersInterceptorProvider;
  dagger.internal.Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
  dagger.internal.Provider<StethoInterceptor> stethoInterceptorProvider;
  dagger.internal.Provider<ProgressTracker> progressTrackerProvider;
  dagger.internal.Provider<ProgressInterceptor> progressInterceptorProvider;
  dagger.internal.Provider<CacheInterceptor> cacheInterceptorProvider;
  dagger.internal.Provider<UrlTemplateBuilder> urlTemplateBuilderProvider;
  dagger.internal.Provider<HttpTracingInterceptor> httpTracingInterceptorProvider;
  dagger.internal.Provider<DnsFallbackCache> dnsFallbackCacheProvider;
  dagger.internal.Provider<AuthInterceptor> authInterceptorProvider;
  dagger.internal.Provider<ExecutorService> executorServiceProvider;
  dagger.internal.Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;
  dagger.internal.Provider<Retrofit.Builder> retrofitBuilderProvider;
  dagger.internal.Provider<SentryTracingInterceptor> sentryTracingInterceptorProvider;
  dagger.internal.Provider<SystemDnsLookup> systemDnsLookupProvider;
  dagger.internal.Provider<DnsFallbackNameResolverProvider> dnsFallbackNameResolverProviderProvider;
  dagger.internal.Provider<ProviderRegistrar> providerRegistrarProvider;
  dagger.internal.Provider<ManagedChannel> devManagedChannelProvider;
  dagger.internal.Provider<AppMetaGrpc.AppMetaStub> appMetaGrpcAppMetaStubProvider;
  dagger.internal.Provider<AppConfigService> appConfigServiceProvider;
  dagger.internal.Provider<DnsFallbackUpdater> dnsFallbackUpdaterProvider;
  dagger.internal.Provider<ResilientDns> resilientDnsProvider;
  dagger.internal.Provider<OkHttpClient.Builder> plainOkHttpClientBuilderProvider;
  dagger.internal.Provider<Retrofit.Builder> plainRetrofitBuilderProvider;
  dagger.internal.Provider<AuthApi> authApiProvider;
  dagger.internal.Provider<AuthSessionTokenRefresher> authSessionTokenRefresherProvider;
  dagger.internal.Provider<SessionTokenRefresher> sessionTokenRefresherProvider;
  dagger.internal.Provider<RefreshTokenInterceptor> refreshTokenInterceptorProvider;
  dagger.internal.Provider<ManagedChannel> managedChannelProvider;
  dagger.internal.Provider<ApiServiceGrpc.ApiServiceStub> apiServiceGrpcApiServiceStubProvider;
  dagger.internal.Provider<ReportGrpcClient> reportGrpcClientProvider;
  dagger.internal.Provider<ReportApi> reportApiProvider;
  dagger.internal.Provider<DataErrorMapper> dataErrorMapperProvider;
  dagger.internal.Provider<NavigationReportRepositoryImpl> navigationReportRepositoryImplProvider;
  dagger.internal.Provider<NavigationReportRepository> navigationReportRepositoryProvider;
  dagger.internal.Provider<NavigationReportStore> navigationReportStoreProvider;
  dagger.internal.Provider<PickedLocationStateHolder> pickedLocationStateHolderProvider;
  dagger.internal.Provider<NavigationViewsStore> navigationViewsStoreProvider;
  dagger.internal.Provider<NavigationViewsStateProvider> navigationViewsStateProviderProvider;
  dagger.internal.Provider<NavigationCoordinatorStoreImpl> navigationCoordinatorStoreImplProvider;
  dagger.internal.Provider<PoiStateProvider> poiStateProviderProvider;
  dagger.internal.Provider<AppComponentImpl> appComponentImplProvider;
  dagger.internal.Provider<app.res.AppComponent> appComponentProvider;
  dagger.internal.Provider<AndroidAutoActor> androidAutoActorProvider;
  dagger.internal.Provider<AndroidAutoPresentationController> androidAutoPresentationControllerProvider;
  dagger.internal.Provider<OkHttpClient> okHttpClientProvider;
  dagger.internal.Provider<RoutingApiServices> routingApiServicesProvider;
  dagger.internal.Provider<PtRouteApi> ptRouteApiProvider;
  dagger.internal.Provider<WalkingRouteApi> walkingRouteApiProvider;
  dagger.internal.Provider<RouteFeedbackApi> routeFeedbackApiProvider;
  dagger.internal.Provider<ObvoToApi> obvoToApiProvider;
  dagger.internal.Provider<RoutingRemoteDataSource> routingRemoteDataSourceProvider;
  dagger.internal.Provider<RouteResultMapper> routeResultMapperProvider;
  dagger.internal.Provider<PointNavigationMapper> pointNavigationMapperProvider;
  dagger.internal.Provider<PerformanceLogger> performanceLoggerProvider;
  dagger.internal.Provider<PerformanceSessionTracker> performanceSessionTrackerProvider;
  dagger.internal.Provider<PerformanceMonitor> performanceMonitorProvider;
  dagger.internal.Provider<RoutingRepositoryImpl> routingRepositoryImplProvider;
  dagger.internal.Provider<RoutingRepository> routingRepositoryProvider;
  dagger.internal.Provider<RestrictionPreferences> restrictionPreferencesProvider;
  dagger.internal.Provider<SettingsPreferences> settingsPreferencesProvider;
  dagger.internal.Provider<ContextStore> contextStoreProvider;
  dagger.internal.Provider<DynamicLayersPreferences> dynamicLayersPreferencesProvider;
  dagger.internal.Provider<SettingsRepository> settingsRepositoryProvider;
  dagger.internal.Provider<SettingsApi> settingsApiProvider;
  dagger.internal.Provider<PendingUploadPreferences> pendingUploadPreferencesProvider;
  dagger.internal.Provider<WorkManagerSettingsSyncScheduler> workManagerSettingsSyncSchedulerProvider;
  dagger.internal.Provider<SettingsSyncScheduler> settingsSyncSchedulerProvider;
  dagger.internal.Provider<SettingsRepositoryImpl> settingsRepositoryImplProvider;
  dagger.internal.Provider<app.data.repository.SettingsRepository> settingsRepository2Provider;
  dagger.internal.Provider<TempStateActions> tempStateActionsProvider;
  dagger.internal.Provider<NavigationRouteHelper> navigationRouteHelperProvider;
  dagger.internal.Provider<NavigationStateActionCreator> navigationStateActionCreatorProvider;
  dagger.internal.Provider<BundleStopApi> bundleStopApiProvider;
  dagger.internal.Provider<BundleListApi> bundleListApiProvider;
  dagger.internal.Provider<SearchRepositoryImpl> searchRepositoryImplProvider;
  dagger.internal.Provider<BundleRepository> bundleRepositoryProvider;
  dagger.internal.Provider<FavoriteLocationRepositoryImpl> favoriteLocationRepositoryImplProvider;
  dagger.internal.Provider<SavedPlaceRepository> savedPlaceRepositoryProvider;
  dagger.internal.Provider<DiscoverActor> discoverActorProvider;
  dagger.internal.Provider<MapAdvertApi> mapAdvertApiProvider;
  dagger.internal.Provider<MapAdvertRepositoryImpl> mapAdvertRepositoryImplProvider;
  dagger.internal.Provider<MapAdvertRepository> mapAdvertRepositoryProvider;
  dagger.internal.Provider<MapAdvertActionCreator> mapAdvertActionCreatorProvider;
  dagger.internal.Provider<RoutePresenter> routePresenterProvider;
  dagger.internal.Provider<SettingsActor> settingsActorProvider;
  dagger.internal.Provider<RoutingActions> routingActionsProvider;
  dagger.internal.Provider<LocationsApi> locationsApiProvider;
  dagger.internal.Provider<ShortcutsHelper> shortcutsHelperProvider;
  dagger.internal.Provider<ShortcutManager2> shortcutManager2Provider;
  dagger.internal.Provider<LocalFilesDataSource> localFilesDataSourceProvider;
  dagger.internal.Provider<LocalDataRepository> localDataRepositoryProvider;
  dagger.internal.Provider<SavedPlacesRepositoryImpl> savedPlacesRepositoryImplProvider;
  dagger.internal.Provider<SavedPlaceRepository2> savedPlaceRepository2Provider;
  dagger.internal.Provider<PoiGuideApi> poiGuideApiProvider;
  dagger.internal.Provider<SavedPlacePoiRepositoryImpl> savedPlacePoiRepositoryImplProvider;
  dagger.internal.Provider<PoiPreviewRepository> poiPreviewRepositoryProvider;
  dagger.internal.Provider<GetSavedPlacesActionCreator> getSavedPlacesActionCreatorProvider;
  dagger.internal.Provider<OfflineDatabase> offlineDatabaseProvider;
  dagger.internal.Provider<VoiceConfigDao> voiceConfigDaoProvider;
  dagger.internal.Provider<VoiceConfigMapper> voiceConfigMapperProvider;
  dagger.internal.Provider<VoiceDataLoader> voiceDataLoaderProvider;
  dagger.internal.Provider<FcmRegistrationApi> fcmRegistrationApiProvider;
  dagger.internal.Provider<CertificatePinHelper> certificatePinHelperProvider;
  dagger.internal.Provider<AdvertisingIdProvider> advertisingIdProviderProvider;
  dagger.internal.Provider<VoiceConfigRepository> voiceConfigRepositoryProvider;
  dagger.internal.Provider<AppConfigRepository> appConfigRepositoryProvider;
  dagger.internal.Provider<VoiceConfigPresenter> voiceConfigPresenterProvider;
  dagger.internal.Provider<LatLngEntityMapper> latLngEntityMapperProvider;
  dagger.internal.Provider<SessionRepositoryImpl> sessionRepositoryImplProvider;
  dagger.internal.Provider<FeatureFlagSource> featureFlagSourceProvider;
  dagger.internal.Provider<UserAccountPreferences> userAccountPreferencesProvider;
  dagger.internal.Provider<UserAccountRepositoryImpl> userAccountRepositoryImplProvider;
  dagger.internal.Provider<UserAccountApi> userAccountApiProvider;
  dagger.internal.Provider<AppServiceCoroutineStub> appServiceCoroutineStubProvider;
  dagger.internal.Provider<BaladCoroutineApiImpl> baladCoroutineApiImplProvider;
  dagger.internal.Provider<BaladCoroutineApi> baladCoroutineApiProvider;
  dagger.internal.Provider<PageCacheLoader> pageCacheLoaderProvider;
  dagger.internal.Provider<CommuneRepositoryImpl> communeRepositoryImplProvider;
  dagger.internal.Provider<CommuneRepository> communeRepositoryProvider;
  dagger.internal.Provider<ContributeApi> contributeApiProvider;
  dagger.internal.Provider<ContributionsMapper> contributionsMapperProvider;
  dagger.internal.Provider<ContributionsRepositoryImpl> contributionsRepositoryImplProvider;
  dagger.internal.Provider<ContributionsApi> contributionsApiProvider;
  dagger.internal.Provider<ContributionsViewModel> contributionsViewModelProvider;
  dagger.internal.Provider<SavedPlacesSyncRepositoryImpl> savedPlacesSyncRepositoryImplProvider;
  dagger.internal.Provider<CacheRepository> cacheRepositoryProvider;
  dagger.internal.Provider<UserAccountInteractor> userAccountInteractorProvider;
  dagger.internal.Provider<SessionRefreshInteractor> sessionRefreshInteractorProvider;
  dagger.internal.Provider<CameraActions> cameraActionsProvider;
  dagger.internal.Provider<MissingPlacePresenter> missingPlacePresenterProvider;
  dagger.internal.Provider<MapLayersApi> mapLayersApiProvider;
  dagger.internal.Provider<MapRepresentationsStore> mapRepresentationsStoreProvider;
  dagger.internal.Provider<DynamicLayersVisibilityStore> dynamicLayersVisibilityStoreProvider;
  dagger.internal.Provider<DynamicLayersRepositoryImpl> dynamicLayersRepositoryImplProvider;
  dagger.internal.Provider<MapRepresentationRepository> mapRepresentationRepositoryProvider;
  dagger.internal.Provider<layers.MapLayersPresenter> mapLayersPresenter2Provider;
  dagger.internal.Provider<SearchApi> searchApiProvider;
  dagger.internal.Provider<FavoriteDataMapper> favoriteDataMapperProvider;
  dagger.internal.Provider<SearchResultApi> searchResultApiProvider;
  dagger.internal.Provider<SearchResultByUidApi> searchResultByUidApiProvider;
  dagger.internal.Provider<SearchRepositoryImpl2> searchRepositoryImpl2Provider;
  dagger.internal.Provider<SearchRepository> searchRepositoryProvider;
  dagger.internal.Provider<LocationHistoryDao> locationHistoryDaoProvider;
  dagger.internal.Provider<LocationQueryService> locationQueryServiceProvider;
  dagger.internal.Provider<HistoryPlaceRepositoryImpl> historyPlaceRepositoryImplProvider;
  dagger.internal.Provider<HistoryRepository> historyRepositoryProvider;
  dagger.internal.Provider<CrashLogger> crashLoggerProvider;
  dagger.internal.Provider<LocationTelemetry> locationTelemetryProvider;
  dagger.internal.Provider<AppInitPresenter> appInitPresenterProvider;
  dagger.internal.Provider<NavigationStateActions> navigationStateActionsProvider;
  dagger.internal.Provider<ProfileApi> profileApiProvider;
  dagger.internal.Provider<ProfileRepositoryImpl> profileRepositoryImplProvider;
  dagger.internal.Provider<ProfileRepository> profileRepositoryProvider;
  dagger.internal.Provider<ProfileActor> profileActorProvider;
  dagger.internal.Provider<ExploreApi> exploreApiProvider;
  dagger.internal.Provider<DynamicUrlApi> dynamicUrlApiProvider;
  dagger.internal.Provider<ExploreRepositoryImpl> exploreRepositoryImplProvider;
  dagger.internal.Provider<ExploreRepository> exploreRepositoryProvider;
  dagger.internal.Provider<PoiService> poiServiceProvider;
  dagger.internal.Provider<SearchTabApi> searchTabApiProvider;
  dagger.internal.Provider<PoiRepositoryImpl> poiRepositoryImplProvider;
  dagger.internal.Provider<PoiBundleRepository> poiBundleRepositoryProvider;
  dagger.internal.Provider<ExploreFeedActor> exploreFeedActorProvider;
  dagger.internal.Provider<NavigationHistoryDao> navigationHistoryDaoProvider;
  dagger.internal.Provider<NavigationHistoryMapper> navigationHistoryMapperProvider;
  dagger.internal.Provider<NavigationHistoryRepositoryImpl> navigationHistoryRepositoryImplProvider;
  dagger.internal.Provider<NavigationHistoryRepository> navigationHistoryRepositoryProvider;
  dagger.internal.Provider<RouteFeedbackViewModel> routeFeedbackViewModelProvider;
  dagger.internal.Provider<HistoryPlacesPresenter> historyPlacesPresenterProvider;
  dagger.internal.Provider<HistoryPlaceManager> historyPlaceManagerProvider;
  dagger.internal.Provider<RecenterActionCreator> recenterActionCreatorProvider;
  dagger.internal.Provider<AskAuthUrlBuilder> askAuthUrlBuilderProvider;
  dagger.internal.Provider<GenericWebViewActor> genericWebViewActorProvider;
  dagger.internal.Provider<DomainErrorMapper> domainErrorMapperProvider;
  dagger.internal.Provider<ExploreListingsViewModel> exploreListingsViewModelProvider;
  dagger.internal.Provider<SavedPlacesViewModel> savedPlacesViewModelProvider;
  dagger.internal.Provider<BusinessActionCreator> businessActionCreatorProvider;
  dagger.internal.Provider<PinnedDestinationDao> pinnedDestinationDaoProvider;
  dagger.internal.Provider<NotificationMapper> notificationMapperProvider;
  dagger.internal.Provider<NotificationRepositoryImpl> notificationRepositoryImplProvider;
  dagger.internal.Provider<NotificationRepository> notificationRepositoryProvider;
  dagger.internal.Provider<ApiClient> apiClientProvider;
  dagger.internal.Provider<PoiProductApi> poiProductApiProvider;
  dagger.internal.Provider<PoiProductRepositoryImpl> poiProductRepositoryImplProvider;
  dagger.internal.Provider<PoiProductRepository> poiProductRepositoryProvider;
  dagger.internal.Provider<PoiProductMenuAction> poiProductMenuActionProvider;
  dagger.internal.Provider<PoiFacilitiesActor> poiFacilitiesActorProvider;
  dagger.internal.Provider<PoiApi> poiApiProvider;
  dagger.internal.Provider<PoiExtrasApi> poiExtrasApiProvider;
  dagger.internal.Provider<PoiCache> poiCacheProvider;
  dagger.internal.Provider<PoiRepositoryImpl2> poiRepositoryImpl2Provider;
  dagger.internal.Provider<PoiRepository> poiRepositoryProvider;
  dagger.internal.Provider<PoiQuestionAction> poiQuestionActionProvider;
  dagger.internal.Provider<PoiActor> poiActorProvider;
  dagger.internal.Provider<PoiReviewActor> poiReviewActorProvider;
  dagger.internal.Provider<DeepLinkApi> deepLinkApiProvider;
  dagger.internal.Provider<DeepLinkRepository> deepLinkRepositoryProvider;
  dagger.internal.Provider<app.data.repository.DeepLinkApi> deepLinkApi2Provider;
  dagger.internal.Provider<DeepLinkHandler> deepLinkHandlerProvider;
  dagger.internal.Provider<SupportChatActions> supportChatActionsProvider;
  dagger.internal.Provider<CommuneActor> communeActorProvider;
  dagger.internal.Provider<DeepLinkRouter> deepLinkRouterProvider;
  dagger.internal.Provider<FeatureToggleManager> featureToggleManagerProvider;
  dagger.internal.Provider<NavigationReportActor> navigationReportActorProvider;
  dagger.internal.Provider<NavigationViewModel> navigationViewModelProvider;
  dagger.internal.Provider<ImpressionRepositoryImpl> impressionRepositoryImplProvider;
  dagger.internal.Provider<PoiDeletion> poiDeletionProvider;
  dagger.internal.Provider<AdvertImpressionTracker> advertImpressionTrackerProvider;
  dagger.internal.Provider<MapAdvertViewModel> mapAdvertViewModelProvider;
  dagger.internal.Provider<SearchRepositoryImpl3> searchRepositoryImpl3Provider;
  dagger.internal.Provider<SearchQuickAccessRepository> searchQuickAccessRepositoryProvider;
  dagger.internal.Provider<SearchReviewRepositoryImpl> searchReviewRepositoryImplProvider;
  dagger.internal.Provider<SearchTabRepository> searchTabRepositoryProvider;
  dagger.internal.Provider<TrendApi> trendApiProvider;
  dagger.internal.Provider<TrendsRepositoryImpl> trendsRepositoryImplProvider;
  dagger.internal.Provider<app.data.repository.TrendApi> trendApi2Provider;
  dagger.internal.Provider<SearchActor> searchActorProvider;
  dagger.internal.Provider<SearchUserActionCreator> searchUserActionCreatorProvider;
  dagger.internal.Provider<AlarmFreshnessTimer> alarmFreshnessTimerProvider;
  dagger.internal.Provider<SearchViewModel> searchViewModelProvider;
  dagger.internal.Provider<FeatureEnableService> featureEnableServiceProvider;
  dagger.internal.Provider<AskRepositoryImpl> askRepositoryImplProvider;
  dagger.internal.Provider<UserRegistrationRepository> userRegistrationRepositoryProvider;
  dagger.internal.Provider<AskActor> askActorProvider;
  dagger.internal.Provider<BundleRequester> bundleRequesterProvider;
  dagger.internal.Provider<BundlesViewModel> bundlesViewModelProvider;
  dagger.internal.Provider<Map> screensMapProvider;
  dagger.internal.Provider<AppScreenNavigator> appScreenNavigatorProvider;
  dagger.internal.Provider<DynamiteActionViewModel> dynamiteActionViewModelProvider;
  dagger.internal.Provider<PlacesViewModel> placesViewModelProvider;
  dagger.internal.Provider<LayersViewModel> layersViewModelProvider;
  dagger.internal.Provider<SelectRouteAction> selectRouteActionProvider;
  dagger.internal.Provider<DistanceFormatter> distanceFormatterProvider;
  dagger.internal.Provider<ResourceNameResolver> resourceNameResolverProvider;
  dagger.internal.Provider<NavigationRouteActor> navigationRouteActorProvider;
  dagger.internal.Provider<RoutePreviewViewModel> routePreviewViewModelProvider;
  dagger.internal.Provider<WarningActionCreator> warningActionCreatorProvider;
  dagger.internal.Provider<LocationActionCreator> locationActionCreatorProvider;
  dagger.internal.Provider<SpoofCheckApi> spoofCheckApiProvider;
  dagger.internal.Provider<GeoSubmitService> geoSubmitServiceProvider;
  dagger.internal.Provider<NetworkLocationRepositoryImpl> networkLocationRepositoryImplProvider;
  dagger.internal.Provider<NetworkLocationRepository> networkLocationRepositoryProvider;
  dagger.internal.Provider<CellWifiScanner> cellWifiScannerProvider;
  dagger.internal.Provider<NetworkLocationDataSource> networkLocationDataSourceProvider;
  dagger.internal.Provider<RadioSourceProvider> radioSourceProviderProvider;
  dagger.internal.Provider<RadioEvidenceCollector> radioEvidenceCollectorProvider;
  dagger.internal.Provider<SpoofingReporters> spoofingReportersProvider;
  dagger.internal.Provider<GnssDiagnosticsReporter> gnssDiagnosticsReporterProvider;
  dagger.internal.Provider<GnssMonitor> gnssMonitorProvider;
  dagger.internal.Provider<GnssIntegrityFilterImpl> gnssIntegrityFilterImplProvider;
  dagger.internal.Provider<GnssLocationObservationSource> gnssLocationObservationSourceProvider;
  dagger.internal.Provider<NotificationPermissionHandler> notificationPermissionHandlerProvider;
  dagger.internal.Provider<PermissionHandler> permissionHandlerProvider;
  dagger.internal.Provider<SignalStrengthListener> signalStrengthListenerProvider;
  dagger.internal.Provider<IntValueSupplier> intValueSupplierProvider;
  dagger.internal.Provider<LogLocationMapper> logLocationMapperProvider;
  dagger.internal.Provider<LocationLogger> locationLoggerProvider;
  dagger.internal.Provider<LogLocationRepositoryImpl> logLocationRepositoryImplProvider;
  dagger.internal.Provider<LogLocationRepository> logLocationRepositoryProvider;
  dagger.internal.Provider<LogLocationQueue> logLocationQueueProvider;
  dagger.internal.Provider<RadioObservationUploader> radioObservationUploaderProvider;
  dagger.internal.Provider<log.location.LocationLogger> locationLogger2Provider;
  dagger.internal.Provider<GnssStatusMonitor> gnssStatusMonitorProvider;
  dagger.internal.Provider<LocationEngineManager> locationEngineManagerProvider;
  dagger.internal.Provider<FluxLocationEngine> fluxLocationEngineProvider;
  dagger.internal.Provider<LastKnownLocationPreferences> lastKnownLocationPreferencesProvider;
  dagger.internal.Provider<PersistedLastKnownLocationRepositoryImpl> persistedLastKnownLocationRepositoryImplProvider;
  dagger.internal.Provider<LastKnownLocationStore> lastKnownLocationStoreProvider;
  dagger.internal.Provider<LastKnownLocationActionCreator> lastKnownLocationActionCreatorProvider;
  dagger.internal.Provider<LocationViewModel> locationViewModelProvider;
  dagger.internal.Provider<AlertsViewModel> alertsViewModelProvider;
  dagger.internal.Provider<ConnectivityMonitor> connectivityMonitorProvider;
  dagger.internal.Provider<PtGuidanceActor> ptGuidanceActorProvider;
  dagger.internal.Provider<RouteProgressTracker> routeProgressTrackerProvider;
  dagger.internal.Provider<WalkNavigationViewModel> walkNavigationViewModelProvider;
  dagger.internal.Provider<PtRouteViewModel> ptRouteViewModelProvider;
  dagger.internal.Provider<ExploreListingsMapViewModel> exploreListingsMapViewModelProvider;
  dagger.internal.Provider<BottomSheetViewModel> bottomSheetViewModelProvider;
  dagger.internal.Provider<AirPollutionService> airPollutionServiceProvider;
  dagger.internal.Provider<AirPollutionRepository> airPollutionRepositoryProvider;
  dagger.internal.Provider<app.data.repository.AirPollutionRepository> airPollutionRepository2Provider;
  dagger.internal.Provider<AirPollutionActor> airPollutionActorProvider;
  dagger.internal.Provider<AirPollutionViewModel> airPollutionViewModelProvider;
  dagger.internal.Provider<app.api.IndoorApi> indoorApiProvider;
  dagger.internal.Provider<app.repository.IndoorRepositoryImpl> indoorRepositoryImplProvider;
  dagger.internal.Provider<app.data.repository.IndoorRepository> indoorRepositoryProvider;
  dagger.internal.Provider<indoor.IndoorPresenter> indoorPresenterProvider;
  dagger.internal.Provider<ir.obredex.presentation.indoor.IndoorViewModel> indoorViewModelProvider;
  dagger.internal.Provider<LiveLocationApi> liveLocationApiProvider;
  dagger.internal.Provider<LiveLocationRepositoryImpl> liveLocationRepositoryImplProvider;
  dagger.internal.Provider<LiveLocationRepository> liveLocationRepositoryProvider;
  dagger.internal.Provider<LiveLocationActionCreator> liveLocationActionCreatorProvider;
  dagger.internal.Provider<LiveLocationViewModel> liveLocationViewModelProvider;
  dagger.internal.Provider<SuggestionApi> suggestionApiProvider;
  dagger.internal.Provider<SuggestionRepositoryImpl> suggestionRepositoryImplProvider;
  dagger.internal.Provider<app.data.repository.SuggestionApi> suggestionApi2Provider;
  dagger.internal.Provider<SuggestionOnAppOpenPresenter> suggestionOnAppOpenPresenterProvider;
  dagger.internal.Provider<StartDirectlyRouteActionCreator> startDirectlyRouteActionCreatorProvider;
  dagger.internal.Provider<SuggestionOnAppOpenViewModel> suggestionOnAppOpenViewModelProvider;
  dagger.internal.Provider<PoiPhoneAction> poiPhoneActionProvider;
  dagger.internal.Provider<PoiPhoneFeedbackViewModel> poiPhoneFeedbackViewModelProvider;
  dagger.internal.Provider<DeepLinkViewModel> deepLinkViewModelProvider;
  dagger.internal.Provider<GeometryViewModel> geometryViewModelProvider;
  dagger.internal.Provider<RoutingRequester> routingRequesterProvider;
  dagger.internal.Provider<app.search6.SearchViewModel> searchViewModel2Provider;
  dagger.internal.Provider<SecondStageSearchViewModel> secondStageSearchViewModelProvider;
  dagger.internal.Provider<FiltersViewModel> filtersViewModelProvider;
  dagger.internal.Provider<BottomOptionsViewModel> bottomOptionsViewModelProvider;
  dagger.internal.Provider<PoiPreviewViewModel> poiPreviewViewModelProvider;
  dagger.internal.Provider<PoiImageActionCreator> poiImageActionCreatorProvider;
  dagger.internal.Provider<ImageUploadActionCreator> imageUploadActionCreatorProvider;
  dagger.internal.Provider<DeleteSavedPlaceActionCreator> deleteSavedPlaceActionCreatorProvider;
  dagger.internal.Provider<PoiPostsStore> poiPostsStoreProvider;
  dagger.internal.Provider<PhotoGalleryApi> photoGalleryApiProvider;
  dagger.internal.Provider<GalleryRepositoryImpl> galleryRepositoryImplProvider;
  dagger.internal.Provider<GalleryRepository> galleryRepositoryProvider;
  dagger.internal.Provider<GalleryActionCreator> galleryActionCreatorProvider;
  dagger.internal.Provider<TasterActor> tasterActorProvider;
  dagger.internal.Provider<PoiBottomSheetViewModel> poiBottomSheetViewModelProvider;
  dagger.internal.Provider<app.injection2.ContributionsViewModel> contributionsViewModel2Provider;
  dagger.internal.Provider<ProfileViewModel> profileViewModelProvider;
  dagger.internal.Provider<ProfileViewModel2> profileViewModel2Provider;
  dagger.internal.Provider<explore.ExploreListingsViewModel> exploreListingsViewModel2Provider;
  dagger.internal.Provider<CommuneMessageViewModel> communeMessageViewModelProvider;
  dagger.internal.Provider<ExplorePoiListActionCreator> explorePoiListActionCreatorProvider;
  dagger.internal.Provider<ExplorePoiListViewModel> explorePoiListViewModelProvider;
  dagger.internal.Provider<PtRoutingActions> ptRoutingActionsProvider;
  dagger.internal.Provider<TransitViewModel> transitViewModelProvider;
  dagger.internal.Provider<HistoryViewModel> historyViewModelProvider;
  dagger.internal.Provider<webview.GenericWebViewViewModel> genericWebViewViewModelProvider;
  dagger.internal.Provider<NavigationHistoryRouteActionCreator> navigationHistoryRouteActionCreatorProvider;
  dagger.internal.Provider<NavigationHistoryViewModel> navigationHistoryViewModelProvider;
  dagger.internal.Provider<PointNavigationInfoActionCreator> pointNavigationInfoActionCreatorProvider;
  dagger.internal.Provider<di.viewmodel.NavigationViewModel> navigationViewModel2Provider;
  dagger.internal.Provider<AddSavedPlaceActionCreator> addSavedPlaceActionCreatorProvider;
  dagger.internal.Provider<EditSavedPlaceActionCreator> editSavedPlaceActionCreatorProvider;
  dagger.internal.Provider<PublicLocationService> publicLocationServiceProvider;
  dagger.internal.Provider<PublicPlaceCategoriesRepositoryImpl> publicPlaceCategoriesRepositoryImplProvider;
  dagger.internal.Provider<PublicPlaceCategoryRepository> publicPlaceCategoryRepositoryProvider;
  dagger.internal.Provider<PublicPlaceCategoriesActor> publicPlaceCategoriesActorProvider;
  dagger.internal.Provider<PublicPlaceCategoryDetailsActor> publicPlaceCategoryDetailsActorProvider;
  dagger.internal.Provider<app.savedplaces.ui.SavedPlacesViewModel> savedPlacesViewModel2Provider;
  dagger.internal.Provider<PublicPlaceCategoryDetailsViewModel> publicPlaceCategoryDetailsViewModelProvider;
  dagger.internal.Provider<SavedPlaceEditViewModel> savedPlaceEditViewModelProvider;
  dagger.internal.Provider<app.component.screen.SavedPlacesViewModel> savedPlacesViewModel3Provider;
  dagger.internal.Provider<SavedPlaceCategoryViewModel> savedPlaceCategoryViewModelProvider;
  dagger.internal.Provider<ImageGalleryViewModel> imageGalleryViewModelProvider;
  dagger.internal.Provider<ReportImageViewModel> reportImageViewModelProvider;
  dagger.internal.Provider<PoiReviewsViewModel> poiReviewsViewModelProvider;
  dagger.internal.Provider<UploadImageViewModel> uploadImageViewModelProvider;
  dagger.internal.Provider<TasterViewModel> tasterViewModelProvider;
  dagger.internal.Provider<AppBuildInfo> appBuildInfoProvider;
  dagger.internal.Provider<AppBuildConfig> appBuildConfigProvider;
  dagger.internal.Provider<SentryInitializer> sentryInitializerProvider;
  dagger.internal.Provider<NavSensorCapture> navSensorCaptureProvider;
  dagger.internal.Provider<NavigationContinuitySettingsActor> navigationContinuitySettingsActorProvider;
  dagger.internal.Provider<MainSettingsViewModel> mainSettingsViewModelProvider;
  dagger.internal.Provider<MapSettingsPresenter> mapSettingsPresenterProvider;
  dagger.internal.Provider<app.di.settings.RestrictionSettingsPresenter> restrictionSettingsPresenterProvider;
  dagger.internal.Provider<presentation.settings.voice.VoiceSettingsViewModel> voiceSettingsViewModelProvider;
  dagger.internal.Provider<markersettings.SelectMarkerSettingsViewModel> selectMarkerSettingsViewModelProvider;
  dagger.internal.Provider<app.offline.OfflineDownloadActionCreator> offlineDownloadActionCreatorProvider;
  dagger.internal.Provider<app.offline.areas.OfflineAreasViewModel> offlineAreasViewModelProvider;
  dagger.internal.Provider<OfflineMapApi> offlineMapApiProvider;
  dagger.internal.Provider<ZipFileManager> zipFileManagerProvider;
  dagger.internal.Provider<PlaceHistoryDao> placeHistoryDaoProvider;
  dagger.internal.Provider<OfflineAreaMapper> offlineAreaMapperProvider;
  dagger.internal.Provider<OfflineManager> offlineManagerProvider;
  dagger.internal.Provider<OfflineAreaDownloader> offlineAreaDownloaderProvider;
  dagger.internal.Provider<OfflineRepository> offlineRepositoryProvider;
  dagger.internal.Provider<OfflinePathAction> offlinePathActionProvider;
  dagger.internal.Provider<SavedPlacesSyncActor> savedPlacesSyncActorProvider;
  dagger.internal.Provider<MigrationRunner> migrationRunnerProvider;
  dagger.internal.Provider<SplashViewModel> splashViewModelProvider;
  dagger.internal.Provider<app.local.SnapshotStore> snapshotStore2Provider;
  dagger.internal.Provider<SnapshotRepositoryImpl> snapshotRepositoryImplProvider;
  dagger.internal.Provider<SnapshotRepository> snapshotRepositoryProvider;
  dagger.internal.Provider<NavigationSnapshotViewModel> navigationSnapshotViewModelProvider;
  dagger.internal.Provider<StopBundleListApi> stopBundleListApiProvider;
  dagger.internal.Provider<StopNavigationRepository> stopNavigationRepositoryProvider;
  dagger.internal.Provider<TransitRepository> transitRepositoryProvider;
  dagger.internal.Provider<NavigationEventStore> navigationEventStoreProvider;
  dagger.internal.Provider<StopListStore> stopListStoreProvider;
  dagger.internal.Provider<app.module.NavigationViewModel> navigationViewModel3Provider;
  dagger.internal.Provider<StopsViewModel> stopsViewModelProvider;
  dagger.internal.Provider<AlternativeRoutesActionCreator> alternativeRoutesActionCreatorProvider;
  dagger.internal.Provider<AlternativeRouteViewModel> alternativeRouteViewModelProvider;
  dagger.internal.Provider<ExploreResetStore> exploreResetStoreProvider;
  dagger.internal.Provider<ExploreFeedViewModel> exploreFeedViewModelProvider;
  dagger.internal.Provider<PoiCategoriesViewModel> poiCategoriesViewModelProvider;
  dagger.internal.Provider<NavigationParkingActor> navigationParkingActorProvider;
  dagger.internal.Provider<NavigationParkingViewModel> navigationParkingViewModelProvider;
  dagger.internal.Provider<FacilitiesViewModel> facilitiesViewModelProvider;
  dagger.internal.Provider<ProductViewModel> productViewModelProvider;
  dagger.internal.Provider<LoginSessionViewModel> loginSessionViewModelProvider;
  dagger.internal.Provider<AuthInteractor> authInteractorProvider;
  dagger.internal.Provider<LoginViewModel> loginViewModelProvider;
  dagger.internal.Provider<app.notifications.NotificationsViewModel> notificationsViewModel2Provider;
  dagger.internal.Provider<RemovePoiViewModel> removePoiViewModelProvider;
  dagger.internal.Provider<PoiQuestionAnswerViewModel> poiQuestionAnswerViewModelProvider;
  dagger.internal.Provider<PoiQuestionsViewModel> poiQuestionsViewModelProvider;
  dagger.internal.Provider<ReportReasonViewModel> reportReasonViewModelProvider;
  dagger.internal.Provider<GalleryViewModel> galleryViewModelProvider;
  dagger.internal.Provider<SnapshotViewModel> snapshotViewModelProvider;
  dagger.internal.Provider<SupportChatViewModel> supportChatViewModelProvider;
  dagger.internal.Provider<TaxiApi> taxiApiProvider;
  dagger.internal.Provider<OnlineTaxiRepositoryImpl> onlineTaxiRepositoryImplProvider;
  dagger.internal.Provider<TaxiRepository> taxiRepositoryProvider;
  dagger.internal.Provider<OnlineTaxiActionCreator> onlineTaxiActionCreatorProvider;
  dagger.internal.Provider<TaxiPlanViewModel> taxiPlanViewModelProvider;
  dagger.internal.Provider<UpdateAppViewModel> updateAppViewModelProvider;
  dagger.internal.Provider<PtStopTripsService> ptStopTripsServiceProvider;
  dagger.internal.Provider<PtPoiRepositoryImpl> ptPoiRepositoryImplProvider;
  dagger.internal.Provider<StopTripsRepository> stopTripsRepositoryProvider;
  dagger.internal.Provider<PtTripsViewModel> ptTripsViewModelProvider;
  dagger.internal.Provider<StopTripsViewModel> stopTripsViewModelProvider;
  dagger.internal.Provider<ContributeItemMapper> contributeItemMapperProvider;
  dagger.internal.Provider<ContributeViewModel> contributeViewModelProvider;
  dagger.internal.Provider<ContributeMoreViewModel> contributeMoreViewModelProvider;
  dagger.internal.Provider<QuestionDetailViewModel> questionDetailViewModelProvider;
  dagger.internal.Provider<PublicPlaceCategoriesViewModel> publicPlaceCategoriesViewModelProvider;
  dagger.internal.Provider<FeedbackReportViewModel> feedbackReportViewModelProvider;
  dagger.internal.Provider<NavigationReportViewModel> navigationReportViewModelProvider;
  dagger.internal.Provider<NavigationStoriesApi> navigationStoriesApiProvider;
  dagger.internal.Provider<NavigationStoryRepositoryImpl> navigationStoryRepositoryImplProvider;
  dagger.internal.Provider<NavigationStoryRepository> navigationStoryRepositoryProvider;
  dagger.internal.Provider<NavigationStoryActions> navigationStoryActionsProvider;
  dagger.internal.Provider<NavigationStoryViewModel> navigationStoryViewModelProvider;
  dagger.internal.Provider<FeedbackDialogViewModel> feedbackDialogViewModelProvider;
  dagger.internal.Provider<NavigationCoreViewModel> navigationCoreViewModelProvider;
  dagger.internal.Provider<InstructionViewModel> instructionViewModelProvider;
  dagger.internal.Provider<PreviewStepViewModel> previewStepViewModelProvider;
  dagger.internal.Provider<RouteOverlayViewModel> routeOverlayViewModelProvider;
  dagger.internal.Provider<app.settings2.NavigationRerouteViewModel> navigationRerouteViewModelProvider;
  dagger.internal.Provider<poi.questionanswer.PoiQuestionAnswerViewModel> poiQuestionAnswerViewModel2Provider;
  dagger.internal.Provider<raldatia.PoiReviewViewModel> poiReviewViewModel2Provider;
  dagger.internal.Provider<AddEditMissingPlaceViewModel> addEditMissingPlaceViewModelProvider;
  dagger.internal.Provider<RestrictedRoutingActions> restrictedRoutingActionsProvider;
  dagger.internal.Provider<RestrictionsViewModel> restrictionsViewModelProvider;
  dagger.internal.Provider<SearchActionCreator> searchActionCreatorProvider;
  dagger.internal.Provider<SearchPoiViewModel> searchPoiViewModelProvider;
  dagger.internal.Provider<NavigationPicInPicActor> navigationPicInPicActorProvider;
  dagger.internal.Provider<NavigationPicInPicViewModel> navigationPicInPicViewModelProvider;
  dagger.internal.Provider<PtGuidanceViewModel> ptGuidanceViewModelProvider;
  dagger.internal.Provider<NavigationFragmentStore> navigationFragmentStoreProvider;
  dagger.internal.Provider<DefaultDynamicActionHandler> defaultDynamicActionHandlerProvider;
  dagger.internal.Provider<DynamicActionHandler> dynamicActionHandlerProvider;
  dagger.internal.Provider<Picasso> picassoProvider;
  dagger.internal.Provider<PagerImageAdapter> pagerImageAdapterProvider;
  dagger.internal.Provider<PerfMetricsGrpc.PerfMetricsStub> perfMetricsGrpcPerfMetricsStubProvider;
  dagger.internal.Provider<GrpcLogStorage> grpcLogStorageProvider;
  dagger.internal.Provider<StoreLogs> storeLogsProvider;
  dagger.internal.Provider<PerformanceLogRepositoryImpl> performanceLogRepositoryImplProvider;
  dagger.internal.Provider<app.data.repository.PerformanceLogger> performanceLogger2Provider;
  dagger.internal.Provider<PerformanceMetricsBuilder> performanceMetricsBuilderProvider;
  dagger.internal.Provider<PerformanceMetricsSender> performanceMetricsSenderProvider;
  dagger.internal.Provider<MapboxMetricsCollector> mapboxMetricsCollectorProvider;
  dagger.internal.Provider<CpuMetricsCollector> cpuMetricsCollectorProvider;
  dagger.internal.Provider<PerformanceMetricsReporter> performanceMetricsReporterProvider;
  dagger.internal.Provider<BaladGeolocateDataSource> baladGeolocateDataSourceProvider;
  dagger.internal.Provider<LocationEngineProvider> locationEngineProviderProvider;
  dagger.internal.Provider<SyncFcmTokensWorker.Factory> syncFcmTokensWorkerFactoryProvider;
  dagger.internal.Provider<LogoutWorker.Factory> logoutWorkerFactoryProvider;
  dagger.internal.Provider<GrpcEventLogger> grpcEventLoggerProvider;
  dagger.internal.Provider<app.api.EventLogger> eventLogger2Provider;
  dagger.internal.Provider<EventLogForwarder> eventLogForwarderProvider;
  dagger.internal.Provider<EventLogSink> eventLogSinkProvider;
  dagger.internal.Provider<LogWorker.Factory> logWorkerFactoryProvider;
  dagger.internal.Provider<NotifyWorker.NotifyWorkerFactory> notifyWorkerNotifyWorkerFactoryProvider;
  dagger.internal.Provider<SettingsSerializer> settingsSerializerProvider;
  dagger.internal.Provider<SyncPendingSettingsWorker.SyncPendingSettingsWorkerCreator> syncPendingSettingsWorkerSyncPendingSettingsWorkerCreatorProvider;
  dagger.internal.Provider<SyncFavoritePlacesWorker.Factory> syncFavoritePlacesWorkerFactoryProvider;

  private DaggerAppComponent(Application application) {
    this.application = application;
    initializeAppProviders();
    initializeAnalyticsProviders();
    initializeStoreProviders();
    initializeSplashProviders();
    initializeSessionProviders();
    initializeNetworkProviders();
    initializeWorkProviders();
  }

  /**
   * The app-level bindings of AppProvidersModule. Each singleton is built once, on first use.
   */
  private void initializeAppProviders() {
    this.applicationProvider = InstanceFactory.create(application);
    this.contextProvider = ContextFactory.create(appProvidersModule, applicationProvider);
    this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appProvidersModule, contextProvider));
    this.appLoggerProvider = DoubleCheck.provider(AppLoggerFactory.create(appProvidersModule));
    this.actionDispatcherProvider = DoubleCheck.provider(MapSourceFactory.create(appProvidersModule, appLoggerProvider));
    this.deviceInfoProvider = DoubleCheck.provider(ProviderXFactory.create(appProvidersModule, contextProvider));
    this.sessionIdsProvider = SessionIdsFactory.create(appProvidersModule);
    this.dispatcherProvider = DoubleCheck.provider(DispatcherProviderFactory.create(appProvidersModule));
    this.scopeProvider = DoubleCheck.provider(ScopeProviderFactory.create(appProvidersModule, dispatcherProvider));
    this.stringResolverProvider = DoubleCheck.provider(StringResolverFactory.create(appProvidersModule, contextProvider));
    this.elapsedRealtimeSourceProvider = DoubleCheck.provider(ElapsedRealtimeSourceFactory.create(appProvidersModule));
    this.trustManagerFactoryProvider = DoubleCheck.provider(TrustManagerFactoryProvider.create(appProvidersModule, contextProvider));
    this.sslContextProvider = DoubleCheck.provider(SSLContextFactory.create(appProvidersModule, trustManagerFactoryProvider, appLoggerProvider));
    this.analyticsVersionTrackerProvider = DoubleCheck.provider(AnalyticsVersionTrackerFactory.create(appProvidersModule, contextProvider));
    this.firebaseAnalyticsProvider = DoubleCheck.provider(FirebaseAnalyticsFactory.create(appProvidersModule, contextProvider));
    this.firebaseAppProvider = DoubleCheck.provider(FirebaseAppFactory.create(appProvidersModule, contextProvider));
    this.firebaseMessagingProvider = DoubleCheck.provider(FirebaseMessagingFactory.create(appProvidersModule, firebaseAppProvider));
    this.authFirebaseAppProvider = DoubleCheck.provider(ProvideFirebaseAppFactory.create(appProvidersModule, contextProvider));
    this.authFirebaseMessagingProvider = DoubleCheck.provider(FirebaseMessaging_Factory.create(appProvidersModule, authFirebaseAppProvider));
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(networkModule2));
    this.mapRepresentationsPreferencesProvider = DoubleCheck.provider(ContextGsonStoreFactory.create(contextProvider, gsonProvider));
    this.mapUrlConfigProvider = DoubleCheck.provider(MapUrlConfigFactory.create(appProvidersModule, mapRepresentationsPreferencesProvider));
  }

  /**
   * The analytics graph behind NavigationRepositories (the CompositeAnalyticsManager over the
   * Firebase, event-log, navigation and Android Auto trackers). The event logger asks the
   * foreground observer, which holds NavigationRepositories lazily, so NavigationRepositories is a
   * DelegateFactory set at the end of the cycle.
   */
  private void initializeAnalyticsProviders() {
    this.navigationRepositoriesProvider = new DelegateFactory<>();
    this.appForegroundObserverProvider = DoubleCheck.provider(AppForegroundObserverFactory.create(navigationRepositoriesProvider, appLoggerProvider));
    this.appLifecycleProvider = AppLifecycleProviderFactory.create(appProvidersModule, appForegroundObserverProvider);
    this.eventLoggerProvider = DoubleCheck.provider(EventLoggerFactory.create(appProvidersModule, contextProvider, deviceInfoProvider, appLifecycleProvider, mapUrlConfigProvider, sessionIdsProvider));
    this.metrixTrackerProvider = DoubleCheck.provider(MetrixTrackerFactory.create(appProvidersModule, contextProvider, deviceInfoProvider));
    this.analyticsEventDebugReporterProvider = DoubleCheck.provider(new dagger.internal.Provider<AnalyticsEventDebugReporter>() {
      @Override
      public AnalyticsEventDebugReporter get() {
        return new AnalyticsEventDebugReporter();
      }
    });
    this.analyticsEventSenderProvider = DoubleCheck.provider(analytics.AnalyticsEventSenderFactory.create(firebaseAnalyticsProvider, eventLoggerProvider, metrixTrackerProvider, deviceInfoProvider, analyticsEventDebugReporterProvider));
    this.mapViewCallbacksProvider = ProviderVFactory.create(appProvidersModule, analyticsEventSenderProvider);
    this.analyticsLoggerProvider = AnalyticsLoggerFactory.create(appProvidersModule, analyticsEventSenderProvider);
    this.navigationAnalyticsLoggerProvider = DoubleCheck.provider(NavigationAnalyticsLoggerFactory.create(analyticsVersionTrackerProvider, metrixTrackerProvider, mapViewCallbacksProvider, analyticsLoggerProvider, deviceInfoProvider));
    this.navigationEventListenerProvider = NavigationEventListenerFactory.create(appProvidersModule, navigationAnalyticsLoggerProvider);
    this.firebaseEventTrackerProvider = DoubleCheck.provider(FirebaseEventTrackerFactory.create(firebaseAnalyticsProvider, eventLoggerProvider, analyticsVersionTrackerProvider, deviceInfoProvider, metrixTrackerProvider, mapViewCallbacksProvider, analyticsLoggerProvider));
    this.analyticsTrackerProvider = app.di3.AnalyticsTrackerFactory.create(appProvidersModule, firebaseEventTrackerProvider);
    this.androidAutoAnalyticsTrackerProvider = DoubleCheck.provider(AndroidAutoAnalyticsTrackerFactory.create(analyticsLoggerProvider, mapViewCallbacksProvider));
    this.navigationListenerRegistryProvider = NavigationListenerRegistryFactory.create(appProvidersModule, androidAutoAnalyticsTrackerProvider);
    this.compositeAnalyticsManagerProvider = DoubleCheck.provider(CompositeAnalyticsManagerFactory.create(mapViewCallbacksProvider, navigationEventListenerProvider, analyticsTrackerProvider, navigationListenerRegistryProvider));
    DelegateFactory.setDelegate(navigationRepositoriesProvider, NavigationRepositoriesFactory.create(appProvidersModule, compositeAnalyticsManagerProvider));
    this.buildConfigProvider = DoubleCheck.provider(BuildConfigProviderFactory.create(appProvidersModule, contextProvider));
    this.navigationConfigSourceProvider = NavigationConfigSourceFactory.create(appProvidersModule);
    this.screenHelperProvider = DoubleCheck.provider(new dagger.internal.Provider<ScreenHelper>() {
      @Override
      public ScreenHelper get() {
        return new ScreenHelper(contextProvider.get());
      }
    });
    this.appPreferencesProvider = DoubleCheck.provider(PreferenceAndSessionFactory.create(sharedPreferencesProvider, buildConfigProvider));
  }

  /**
   * The flux stores: each store is a singleton over the ActionDispatcher, exposed under its state
   * interface through RepositoryModule.
   */
  private void initializeStoreProviders() {
    this.appStateSourceProvider = DoubleCheck.provider(DomainFFactory.create(repositoryModule, actionDispatcherProvider, navigationRepositoriesProvider, sessionIdsProvider));
    this.searchStateProvider = DoubleCheck.provider(DomainHFactory.create(repositoryModule, actionDispatcherProvider, appStateSourceProvider, navigationRepositoriesProvider));
    this.searchState2Provider = DoubleCheck.provider(SearchState2Factory.create(repositoryModule, actionDispatcherProvider));
    this.cameraStateProvider = DoubleCheck.provider(CameraStateFactory.create(repositoryModule, actionDispatcherProvider, appStateSourceProvider));
    this.routingDataSourceProvider = DoubleCheck.provider(RoutingDataSourceFactory.create(repositoryModule, actionDispatcherProvider, appStateSourceProvider, navigationRepositoriesProvider));
    this.navigationLocationReducerProvider = DoubleCheck.provider(NavigationLocationReducerFactory.create(actionDispatcherProvider));
    this.navigationLocationSourceProvider = NavigationLocationSourceFactory.create(repositoryModule, navigationLocationReducerProvider);
    this.savedPlacesStoreProvider = DoubleCheck.provider(SavedPlacesStoreFactory.create(actionDispatcherProvider, appStateSourceProvider, navigationRepositoriesProvider, appLoggerProvider));
    this.savedPlacesStateHolderProvider = SavedPlacesStateHolderFactory.create(repositoryModule, savedPlacesStoreProvider);
    this.locationWaitStoreProvider = DoubleCheck.provider(LocationWaitStoreFactory.create(actionDispatcherProvider));
    this.locationWaitStateHolderProvider = DomainE0Factory.create(repositoryModule, locationWaitStoreProvider);
    this.settingsStoreProvider = DoubleCheck.provider(SettingsStoreFactory.create(actionDispatcherProvider));
    this.settingsStateProvider = SettingsStateFactory.create(repositoryModule, settingsStoreProvider);
    this.poiStateViewModelProvider = DoubleCheck.provider(PoiStateViewModelFactory.create(actionDispatcherProvider, navigationRepositoriesProvider));
    this.poiDetailsStateProvider = PoiDetailsStateFactory.create(repositoryModule, poiStateViewModelProvider);
    this.configViewModelProvider = DoubleCheck.provider(ConfigViewModelFactory.create(actionDispatcherProvider, navigationRepositoriesProvider));
    this.configStateProvider = DomainEFactory.create(repositoryModule, configViewModelProvider);
    this.deviceStateReducerProvider = DoubleCheck.provider(new dagger.internal.Provider<DeviceStateReducer>() {
      @Override
      public DeviceStateReducer get() {
        return new DeviceStateReducer(actionDispatcherProvider.get());
      }
    });
    this.deviceStateProvider = DeviceStateProviderFactory.create(repositoryModule, deviceStateReducerProvider);
    this.userAccountPresenterProvider = DoubleCheck.provider(UserAccountPresenterFactory.create(actionDispatcherProvider, navigationRepositoriesProvider));
    this.userSessionStateProvider = UserSessionStateFactory.create(repositoryModule, userAccountPresenterProvider);
    this.offlineRoutingStoreProvider = DoubleCheck.provider(OfflineRoutingStoreFactory.create(actionDispatcherProvider));
    this.offlineRouteProvider = OfflineRouteProviderFactory.create(repositoryModule, offlineRoutingStoreProvider);
    this.indoorStoreProvider = DoubleCheck.provider(IndoorStoreFactory.create(actionDispatcherProvider));
    this.indoorStateProvider = IndoorStateFactory.create(repositoryModule, indoorStoreProvider);
    this.missingPlaceStoreProvider = DoubleCheck.provider(MissingPlaceStoreFactory.create(actionDispatcherProvider));
    this.addPlaceArgumentsProvider = AddPlaceArgumentsFactory.create(repositoryModule, missingPlaceStoreProvider);
    this.obvoToStoreProvider = DoubleCheck.provider(ObvoToStoreFactory.create(actionDispatcherProvider));
    this.pickedLocationStateProvider = PickedLocationStateFactory.create(repositoryModule, obvoToStoreProvider);
    this.offlineDownloadStoreProvider = DoubleCheck.provider(OfflineDownloadStoreFactory.create(actionDispatcherProvider, navigationRepositoriesProvider));
    this.offlineDownloadStateProvider = ProvideOfflineDownloadStateFactory.create(repositoryModule, offlineDownloadStoreProvider);
    this.mapLayersPresenterProvider = DoubleCheck.provider(MapLayersPresenterFactory.create(actionDispatcherProvider, routingDataSourceProvider));
    this.layersStateProvider = LayersStateFactory.create(repositoryModule, mapLayersPresenterProvider);
    this.ptRouteStoreProvider = DoubleCheck.provider(PtRouteStoreFactory.create(actionDispatcherProvider));
    this.ptRouteStateSourceProvider = PtRouteStateSourceFactory.create(repositoryModule, ptRouteStoreProvider);
    this.profileStoreProvider = DoubleCheck.provider(ProfileStoreFactory.create(actionDispatcherProvider));
    this.profileStateHolderProvider = ProfileStateHolderFactory.create(repositoryModule, profileStoreProvider);
    this.contributionsStore2Provider = DoubleCheck.provider(ContributionsStore2Factory.create(actionDispatcherProvider));
    this.contributionsStoreProvider = ContributionsStoreFactory.create(repositoryModule, contributionsStore2Provider);
    this.historyPlacesStoreProvider = DoubleCheck.provider(HistoryPlacesStoreFactory.create(actionDispatcherProvider));
    this.historyPlacesProvider = HistoryPlacesProviderFactory.create(repositoryModule, historyPlacesStoreProvider);
    this.bundleSearchReducerProvider = DoubleCheck.provider(BundleSearchReducerFactory.create(actionDispatcherProvider, appStateSourceProvider, navigationRepositoriesProvider));
    this.bundleSearchStateProvider = BundleSearchStateFactory.create(repositoryModule, bundleSearchReducerProvider);
    this.exploreListingStoreProvider = DoubleCheck.provider(ExploreListingStoreFactory.create(actionDispatcherProvider, appStateSourceProvider));
    this.reviewStateProvider = ReviewStateProviderFactory.create(repositoryModule, exploreListingStoreProvider);
    this.airPollutionStoreProvider = DoubleCheck.provider(AirPollutionStoreFactory.create(actionDispatcherProvider, navigationRepositoriesProvider));
    this.airPollutionOverlayStateProvider = AirPollutionOverlayStateFactory.create(repositoryModule, airPollutionStoreProvider);
    this.poiImagesViewModelProvider = DoubleCheck.provider(PoiImagesViewModelFactory.create(actionDispatcherProvider));
    this.poiImageStateProvider = PoiImageStateFactory.create(repositoryModule, poiImagesViewModelProvider);
    this.snapshotStoreProvider = DoubleCheck.provider(SnapshotStoreFactory.create(actionDispatcherProvider));
    this.snapshotStateProvider = SnapshotStateFactory.create(repositoryModule, snapshotStoreProvider);
    this.appOpenSuggestionReducerProvider = DoubleCheck.provider(AppOpenSuggestionReducerFactory.create(actionDispatcherProvider));
    this.appOpenSuggestionStoreProvider = AppOpenSuggestionStoreFactory.create(repositoryModule, appOpenSuggestionReducerProvider);
    this.notificationsViewModelProvider = DoubleCheck.provider(NotificationsViewModelFactory.create(actionDispatcherProvider));
    this.notificationSourceProvider = NotificationSourceFactory.create(repositoryModule, notificationsViewModelProvider);
    this.poiReviewViewModelProvider = DoubleCheck.provider(PoiReviewViewModelFactory.create(actionDispatcherProvider));
    this.poiReviewViewProvider = PoiReviewViewFactory.create(repositoryModule, poiReviewViewModelProvider);
    this.exploreFeedPresenterProvider = DoubleCheck.provider(ExploreFeedPresenterFactory.create(actionDispatcherProvider));
    this.exploreFeedStateProvider = ExploreFeedStateProviderFactory.create(repositoryModule, exploreFeedPresenterProvider);
    this.poiPostsListingStoreProvider = DoubleCheck.provider(PoiPostsListingStoreFactory.create(actionDispatcherProvider));
    this.poiPostsStateProvider = ProvidePoiPostsStateProviderFactory.create(repositoryModule, poiPostsListingStoreProvider);
    this.uploadImageStoreProvider = DoubleCheck.provider(UploadImageStoreFactory.create(actionDispatcherProvider));
    this.navigationStateProvider = NavigationStateProviderFactory.create(repositoryModule, uploadImageStoreProvider);
    this.navigationStoryStoreProvider = DoubleCheck.provider(NavigationStoryStoreFactory.create(actionDispatcherProvider));
    this.navigationStoryProvider = NavigationStoryProviderFactory.create(repositoryModule, navigationStoryStoreProvider);
    this.navigationRouteStoreProvider = DoubleCheck.provider(NavigationRouteStoreFactory.create(actionDispatcherProvider));
    this.routeProgressStateProvider = RouteProgressStateFactory.create(repositoryModule, navigationRouteStoreProvider);
    this.navigationParkingStoreProvider = DoubleCheck.provider(NavigationParkingStoreFactory.create(actionDispatcherProvider, navigationConfigSourceProvider, routingDataSourceProvider, navigationRepositoriesProvider));
    this.stateHolderProvider = StateHolderFactory.create(repositoryModule, navigationParkingStoreProvider);
    this.navigationProgressStoreProvider = DoubleCheck.provider(NavigationProgressStoreFactory.create(actionDispatcherProvider));
    this.navigationStateHolder2Provider = NavigationStateHolder2Factory.create(repositoryModule, navigationProgressStoreProvider);
    this.picInPicStoreProvider = DoubleCheck.provider(PicInPicStoreFactory.create(actionDispatcherProvider));
    this.picInPicStateHolderProvider = PicInPicStateHolderFactory.create(repositoryModule, picInPicStoreProvider);
    this.explorePoiListStoreProvider = DoubleCheck.provider(ExplorePoiListStoreFactory.create(actionDispatcherProvider));
    this.poiListStateHolderProvider = PoiListStateHolderFactory.create(repositoryModule, explorePoiListStoreProvider);
    this.poiProductMenuStoreImplProvider = DoubleCheck.provider(PoiProductMenuStoreImplFactory.create(actionDispatcherProvider));
    this.poiProductMenuStoreProvider = PoiProductMenuStoreFactory.create(repositoryModule, poiProductMenuStoreImplProvider);
    this.poiFacilitiesStoreProvider = DoubleCheck.provider(new dagger.internal.Provider<PoiFacilitiesStore>() {
      @Override
      public PoiFacilitiesStore get() {
        return new PoiFacilitiesStore(actionDispatcherProvider.get());
      }
    });
    this.facilitiesStateProvider = ProvideFacilitiesStateProviderFactory.create(repositoryModule, poiFacilitiesStoreProvider);
    this.poiPhoneReducerProvider = DoubleCheck.provider(new dagger.internal.Provider<PoiPhoneReducer>() {
      @Override
      public PoiPhoneReducer get() {
        return new PoiPhoneReducer(actionDispatcherProvider.get());
      }
    });
    this.poiPhoneStateProvider = ProvidePoiPhoneStateProviderFactory.create(repositoryModule, poiPhoneReducerProvider);
    this.poiQuestionAnswerStoreProvider = DoubleCheck.provider(PoiQuestionAnswerStoreFactory.create(actionDispatcherProvider));
    this.poiQuestionStateHolderProvider = DomainD0Factory.create(repositoryModule, poiQuestionAnswerStoreProvider);
    this.searchPoiStoreProvider = DoubleCheck.provider(SearchPoiStoreFactory.create(actionDispatcherProvider));
    this.searchPoiStateProvider = DomainF0Factory.create(repositoryModule, searchPoiStoreProvider);
    this.galleryStoreProvider = DoubleCheck.provider(GalleryStoreFactory.create(actionDispatcherProvider));
    this.feedbackStateHolderProvider = FeedbackStateHolderFactory.create(repositoryModule, galleryStoreProvider);
    this.alternativeRoutesStoreProvider = DoubleCheck.provider(new dagger.internal.Provider<AlternativeRoutesStore>() {
      @Override
      public AlternativeRoutesStore get() {
        return new AlternativeRoutesStore(actionDispatcherProvider.get());
      }
    });
    this.exploreStateProvider = DomainCFactory.create(repositoryModule, alternativeRoutesStoreProvider);
    this.deepLinkStoreImplProvider = DoubleCheck.provider(DeepLinkStoreImplFactory.create(actionDispatcherProvider));
    this.appStateProvider = AppStateProviderFactory.create(repositoryModule, deepLinkStoreImplProvider);
    this.navigationOffRoutePresenterProvider = DoubleCheck.provider(NavigationOffRoutePresenterFactory.create(actionDispatcherProvider, navigationEventListenerProvider));
    this.navigationStateHolderProvider = NavigationStateHolder_Factory.create(repositoryModule, navigationOffRoutePresenterProvider);
    this.navigationOffRouteStateProvider = NavigationOffRouteStateProviderFactory.create(repositoryModule, navigationOffRoutePresenterProvider);
    this.communeViewModelProvider = DoubleCheck.provider(new dagger.internal.Provider<CommuneViewModel>() {
      @Override
      public CommuneViewModel get() {
        return new CommuneViewModel(actionDispatcherProvider.get());
      }
    });
    this.communeStateHolderProvider = CommuneStateHolderFactory.create(repositoryModule, communeViewModelProvider);
    this.publicPlaceCategoriesStoreProvider = DoubleCheck.provider(PublicPlaceCategoriesStoreFactory.create(actionDispatcherProvider));
    this.publicPlaceCategoriesStateHolderProvider = PublicPlaceCategoriesStateHolderFactory.create(repositoryModule, publicPlaceCategoriesStoreProvider);
    this.publicPlaceCategoryStoreProvider = DoubleCheck.provider(PublicPlaceCategoryStoreFactory.create(actionDispatcherProvider));
    this.publicPlaceCategoryStateHolderProvider = DomainC0Factory.create(repositoryModule, publicPlaceCategoryStoreProvider);
    this.navigationServiceStoreProvider = DoubleCheck.provider(NavigationServiceStoreFactory.create(actionDispatcherProvider));
    this.navigationServiceStateHolderProvider = NavigationServiceStateHolderFactory.create(repositoryModule, navigationServiceStoreProvider);
    this.liveLocationReducerProvider = DoubleCheck.provider(new dagger.internal.Provider<LiveLocationReducer>() {
      @Override
      public LiveLocationReducer get() {
        return new LiveLocationReducer(actionDispatcherProvider.get());
      }
    });
    this.stateProvider2Provider = StateProvider2Factory.create(repositoryModule, liveLocationReducerProvider);
    this.mapAdvertStoreProvider = DoubleCheck.provider(MapAdvertStoreFactory.create(actionDispatcherProvider));
    this.stateProviderProvider = StateProviderFactory.create(repositoryModule, mapAdvertStoreProvider);
    this.dashboardStoreProvider = DoubleCheck.provider(DashboardStoreFactory.create(actionDispatcherProvider, mapUrlConfigProvider));
    this.dashboardStateHolderProvider = DashboardStateHolderFactory.create(repositoryModule, dashboardStoreProvider);
    this.gnssIntegrityStoreProvider = DoubleCheck.provider(GnssIntegrityStoreFactory.create(buildConfigProvider, actionDispatcherProvider));
    this.gnssIntegrityStateHolderProvider = GnssIntegrityStateHolderFactory.create(repositoryModule, gnssIntegrityStoreProvider);
    this.askStoreProvider = DoubleCheck.provider(AskStoreFactory.create(actionDispatcherProvider));
    this.hasAskStateProvider = DomainGFactory.create(repositoryModule, askStoreProvider);
    this.androidAutoStoreProvider = DoubleCheck.provider(AndroidAutoStoreFactory.create(actionDispatcherProvider));
    this.screenStateProvider = DomainDFactory.create(repositoryModule, androidAutoStoreProvider);
    this.tasterStoreProvider = DoubleCheck.provider(TasterStoreFactory.create(actionDispatcherProvider));
    this.tasterStateProvider = TasterStateProviderFactory.create(repositoryModule, tasterStoreProvider);
    this.screenTimeStoreProvider = DoubleCheck.provider(ScreenTimeStoreFactory.create(actionDispatcherProvider));
    this.navigationStateHolder3Provider = NavigationStateHolder3Factory.create(repositoryModule, screenTimeStoreProvider);
  }

  /**
   * What the splash screen takes that needs no repository yet: the network and GPS receivers its
   * activity registers, the start-up action creators and the deep-link parser.
   */
  private void initializeSplashProviders() {
    this.exceptionMapperProvider = ExceptionMapper_Factory.getInstance();
    this.deviceHeadersProvider = DoubleCheck.provider(app.di3.DeviceHeadersFactory.create(deviceInfoProvider));
    this.commonHeadersProvider = CommonHeadersFactory.create(networkModule2, deviceHeadersProvider);
    this.connectivityRepositoryProvider = DoubleCheck.provider(new dagger.internal.Provider<ConnectivityRepository>() {
      @Override
      public ConnectivityRepository get() {
        return new ConnectivityRepository(actionDispatcherProvider.get());
      }
    });
    this.locationStateRepositoryProvider = DoubleCheck.provider(new dagger.internal.Provider<LocationStateRepository>() {
      @Override
      public LocationStateRepository get() {
        return new LocationStateRepository(actionDispatcherProvider.get());
      }
    });
    this.connectivityCheckerProvider = DoubleCheck.provider(ConnectivityCheckerFactory.create(connectivityRepositoryProvider));
    this.connectivityReceiverProvider = ConnectivityReceiverFactory.create(connectivityCheckerProvider);
    this.gpsStateReceiverProvider = GpsStateReceiverFactory.create(locationStateRepositoryProvider);
    this.networkReceiverRegistrarProvider = NetworkReceiverRegistrarFactory.create(connectivityReceiverProvider, gpsStateReceiverProvider, contextProvider);
    this.appOpenActionsProvider = AppOpenActionsFactory.create(actionDispatcherProvider);
    this.appNavigationActionsProvider = AppNavigationActionsFactory.create(actionDispatcherProvider);
    this.deepLinkParserProvider = DoubleCheck.provider(new dagger.internal.Provider<DeepLinkParser>() {
      @Override
      public DeepLinkParser get() {
        return new DeepLinkParser();
      }
    });
    this.gnssIntegrityActionCreatorProvider = DoubleCheck.provider(new dagger.internal.Provider<GnssIntegrityActionCreator>() {
      @Override
      public GnssIntegrityActionCreator get() {
        return new GnssIntegrityActionCreator(actionDispatcherProvider.get());
      }
    });
  }

  /**
   * The session chain: the saved-places database, the session generation, the debounced sync
   * scheduler (bound as SyncPlaceUploader), the SessionManager that is also the SessionTokenStore,
   * and the gRPC header interceptors (session headers with the token; device headers without).
   */
  @SuppressWarnings("unchecked")
  private void initializeSessionProviders() {
    this.appDatabaseProvider = DoubleCheck.provider(AppDatabaseFactory.create(databaseModule, contextProvider));
    this.savedPlaceDaoProvider = SavedPlaceDaoFactory.create(databaseModule, appDatabaseProvider);
    this.sessionPreferenceStoreProvider = new dagger.internal.Provider<SessionPreferenceStore>() {
      @Override
      public SessionPreferenceStore get() {
        return new SessionPreferenceStore(sharedPreferencesProvider.get());
      }
    };
    this.sessionOwnershipProvider = DoubleCheck.provider(new dagger.internal.Provider<SessionOwnership>() {
      @Override
      public SessionOwnership get() {
        return new SessionOwnership(sessionPreferenceStoreProvider.get());
      }
    });
    this.favoritePlacesSyncSchedulerProvider = DoubleCheck.provider(new dagger.internal.Provider<FavoritePlacesSyncScheduler>() {
      @Override
      public FavoritePlacesSyncScheduler get() {
        return new FavoritePlacesSyncScheduler(sessionOwnershipProvider.get());
      }
    });
    this.syncPlaceUploaderProvider = (dagger.internal.Provider) favoritePlacesSyncSchedulerProvider;
    this.savedPlacesSessionHandlerProvider = DoubleCheck.provider(SavedPlacesSessionHandlerFactory.create(savedPlaceDaoProvider, syncPlaceUploaderProvider));
    this.authTokenPreferencesProvider = PreferencesStorageFactory.create(sharedPreferencesProvider);
    this.sessionManagerProvider = DoubleCheck.provider(SessionManagerFactory.create(authTokenPreferencesProvider, sessionOwnershipProvider, savedPlacesSessionHandlerProvider));
    this.sessionTokenStoreProvider = SessionTokenStoreFactory.create(converterModule, sessionManagerProvider);
    this.sessionHeadersProvider = app.di3.SessionHeadersFactory.create(sessionTokenStoreProvider, deviceInfoProvider);
    this.sessionCommonHeadersProvider = CommonHeaders_Factory.create(networkModule2, sessionHeadersProvider);
    this.authHeadersInterceptorProvider = app.grpc.interceptors.SessionFactory.create(sessionCommonHeadersProvider, sessionTokenStoreProvider);
    this.headersInterceptorProvider = app.grpc.interceptors.ConfigFactory.create(commonHeadersProvider);
  }

  /**
   * The HTTP and gRPC stacks (the authenticated OkHttp client and Retrofit builder for the APIs,
   * a plain one for AuthApi, which the token refresher calls; the session channel and the
   * device-headers channel for the config stub), the stores' AppComponent, the view models of
   * the ViewModelFactory map and what the injected screens take. Providers that take each other
   * are DelegateFactories set once their dependencies exist.
   */
  @SuppressWarnings("unchecked")
  private void initializeNetworkProviders() {
    this.resilientDnsProvider = new DelegateFactory<>();
    this.sessionTokenRefresherProvider = new DelegateFactory<>();
    this.refreshTokenInterceptorProvider = new DelegateFactory<>();
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(HttpLoggingInterceptorFactory.create(networkModule2));
    this.stethoInterceptorProvider = DoubleCheck.provider(StethoInterceptorFactory.create(networkModule2));
    this.progressTrackerProvider = DoubleCheck.provider(new dagger.internal.Provider<ProgressTracker>() {
      @Override
      public ProgressTracker get() {
        return new ProgressTracker();
      }
    });
    this.progressInterceptorProvider = DoubleCheck.provider(new dagger.internal.Provider<ProgressInterceptor>() {
      @Override
      public ProgressInterceptor get() {
        return new ProgressInterceptor(progressTrackerProvider.get());
      }
    });
    this.cacheInterceptorProvider = DoubleCheck.provider(new dagger.internal.Provider<CacheInterceptor>() {
      @Override
      public CacheInterceptor get() {
        return networkModule2.provideCache(contextProvider.get(), networkModule2.provideCacheConfig(contextProvider.get()));
      }
    });
    this.urlTemplateBuilderProvider = DoubleCheck.provider(new dagger.internal.Provider<UrlTemplateBuilder>() {
      @Override
      public UrlTemplateBuilder get() {
        return new UrlTemplateBuilder();
      }
    });
    this.httpTracingInterceptorProvider = DoubleCheck.provider(new dagger.internal.Provider<HttpTracingInterceptor>() {
      @Override
      public HttpTracingInterceptor get() {
        return new app.tracing.HttpTracingInterceptor(urlTemplateBuilderProvider.get());
      }
    });
    this.dnsFallbackCacheProvider = DoubleCheck.provider(new dagger.internal.Provider<DnsFallbackCache>() {
      @Override
      public DnsFallbackCache get() {
        return new DnsFallbackCache(appPreferencesProvider.get());
      }
    });
    this.authInterceptorProvider = DoubleCheck.provider(ProvideRepositoryFactory.create(networkModule2, sessionTokenStoreProvider, sessionTokenRefresherProvider));
    this.executorServiceProvider = DoubleCheck.provider(ExecutorServiceFactory.create(networkModule2));
    this.okHttpClientBuilderProvider = DoubleCheck.provider(OkHttpClientBuilderFactory.create(networkModule2, commonHeadersProvider, httpLoggingInterceptorProvider, stethoInterceptorProvider, authInterceptorProvider, progressInterceptorProvider, cacheInterceptorProvider, httpTracingInterceptorProvider, resilientDnsProvider, executorServiceProvider, trustManagerFactoryProvider, sslContextProvider));
    this.retrofitBuilderProvider = DoubleCheck.provider(RetrofitBuilderFactoryB.create(networkModule2, gsonProvider, okHttpClientBuilderProvider));
    this.sentryTracingInterceptorProvider = DoubleCheck.provider(SentryTracingInterceptorFactory.create(networkModule));
    this.systemDnsLookupProvider = DoubleCheck.provider(new dagger.internal.Provider<SystemDnsLookup>() {
      @Override
      public SystemDnsLookup get() {
        return new SystemDnsLookup();
      }
    });
    this.dnsFallbackNameResolverProviderProvider = DoubleCheck.provider(new dagger.internal.Provider<DnsFallbackNameResolverProvider>() {
      @Override
      public DnsFallbackNameResolverProvider get() {
        return new DnsFallbackNameResolverProvider(dnsFallbackCacheProvider.get(), systemDnsLookupProvider.get());
      }
    });
    this.providerRegistrarProvider = DoubleCheck.provider(new dagger.internal.Provider<ProviderRegistrar>() {
      @Override
      public ProviderRegistrar get() {
        return new ProviderRegistrar(dnsFallbackNameResolverProviderProvider.get());
      }
    });
    this.devManagedChannelProvider = DoubleCheck.provider(ManagedChannel_Factory.create(networkModule, contextProvider, headersInterceptorProvider, refreshTokenInterceptorProvider, sentryTracingInterceptorProvider, providerRegistrarProvider, sslContextProvider));
    this.appMetaGrpcAppMetaStubProvider = DoubleCheck.provider(ChannelFactory.create(networkModule, devManagedChannelProvider));
    this.appConfigServiceProvider = DoubleCheck.provider(AppConfigServiceFactory.create(networkModule, mapUrlConfigProvider, retrofitBuilderProvider, appMetaGrpcAppMetaStubProvider, dnsFallbackCacheProvider, dispatcherProvider));
    this.dnsFallbackUpdaterProvider = DoubleCheck.provider(new dagger.internal.Provider<DnsFallbackUpdater>() {
      @Override
      public DnsFallbackUpdater get() {
        return new DnsFallbackUpdater(appConfigServiceProvider, dnsFallbackCacheProvider.get(), scopeProvider.get());
      }
    });
    DelegateFactory.setDelegate(resilientDnsProvider, DoubleCheck.provider(new dagger.internal.Provider<ResilientDns>() {
      @Override
      public ResilientDns get() {
        return new ResilientDns(dnsFallbackCacheProvider.get(), dnsFallbackUpdaterProvider.get(), systemDnsLookupProvider.get());
      }
    }));
    this.plainOkHttpClientBuilderProvider = DoubleCheck.provider(HttpClientBuilderFactory.create(networkModule2, commonHeadersProvider, httpLoggingInterceptorProvider, stethoInterceptorProvider, progressInterceptorProvider, cacheInterceptorProvider, httpTracingInterceptorProvider, resilientDnsProvider, executorServiceProvider, trustManagerFactoryProvider, sslContextProvider));
    this.plainRetrofitBuilderProvider = DoubleCheck.provider(RetrofitBuilderFactoryA.create(networkModule2, gsonProvider, plainOkHttpClientBuilderProvider));
    this.authApiProvider = DoubleCheck.provider(ServiceX0Factory.create(networkModule2, mapUrlConfigProvider, plainRetrofitBuilderProvider));
    this.authSessionTokenRefresherProvider = DoubleCheck.provider(new dagger.internal.Provider<AuthSessionTokenRefresher>() {
      @Override
      public AuthSessionTokenRefresher get() {
        return new AuthSessionTokenRefresher(authApiProvider.get(), sessionTokenStoreProvider.get());
      }
    });
    DelegateFactory.setDelegate(sessionTokenRefresherProvider, (dagger.internal.Provider) authSessionTokenRefresherProvider);
    DelegateFactory.setDelegate(refreshTokenInterceptorProvider, DoubleCheck.provider(SettingsFactory.create(sessionTokenStoreProvider, sessionTokenRefresherProvider)));
    this.managedChannelProvider = DoubleCheck.provider(ManagedChannelFactory.create(networkModule, contextProvider, authHeadersInterceptorProvider, refreshTokenInterceptorProvider, sentryTracingInterceptorProvider, providerRegistrarProvider, sslContextProvider));
    this.apiServiceGrpcApiServiceStubProvider = DoubleCheck.provider(MainServiceStubFactory.create(networkModule, managedChannelProvider));
    this.reportGrpcClientProvider = DoubleCheck.provider(new dagger.internal.Provider<ReportGrpcClient>() {
      @Override
      public ReportGrpcClient get() {
        return new ReportGrpcClient(apiServiceGrpcApiServiceStubProvider.get());
      }
    });
    this.reportApiProvider = (dagger.internal.Provider) reportGrpcClientProvider;
    this.dataErrorMapperProvider = DoubleCheck.provider(app.data.mapper.DataErrorMapperFactory.create(gsonProvider));
    this.navigationReportRepositoryImplProvider = DoubleCheck.provider(NavigationReportRepositoryImpl_Factory.create(reportApiProvider, dispatcherProvider, dataErrorMapperProvider, mapUrlConfigProvider, stringResolverProvider));
    this.navigationReportRepositoryProvider = app.di3.NavigationReportRepository_Factory.create(componentBindings, navigationReportRepositoryImplProvider);
    this.navigationReportStoreProvider = DoubleCheck.provider(NavigationReportStoreFactory.create(actionDispatcherProvider, navigationReportRepositoryProvider, navigationStateHolder2Provider));
    this.pickedLocationStateHolderProvider = DoubleCheck.provider(PickedLocationStateHolderFactory.create(repositoryModule, navigationReportStoreProvider));
    this.navigationViewsStoreProvider = DoubleCheck.provider(NavigationViewsStoreFactory.create(actionDispatcherProvider, pickedLocationStateHolderProvider, navigationStoryProvider, routeProgressStateProvider, stateHolderProvider, screenHelperProvider));
    this.navigationViewsStateProviderProvider = DoubleCheck.provider(NavigationViewsStateProviderFactory.create(repositoryModule, navigationViewsStoreProvider));
    this.navigationCoordinatorStoreImplProvider = DoubleCheck.provider(NavigationCoordinatorStoreImplFactory.create(actionDispatcherProvider, navigationViewsStateProviderProvider, pickedLocationStateHolderProvider, navigationStoryProvider, stateHolderProvider, routeProgressStateProvider, navigationRepositoriesProvider, navigationStateHolder2Provider));
    this.poiStateProviderProvider = DoubleCheck.provider(PoiStateProviderFactory.create(repositoryModule, navigationCoordinatorStoreImplProvider));
    this.appComponentImplProvider = DoubleCheck.provider(AppComponentFactory.create(appStateSourceProvider, searchStateProvider, searchState2Provider, cameraStateProvider, navigationLocationSourceProvider, savedPlacesStateHolderProvider, routingDataSourceProvider, locationWaitStateHolderProvider, settingsStateProvider, poiDetailsStateProvider, configStateProvider, deviceStateProvider, userSessionStateProvider, offlineRouteProvider, indoorStateProvider, addPlaceArgumentsProvider, pickedLocationStateProvider, offlineDownloadStateProvider, layersStateProvider, ptRouteStateSourceProvider, profileStateHolderProvider, contributionsStoreProvider, historyPlacesProvider, actionDispatcherProvider, bundleSearchStateProvider, reviewStateProvider, airPollutionOverlayStateProvider, poiImageStateProvider, snapshotStateProvider, appOpenSuggestionStoreProvider, notificationSourceProvider, poiReviewViewProvider, exploreFeedStateProvider, poiPostsStateProvider, navigationStateProvider, pickedLocationStateHolderProvider, navigationStoryProvider, navigationViewsStateProviderProvider, poiStateProviderProvider, navigationStateHolderProvider, navigationStateHolder3Provider, navigationStateHolder2Provider, picInPicStateHolderProvider, poiListStateHolderProvider, poiProductMenuStoreProvider, facilitiesStateProvider, poiPhoneStateProvider, poiQuestionStateHolderProvider, routeProgressStateProvider, searchPoiStateProvider, feedbackStateHolderProvider, exploreStateProvider, appStateProvider, stateHolderProvider, navigationOffRouteStateProvider, communeStateHolderProvider, publicPlaceCategoriesStateHolderProvider, publicPlaceCategoryStateHolderProvider, navigationServiceStateHolderProvider, stateProvider2Provider, stateProviderProvider, dashboardStateHolderProvider, gnssIntegrityStateHolderProvider, hasAskStateProvider, screenStateProvider, tasterStateProvider));
    this.appComponentProvider = DoubleCheck.provider(AppComponent_Factory.create(repositoryModule, appComponentImplProvider));
    this.androidAutoActorProvider = DoubleCheck.provider(() -> new AndroidAutoActor(actionDispatcherProvider.get(), navigationListenerRegistryProvider.get()));
    this.androidAutoPresentationControllerProvider = AndroidAutoPresentationControllerFactory.create(appComponentProvider, screenStateProvider, androidAutoActorProvider);
    this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModule2, okHttpClientBuilderProvider));
    this.routingApiServicesProvider = DoubleCheck.provider(new dagger.internal.Provider<RoutingApiServices>() {
      @Override
      public RoutingApiServices get() {
        return retrofitBuilderProvider.get().baseUrl(mapUrlConfigProvider.get().getDirectionUrl()).build().create(app.api.RoutingApiServices.class);
      }
    });
    this.ptRouteApiProvider = DoubleCheck.provider(PtRouteApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.walkingRouteApiProvider = DoubleCheck.provider(ServiceY0Factory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.routeFeedbackApiProvider = DoubleCheck.provider(new dagger.internal.Provider<RouteFeedbackApi>() {
      @Override
      public RouteFeedbackApi get() {
        return retrofitBuilderProvider.get().baseUrl(mapUrlConfigProvider.get().getApiUrl()).build().create(app.api.RouteFeedbackApi.class);
      }
    });
    this.obvoToApiProvider = DoubleCheck.provider(ObvoToApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.routingRemoteDataSourceProvider = DoubleCheck.provider(new dagger.internal.Provider<RoutingRemoteDataSource>() {
      @Override
      public RoutingRemoteDataSource get() {
        return new RoutingRemoteDataSource(contextProvider.get(), okHttpClientProvider.get(), routingApiServicesProvider.get(), ptRouteApiProvider.get(), walkingRouteApiProvider.get(), dataErrorMapperProvider.get(), routeFeedbackApiProvider.get(), obvoToApiProvider.get(), mapUrlConfigProvider.get());
      }
    });
    this.routeResultMapperProvider = DoubleCheck.provider(new dagger.internal.Provider<RouteResultMapper>() {
      @Override
      public RouteResultMapper get() {
        return new RouteResultMapper();
      }
    });
    this.pointNavigationMapperProvider = DoubleCheck.provider(new dagger.internal.Provider<PointNavigationMapper>() {
      @Override
      public PointNavigationMapper get() {
        return new PointNavigationMapper();
      }
    });
    this.performanceLoggerProvider = DoubleCheck.provider(ClientCacheFactory.create(appProvidersModule, contextProvider, deviceInfoProvider, appLifecycleProvider, mapUrlConfigProvider, sessionIdsProvider));
    this.performanceSessionTrackerProvider = DoubleCheck.provider(PerformanceSessionTrackerFactory.create(performanceLoggerProvider));
    this.performanceMonitorProvider = DoubleCheck.provider(PerformanceMonitorFactory.create(appProvidersModule, performanceSessionTrackerProvider));
    this.routingRepositoryImplProvider = DoubleCheck.provider(RoutingRepositoryFactory.create(routingRemoteDataSourceProvider, routeResultMapperProvider, dataErrorMapperProvider, pointNavigationMapperProvider, appPreferencesProvider, navigationRepositoriesProvider, performanceMonitorProvider, deviceStateProvider, savedPlaceDaoProvider));
    this.routingRepositoryProvider = app.di3.RoutingRepository_Factory.create(componentBindings, routingRepositoryImplProvider);
    this.restrictionPreferencesProvider = DoubleCheck.provider(ContextStorageFactory.create(contextProvider));
    this.settingsPreferencesProvider = DoubleCheck.provider(PreferencesJsonStorageFactory.create(sharedPreferencesProvider, gsonProvider, appLoggerProvider));
    this.contextStoreProvider = DoubleCheck.provider(app.di3.ContextStoreFactory.create(componentBindings, contextProvider));
    this.dynamicLayersPreferencesProvider = DoubleCheck.provider(ContextPreferenceStoreFactory.create(contextProvider));
    this.settingsRepositoryProvider = DoubleCheck.provider(new dagger.internal.Provider<SettingsRepository>() {
      @Override
      public SettingsRepository get() {
        return new SettingsRepository(restrictionPreferencesProvider.get(), settingsPreferencesProvider.get(), contextStoreProvider.get(), appPreferencesProvider.get(), dynamicLayersPreferencesProvider.get(), buildConfigProvider.get());
      }
    });
    this.settingsApiProvider = DoubleCheck.provider(ServiceT0Factory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.pendingUploadPreferencesProvider = DoubleCheck.provider(PreferencesCacheFactory.create(sharedPreferencesProvider));
    this.workManagerSettingsSyncSchedulerProvider = DoubleCheck.provider(new dagger.internal.Provider<WorkManagerSettingsSyncScheduler>() {
      @Override
      public WorkManagerSettingsSyncScheduler get() {
        return new WorkManagerSettingsSyncScheduler();
      }
    });
    this.settingsSyncSchedulerProvider = (dagger.internal.Provider) workManagerSettingsSyncSchedulerProvider;
    this.settingsRepositoryImplProvider = DoubleCheck.provider(SettingsRepositoryFactory.create(settingsRepositoryProvider, settingsApiProvider, pendingUploadPreferencesProvider, sessionTokenStoreProvider, dataErrorMapperProvider, settingsSyncSchedulerProvider));
    this.settingsRepository2Provider = app.di3.RepositoryTFactory.create(componentBindings, settingsRepositoryImplProvider);
    this.tempStateActionsProvider = DoubleCheck.provider(TempStateActionsFactory.create(actionDispatcherProvider));
    this.navigationRouteHelperProvider = DoubleCheck.provider(NavigationRouteHelperFactory.create(navigationLocationSourceProvider, routingDataSourceProvider, appStateSourceProvider, configStateProvider, offlineRouteProvider, settingsRepository2Provider, routingRepositoryProvider, tempStateActionsProvider));
    this.navigationStateActionCreatorProvider = DoubleCheck.provider(NavigationStateActionCreatorFactory.create(actionDispatcherProvider));
    this.bundleStopApiProvider = DoubleCheck.provider(ProvideBundleStopApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.bundleListApiProvider = DoubleCheck.provider(ProvideBundleListApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.searchRepositoryImplProvider = DoubleCheck.provider(SearchRepositoryFactory.create(bundleStopApiProvider, bundleListApiProvider, appPreferencesProvider));
    this.bundleRepositoryProvider = app.di3.BundleRepositoryFactory.create(componentBindings, searchRepositoryImplProvider);
    this.favoriteLocationRepositoryImplProvider = DoubleCheck.provider(FavoriteLocationRepositoryFactory.create(savedPlaceDaoProvider, dataErrorMapperProvider, dispatcherProvider));
    this.savedPlaceRepositoryProvider = app.di3.SavedPlaceRepositoryFactory.create(componentBindings, favoriteLocationRepositoryImplProvider);
    this.discoverActorProvider = DoubleCheck.provider(DiscoverActorFactory.create(actionDispatcherProvider, scopeProvider, bundleRepositoryProvider, exceptionMapperProvider, savedPlaceRepositoryProvider, searchStateProvider));
    this.mapAdvertApiProvider = DoubleCheck.provider(MapAdvertApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.mapAdvertRepositoryImplProvider = DoubleCheck.provider(MapAdvertRepositoryImpl_Factory.create(mapAdvertApiProvider, dataErrorMapperProvider));
    this.mapAdvertRepositoryProvider = app.di3.MapAdvertRepositoryFactory.create(componentBindings, mapAdvertRepositoryImplProvider);
    this.mapAdvertActionCreatorProvider = DoubleCheck.provider(new dagger.internal.Provider<MapAdvertActionCreator>() {
      @Override
      public MapAdvertActionCreator get() {
        return new MapAdvertActionCreator(actionDispatcherProvider.get(), mapAdvertRepositoryProvider.get(), mapAdvertStoreProvider.get());
      }
    });
    this.routePresenterProvider = DoubleCheck.provider(RoutePresenter_Factory.create(actionDispatcherProvider, routingRepositoryProvider, settingsRepository2Provider, exceptionMapperProvider, offlineRouteProvider, routingDataSourceProvider, navigationRouteHelperProvider, configStateProvider, navigationRepositoriesProvider, navigationStateActionCreatorProvider, discoverActorProvider, mapAdvertActionCreatorProvider, navigationLocationSourceProvider));
    this.settingsActorProvider = DoubleCheck.provider(new dagger.internal.Provider<SettingsActor>() {
      @Override
      public SettingsActor get() {
        return new SettingsActor(actionDispatcherProvider.get(), settingsRepository2Provider.get());
      }
    });
    this.routingActionsProvider = DoubleCheck.provider(RoutingActionsFactory.create(actionDispatcherProvider, routingRepositoryProvider, settingsRepository2Provider, exceptionMapperProvider, offlineRouteProvider, routingDataSourceProvider, navigationRouteHelperProvider, configViewModelProvider, navigationRepositoriesProvider, navigationStateActionCreatorProvider, discoverActorProvider, mapAdvertActionCreatorProvider, navigationLocationSourceProvider));
    this.locationsApiProvider = DoubleCheck.provider(ProvideLocationsApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.shortcutsHelperProvider = DoubleCheck.provider(new dagger.internal.Provider<ShortcutsHelper>() {
      @Override
      public ShortcutsHelper get() {
        return new ShortcutsHelper(contextProvider.get());
      }
    });
    this.shortcutManager2Provider = (dagger.internal.Provider) shortcutsHelperProvider;
    this.localFilesDataSourceProvider = DoubleCheck.provider(LocalFilesDataSourceFactory.create(contextProvider));
    this.localDataRepositoryProvider = DoubleCheck.provider(LocalDataRepositoryFactory.create(appPreferencesProvider, mapRepresentationsPreferencesProvider, shortcutManager2Provider, localFilesDataSourceProvider));
    this.savedPlacesRepositoryImplProvider = DoubleCheck.provider(SavedPlacesRepositoryImpl_Factory.create(savedPlaceDaoProvider, locationsApiProvider, localDataRepositoryProvider, dataErrorMapperProvider, dispatcherProvider));
    this.savedPlaceRepository2Provider = app.di3.SavedPlaceRepository2Factory.create(componentBindings, savedPlacesRepositoryImplProvider);
    this.poiGuideApiProvider = DoubleCheck.provider(PoiGuideApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.savedPlacePoiRepositoryImplProvider = DoubleCheck.provider(SavedPlacePoiRepositoryFactory.create(dataErrorMapperProvider, dispatcherProvider, poiGuideApiProvider));
    this.poiPreviewRepositoryProvider = app.di3.PoiPreviewRepositoryFactory.create(componentBindings, savedPlacePoiRepositoryImplProvider);
    this.getSavedPlacesActionCreatorProvider = DoubleCheck.provider(GetSavedPlacesActionCreatorFactory.create(actionDispatcherProvider, savedPlaceRepository2Provider, poiPreviewRepositoryProvider));
    this.offlineDatabaseProvider = DoubleCheck.provider(OfflineDatabaseFactory.create(contextProvider, mapUrlConfigProvider));
    this.voiceConfigDaoProvider = DoubleCheck.provider(VoiceConfigDaoFactory.create(databaseModule, appDatabaseProvider));
    this.voiceConfigMapperProvider = DoubleCheck.provider(new dagger.internal.Provider<VoiceConfigMapper>() {
      @Override
      public VoiceConfigMapper get() {
        return new VoiceConfigMapper();
      }
    });
    this.voiceDataLoaderProvider = DoubleCheck.provider(new dagger.internal.Provider<VoiceDataLoader>() {
      @Override
      public VoiceDataLoader get() {
        return new VoiceDataLoader(contextProvider.get());
      }
    });
    this.fcmRegistrationApiProvider = DoubleCheck.provider(ServiceYFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.certificatePinHelperProvider = DoubleCheck.provider(CertificatePinHelperFactory.create(contextProvider, commonHeadersProvider, executorServiceProvider, okHttpClientBuilderProvider));
    this.advertisingIdProviderProvider = DoubleCheck.provider(new dagger.internal.Provider<AdvertisingIdProvider>() {
      @Override
      public AdvertisingIdProvider get() {
        return new AdvertisingIdProvider(contextProvider.get());
      }
    });
    this.voiceConfigRepositoryProvider = DoubleCheck.provider(VoiceConfigRepositoryFactory.create(appConfigServiceProvider, offlineDatabaseProvider, voiceConfigDaoProvider, voiceConfigMapperProvider, voiceDataLoaderProvider, appPreferencesProvider, dataErrorMapperProvider, settingsRepositoryProvider, pendingUploadPreferencesProvider, settingsSyncSchedulerProvider, sessionTokenStoreProvider, localDataRepositoryProvider, fcmRegistrationApiProvider, certificatePinHelperProvider, mapUrlConfigProvider, advertisingIdProviderProvider, appLoggerProvider, metrixTrackerProvider));
    this.appConfigRepositoryProvider = app.di3.AppConfigRepositoryFactory.create(componentBindings, voiceConfigRepositoryProvider);
    this.voiceConfigPresenterProvider = DoubleCheck.provider(VoiceConfigPresenterFactory.create(actionDispatcherProvider, appConfigRepositoryProvider));
    this.latLngEntityMapperProvider = DoubleCheck.provider(new dagger.internal.Provider<LatLngEntityMapper>() {
      @Override
      public LatLngEntityMapper get() {
        return new LatLngEntityMapper();
      }
    });
    this.sessionRepositoryImplProvider = DoubleCheck.provider(SessionRepositoryImpl_Factory.create(sessionTokenStoreProvider));
    this.featureFlagSourceProvider = (dagger.internal.Provider) sessionRepositoryImplProvider;
    this.userAccountPreferencesProvider = DoubleCheck.provider(PreferencesGsonStoreFactory.create(sharedPreferencesProvider, gsonProvider));
    this.userAccountRepositoryImplProvider = DoubleCheck.provider(UserAccountRepositoryFactory.create(authApiProvider, dataErrorMapperProvider, userAccountPreferencesProvider, sessionTokenStoreProvider, pendingUploadPreferencesProvider, deviceInfoProvider));
    this.userAccountApiProvider = app.di3.RepositoryXFactory.create(componentBindings, userAccountRepositoryImplProvider);
    this.appServiceCoroutineStubProvider = DoubleCheck.provider(new dagger.internal.Provider<AppServiceCoroutineStub>() {
      @Override
      public AppServiceCoroutineStub get() {
        return networkModule.createCallClient(managedChannelProvider.get());
      }
    });
    this.baladCoroutineApiImplProvider = DoubleCheck.provider(new dagger.internal.Provider<BaladCoroutineApiImpl>() {
      @Override
      public BaladCoroutineApiImpl get() {
        return new BaladCoroutineApiImpl(appServiceCoroutineStubProvider.get());
      }
    });
    this.baladCoroutineApiProvider = (dagger.internal.Provider) baladCoroutineApiImplProvider;
    this.pageCacheLoaderProvider = DoubleCheck.provider(PageCacheLoaderFactory.create(databaseModule, appDatabaseProvider));
    this.communeRepositoryImplProvider = DoubleCheck.provider(new dagger.internal.Provider<CommuneRepositoryImpl>() {
      @Override
      public CommuneRepositoryImpl get() {
        return new CommuneRepositoryImpl(baladCoroutineApiProvider.get(), pageCacheLoaderProvider.get(), appLoggerProvider.get(), dispatcherProvider.get(), dataErrorMapperProvider.get());
      }
    });
    this.communeRepositoryProvider = app.di3.CommuneRepositoryFactory.create(componentBindings, communeRepositoryImplProvider);
    this.contributeApiProvider = DoubleCheck.provider(ServiceUFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.contributionsMapperProvider = DoubleCheck.provider(new dagger.internal.Provider<ContributionsMapper>() {
      @Override
      public ContributionsMapper get() {
        return new ContributionsMapper();
      }
    });
    this.contributionsRepositoryImplProvider = DoubleCheck.provider(ContributionsRepositoryFactory.create(contributeApiProvider, dataErrorMapperProvider, contributionsMapperProvider, dispatcherProvider));
    this.contributionsApiProvider = app.di3.ContributionsApiFactory.create(componentBindings, contributionsRepositoryImplProvider);
    this.contributionsViewModelProvider = app.contributions.ContributionsViewModelFactory.create(actionDispatcherProvider, contributionsApiProvider, userSessionStateProvider, contributionsStoreProvider, navigationRepositoriesProvider);
    this.savedPlacesSyncRepositoryImplProvider = DoubleCheck.provider(SavedPlacesSyncRepositoryFactory.create(savedPlaceDaoProvider, syncPlaceUploaderProvider, dispatcherProvider, dataErrorMapperProvider));
    this.cacheRepositoryProvider = app.di3.CacheRepositoryFactory.create(componentBindings, savedPlacesSyncRepositoryImplProvider);
    this.userAccountInteractorProvider = DoubleCheck.provider(UserAccountInteractorProvider.create(actionDispatcherProvider, userAccountApiProvider, savedPlaceRepository2Provider, communeRepositoryProvider, settingsActorProvider, contributionsViewModelProvider, cacheRepositoryProvider));
    this.sessionRefreshInteractorProvider = DoubleCheck.provider(SessionRefreshInteractorProvider.create(actionDispatcherProvider, featureFlagSourceProvider, userAccountInteractorProvider));
    this.cameraActionsProvider = DoubleCheck.provider(CameraActionsFactory.create(actionDispatcherProvider, appConfigRepositoryProvider, navigationRepositoriesProvider));
    this.missingPlacePresenterProvider = DoubleCheck.provider(MissingPlacePresenterFactory.create(actionDispatcherProvider, userAccountApiProvider, deviceInfoProvider, buildConfigProvider));
    this.mapLayersApiProvider = DoubleCheck.provider(ServiceVFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.mapRepresentationsStoreProvider = DoubleCheck.provider(new dagger.internal.Provider<MapRepresentationsStore>() {
      @Override
      public MapRepresentationsStore get() {
        return new MapRepresentationsStore(mapRepresentationsPreferencesProvider.get());
      }
    });
    this.dynamicLayersVisibilityStoreProvider = DoubleCheck.provider(new dagger.internal.Provider<DynamicLayersVisibilityStore>() {
      @Override
      public DynamicLayersVisibilityStore get() {
        return new DynamicLayersVisibilityStore(dynamicLayersPreferencesProvider.get());
      }
    });
    this.dynamicLayersRepositoryImplProvider = DoubleCheck.provider(DynamicLayersRepositoryFactory.create(mapLayersApiProvider, mapRepresentationsStoreProvider, dataErrorMapperProvider, dynamicLayersVisibilityStoreProvider, appPreferencesProvider));
    this.mapRepresentationRepositoryProvider = app.di3.MapRepresentationRepositoryFactory.create(componentBindings, dynamicLayersRepositoryImplProvider);
    this.mapLayersPresenter2Provider = DoubleCheck.provider(layers.MapLayersPresenterFactory.create(actionDispatcherProvider, mapRepresentationRepositoryProvider, exceptionMapperProvider));
    this.searchApiProvider = DoubleCheck.provider(SearchApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.favoriteDataMapperProvider = DoubleCheck.provider(new dagger.internal.Provider<FavoriteDataMapper>() {
      @Override
      public FavoriteDataMapper get() {
        return new FavoriteDataMapper();
      }
    });
    this.searchResultApiProvider = DoubleCheck.provider(SearchResultApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.searchResultByUidApiProvider = DoubleCheck.provider(app.di3.SearchResultByUidApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.searchRepositoryImpl2Provider = DoubleCheck.provider(SearchRepositoryImpl2_Factory.create(bundleStopApiProvider, searchApiProvider, savedPlaceDaoProvider, dataErrorMapperProvider, favoriteDataMapperProvider, searchResultApiProvider, searchResultByUidApiProvider));
    this.searchRepositoryProvider = (dagger.internal.Provider) searchRepositoryImpl2Provider;
    this.locationHistoryDaoProvider = DoubleCheck.provider(LocationHistoryDaoFactory.create(databaseModule, appDatabaseProvider));
    this.locationQueryServiceProvider = DoubleCheck.provider(LocationQueryServiceFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.historyPlaceRepositoryImplProvider = DoubleCheck.provider(HistoryPlaceRepositoryImpl_Factory.create(locationHistoryDaoProvider, locationQueryServiceProvider, savedPlaceDaoProvider));
    this.historyRepositoryProvider = app.di3.HistoryRepositoryFactory.create(componentBindings, historyPlaceRepositoryImplProvider);
    this.crashLoggerProvider = DoubleCheck.provider(new dagger.internal.Provider<CrashLogger>() {
      @Override
      public CrashLogger get() {
        return app.reports.CrashLogger.getInstance();
      }
    });
    this.locationTelemetryProvider = DoubleCheck.provider(new dagger.internal.Provider<LocationTelemetry>() {
      @Override
      public LocationTelemetry get() {
        return new LocationTelemetry(appLoggerProvider.get());
      }
    });
    this.appInitPresenterProvider = DoubleCheck.provider(AppInitPresenterFactory.create(actionDispatcherProvider, appConfigRepositoryProvider, voiceConfigPresenterProvider, settingsActorProvider, mapAdvertRepositoryProvider, bundleRepositoryProvider, searchRepositoryProvider, historyRepositoryProvider, searchStateProvider, crashLoggerProvider, locationTelemetryProvider));
    this.navigationStateActionsProvider = DoubleCheck.provider(NavigationStateActionsFactory.create(actionDispatcherProvider));
    this.profileApiProvider = DoubleCheck.provider(ProfileApi_Factory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.profileRepositoryImplProvider = DoubleCheck.provider(ProfileRepositoryImpl_Factory.create(profileApiProvider, dataErrorMapperProvider));
    this.profileRepositoryProvider = app.di3.ProvideProfileRepositoryFactory.create(componentBindings, profileRepositoryImplProvider);
    this.profileActorProvider = DoubleCheck.provider(ProfileActor_Factory.create(actionDispatcherProvider, profileRepositoryProvider, userAccountApiProvider, exceptionMapperProvider, contributionsApiProvider, scopeProvider));
    this.exploreApiProvider = DoubleCheck.provider(ServiceWFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.dynamicUrlApiProvider = DoubleCheck.provider(ServiceXFactory.create(networkModule, mapUrlConfigProvider, retrofitBuilderProvider));
    this.exploreRepositoryImplProvider = DoubleCheck.provider(ExploreRepositoryImplFactory.create(exploreApiProvider, dynamicUrlApiProvider, dataErrorMapperProvider, savedPlaceDaoProvider));
    this.exploreRepositoryProvider = app.di3.ExploreRepositoryFactory.create(componentBindings, exploreRepositoryImplProvider);
    this.poiServiceProvider = DoubleCheck.provider(new dagger.internal.Provider<PoiService>() {
      @Override
      public PoiService get() {
        return retrofitBuilderProvider.get().baseUrl(mapUrlConfigProvider.get().getPoiUrl()).build().create(app.api.PoiService.class);
      }
    });
    this.searchTabApiProvider = DoubleCheck.provider(new dagger.internal.Provider<SearchTabApi>() {
      @Override
      public SearchTabApi get() {
        return retrofitBuilderProvider.get().baseUrl(mapUrlConfigProvider.get().getSearchV1Url()).build().create(app.api.SearchTabApi.class);
      }
    });
    this.poiRepositoryImplProvider = DoubleCheck.provider(CompositeProviderFactory.create(poiGuideApiProvider, poiServiceProvider, searchApiProvider, searchTabApiProvider, dataErrorMapperProvider, dispatcherProvider));
    this.poiBundleRepositoryProvider = app.di3.PoiBundleRepositoryFactory.create(componentBindings, poiRepositoryImplProvider);
    this.exploreFeedActorProvider = DoubleCheck.provider(new dagger.internal.Provider<ExploreFeedActor>() {
      @Override
      public ExploreFeedActor get() {
        return new ExploreFeedActor(actionDispatcherProvider.get(), exploreRepositoryProvider.get(), exceptionMapperProvider.get(), routingRepositoryProvider.get(), poiBundleRepositoryProvider.get(), analyticsTrackerProvider.get(), scopeProvider.get());
      }
    });
    this.navigationHistoryDaoProvider = DoubleCheck.provider(NavigationHistoryDaoFactory.create(databaseModule, appDatabaseProvider));
    this.navigationHistoryMapperProvider = DoubleCheck.provider(new dagger.internal.Provider<NavigationHistoryMapper>() {
      @Override
      public NavigationHistoryMapper get() {
        return new NavigationHistoryMapper();
      }
    });
    this.navigationHistoryRepositoryImplProvider = DoubleCheck.provider(NavigationHistoryRepositoryFactory.create(navigationHistoryDaoProvider, navigationHistoryMapperProvider, locationQueryServiceProvider));
    this.navigationHistoryRepositoryProvider = app.di3.NavigationHistoryRepository_Factory.create(componentBindings, navigationHistoryRepositoryImplProvider);
    this.routeFeedbackViewModelProvider = DoubleCheck.provider(new dagger.internal.Provider<RouteFeedbackViewModel>() {
      @Override
      public RouteFeedbackViewModel get() {
        return new RouteFeedbackViewModel(actionDispatcherProvider.get(), routingRepositoryProvider.get(), navigationHistoryRepositoryProvider.get(), exceptionMapperProvider.get());
      }
    });
    this.historyPlacesPresenterProvider = DoubleCheck.provider(new dagger.internal.Provider<HistoryPlacesPresenter>() {
      @Override
      public HistoryPlacesPresenter get() {
        return new HistoryPlacesPresenter(actionDispatcherProvider.get(), historyRepositoryProvider.get(), appLoggerProvider.get());
      }
    });
    this.historyPlaceManagerProvider = DoubleCheck.provider(new dagger.internal.Provider<HistoryPlaceManager>() {
      @Override
      public HistoryPlaceManager get() {
        return new HistoryPlaceManager(historyPlacesStoreProvider.get(), historyPlacesPresenterProvider.get(), appStateSourceProvider.get());
      }
    });
    this.recenterActionCreatorProvider = DoubleCheck.provider(RecenterActionCreatorFactory.create(actionDispatcherProvider));
    this.askAuthUrlBuilderProvider = DoubleCheck.provider(new dagger.internal.Provider<AskAuthUrlBuilder>() {
      @Override
      public AskAuthUrlBuilder get() {
        return new AskAuthUrlBuilder(mapUrlConfigProvider.get(), userAccountApiProvider.get(), deviceInfoProvider.get());
      }
    });
    this.genericWebViewActorProvider = DoubleCheck.provider(app.component.factory.GenericWebViewActorFactory.create(actionDispatcherProvider, userAccountApiProvider, deviceInfoProvider, askAuthUrlBuilderProvider, scopeProvider));
    this.domainErrorMapperProvider = DoubleCheck.provider(new dagger.internal.Provider<DomainErrorMapper>() {
      @Override
      public DomainErrorMapper get() {
        return new DomainErrorMapper();
      }
    });
    this.exploreListingsViewModelProvider = DoubleCheck.provider(new dagger.internal.Provider<ExploreListingsViewModel>() {
      @Override
      public ExploreListingsViewModel get() {
        return new ExploreListingsViewModel(actionDispatcherProvider.get(), exploreRepositoryProvider.get(), domainErrorMapperProvider.get(), routingRepositoryProvider.get());
      }
    });
    this.savedPlacesViewModelProvider = DoubleCheck.provider(SavedPlacesViewModelFactory.create(actionDispatcherProvider, searchRepositoryProvider, savedPlaceRepository2Provider, cacheRepositoryProvider));
    this.businessActionCreatorProvider = DoubleCheck.provider(new dagger.internal.Provider<BusinessActionCreator>() {
      @Override
      public BusinessActionCreator get() {
        return new BusinessActionCreator(actionDispatcherProvider.get(), userAccountApiProvider.get());
      }
    });
    this.pinnedDestinationDaoProvider = DoubleCheck.provider(PinnedDestinationDaoFactory.create(databaseModule, appDatabaseProvider));
    this.notificationMapperProvider = DoubleCheck.provider(new dagger.internal.Provider<NotificationMapper>() {
      @Override
      public NotificationMapper get() {
        return new NotificationMapper();
      }
    });
    this.notificationRepositoryImplProvider = DoubleCheck.provider(NotificationRepositoryFactory.create(pinnedDestinationDaoProvider, notificationMapperProvider));
    this.notificationRepositoryProvider = app.di3.NotificationRepositoryFactory.create(componentBindings, notificationRepositoryImplProvider);
    this.apiClientProvider = DoubleCheck.provider(new dagger.internal.Provider<ApiClient>() {
      @Override
      public ApiClient get() {
        return new ApiClient(actionDispatcherProvider.get(), notificationRepositoryProvider.get());
      }
    });
    this.poiProductApiProvider = DoubleCheck.provider(PoiProductApi_Factory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.poiProductRepositoryImplProvider = DoubleCheck.provider(PoiProductRepositoryFactory.create(poiProductApiProvider, dataErrorMapperProvider));
    this.poiProductRepositoryProvider = app.di3.ProvidePoiProductRepositoryFactory.create(componentBindings, poiProductRepositoryImplProvider);
    this.poiProductMenuActionProvider = DoubleCheck.provider(PoiProductMenuActionFactory.create(actionDispatcherProvider, poiProductRepositoryProvider, exceptionMapperProvider));
    this.poiFacilitiesActorProvider = DoubleCheck.provider(PoiFacilitiesActorFactory.create(poiBundleRepositoryProvider, scopeProvider, actionDispatcherProvider));
    this.poiApiProvider = DoubleCheck.provider(PoiApi_Factory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.poiExtrasApiProvider = DoubleCheck.provider(ProvidePoiExtrasApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.poiCacheProvider = DoubleCheck.provider(new dagger.internal.Provider<PoiCache>() {
      @Override
      public PoiCache get() {
        return new PoiCache();
      }
    });
    this.poiRepositoryImpl2Provider = DoubleCheck.provider(PoiRepositoryImpl2_Factory.create(routingRemoteDataSourceProvider, poiApiProvider, pointNavigationMapperProvider, dataErrorMapperProvider, poiExtrasApiProvider, bundleStopApiProvider, searchApiProvider, poiCacheProvider));
    this.poiRepositoryProvider = app.di3.ProvidePoiRepositoryFactory.create(componentBindings, poiRepositoryImpl2Provider);
    this.poiQuestionActionProvider = DoubleCheck.provider(PoiQuestionActionFactory.create(actionDispatcherProvider, poiRepositoryProvider, exceptionMapperProvider));
    this.poiActorProvider = DoubleCheck.provider(PoiActorFactory.create(actionDispatcherProvider, poiRepositoryProvider, poiBundleRepositoryProvider, exceptionMapperProvider, navigationRepositoriesProvider, scopeProvider, poiDetailsStateProvider, appStateSourceProvider));
    this.poiReviewActorProvider = DoubleCheck.provider(PoiReviewActorFactory.create(actionDispatcherProvider, poiRepositoryProvider, exceptionMapperProvider, navigationRepositoriesProvider, userAccountApiProvider));
    this.deepLinkApiProvider = DoubleCheck.provider(new dagger.internal.Provider<DeepLinkApi>() {
      @Override
      public DeepLinkApi get() {
        return retrofitBuilderProvider.get().baseUrl(mapUrlConfigProvider.get().getGmlMapsUrl()).build().create(app.api.DeepLinkApi.class);
      }
    });
    this.deepLinkRepositoryProvider = DoubleCheck.provider(DeepLinkRepositoryFactory.create(applicationProvider, deepLinkApiProvider, appConfigRepositoryProvider));
    this.deepLinkApi2Provider = app.di3.DeepLinkApiFactory.create(componentBindings, deepLinkRepositoryProvider);
    this.deepLinkHandlerProvider = DoubleCheck.provider(DeepLinkHandlerFactory.create(actionDispatcherProvider, deepLinkApi2Provider, poiActorProvider, discoverActorProvider, appNavigationActionsProvider));
    this.supportChatActionsProvider = DoubleCheck.provider(new dagger.internal.Provider<SupportChatActions>() {
      @Override
      public SupportChatActions get() {
        return new SupportChatActions(actionDispatcherProvider.get(), userAccountApiProvider.get(), appConfigRepositoryProvider.get());
      }
    });
    this.communeActorProvider = DoubleCheck.provider(new dagger.internal.Provider<CommuneActor>() {
      @Override
      public CommuneActor get() {
        return new CommuneActor(actionDispatcherProvider.get(), communeRepositoryProvider.get(), exceptionMapperProvider.get(), scopeProvider.get(), navigationLocationSourceProvider.get(), cameraStateProvider.get());
      }
    });
    this.deepLinkRouterProvider = DoubleCheck.provider(DeepLinkRouterFactory.create(appNavigationActionsProvider, profileActorProvider, apiClientProvider, poiProductMenuActionProvider, poiFacilitiesActorProvider, poiQuestionActionProvider, poiActorProvider, poiReviewActorProvider, discoverActorProvider, deepLinkHandlerProvider, supportChatActionsProvider, genericWebViewActorProvider, missingPlacePresenterProvider, communeActorProvider));
    this.featureToggleManagerProvider = DoubleCheck.provider(FeatureToggleManagerFactory.create(navigationRepositoriesProvider, configStateProvider, settingsStateProvider));
    this.navigationReportActorProvider = DoubleCheck.provider(new dagger.internal.Provider<NavigationReportActor>() {
      @Override
      public NavigationReportActor get() {
        return new NavigationReportActor(actionDispatcherProvider.get(), navigationReportRepositoryProvider.get(), pickedLocationStateHolderProvider.get(), navigationRepositoriesProvider.get(), navigationConfigSourceProvider.get(), elapsedRealtimeSourceProvider.get(), routingDataSourceProvider.get(), routeProgressStateProvider.get(), navigationStateHolder2Provider.get(), scopeProvider.get());
      }
    });
    this.navigationViewModelProvider = NavigationViewModelFactory.create(applicationProvider, appComponentProvider, settingsStateProvider, stringResolverProvider, routePresenterProvider, connectivityCheckerProvider, tempStateActionsProvider, analyticsTrackerProvider, settingsActorProvider, routingActionsProvider, getSavedPlacesActionCreatorProvider, voiceConfigPresenterProvider, latLngEntityMapperProvider, sessionRefreshInteractorProvider, cameraActionsProvider, missingPlacePresenterProvider, userSessionStateProvider, mapLayersPresenter2Provider, layersStateProvider, appInitPresenterProvider, navigationStateActionsProvider, appNavigationActionsProvider, poiDetailsStateProvider, profileActorProvider, routingDataSourceProvider, navigationLocationSourceProvider, locationWaitStateHolderProvider, contributionsStoreProvider, contributionsViewModelProvider, exploreFeedActorProvider, discoverActorProvider, routeFeedbackViewModelProvider, historyPlaceManagerProvider, deviceStateProvider, recenterActionCreatorProvider, configStateProvider, dashboardStateHolderProvider, genericWebViewActorProvider, addPlaceArgumentsProvider, exploreListingsViewModelProvider, savedPlacesViewModelProvider, businessActionCreatorProvider, mapUrlConfigProvider, deepLinkRouterProvider, apiClientProvider, cameraStateProvider, featureToggleManagerProvider, appStateSourceProvider, exploreFeedStateProvider, appStateProvider, deepLinkHandlerProvider, deepLinkParserProvider, supportChatActionsProvider, communeStateHolderProvider, navigationReportActorProvider, savedPlacesStateHolderProvider);
    this.impressionRepositoryImplProvider = DoubleCheck.provider(ImpressionRepositoryFactory.create(dynamicUrlApiProvider, dataErrorMapperProvider));
    this.poiDeletionProvider = app.di3.PoiDeletionFactory.create(componentBindings, impressionRepositoryImplProvider);
    this.advertImpressionTrackerProvider = DoubleCheck.provider(new dagger.internal.Provider<AdvertImpressionTracker>() {
      @Override
      public AdvertImpressionTracker get() {
        return new AdvertImpressionTracker(actionDispatcherProvider.get(), poiDeletionProvider.get());
      }
    });
    this.mapAdvertViewModelProvider = MapAdvertViewModelFactory.create(advertImpressionTrackerProvider, mapAdvertActionCreatorProvider, stateProviderProvider, appStateSourceProvider, cameraStateProvider, navigationRepositoriesProvider, appComponentProvider);
    this.searchRepositoryImpl3Provider = DoubleCheck.provider(new dagger.internal.Provider<SearchRepositoryImpl3>() {
      @Override
      public SearchRepositoryImpl3 get() {
        return new SearchRepositoryImpl3(searchApiProvider.get(), dataErrorMapperProvider.get(), dispatcherProvider.get());
      }
    });
    this.searchQuickAccessRepositoryProvider = app.di3.SearchQuickAccessRepositoryFactory.create(componentBindings, searchRepositoryImpl3Provider);
    this.searchReviewRepositoryImplProvider = DoubleCheck.provider(SearchReviewRepositoryFactory.create(searchTabApiProvider));
    this.searchTabRepositoryProvider = app.di3.SearchTabRepositoryFactory.create(componentBindings, searchReviewRepositoryImplProvider);
    this.trendApiProvider = DoubleCheck.provider(ServiceW0Factory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.trendsRepositoryImplProvider = DoubleCheck.provider(TrendsRepositoryFactory.create(trendApiProvider, dataErrorMapperProvider));
    this.trendApi2Provider = app.di3.RepositoryWFactory.create(componentBindings, trendsRepositoryImplProvider);
    this.searchActorProvider = DoubleCheck.provider(new dagger.internal.Provider<SearchActor>() {
      @Override
      public SearchActor get() {
        return new SearchActor(actionDispatcherProvider.get(), searchRepositoryProvider.get(), searchQuickAccessRepositoryProvider.get(), searchTabRepositoryProvider.get(), trendApi2Provider.get(), exceptionMapperProvider.get(), navigationRepositoriesProvider.get(), historyRepositoryProvider.get(), appLoggerProvider.get(), scopeProvider.get());
      }
    });
    this.searchUserActionCreatorProvider = DoubleCheck.provider(SearchUserActionCreatorFactory.create(actionDispatcherProvider));
    this.alarmFreshnessTimerProvider = DoubleCheck.provider(new dagger.internal.Provider<AlarmFreshnessTimer>() {
      @Override
      public AlarmFreshnessTimer get() {
        return new app.location.freshness.AlarmFreshnessTimer((android.app.AlarmManager) contextProvider.get().getSystemService(android.content.Context.ALARM_SERVICE), new android.os.Handler(android.os.Looper.getMainLooper()), () -> kotlin.Unit.INSTANCE);
      }
    });
    this.searchViewModelProvider = SearchViewModel_Factory.create(appComponentProvider, poiActorProvider, poiDetailsStateProvider, searchActorProvider, discoverActorProvider, bundleSearchStateProvider, searchStateProvider, poiProductMenuActionProvider, navigationLocationSourceProvider, appStateSourceProvider, cameraStateProvider, navigationStateActionsProvider, routingDataSourceProvider, cameraActionsProvider, searchUserActionCreatorProvider, deviceStateProvider, latLngEntityMapperProvider, routePresenterProvider, stringResolverProvider, historyPlaceManagerProvider, savedPlacesStateHolderProvider, userSessionStateProvider, alarmFreshnessTimerProvider, advertImpressionTrackerProvider, navigationRepositoriesProvider);
    this.featureEnableServiceProvider = DoubleCheck.provider(FeatureEnableServiceFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.askRepositoryImplProvider = DoubleCheck.provider(AskRepositoryImpl_Factory.create(featureEnableServiceProvider, dataErrorMapperProvider, dispatcherProvider));
    this.userRegistrationRepositoryProvider = app.di3.UserRegistrationRepositoryFactory.create(componentBindings, askRepositoryImplProvider);
    this.askActorProvider = DoubleCheck.provider(AskActorFactory.create(actionDispatcherProvider, scopeProvider, userRegistrationRepositoryProvider, navigationLocationSourceProvider, hasAskStateProvider, dispatcherProvider));
    this.bundleRequesterProvider = DoubleCheck.provider(BundleRequesterFactory.create(navigationLocationSourceProvider, cameraStateProvider, poiActorProvider));
    this.bundlesViewModelProvider = BundlesViewModelFactory.create(appComponentProvider, bundleSearchStateProvider, savedPlacesStateHolderProvider, appStateSourceProvider, hasAskStateProvider, askActorProvider, configStateProvider, cameraStateProvider, navigationLocationSourceProvider, appInitPresenterProvider, discoverActorProvider, searchActorProvider, genericWebViewActorProvider, bundleRequesterProvider, historyPlaceManagerProvider, stringResolverProvider, analyticsTrackerProvider);
    this.screensMapProvider = DoubleCheck.provider(new dagger.internal.Provider<Map>() {
      @Override
      public Map get() {
        return dagger.internal.MapBuilder.<Class<? extends ir.obredex.domain.entity.appnavigation.AppScreenDestination.DirectDestination>, javax.inject.Provider<app.di.destination.AppScreenHandler>>newMapBuilder(3)
            .put(ir.obredex.domain.entity.appnavigation.AppScreenDestination.GeneralProfile.class, () -> new app.navigation.destination.GeneralProfileDestinationHandler(profileActorProvider.get()))
            .put(ir.obredex.domain.entity.appnavigation.AppScreenDestination.PoiBottomSheetPreview.class, () -> new app.navigation.destination.PoiBottomSheetPreviewHandler(poiActorProvider.get()))
            .put(ir.obredex.domain.entity.appnavigation.AppScreenDestination.PoiProductMenu.class, () -> new app.navigation.destination.PoiProductMenuHandler(poiProductMenuActionProvider.get()))
            .build();
      }
    });
    this.appScreenNavigatorProvider = DoubleCheck.provider(new dagger.internal.Provider<AppScreenNavigator>() {
      @Override
      public AppScreenNavigator get() {
        return new AppScreenNavigator(actionDispatcherProvider.get(), screensMapProvider.get(), appLoggerProvider.get());
      }
    });
    this.dynamiteActionViewModelProvider = DynamiteActionViewModelFactory.create(navigationLocationSourceProvider, configStateProvider, deviceStateProvider, latLngEntityMapperProvider, routePresenterProvider, deepLinkHandlerProvider, deepLinkParserProvider, appScreenNavigatorProvider, navigationRepositoriesProvider);
    this.placesViewModelProvider = PlacesViewModelFactory.create();
    this.layersViewModelProvider = LayersViewModelFactory.create(appComponentProvider, stringResolverProvider, layersStateProvider, mapLayersPresenter2Provider, savedPlacesStateHolderProvider, navigationStateActionsProvider, navigationRepositoriesProvider);
    this.selectRouteActionProvider = DoubleCheck.provider(SelectRouteAction_Factory.create(actionDispatcherProvider));
    this.distanceFormatterProvider = DoubleCheck.provider(DistanceFormatterFactory.create(mapModule, contextProvider));
    this.resourceNameResolverProvider = DoubleCheck.provider(ResourceNameResolverFactory.create(contextProvider));
    this.navigationRouteActorProvider = DoubleCheck.provider(NavigationRouteActorFactory.create(actionDispatcherProvider, scopeProvider, navigationHistoryRepositoryProvider, navigationRepositoriesProvider, navigationStateHolder2Provider, savedPlaceRepositoryProvider, routingDataSourceProvider, sessionIdsProvider));
    this.routePreviewViewModelProvider = RoutePreviewViewModelFactory.create(appComponentProvider, layersStateProvider, stringResolverProvider, selectRouteActionProvider, distanceFormatterProvider, applicationProvider, navigationRepositoriesProvider, navigationStateActionCreatorProvider, appNavigationActionsProvider, routingActionsProvider, savedPlacesViewModelProvider, routingDataSourceProvider, deviceStateProvider, resourceNameResolverProvider, latLngEntityMapperProvider, navigationStateActionsProvider, navigationRouteActorProvider, navigationLocationSourceProvider, configStateProvider, routePresenterProvider);
    this.warningActionCreatorProvider = DoubleCheck.provider(new dagger.internal.Provider<WarningActionCreator>() {
      @Override
      public WarningActionCreator get() {
        return new WarningActionCreator(actionDispatcherProvider.get());
      }
    });
    this.locationActionCreatorProvider = DoubleCheck.provider(new dagger.internal.Provider<LocationActionCreator>() {
      @Override
      public LocationActionCreator get() {
        return new LocationActionCreator(actionDispatcherProvider.get());
      }
    });
    this.spoofCheckApiProvider = DoubleCheck.provider(SpoofCheckApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.geoSubmitServiceProvider = DoubleCheck.provider(ProvideGeoSubmitServiceFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.networkLocationRepositoryImplProvider = DoubleCheck.provider(NetworkLocationRepositoryImpl_Factory.create(spoofCheckApiProvider, geoSubmitServiceProvider, dataErrorMapperProvider));
    this.networkLocationRepositoryProvider = app.di3.NetworkLocationRepositoryFactory.create(componentBindings, networkLocationRepositoryImplProvider);
    this.cellWifiScannerProvider = DoubleCheck.provider(CellWifiScannerFactory.create(contextProvider));
    this.networkLocationDataSourceProvider = DoubleCheck.provider(new dagger.internal.Provider<NetworkLocationDataSource>() {
      @Override
      public NetworkLocationDataSource get() {
        return new NetworkLocationDataSource(cellWifiScannerProvider.get());
      }
    });
    this.radioSourceProviderProvider = DoubleCheck.provider(RadioSourceProviderFactory.create(appProvidersModule, networkLocationDataSourceProvider));
    this.radioEvidenceCollectorProvider = DoubleCheck.provider(new dagger.internal.Provider<RadioEvidenceCollector>() {
      @Override
      public RadioEvidenceCollector get() {
        return new zaldadex.RadioEvidenceCollector(radioSourceProviderProvider.get(), appLoggerProvider.get(), elapsedRealtimeSourceProvider.get(), locationTelemetryProvider.get());
      }
    });
    this.spoofingReportersProvider = DoubleCheck.provider(SpoofingReportersFactory.create());
    this.gnssDiagnosticsReporterProvider = DoubleCheck.provider(new dagger.internal.Provider<GnssDiagnosticsReporter>() {
      @Override
      public GnssDiagnosticsReporter get() {
        return analytics.GnssDiagnosticsReporterFactory.newInstance();
      }
    });
    this.gnssMonitorProvider = DoubleCheck.provider(app.di3.GnssMonitorFactory.create(appProvidersModule, gnssDiagnosticsReporterProvider));
    this.gnssIntegrityFilterImplProvider = DoubleCheck.provider(GnssIntegrityFilterImplFactory.create(gnssIntegrityActionCreatorProvider, gnssIntegrityStateHolderProvider, appComponentProvider, elapsedRealtimeSourceProvider, dispatcherProvider, appLoggerProvider, networkLocationRepositoryProvider, radioEvidenceCollectorProvider, spoofingReportersProvider, gnssMonitorProvider, locationTelemetryProvider));
    this.gnssLocationObservationSourceProvider = (dagger.internal.Provider) gnssIntegrityFilterImplProvider;
    this.notificationPermissionHandlerProvider = DoubleCheck.provider(new dagger.internal.Provider<NotificationPermissionHandler>() {
      @Override
      public NotificationPermissionHandler get() {
        return new NotificationPermissionHandler();
      }
    });
    this.permissionHandlerProvider = (dagger.internal.Provider) notificationPermissionHandlerProvider;
    this.signalStrengthListenerProvider = DoubleCheck.provider(new dagger.internal.Provider<SignalStrengthListener>() {
      @Override
      public SignalStrengthListener get() {
        return new SignalStrengthListener();
      }
    });
    this.intValueSupplierProvider = DoubleCheck.provider(IntValueSupplierFactory.create(appProvidersModule, signalStrengthListenerProvider));
    this.logLocationMapperProvider = DoubleCheck.provider(app.data.mapper.LogLocationMapperFactory.create(contextProvider, commonHeadersProvider, intValueSupplierProvider));
    this.locationLoggerProvider = DoubleCheck.provider(new dagger.internal.Provider<LocationLogger>() {
      @Override
      public LocationLogger get() {
        return new LocationLogger(apiServiceGrpcApiServiceStubProvider.get());
      }
    });
    this.logLocationRepositoryImplProvider = DoubleCheck.provider(LogLocationRepositoryFactory.create(locationLoggerProvider, logLocationMapperProvider));
    this.logLocationRepositoryProvider = app.di3.LogLocationRepository_Factory.create(componentBindings, logLocationRepositoryImplProvider);
    this.logLocationQueueProvider = DoubleCheck.provider(new dagger.internal.Provider<LogLocationQueue>() {
      @Override
      public LogLocationQueue get() {
        return new LogLocationQueue(logLocationRepositoryProvider.get());
      }
    });
    this.radioObservationUploaderProvider = DoubleCheck.provider(new dagger.internal.Provider<RadioObservationUploader>() {
      @Override
      public RadioObservationUploader get() {
        return new RadioObservationUploader(radioSourceProviderProvider.get(), networkLocationRepositoryProvider.get());
      }
    });
    this.locationLogger2Provider = DoubleCheck.provider(new dagger.internal.Provider<log.location.LocationLogger>() {
      @Override
      public log.location.LocationLogger get() {
        return new log.location.LocationLogger(logLocationMapperProvider.get(), logLocationQueueProvider.get(), radioObservationUploaderProvider.get());
      }
    });
    this.gnssStatusMonitorProvider = DoubleCheck.provider(GnssStatusMonitorFactory.create(contextProvider, locationActionCreatorProvider));
    this.locationEngineManagerProvider = DoubleCheck.provider(new dagger.internal.Provider<LocationEngineManager>() {
      @Override
      public LocationEngineManager get() {
        return new LocationEngineManager(contextProvider.get());
      }
    });
    this.fluxLocationEngineProvider = DoubleCheck.provider(FluxLocationEngineFactory.create(appComponentProvider, navigationLocationSourceProvider, locationTelemetryProvider));
    this.lastKnownLocationPreferencesProvider = DoubleCheck.provider(ContextSettingsStoreFactory.create(contextProvider));
    this.persistedLastKnownLocationRepositoryImplProvider = DoubleCheck.provider(PersistedLastKnownLocationRepositoryImpl_Factory.create(lastKnownLocationPreferencesProvider, dispatcherProvider));
    this.lastKnownLocationStoreProvider = app.di3.LastKnownLocationStoreFactory.create(componentBindings, persistedLastKnownLocationRepositoryImplProvider);
    this.lastKnownLocationActionCreatorProvider = DoubleCheck.provider(new dagger.internal.Provider<LastKnownLocationActionCreator>() {
      @Override
      public LastKnownLocationActionCreator get() {
        return new LastKnownLocationActionCreator(actionDispatcherProvider.get(), lastKnownLocationStoreProvider.get());
      }
    });
    this.locationViewModelProvider = app.alerts.LocationViewModelFactory.create(applicationProvider, appComponentProvider, warningActionCreatorProvider, locationActionCreatorProvider, appInitPresenterProvider, navigationLocationSourceProvider, userSessionStateProvider, gnssIntegrityStateHolderProvider, gnssLocationObservationSourceProvider, permissionHandlerProvider, locationLogger2Provider, deviceInfoProvider, gnssStatusMonitorProvider, firebaseMessagingProvider, firebaseMessagingProvider, locationEngineManagerProvider, fluxLocationEngineProvider, lastKnownLocationActionCreatorProvider, locationTelemetryProvider);
    this.alertsViewModelProvider = AlertsViewModelFactory.create(applicationProvider, appComponentProvider, stringResolverProvider, warningActionCreatorProvider, appInitPresenterProvider);
    this.connectivityMonitorProvider = ConnectivityMonitorFactory.create(routingDataSourceProvider, navigationStateActionsProvider);
    this.ptGuidanceActorProvider = DoubleCheck.provider(new dagger.internal.Provider<PtGuidanceActor>() {
      @Override
      public PtGuidanceActor get() {
        return new PtGuidanceActor(actionDispatcherProvider.get());
      }
    });
    this.routeProgressTrackerProvider = DoubleCheck.provider(app.di3.RouteProgressTrackerFactory.create(appProvidersModule, navigationRepositoriesProvider));
    this.walkNavigationViewModelProvider = WalkNavigationViewModelFactory.create(routingDataSourceProvider, ptGuidanceActorProvider, ptRouteStateSourceProvider, routeProgressTrackerProvider, locationEngineManagerProvider, appComponentProvider);
    this.ptRouteViewModelProvider = PtRouteViewModelFactory.create(appComponentProvider, appNavigationActionsProvider, routingDataSourceProvider, stringResolverProvider);
    this.exploreListingsMapViewModelProvider = app.di.ExploreListingsMapViewModelFactory.create(applicationProvider, appComponentProvider, reviewStateProvider, appStateSourceProvider);
    this.bottomSheetViewModelProvider = BottomSheetViewModelFactory.create(stringResolverProvider, appStateSourceProvider, appNavigationActionsProvider, appComponentProvider, reviewStateProvider, routingDataSourceProvider, navigationRepositoriesProvider);
    this.airPollutionServiceProvider = DoubleCheck.provider(AirPollutionServiceFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.airPollutionRepositoryProvider = DoubleCheck.provider(AirPollutionRepositoryFactory.create(airPollutionServiceProvider, dataErrorMapperProvider));
    this.airPollutionRepository2Provider = app.di3.AirPollutionRepository_Factory.create(componentBindings, airPollutionRepositoryProvider);
    this.airPollutionActorProvider = DoubleCheck.provider(new dagger.internal.Provider<AirPollutionActor>() {
      @Override
      public AirPollutionActor get() {
        return new AirPollutionActor(actionDispatcherProvider.get(), airPollutionRepository2Provider.get());
      }
    });
    this.airPollutionViewModelProvider = AirPollutionViewModelFactory.create(airPollutionOverlayStateProvider, airPollutionActorProvider, appComponentProvider);
    this.indoorApiProvider = DoubleCheck.provider(app.di3.IndoorApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.indoorRepositoryImplProvider = DoubleCheck.provider(app.repository.IndoorRepositoryImpl_Factory.create(indoorApiProvider));
    this.indoorRepositoryProvider = app.di3.IndoorRepositoryFactory.create(componentBindings, indoorRepositoryImplProvider);
    this.indoorPresenterProvider = indoor.IndoorPresenterFactory.create(actionDispatcherProvider, indoorRepositoryProvider, appComponentProvider);
    this.indoorViewModelProvider = app.di4.IndoorViewModelFactory.create(applicationProvider, appComponentProvider, indoorPresenterProvider);
    this.liveLocationApiProvider = DoubleCheck.provider(LiveLocationApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.liveLocationRepositoryImplProvider = DoubleCheck.provider(LiveLocationRepositoryFactory.create(liveLocationApiProvider, dataErrorMapperProvider));
    this.liveLocationRepositoryProvider = app.di3.LiveLocationRepositoryFactory.create(componentBindings, liveLocationRepositoryImplProvider);
    this.liveLocationActionCreatorProvider = DoubleCheck.provider(app.factory2.LiveLocationActionCreatorFactory.create(actionDispatcherProvider, liveLocationRepositoryProvider, navigationRepositoriesProvider));
    this.liveLocationViewModelProvider = app.sheet.LiveLocationViewModelFactory.create(liveLocationActionCreatorProvider, stateProvider2Provider, deviceStateProvider, stringResolverProvider, navigationRepositoriesProvider, appComponentProvider);
    this.suggestionApiProvider = DoubleCheck.provider(ServiceV0Factory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.suggestionRepositoryImplProvider = DoubleCheck.provider(SuggestionRepositoryFactory.create(suggestionApiProvider, dataErrorMapperProvider));
    this.suggestionApi2Provider = app.di3.RepositoryVFactory.create(componentBindings, suggestionRepositoryImplProvider);
    this.suggestionOnAppOpenPresenterProvider = DoubleCheck.provider(app.route.SuggestionOnAppOpenPresenterFactory.create(actionDispatcherProvider, navigationRouteActorProvider, suggestionApi2Provider, navigationHistoryRepositoryProvider));
    this.startDirectlyRouteActionCreatorProvider = DoubleCheck.provider(StartDirectlyRouteActionCreatorFactory.create(actionDispatcherProvider, exceptionMapperProvider, routingDataSourceProvider, navigationRouteHelperProvider));
    this.suggestionOnAppOpenViewModelProvider = SuggestionOnAppOpenViewModelFactory.create(applicationProvider, appComponentProvider, suggestionOnAppOpenPresenterProvider, appStateSourceProvider, appOpenSuggestionStoreProvider, navigationRepositoriesProvider, navigationStateActionCreatorProvider, startDirectlyRouteActionCreatorProvider, deviceStateProvider, savedPlacesViewModelProvider, savedPlacesStateHolderProvider, configStateProvider, appStateProvider, navigationLocationSourceProvider, cameraActionsProvider, navigationRouteActorProvider);
    this.poiPhoneActionProvider = DoubleCheck.provider(PoiPhoneActionFactory.create(actionDispatcherProvider, poiRepositoryProvider));
    this.poiPhoneFeedbackViewModelProvider = PoiPhoneFeedbackViewModelFactory.create(appComponentProvider, poiPhoneStateProvider, poiPhoneActionProvider, analyticsTrackerProvider);
    this.deepLinkViewModelProvider = DeepLinkViewModelFactory.create(stringResolverProvider, appComponentProvider, appStateProvider, deepLinkHandlerProvider, appNavigationActionsProvider);
    this.geometryViewModelProvider = GeometryViewModelFactory.create(appComponentProvider, routingDataSourceProvider, appStateSourceProvider);
    this.routingRequesterProvider = DoubleCheck.provider(new dagger.internal.Provider<RoutingRequester>() {
      @Override
      public RoutingRequester get() {
        return new RoutingRequester(routingActionsProvider.get(), routingDataSourceProvider.get(), navigationLocationSourceProvider.get(), configStateProvider.get());
      }
    });
    this.searchViewModel2Provider = SearchViewModelFactory.create(stringResolverProvider, searchUserActionCreatorProvider, appComponentProvider, cameraStateProvider, appStateSourceProvider, indoorStateProvider, bundleRequesterProvider, historyPlaceManagerProvider, historyPlacesPresenterProvider, searchStateProvider, bundleSearchStateProvider, searchActorProvider, poiQuestionActionProvider, routingActionsProvider, poiActorProvider, poiProductMenuActionProvider, navigationRepositoriesProvider, navigationStateActionsProvider, cameraActionsProvider, navigationLocationSourceProvider, exploreListingsViewModelProvider, routingRequesterProvider, savedPlacesViewModelProvider, advertImpressionTrackerProvider, hasAskStateProvider, savedPlacesStoreProvider);
    this.secondStageSearchViewModelProvider = SecondStageSearchViewModelFactory.create(appComponentProvider, searchState2Provider, poiDetailsStateProvider, poiActorProvider, searchStateProvider, navigationLocationSourceProvider, navigationRepositoriesProvider, appStateSourceProvider, searchActorProvider);
    this.filtersViewModelProvider = FiltersViewModelFactory.create(applicationProvider, appComponentProvider, appStateSourceProvider, bundleSearchStateProvider, discoverActorProvider, navigationRepositoriesProvider);
    this.bottomOptionsViewModelProvider = BottomOptionsViewModelFactory.create(stringResolverProvider, appComponentProvider, appStateSourceProvider, poiDetailsStateProvider, reviewStateProvider, savedPlacesStateHolderProvider, navigationRepositoriesProvider);
    this.poiPreviewViewModelProvider = PoiPreviewViewModelFactory.create(stringResolverProvider, appComponentProvider, poiActorProvider, navigationRepositoriesProvider, navigationLocationSourceProvider, poiDetailsStateProvider, appStateSourceProvider);
    this.poiImageActionCreatorProvider = DoubleCheck.provider(new dagger.internal.Provider<PoiImageActionCreator>() {
      @Override
      public PoiImageActionCreator get() {
        return new PoiImageActionCreator(poiRepositoryProvider.get(), exceptionMapperProvider.get(), actionDispatcherProvider.get());
      }
    });
    this.imageUploadActionCreatorProvider = DoubleCheck.provider(new dagger.internal.Provider<ImageUploadActionCreator>() {
      @Override
      public ImageUploadActionCreator get() {
        return new ImageUploadActionCreator(poiRepositoryProvider.get(), exceptionMapperProvider.get(), actionDispatcherProvider.get());
      }
    });
    this.deleteSavedPlaceActionCreatorProvider = DoubleCheck.provider(DeleteSavedPlaceActionCreatorFactory.create(actionDispatcherProvider, savedPlaceRepository2Provider));
    this.poiPostsStoreProvider = DoubleCheck.provider(new dagger.internal.Provider<PoiPostsStore>() {
      @Override
      public PoiPostsStore get() {
        return new PoiPostsStore(actionDispatcherProvider.get(), exploreRepositoryProvider.get(), exceptionMapperProvider.get());
      }
    });
    this.photoGalleryApiProvider = DoubleCheck.provider(PhotoGalleryApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.galleryRepositoryImplProvider = DoubleCheck.provider(GalleryRepositoryFactory.create(photoGalleryApiProvider, dataErrorMapperProvider));
    this.galleryRepositoryProvider = app.di3.GalleryRepositoryFactory.create(componentBindings, galleryRepositoryImplProvider);
    this.galleryActionCreatorProvider = DoubleCheck.provider(new dagger.internal.Provider<GalleryActionCreator>() {
      @Override
      public GalleryActionCreator get() {
        return new GalleryActionCreator(actionDispatcherProvider.get(), galleryRepositoryProvider.get(), exceptionMapperProvider.get());
      }
    });
    this.tasterActorProvider = DoubleCheck.provider(new dagger.internal.Provider<TasterActor>() {
      @Override
      public TasterActor get() {
        return new TasterActor(actionDispatcherProvider.get(), poiBundleRepositoryProvider.get(), tasterStateProvider.get(), appStateSourceProvider.get(), scopeProvider.get());
      }
    });
    this.poiBottomSheetViewModelProvider = app.poi.PoiBottomSheetViewModelFactory.create(applicationProvider, appComponentProvider, distanceFormatterProvider, stringResolverProvider, poiActorProvider, poiDetailsStateProvider, poiProductMenuActionProvider, profileActorProvider, poiReviewViewProvider, navigationStateProvider, contributionsStoreProvider, navigationRepositoriesProvider, latLngEntityMapperProvider, userSessionStateProvider, missingPlacePresenterProvider, poiImageActionCreatorProvider, imageUploadActionCreatorProvider, appNavigationActionsProvider, deviceStateProvider, configStateProvider, navigationLocationSourceProvider, routePresenterProvider, deleteSavedPlaceActionCreatorProvider, savedPlacesStateHolderProvider, getSavedPlacesActionCreatorProvider, savedPlacesViewModelProvider, contributionsViewModelProvider, poiReviewActorProvider, poiQuestionActionProvider, poiPostsStoreProvider, galleryActionCreatorProvider, appStateSourceProvider, navigationRepositoriesProvider, historyPlaceManagerProvider, poiFacilitiesActorProvider, tasterActorProvider, tasterStateProvider);
    this.contributionsViewModel2Provider = new dagger.internal.Provider<app.injection2.ContributionsViewModel>() {
      @Override
      public app.injection2.ContributionsViewModel get() {
        return new app.injection2.ContributionsViewModel(appComponentProvider.get(), contributionsStoreProvider.get(), navigationLocationSourceProvider.get(), contributionsViewModelProvider.get(), poiActorProvider.get(), poiReviewActorProvider.get(), profileActorProvider.get(), poiImageActionCreatorProvider.get(), stringResolverProvider.get(), navigationRepositoriesProvider.get());
      }
    };
    this.profileViewModelProvider = new dagger.internal.Provider<ProfileViewModel>() {
      @Override
      public ProfileViewModel get() {
        return new ProfileViewModel(appComponentProvider.get(), stringResolverProvider.get(), profileActorProvider.get(), appNavigationActionsProvider.get(), userAccountInteractorProvider.get(), profileStateHolderProvider.get(), analyticsTrackerProvider.get(), poiActorProvider.get(), navigationLocationSourceProvider.get());
      }
    };
    this.profileViewModel2Provider = new dagger.internal.Provider<ProfileViewModel2>() {
      @Override
      public ProfileViewModel2 get() {
        return new ProfileViewModel2(profileActorProvider.get(), userAccountInteractorProvider.get(), profileStateHolderProvider.get(), stringResolverProvider.get(), navigationRepositoriesProvider.get(), appComponentProvider.get());
      }
    };
    this.exploreListingsViewModel2Provider = ExploreListingsViewModelFactory.create(applicationProvider, appComponentProvider, reviewStateProvider, exploreListingsViewModelProvider, poiActorProvider, navigationLocationSourceProvider, distanceFormatterProvider, navigationRepositoriesProvider, deviceStateProvider, configStateProvider, routePresenterProvider, appStateSourceProvider);
    this.communeMessageViewModelProvider = new dagger.internal.Provider<CommuneMessageViewModel>() {
      @Override
      public CommuneMessageViewModel get() {
        return new CommuneMessageViewModel(appComponentProvider.get(), communeActorProvider.get(), communeStateHolderProvider.get(), stringResolverProvider.get(), appNavigationActionsProvider.get(), analyticsTrackerProvider.get(), poiActorProvider.get(), navigationLocationSourceProvider.get(), deepLinkParserProvider.get(), deepLinkHandlerProvider.get(), buildConfigProvider.get(), dispatcherProvider.get(), deviceStateProvider.get());
      }
    };
    this.explorePoiListActionCreatorProvider = DoubleCheck.provider(ExplorePoiListActionCreator_Factory.create(actionDispatcherProvider, exploreRepositoryProvider, exceptionMapperProvider));
    this.explorePoiListViewModelProvider = app.di.injection.ExplorePoiListViewModelFactory.create(stringResolverProvider, appComponentProvider, explorePoiListActionCreatorProvider, poiListStateHolderProvider, navigationRepositoriesProvider, poiImageActionCreatorProvider, poiActorProvider, navigationLocationSourceProvider);
    this.ptRoutingActionsProvider = DoubleCheck.provider(PtRoutingActionsFactory.create(actionDispatcherProvider, routingRepositoryProvider, configStateProvider, navigationRepositoriesProvider, exceptionMapperProvider, settingsRepository2Provider));
    this.transitViewModelProvider = new dagger.internal.Provider<TransitViewModel>() {
      @Override
      public TransitViewModel get() {
        return new TransitViewModel(appComponentProvider.get(), ptRoutingActionsProvider.get(), stringResolverProvider.get());
      }
    };
    this.historyViewModelProvider = new dagger.internal.Provider<HistoryViewModel>() {
      @Override
      public HistoryViewModel get() {
        return new HistoryViewModel(appComponentProvider.get(), historyPlacesPresenterProvider.get(), historyPlaceManagerProvider.get(), cameraStateProvider.get(), bundleRequesterProvider.get(), searchStateProvider.get(), searchActorProvider.get(), poiActorProvider.get(), navigationRepositoriesProvider.get(), navigationStateActionsProvider.get(), navigationLocationSourceProvider.get(), exploreListingsViewModelProvider.get(), routingRequesterProvider.get(), savedPlacesViewModelProvider.get());
      }
    };
    this.genericWebViewViewModelProvider = new dagger.internal.Provider<webview.GenericWebViewViewModel>() {
      @Override
      public webview.GenericWebViewViewModel get() {
        return new webview.GenericWebViewViewModel(appComponentProvider.get(), genericWebViewActorProvider.get(), dashboardStateHolderProvider.get(), appNavigationActionsProvider.get());
      }
    };
    this.navigationHistoryRouteActionCreatorProvider = DoubleCheck.provider(NavigationHistoryRouteActionCreatorFactory.create(actionDispatcherProvider, exceptionMapperProvider, routingDataSourceProvider, navigationRouteHelperProvider));
    this.navigationHistoryViewModelProvider = new dagger.internal.Provider<NavigationHistoryViewModel>() {
      @Override
      public NavigationHistoryViewModel get() {
        return new NavigationHistoryViewModel(appComponentProvider.get(), stringResolverProvider.get(), savedPlacesViewModelProvider.get(), navigationRouteActorProvider.get(), analyticsTrackerProvider.get(), routingActionsProvider.get(), savedPlacesStateHolderProvider.get(), routingDataSourceProvider.get(), navigationHistoryRouteActionCreatorProvider.get(), navigationStateActionCreatorProvider.get(), deviceStateProvider.get(), navigationLocationSourceProvider.get(), configStateProvider.get(), searchStateProvider.get(), bundleSearchStateProvider.get());
      }
    };
    this.pointNavigationInfoActionCreatorProvider = DoubleCheck.provider(PointNavigationInfoActionCreatorFactory.create(routingRepositoryProvider, exceptionMapperProvider, actionDispatcherProvider));
    this.navigationViewModel2Provider = di.viewmodel.ViewModelFactory.create(appComponentProvider, applicationProvider, navigationRepositoriesProvider, savedPlacesViewModelProvider, pointNavigationInfoActionCreatorProvider, stringResolverProvider, latLngEntityMapperProvider, distanceFormatterProvider, cameraStateProvider, deleteSavedPlaceActionCreatorProvider, routingDataSourceProvider, savedPlacesStateHolderProvider, appNavigationActionsProvider, appStateSourceProvider, bundleSearchStateProvider);
    this.addSavedPlaceActionCreatorProvider = DoubleCheck.provider(AddSavedPlaceActionCreatorFactory.create(actionDispatcherProvider, savedPlaceRepository2Provider));
    this.editSavedPlaceActionCreatorProvider = DoubleCheck.provider(EditSavedPlaceActionCreatorFactory.create(actionDispatcherProvider, savedPlaceRepository2Provider));
    this.publicLocationServiceProvider = DoubleCheck.provider(PublicLocationServiceFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.publicPlaceCategoriesRepositoryImplProvider = DoubleCheck.provider(PublicPlaceCategoriesRepositoryFactory.create(publicLocationServiceProvider, poiGuideApiProvider, dispatcherProvider, dataErrorMapperProvider));
    this.publicPlaceCategoryRepositoryProvider = app.di3.ProvidePublicPlaceCategoryRepositoryFactory.create(componentBindings, publicPlaceCategoriesRepositoryImplProvider);
    this.publicPlaceCategoriesActorProvider = DoubleCheck.provider(new dagger.internal.Provider<PublicPlaceCategoriesActor>() {
      @Override
      public PublicPlaceCategoriesActor get() {
        return new PublicPlaceCategoriesActor(actionDispatcherProvider.get(), scopeProvider.get(), publicPlaceCategoryRepositoryProvider.get());
      }
    });
    this.publicPlaceCategoryDetailsActorProvider = DoubleCheck.provider(new dagger.internal.Provider<PublicPlaceCategoryDetailsActor>() {
      @Override
      public PublicPlaceCategoryDetailsActor get() {
        return new PublicPlaceCategoryDetailsActor(actionDispatcherProvider.get(), scopeProvider.get(), publicPlaceCategoryRepositoryProvider.get());
      }
    });
    this.savedPlacesViewModel2Provider = app.savedplaces.ui.SavedPlacesViewModelFactory.create(appComponentProvider, addSavedPlaceActionCreatorProvider, getSavedPlacesActionCreatorProvider, editSavedPlaceActionCreatorProvider, deleteSavedPlaceActionCreatorProvider, savedPlacesStateHolderProvider, appStateSourceProvider, routingDataSourceProvider, configStateProvider, userSessionStateProvider, appInitPresenterProvider, navigationRepositoriesProvider, stringResolverProvider, publicPlaceCategoriesActorProvider, publicPlaceCategoriesStateHolderProvider, publicPlaceCategoryDetailsActorProvider, cameraStateProvider, savedPlacesViewModelProvider, poiActorProvider, navigationStateActionsProvider, cameraActionsProvider, navigationLocationSourceProvider, routingActionsProvider);
    this.publicPlaceCategoryDetailsViewModelProvider = PublicPlaceCategoryDetailsViewModelFactory.create(appComponentProvider, publicPlaceCategoryDetailsActorProvider, publicPlaceCategoryStateHolderProvider, appNavigationActionsProvider, stringResolverProvider, configStateProvider, navigationRouteStoreProvider, userSessionStateProvider, navigationRepositoriesProvider, imageUploadActionCreatorProvider, profileActorProvider, poiActorProvider, savedPlacesViewModelProvider, navigationStateActionsProvider, cameraActionsProvider, navigationLocationSourceProvider, routingActionsProvider);
    this.savedPlaceEditViewModelProvider = SavedPlaceEditViewModelFactory.create(appComponentProvider, getSavedPlacesActionCreatorProvider, deleteSavedPlaceActionCreatorProvider, editSavedPlaceActionCreatorProvider, savedPlacesViewModelProvider, savedPlacesStateHolderProvider);
    this.savedPlacesViewModel3Provider = SavedPlacesViewModel_Factory.create(appComponentProvider, appStateSourceProvider, savedPlacesStateHolderProvider, getSavedPlacesActionCreatorProvider, routingDataSourceProvider, configStateProvider, routePresenterProvider, latLngEntityMapperProvider, navigationRepositoriesProvider, imageUploadActionCreatorProvider, userSessionStateProvider, deviceStateProvider, poiActorProvider, savedPlacesViewModelProvider, navigationStateActionsProvider, cameraActionsProvider, navigationLocationSourceProvider, routingActionsProvider);
    this.savedPlaceCategoryViewModelProvider = app.component.screen.SavedPlaceCategoryViewModelFactory.create(appComponentProvider, savedPlacesStateHolderProvider, getSavedPlacesActionCreatorProvider, routingDataSourceProvider, configStateProvider, editSavedPlaceActionCreatorProvider, userSessionStateProvider, appStateSourceProvider, appNavigationActionsProvider, stringResolverProvider, poiActorProvider, savedPlacesViewModelProvider, navigationStateActionsProvider, cameraActionsProvider, navigationLocationSourceProvider, routingActionsProvider);
    this.imageGalleryViewModelProvider = new dagger.internal.Provider<ImageGalleryViewModel>() {
      @Override
      public ImageGalleryViewModel get() {
        return new ImageGalleryViewModel(appComponentProvider.get(), appNavigationActionsProvider.get(), contributionsViewModelProvider.get(), poiActorProvider.get(), poiImageActionCreatorProvider.get(), profileActorProvider.get(), poiDetailsStateProvider.get(), poiImageStateProvider.get(), galleryActionCreatorProvider.get(), navigationRepositoriesProvider.get(), stringResolverProvider.get());
      }
    };
    this.reportImageViewModelProvider = new dagger.internal.Provider<ReportImageViewModel>() {
      @Override
      public ReportImageViewModel get() {
        return new ReportImageViewModel(appComponentProvider.get(), stringResolverProvider.get(), poiImageStateProvider.get(), poiImageActionCreatorProvider.get(), navigationRepositoriesProvider.get());
      }
    };
    this.poiReviewsViewModelProvider = PoiReviewsViewModelFactory.create(appComponentProvider, stringResolverProvider, poiDetailsStateProvider, poiReviewActorProvider, poiImageActionCreatorProvider, profileActorProvider, poiReviewViewProvider, navigationRepositoriesProvider);
    this.uploadImageViewModelProvider = new dagger.internal.Provider<UploadImageViewModel>() {
      @Override
      public UploadImageViewModel get() {
        return new UploadImageViewModel(appComponentProvider.get(), imageUploadActionCreatorProvider.get(), appNavigationActionsProvider.get(), navigationStateProvider.get(), navigationRepositoriesProvider.get(), stringResolverProvider.get(), userSessionStateProvider.get());
      }
    };
    this.tasterViewModelProvider = new dagger.internal.Provider<TasterViewModel>() {
      @Override
      public TasterViewModel get() {
        return new TasterViewModel(appComponentProvider.get(), tasterActorProvider.get(), tasterStateProvider.get(), navigationRepositoriesProvider.get());
      }
    };
    this.appBuildInfoProvider = DoubleCheck.provider(new dagger.internal.Provider<AppBuildInfo>() {
      @Override
      public AppBuildInfo get() {
        return new AppBuildInfo();
      }
    });
    this.appBuildConfigProvider = (dagger.internal.Provider) appBuildInfoProvider;
    this.sentryInitializerProvider = DoubleCheck.provider(analytics.SentryInitializerFactory.create(contextProvider, appPreferencesProvider, deviceInfoProvider, sharedPreferencesProvider));
    this.navSensorCaptureProvider = DoubleCheck.provider(new dagger.internal.Provider<NavSensorCapture>() {
      @Override
      public NavSensorCapture get() {
        return new app.capture.NavSensorCapture(contextProvider.get(), new app.session.AppBuildInfo(), settingsStoreProvider.get(), new app.storage2.CellWifiScanner(contextProvider.get()));
      }
    });
    this.navigationContinuitySettingsActorProvider = DoubleCheck.provider(new dagger.internal.Provider<NavigationContinuitySettingsActor>() {
      @Override
      public NavigationContinuitySettingsActor get() {
        return new NavigationContinuitySettingsActor(actionDispatcherProvider.get(), settingsRepository2Provider.get(), dispatcherProvider.get(), appBuildConfigProvider.get(), settingsStoreProvider.get(), navigationEventListenerProvider.get());
      }
    });
    this.mainSettingsViewModelProvider = new dagger.internal.Provider<MainSettingsViewModel>() {
      @Override
      public MainSettingsViewModel get() {
        return new MainSettingsViewModel(appComponentProvider.get(), settingsActorProvider.get(), userAccountInteractorProvider.get(), stringResolverProvider.get(), historyPlacesPresenterProvider.get(), navigationRepositoriesProvider.get(), appBuildConfigProvider.get(), sentryInitializerProvider.get(), navSensorCaptureProvider.get(), navigationContinuitySettingsActorProvider.get());
      }
    };
    this.mapSettingsPresenterProvider = new dagger.internal.Provider<MapSettingsPresenter>() {
      @Override
      public MapSettingsPresenter get() {
        return new MapSettingsPresenter(appComponentProvider.get(), settingsActorProvider.get(), stringResolverProvider.get(), navigationRepositoriesProvider.get());
      }
    };
    this.voiceSettingsViewModelProvider = new dagger.internal.Provider<presentation.settings.voice.VoiceSettingsViewModel>() {
      @Override
      public presentation.settings.voice.VoiceSettingsViewModel get() {
        return new presentation.settings.voice.VoiceSettingsViewModel(appComponentProvider.get(), settingsActorProvider.get(), voiceConfigPresenterProvider.get(), stringResolverProvider.get(), navigationRepositoriesProvider.get());
      }
    };
    this.selectMarkerSettingsViewModelProvider = new dagger.internal.Provider<markersettings.SelectMarkerSettingsViewModel>() {
      @Override
      public markersettings.SelectMarkerSettingsViewModel get() {
        return new markersettings.SelectMarkerSettingsViewModel(appComponentProvider.get(), settingsActorProvider.get(), stringResolverProvider.get());
      }
    };
    this.restrictionSettingsPresenterProvider = new dagger.internal.Provider<app.di.settings.RestrictionSettingsPresenter>() {
      @Override
      public app.di.settings.RestrictionSettingsPresenter get() {
        return new app.di.settings.RestrictionSettingsPresenter(appComponentProvider.get(), settingsActorProvider.get(), stringResolverProvider.get(), navigationRepositoriesProvider.get());
      }
    };
    this.offlineDownloadActionCreatorProvider = DoubleCheck.provider(new dagger.internal.Provider<app.offline.OfflineDownloadActionCreator>() {
      @Override
      public app.offline.OfflineDownloadActionCreator get() {
        return new app.offline.OfflineDownloadActionCreator(actionDispatcherProvider.get(), offlineDownloadStateProvider.get(), offlineRepositoryProvider.get(), exceptionMapperProvider.get());
      }
    });
    this.offlineAreasViewModelProvider = new dagger.internal.Provider<app.offline.areas.OfflineAreasViewModel>() {
      @Override
      public app.offline.areas.OfflineAreasViewModel get() {
        return new app.offline.areas.OfflineAreasViewModel(appComponentProvider.get(), settingsActorProvider.get(), offlineDownloadActionCreatorProvider.get(), stringResolverProvider.get());
      }
    };
    this.offlineMapApiProvider = DoubleCheck.provider(OfflineMapApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.zipFileManagerProvider = DoubleCheck.provider(new dagger.internal.Provider<ZipFileManager>() {
      @Override
      public ZipFileManager get() {
        return new ZipFileManager(contextProvider.get());
      }
    });
    this.placeHistoryDaoProvider = DoubleCheck.provider(PlaceHistoryDaoFactory.create(databaseModule, appDatabaseProvider));
    this.offlineAreaMapperProvider = DoubleCheck.provider(new dagger.internal.Provider<OfflineAreaMapper>() {
      @Override
      public OfflineAreaMapper get() {
        return new OfflineAreaMapper();
      }
    });
    this.offlineManagerProvider = DoubleCheck.provider(OfflineManagerFactory.create(mapModule, contextProvider));
    this.offlineAreaDownloaderProvider = DoubleCheck.provider(OfflineAreaDownloaderFactory.create(offlineMapApiProvider, zipFileManagerProvider, routingApiServicesProvider, placeHistoryDaoProvider, dataErrorMapperProvider, settingsRepositoryProvider, offlineAreaMapperProvider, offlineManagerProvider, offlineDatabaseProvider, dataErrorMapperProvider, progressTrackerProvider, mapUrlConfigProvider));
    this.offlineRepositoryProvider = app.di3.OfflineRepositoryFactory.create(componentBindings, offlineAreaDownloaderProvider);
    this.offlinePathActionProvider = DoubleCheck.provider(OfflinePathActionFactory.create(actionDispatcherProvider, offlineRepositoryProvider));
    this.savedPlacesSyncActorProvider = DoubleCheck.provider(SavedPlacesSyncActorFactory.create(actionDispatcherProvider, cacheRepositoryProvider, scopeProvider));
    this.migrationRunnerProvider = DoubleCheck.provider(new dagger.internal.Provider<MigrationRunner>() {
      @Override
      public MigrationRunner get() {
        return new MigrationRunner(appInitPresenterProvider.get(), appPreferencesProvider.get(), appLoggerProvider.get());
      }
    });
    this.splashViewModelProvider = AppModuleFactory.create(applicationProvider, appComponentProvider, stringResolverProvider, navigationRepositoriesProvider, cameraActionsProvider, appPreferencesProvider, appOpenActionsProvider, appInitPresenterProvider, sessionRefreshInteractorProvider, userAccountInteractorProvider, settingsActorProvider, offlinePathActionProvider, getSavedPlacesActionCreatorProvider, appNavigationActionsProvider, mapLayersPresenter2Provider, layersStateProvider, deepLinkParserProvider, configStateProvider, commonHeadersProvider, deepLinkHandlerProvider, searchActorProvider, navigationLocationSourceProvider, cameraStateProvider, searchStateProvider, savedPlacesSyncActorProvider, mapAdvertActionCreatorProvider, gnssIntegrityActionCreatorProvider, migrationRunnerProvider, askActorProvider);
    this.snapshotStore2Provider = DoubleCheck.provider(new dagger.internal.Provider<app.local.SnapshotStore>() {
      @Override
      public app.local.SnapshotStore get() {
        return new app.local.SnapshotStore(contextProvider.get());
      }
    });
    this.snapshotRepositoryImplProvider = DoubleCheck.provider(SnapshotRepositoryFactory.create(snapshotStore2Provider));
    this.snapshotRepositoryProvider = app.di3.SnapshotRepository_Factory.create(componentBindings, snapshotRepositoryImplProvider);
    this.navigationSnapshotViewModelProvider = DoubleCheck.provider(new dagger.internal.Provider<NavigationSnapshotViewModel>() {
      @Override
      public NavigationSnapshotViewModel get() {
        return new NavigationSnapshotViewModel(actionDispatcherProvider.get(), snapshotRepositoryProvider.get());
      }
    });
    this.stopBundleListApiProvider = DoubleCheck.provider(StopBundleListApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.stopNavigationRepositoryProvider = DoubleCheck.provider(StopNavigationRepositoryFactory.create(bundleStopApiProvider, stopBundleListApiProvider, routingRemoteDataSourceProvider, pointNavigationMapperProvider, dataErrorMapperProvider));
    this.transitRepositoryProvider = app.di3.RepositoryUFactory.create(componentBindings, stopNavigationRepositoryProvider);
    this.navigationEventStoreProvider = DoubleCheck.provider(new dagger.internal.Provider<NavigationEventStore>() {
      @Override
      public NavigationEventStore get() {
        return ((java.util.function.Function<ActionDispatcher, app.store.NavigationEventReducer>) d -> { app.store.NavigationEventReducer r = new app.store.NavigationEventReducer(d); d.registerStore(r); return r; }).apply(actionDispatcherProvider.get());
      }
    });
    this.stopListStoreProvider = DoubleCheck.provider(StopListStoreFactory.create(transitRepositoryProvider, routingRepositoryProvider, navigationEventStoreProvider, exceptionMapperProvider, navigationEventListenerProvider, actionDispatcherProvider));
    this.navigationViewModel3Provider = app.module.NavigationViewModel_Factory.create(applicationProvider, appComponentProvider, stringResolverProvider, routeFeedbackViewModelProvider, navigationSnapshotViewModelProvider, settingsActorProvider, appNavigationActionsProvider, distanceFormatterProvider, routingActionsProvider, stopListStoreProvider, routingDataSourceProvider, navigationRepositoriesProvider, navigationRouteActorProvider, navigationEventStoreProvider, navigationConfigSourceProvider);
    this.stopsViewModelProvider = new dagger.internal.Provider<StopsViewModel>() {
      @Override
      public StopsViewModel get() {
        return new StopsViewModel(appComponentProvider.get(), stopListStoreProvider.get(), stringResolverProvider.get(), navigationRepositoriesProvider.get(), routingDataSourceProvider.get(), navigationConfigSourceProvider.get(), stateHolderProvider.get());
      }
    };
    this.alternativeRoutesActionCreatorProvider = DoubleCheck.provider(new dagger.internal.Provider<AlternativeRoutesActionCreator>() {
      @Override
      public AlternativeRoutesActionCreator get() {
        return new AlternativeRoutesActionCreator(actionDispatcherProvider.get(), exceptionMapperProvider.get(), routingDataSourceProvider.get(), navigationRouteHelperProvider.get());
      }
    });
    this.alternativeRouteViewModelProvider = AlternativeRouteViewModelFactory.create(stringResolverProvider, appComponentProvider, exploreStateProvider, alternativeRoutesActionCreatorProvider, navigationLocationSourceProvider, configStateProvider, routingDataSourceProvider, navigationRepositoriesProvider, navigationStateHolder2Provider);
    this.exploreResetStoreProvider = DoubleCheck.provider(new dagger.internal.Provider<ExploreResetStore>() {
      @Override
      public ExploreResetStore get() {
        return new ExploreResetStore(actionDispatcherProvider.get());
      }
    });
    this.exploreFeedViewModelProvider = new dagger.internal.Provider<ExploreFeedViewModel>() {
      @Override
      public ExploreFeedViewModel get() {
        return new ExploreFeedViewModel(applicationProvider.get(), stringResolverProvider.get(), appComponentProvider.get(), appStateSourceProvider.get(), exploreFeedStateProvider.get(), poiPostsStateProvider.get(), exploreFeedActorProvider.get(), exploreResetStoreProvider.get(), poiPostsStoreProvider.get(), navigationRepositoriesProvider.get(), poiActorProvider.get(), navigationLocationSourceProvider.get(), distanceFormatterProvider.get(), deleteSavedPlaceActionCreatorProvider.get(), cameraStateProvider.get(), poiImageActionCreatorProvider.get(), explorePoiListActionCreatorProvider.get(), profileActorProvider.get(), savedPlacesViewModelProvider.get(), deviceStateProvider.get(), appLoggerProvider.get(), communeActorProvider.get(), userSessionStateProvider.get(), searchActorProvider.get());
      }
    };
    this.poiCategoriesViewModelProvider = new dagger.internal.Provider<PoiCategoriesViewModel>() {
      @Override
      public PoiCategoriesViewModel get() {
        return new PoiCategoriesViewModel(appComponentProvider.get(), discoverActorProvider.get(), bundleSearchStateProvider.get(), navigationRepositoriesProvider.get(), appStateSourceProvider.get(), searchActorProvider.get(), historyPlaceManagerProvider.get(), bundleRequesterProvider.get());
      }
    };
    this.navigationParkingActorProvider = DoubleCheck.provider(NavigationParkingActor_Factory.create(actionDispatcherProvider, transitRepositoryProvider, navigationConfigSourceProvider, stateHolderProvider, routingDataSourceProvider, navigationLocationSourceProvider));
    this.navigationParkingViewModelProvider = NavigationParkingViewModelFactory.create(appComponentProvider, stateHolderProvider, navigationParkingActorProvider);
    this.facilitiesViewModelProvider = FacilitiesViewModelFactory.create(appComponentProvider, poiFacilitiesActorProvider, facilitiesStateProvider, appNavigationActionsProvider);
    this.productViewModelProvider = ProductViewModelFactory.create(appComponentProvider, poiProductMenuActionProvider, poiProductMenuStoreProvider, appNavigationActionsProvider);
    this.loginSessionViewModelProvider = new dagger.internal.Provider<LoginSessionViewModel>() {
      @Override
      public LoginSessionViewModel get() {
        return new LoginSessionViewModel();
      }
    };
    this.authInteractorProvider = DoubleCheck.provider(AuthInteractorProvider.create(actionDispatcherProvider, exceptionMapperProvider, userAccountApiProvider, userAccountInteractorProvider, settingsActorProvider, cacheRepositoryProvider, savedPlaceRepository2Provider));
    this.loginViewModelProvider = LoginViewModelFactory.create(stringResolverProvider, navigationRepositoriesProvider, appComponentProvider, contributionsViewModelProvider, authInteractorProvider, userSessionStateProvider);
    this.notificationsViewModel2Provider = new dagger.internal.Provider<app.notifications.NotificationsViewModel>() {
      @Override
      public app.notifications.NotificationsViewModel get() {
        return new app.notifications.NotificationsViewModel(appComponentProvider.get(), notificationSourceProvider.get(), navigationRepositoriesProvider.get(), apiClientProvider.get(), deepLinkParserProvider.get(), deepLinkHandlerProvider.get());
      }
    };
    this.removePoiViewModelProvider = RemovePoiViewModelFactory.create(appComponentProvider, poiActorProvider, stringResolverProvider);
    this.poiQuestionAnswerViewModelProvider = new dagger.internal.Provider<PoiQuestionAnswerViewModel>() {
      @Override
      public PoiQuestionAnswerViewModel get() {
        return new PoiQuestionAnswerViewModel(appComponentProvider.get(), poiQuestionStateHolderProvider.get(), poiQuestionActionProvider.get(), appNavigationActionsProvider.get(), navigationRepositoriesProvider.get(), stringResolverProvider.get());
      }
    };
    this.poiQuestionsViewModelProvider = app.poi.questions.ServiceFactory.create(appComponentProvider, poiQuestionStateHolderProvider, poiQuestionActionProvider, profileActorProvider, appNavigationActionsProvider, stringResolverProvider, userSessionStateProvider);
    this.reportReasonViewModelProvider = app.poi.report.ReportReasonViewModelFactory.create(appComponentProvider, poiReviewViewProvider, poiReviewActorProvider, stringResolverProvider, navigationRepositoriesProvider);
    this.galleryViewModelProvider = GalleryViewModelFactory.create(appComponentProvider, galleryActionCreatorProvider, feedbackStateHolderProvider, poiImageActionCreatorProvider, navigationRepositoriesProvider, appNavigationActionsProvider);
    this.snapshotViewModelProvider = new dagger.internal.Provider<SnapshotViewModel>() {
      @Override
      public SnapshotViewModel get() {
        return new SnapshotViewModel(appComponentProvider.get(), snapshotStateProvider.get(), navigationSnapshotViewModelProvider.get());
      }
    };
    this.supportChatViewModelProvider = new dagger.internal.Provider<SupportChatViewModel>() {
      @Override
      public SupportChatViewModel get() {
        return new SupportChatViewModel(applicationProvider.get(), userSessionStateProvider.get(), mapUrlConfigProvider.get(), deviceInfoProvider.get(), supportChatActionsProvider.get(), commonHeadersProvider.get());
      }
    };
    this.taxiApiProvider = DoubleCheck.provider(TaxiApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.onlineTaxiRepositoryImplProvider = DoubleCheck.provider(OnlineTaxiRepositoryFactory.create(taxiApiProvider));
    this.taxiRepositoryProvider = app.di3.TaxiRepositoryFactory.create(componentBindings, onlineTaxiRepositoryImplProvider);
    this.onlineTaxiActionCreatorProvider = DoubleCheck.provider(new dagger.internal.Provider<OnlineTaxiActionCreator>() {
      @Override
      public OnlineTaxiActionCreator get() {
        return new OnlineTaxiActionCreator(actionDispatcherProvider.get(), taxiRepositoryProvider.get());
      }
    });
    this.taxiPlanViewModelProvider = new dagger.internal.Provider<TaxiPlanViewModel>() {
      @Override
      public TaxiPlanViewModel get() {
        return new TaxiPlanViewModel(onlineTaxiActionCreatorProvider.get(), appComponentProvider.get());
      }
    };
    this.updateAppViewModelProvider = new dagger.internal.Provider<UpdateAppViewModel>() {
      @Override
      public UpdateAppViewModel get() {
        return new UpdateAppViewModel(appInitPresenterProvider.get(), navigationRepositoriesProvider.get());
      }
    };
    this.ptStopTripsServiceProvider = DoubleCheck.provider(PtStopTripsServiceFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.ptPoiRepositoryImplProvider = DoubleCheck.provider(PtPoiRepositoryFactory.create(ptStopTripsServiceProvider, dataErrorMapperProvider));
    this.stopTripsRepositoryProvider = app.di3.RepositoryYFactory.create(componentBindings, ptPoiRepositoryImplProvider);
    this.ptTripsViewModelProvider = DoubleCheck.provider(new dagger.internal.Provider<PtTripsViewModel>() {
      @Override
      public PtTripsViewModel get() {
        return new PtTripsViewModel(actionDispatcherProvider.get(), stopTripsRepositoryProvider.get());
      }
    });
    this.stopTripsViewModelProvider = new dagger.internal.Provider<StopTripsViewModel>() {
      @Override
      public StopTripsViewModel get() {
        return new StopTripsViewModel(ptTripsViewModelProvider.get(), poiDetailsStateProvider.get(), appComponentProvider.get(), stringResolverProvider.get(), navigationLocationSourceProvider.get(), navigationRepositoriesProvider.get());
      }
    };
    this.contributeItemMapperProvider = DoubleCheck.provider(new dagger.internal.Provider<ContributeItemMapper>() {
      @Override
      public ContributeItemMapper get() {
        return new ContributeItemMapper();
      }
    });
    this.contributeViewModelProvider = new dagger.internal.Provider<ContributeViewModel>() {
      @Override
      public ContributeViewModel get() {
        return new ContributeViewModel(appComponentProvider.get(), profileActorProvider.get(), poiActorProvider.get(), poiReviewActorProvider.get(), contributionsViewModelProvider.get(), stringResolverProvider.get(), routeFeedbackViewModelProvider.get(), missingPlacePresenterProvider.get(), imageUploadActionCreatorProvider.get(), navigationLocationSourceProvider.get(), contributionsStoreProvider.get(), profileStateHolderProvider.get(), userSessionStateProvider.get(), appStateSourceProvider.get(), analyticsTrackerProvider.get(), contributeItemMapperProvider.get(), configStateProvider.get());
      }
    };
    this.contributeMoreViewModelProvider = new dagger.internal.Provider<ContributeMoreViewModel>() {
      @Override
      public ContributeMoreViewModel get() {
        return new ContributeMoreViewModel(appComponentProvider.get(), stringResolverProvider.get(), contributeItemMapperProvider.get(), contributionsViewModelProvider.get(), appNavigationActionsProvider.get(), poiActorProvider.get(), poiReviewActorProvider.get(), profileActorProvider.get(), imageUploadActionCreatorProvider.get(), missingPlacePresenterProvider.get(), contributionsStoreProvider.get(), poiDetailsStateProvider.get(), userSessionStateProvider.get(), navigationLocationSourceProvider.get(), analyticsTrackerProvider.get(), configStateProvider.get());
      }
    };
    this.questionDetailViewModelProvider = new dagger.internal.Provider<QuestionDetailViewModel>() {
      @Override
      public QuestionDetailViewModel get() {
        return new QuestionDetailViewModel(appComponentProvider.get(), poiQuestionStateHolderProvider.get(), poiQuestionActionProvider.get(), profileActorProvider.get(), appNavigationActionsProvider.get(), navigationRepositoriesProvider.get(), stringResolverProvider.get(), userSessionStateProvider.get());
      }
    };
    this.publicPlaceCategoriesViewModelProvider = new dagger.internal.Provider<PublicPlaceCategoriesViewModel>() {
      @Override
      public PublicPlaceCategoriesViewModel get() {
        return new PublicPlaceCategoriesViewModel(appComponentProvider.get(), publicPlaceCategoriesActorProvider.get(), publicPlaceCategoriesStateHolderProvider.get(), appNavigationActionsProvider.get(), publicPlaceCategoryDetailsActorProvider.get());
      }
    };
    this.feedbackReportViewModelProvider = FeedbackReportViewModelFactory.create(appComponentProvider, pickedLocationStateProvider, routeFeedbackViewModelProvider, pointNavigationInfoActionCreatorProvider);
    this.navigationReportViewModelProvider = new dagger.internal.Provider<NavigationReportViewModel>() {
      @Override
      public NavigationReportViewModel get() {
        return new NavigationReportViewModel(stringResolverProvider.get(), appComponentProvider.get(), navigationReportActorProvider.get(), pickedLocationStateHolderProvider.get(), navigationStateHolder2Provider.get(), stateHolderProvider.get(), navigationRepositoriesProvider.get(), navigationConfigSourceProvider.get());
      }
    };
    this.navigationStoriesApiProvider = DoubleCheck.provider(app.di3.NavigationStoriesApiFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.navigationStoryRepositoryImplProvider = DoubleCheck.provider(NavigationStoryRepositoryFactory.create(navigationStoriesApiProvider));
    this.navigationStoryRepositoryProvider = app.di3.DomainFactoryE.create(componentBindings, navigationStoryRepositoryImplProvider);
    this.navigationStoryActionsProvider = DoubleCheck.provider(new dagger.internal.Provider<NavigationStoryActions>() {
      @Override
      public NavigationStoryActions get() {
        return new NavigationStoryActions(actionDispatcherProvider.get(), navigationStoryRepositoryProvider.get(), navigationStoryProvider.get(), routingDataSourceProvider.get(), poiStateProviderProvider.get(), analyticsTrackerProvider.get());
      }
    });
    this.navigationStoryViewModelProvider = new dagger.internal.Provider<NavigationStoryViewModel>() {
      @Override
      public NavigationStoryViewModel get() {
        return new NavigationStoryViewModel(appComponentProvider.get(), navigationStoryActionsProvider.get(), navigationStoryProvider.get(), routingDataSourceProvider.get(), screenHelperProvider.get());
      }
    };
    this.feedbackDialogViewModelProvider = FeedbackDialogViewModelFactory.create(stringResolverProvider, appComponentProvider, routeFeedbackViewModelProvider, appInitPresenterProvider);
    this.navigationCoreViewModelProvider = new dagger.internal.Provider<NavigationCoreViewModel>() {
      @Override
      public NavigationCoreViewModel get() {
        return new NavigationCoreViewModel(stringResolverProvider.get(), navigationSnapshotViewModelProvider.get(), routingDataSourceProvider.get(), routeFeedbackViewModelProvider.get());
      }
    };
    this.instructionViewModelProvider = new dagger.internal.Provider<InstructionViewModel>() {
      @Override
      public InstructionViewModel get() {
        return new InstructionViewModel();
      }
    };
    this.previewStepViewModelProvider = new dagger.internal.Provider<PreviewStepViewModel>() {
      @Override
      public PreviewStepViewModel get() {
        return new PreviewStepViewModel(appComponentProvider.get());
      }
    };
    this.routeOverlayViewModelProvider = new dagger.internal.Provider<RouteOverlayViewModel>() {
      @Override
      public RouteOverlayViewModel get() {
        return new RouteOverlayViewModel();
      }
    };
    this.navigationRerouteViewModelProvider = new dagger.internal.Provider<app.settings2.NavigationRerouteViewModel>() {
      @Override
      public app.settings2.NavigationRerouteViewModel get() {
        app.di.factory.NavigationProgressActor progressActor = new app.di.factory.NavigationProgressActor(actionDispatcherProvider.get(), routingDataSourceProvider.get(), dispatcherProvider.get(), elapsedRealtimeSourceProvider.get(), app.di3.LocationUpdatesProviderFactory.provide(componentBindings, new app.repository.LocationRepositoryImpl(navigationConfigSourceProvider.get(), appLoggerProvider.get())), app.di3.NavigationProgressTrackerFactory.provideNavigationState(componentBindings, navigationProgressProcessor()), appLoggerProvider.get(), navigationEventListenerProvider.get(), navigationStateHolder2Provider.get());
        return new app.settings2.NavigationRerouteViewModel(appComponentProvider.get(), progressActor, navigationStateHolder2Provider.get(), new app.navigation.config.RerouteOnDemandSettings(navigationConfigSourceProvider.get()));
      }
    };
    this.poiQuestionAnswerViewModel2Provider = new dagger.internal.Provider<poi.questionanswer.PoiQuestionAnswerViewModel>() {
      @Override
      public poi.questionanswer.PoiQuestionAnswerViewModel get() {
        return new poi.questionanswer.PoiQuestionAnswerViewModel(appComponentProvider.get(), poiQuestionStateHolderProvider.get(), poiDetailsStateProvider.get(), poiQuestionActionProvider.get(), appNavigationActionsProvider.get(), navigationRepositoriesProvider.get(), stringResolverProvider.get());
      }
    };
    this.poiReviewViewModel2Provider = new dagger.internal.Provider<raldatia.PoiReviewViewModel>() {
      @Override
      public raldatia.PoiReviewViewModel get() {
        return new raldatia.PoiReviewViewModel(appComponentProvider.get(), stringResolverProvider.get(), poiReviewActorProvider.get(), poiReviewViewProvider.get(), userSessionStateProvider.get());
      }
    };
    this.addEditMissingPlaceViewModelProvider = AddEditMissingPlaceViewModelFactory.create(stringResolverProvider, appComponentProvider, contributionsStoreProvider, addPlaceArgumentsProvider, gsonProvider, missingPlacePresenterProvider, appNavigationActionsProvider, contributionsViewModelProvider, poiActorProvider, savedPlacesViewModelProvider, mapUrlConfigProvider, navigationRepositoriesProvider, configStateProvider, userSessionStateProvider);
    this.restrictedRoutingActionsProvider = DoubleCheck.provider(RestrictedRoutingActionsFactory.create(actionDispatcherProvider, routingRepositoryProvider, settingsRepository2Provider, exceptionMapperProvider, settingsActorProvider, offlineRouteProvider, navigationRouteHelperProvider, routingDataSourceProvider, configViewModelProvider, navigationRepositoriesProvider, navigationStateActionCreatorProvider, discoverActorProvider, mapAdvertActionCreatorProvider, navigationLocationSourceProvider));
    this.restrictionsViewModelProvider = new dagger.internal.Provider<RestrictionsViewModel>() {
      @Override
      public RestrictionsViewModel get() {
        return new RestrictionsViewModel(appComponentProvider.get(), settingsActorProvider.get(), settingsStateProvider.get(), routingDataSourceProvider.get(), stringResolverProvider.get(), restrictedRoutingActionsProvider.get(), navigationRepositoriesProvider.get());
      }
    };
    this.searchActionCreatorProvider = DoubleCheck.provider(new dagger.internal.Provider<SearchActionCreator>() {
      @Override
      public SearchActionCreator get() {
        return new SearchActionCreator(actionDispatcherProvider.get(), searchRepositoryProvider.get(), exceptionMapperProvider.get());
      }
    });
    this.searchPoiViewModelProvider = new dagger.internal.Provider<SearchPoiViewModel>() {
      @Override
      public SearchPoiViewModel get() {
        return new SearchPoiViewModel(stringResolverProvider.get(), appComponentProvider.get(), searchPoiStateProvider.get(), searchActionCreatorProvider.get(), navigationLocationSourceProvider.get(), cameraStateProvider.get());
      }
    };
    this.navigationPicInPicActorProvider = DoubleCheck.provider(NavigationPicInPicActorFactory.create(actionDispatcherProvider));
    this.navigationPicInPicViewModelProvider = new dagger.internal.Provider<NavigationPicInPicViewModel>() {
      @Override
      public NavigationPicInPicViewModel get() {
        return new NavigationPicInPicViewModel(appComponentProvider.get(), picInPicStateHolderProvider.get(), navigationPicInPicActorProvider.get(), navigationRepositoriesProvider.get());
      }
    };
    this.ptGuidanceViewModelProvider = PtGuidanceViewModelFactory.create(appComponentProvider, applicationProvider, stringResolverProvider, ptGuidanceActorProvider, ptRouteStateSourceProvider, routingDataSourceProvider, routeProgressTrackerProvider);
    // Unscoped: each MainActivity gets its own, which it unregisters from the dispatcher when it is destroyed.
    this.navigationFragmentStoreProvider = new dagger.internal.Provider<NavigationFragmentStore>() {
      @Override
      public NavigationFragmentStore get() {
        return new NavigationFragmentStore(appComponentProvider.get(), appStateSourceProvider.get(), bundleSearchStateProvider.get(), poiActorProvider.get(), navigationRepositoriesProvider.get());
      }
    };
    this.defaultDynamicActionHandlerProvider = DoubleCheck.provider(new dagger.internal.Provider<DefaultDynamicActionHandler>() {
      @Override
      public DefaultDynamicActionHandler get() {
        return new DefaultDynamicActionHandler();
      }
    });
    this.dynamicActionHandlerProvider = app.di3.DynamicActionHandlerFactory.create(appProvidersModule, defaultDynamicActionHandlerProvider);
    this.picassoProvider = DoubleCheck.provider(PicassoFactory.create(networkModule2, contextProvider, okHttpClientProvider));
    this.pagerImageAdapterProvider = DoubleCheck.provider(new dagger.internal.Provider<PagerImageAdapter>() {
      @Override
      public PagerImageAdapter get() {
        return new PagerImageAdapter(picassoProvider.get());
      }
    });
    this.perfMetricsGrpcPerfMetricsStubProvider = DoubleCheck.provider(GrpcStubFactory.create(networkModule, managedChannelProvider));
    this.grpcLogStorageProvider = DoubleCheck.provider(new dagger.internal.Provider<GrpcLogStorage>() {
      @Override
      public GrpcLogStorage get() {
        return new GrpcLogStorage(perfMetricsGrpcPerfMetricsStubProvider.get());
      }
    });
    this.storeLogsProvider = DoubleCheck.provider(StoreLogsFactory.create(networkModule2, grpcLogStorageProvider));
    this.performanceLogRepositoryImplProvider = DoubleCheck.provider(PerformanceLogRepositoryFactory.create(storeLogsProvider));
    this.performanceLogger2Provider = app.di3.PerformanceLoggerFactory.create(componentBindings, performanceLogRepositoryImplProvider);
    this.performanceMetricsBuilderProvider = DoubleCheck.provider(new dagger.internal.Provider<PerformanceMetricsBuilder>() {
      @Override
      public PerformanceMetricsBuilder get() {
        return new PerformanceMetricsBuilder(commonHeadersProvider.get(), sessionIdsProvider.get());
      }
    });
    this.performanceMetricsSenderProvider = DoubleCheck.provider(new dagger.internal.Provider<PerformanceMetricsSender>() {
      @Override
      public PerformanceMetricsSender get() {
        return new PerformanceMetricsSender(performanceLogger2Provider.get(), performanceMetricsBuilderProvider.get());
      }
    });
    this.mapboxMetricsCollectorProvider = DoubleCheck.provider(new dagger.internal.Provider<MapboxMetricsCollector>() {
      @Override
      public MapboxMetricsCollector get() {
        return new MapboxMetricsCollector(performanceMetricsBuilderProvider.get(), configStateProvider.get(), elapsedRealtimeSourceProvider.get());
      }
    });
    this.cpuMetricsCollectorProvider = DoubleCheck.provider(new dagger.internal.Provider<CpuMetricsCollector>() {
      @Override
      public CpuMetricsCollector get() {
        return new CpuMetricsCollector(performanceMetricsBuilderProvider.get(), configStateProvider.get(), elapsedRealtimeSourceProvider.get());
      }
    });
    this.performanceMetricsReporterProvider = DoubleCheck.provider(new dagger.internal.Provider<PerformanceMetricsReporter>() {
      @Override
      public PerformanceMetricsReporter get() {
        return new PerformanceMetricsReporter(performanceMetricsSenderProvider.get(), appLoggerProvider.get(), mapboxMetricsCollectorProvider.get(), cpuMetricsCollectorProvider.get());
      }
    });
    this.baladGeolocateDataSourceProvider = DoubleCheck.provider(BaladGeolocateDataSourceFactory.create(networkModule2, mapUrlConfigProvider, retrofitBuilderProvider));
    this.locationEngineProviderProvider = DoubleCheck.provider(LocationEngineProviderFactory.create(appProvidersModule, baladGeolocateDataSourceProvider, cellWifiScannerProvider, gnssIntegrityStateHolderProvider, dispatcherProvider));
    this.syncFcmTokensWorkerFactoryProvider = DoubleCheck.provider(SyncFcmTokensWorkerFactory.create(appConfigRepositoryProvider, sessionTokenStoreProvider, deviceInfoProvider, firebaseMessagingProvider, firebaseMessagingProvider));
    this.logoutWorkerFactoryProvider = DoubleCheck.provider(LogoutWorkerFactory.create(authApiProvider, deviceStateProvider));
    this.grpcEventLoggerProvider = DoubleCheck.provider(new dagger.internal.Provider<GrpcEventLogger>() {
      @Override
      public GrpcEventLogger get() {
        return new GrpcEventLogger(apiServiceGrpcApiServiceStubProvider.get());
      }
    });
    this.eventLogger2Provider = DoubleCheck.provider(app.di3.EventLogger_Factory.create(networkModule2, grpcEventLoggerProvider));
    this.eventLogForwarderProvider = DoubleCheck.provider(EventLogForwarderFactory.create(eventLogger2Provider));
    this.eventLogSinkProvider = app.di3.EventLogSinkFactory.create(componentBindings, eventLogForwarderProvider);
    this.logWorkerFactoryProvider = DoubleCheck.provider(LogWorkerFactory.create(eventLogSinkProvider, deviceStateProvider));
    this.notifyWorkerNotifyWorkerFactoryProvider = DoubleCheck.provider(NotifyWorkerFactory.create(navigationRepositoriesProvider));
    this.settingsSerializerProvider = DoubleCheck.provider(new dagger.internal.Provider<SettingsSerializer>() {
      @Override
      public SettingsSerializer get() {
        return new SettingsSerializer();
      }
    });
    this.syncPendingSettingsWorkerSyncPendingSettingsWorkerCreatorProvider = DoubleCheck.provider(SyncPendingSettingsWorkerFactory.create(deviceStateProvider, settingsApiProvider, pendingUploadPreferencesProvider, settingsRepositoryProvider, settingsSerializerProvider));
    this.syncFavoritePlacesWorkerFactoryProvider = DoubleCheck.provider(SyncFavoritePlacesWorkerFactory.create(savedPlaceDaoProvider, savedPlaceRepository2Provider, savedPlacesViewModelProvider, locationsApiProvider, deviceStateProvider, appLoggerProvider, analyticsTrackerProvider, sessionOwnershipProvider));
  }

  /**
   * WorkManager's configuration carries one WorkerFactory over the worker map.
   */
  private void initializeWorkProviders() {
    this.workerFactoryProvider = DoubleCheck.provider(new dagger.internal.Provider<WorkerFactory>() {
      @Override
      public WorkerFactory get() {
        return new WorkerFactory(mapOfClassOfAndProviderOfChildWorkerFactory());
      }
    });
    this.workConfigurationProvider = DoubleCheck.provider(WorkManagerFactory.create(appProvidersModule, workerFactoryProvider));
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  private Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
    return MapBuilder.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>newMapBuilder(94)
        .put(NavigationViewModel.class, (javax.inject.Provider) navigationViewModelProvider)
        .put(MapAdvertViewModel.class, (javax.inject.Provider) mapAdvertViewModelProvider)
        .put(SearchViewModel.class, (javax.inject.Provider) searchViewModelProvider)
        .put(BundlesViewModel.class, (javax.inject.Provider) bundlesViewModelProvider)
        .put(DynamiteActionViewModel.class, (javax.inject.Provider) dynamiteActionViewModelProvider)
        .put(PlacesViewModel.class, (javax.inject.Provider) placesViewModelProvider)
        .put(LayersViewModel.class, (javax.inject.Provider) layersViewModelProvider)
        .put(RoutePreviewViewModel.class, (javax.inject.Provider) routePreviewViewModelProvider)
        .put(LocationViewModel.class, (javax.inject.Provider) locationViewModelProvider)
        .put(AlertsViewModel.class, (javax.inject.Provider) alertsViewModelProvider)
        .put(ConnectivityMonitor.class, (javax.inject.Provider) connectivityMonitorProvider)
        .put(WalkNavigationViewModel.class, (javax.inject.Provider) walkNavigationViewModelProvider)
        .put(PtRouteViewModel.class, (javax.inject.Provider) ptRouteViewModelProvider)
        .put(ExploreListingsMapViewModel.class, (javax.inject.Provider) exploreListingsMapViewModelProvider)
        .put(BottomSheetViewModel.class, (javax.inject.Provider) bottomSheetViewModelProvider)
        .put(AirPollutionViewModel.class, (javax.inject.Provider) airPollutionViewModelProvider)
        .put(ir.obredex.presentation.indoor.IndoorViewModel.class, (javax.inject.Provider) indoorViewModelProvider)
        .put(LiveLocationViewModel.class, (javax.inject.Provider) liveLocationViewModelProvider)
        .put(SuggestionOnAppOpenViewModel.class, (javax.inject.Provider) suggestionOnAppOpenViewModelProvider)
        .put(PoiPhoneFeedbackViewModel.class, (javax.inject.Provider) poiPhoneFeedbackViewModelProvider)
        .put(DeepLinkViewModel.class, (javax.inject.Provider) deepLinkViewModelProvider)
        .put(GeometryViewModel.class, (javax.inject.Provider) geometryViewModelProvider)
        .put(app.search6.SearchViewModel.class, (javax.inject.Provider) searchViewModel2Provider)
        .put(SecondStageSearchViewModel.class, (javax.inject.Provider) secondStageSearchViewModelProvider)
        .put(FiltersViewModel.class, (javax.inject.Provider) filtersViewModelProvider)
        .put(BottomOptionsViewModel.class, (javax.inject.Provider) bottomOptionsViewModelProvider)
        .put(PoiPreviewViewModel.class, (javax.inject.Provider) poiPreviewViewModelProvider)
        .put(PoiBottomSheetViewModel.class, (javax.inject.Provider) poiBottomSheetViewModelProvider)
        .put(app.injection2.ContributionsViewModel.class, (javax.inject.Provider) contributionsViewModel2Provider)
        .put(ProfileViewModel.class, (javax.inject.Provider) profileViewModelProvider)
        .put(ProfileViewModel2.class, (javax.inject.Provider) profileViewModel2Provider)
        .put(explore.ExploreListingsViewModel.class, (javax.inject.Provider) exploreListingsViewModel2Provider)
        .put(CommuneMessageViewModel.class, (javax.inject.Provider) communeMessageViewModelProvider)
        .put(ExplorePoiListViewModel.class, (javax.inject.Provider) explorePoiListViewModelProvider)
        .put(TransitViewModel.class, (javax.inject.Provider) transitViewModelProvider)
        .put(HistoryViewModel.class, (javax.inject.Provider) historyViewModelProvider)
        .put(webview.GenericWebViewViewModel.class, (javax.inject.Provider) genericWebViewViewModelProvider)
        .put(NavigationHistoryViewModel.class, (javax.inject.Provider) navigationHistoryViewModelProvider)
        .put(di.viewmodel.NavigationViewModel.class, (javax.inject.Provider) navigationViewModel2Provider)
        .put(app.savedplaces.ui.SavedPlacesViewModel.class, (javax.inject.Provider) savedPlacesViewModel2Provider)
        .put(PublicPlaceCategoryDetailsViewModel.class, (javax.inject.Provider) publicPlaceCategoryDetailsViewModelProvider)
        .put(SavedPlaceEditViewModel.class, (javax.inject.Provider) savedPlaceEditViewModelProvider)
        .put(app.component.screen.SavedPlacesViewModel.class, (javax.inject.Provider) savedPlacesViewModel3Provider)
        .put(SavedPlaceCategoryViewModel.class, (javax.inject.Provider) savedPlaceCategoryViewModelProvider)
        .put(ImageGalleryViewModel.class, (javax.inject.Provider) imageGalleryViewModelProvider)
        .put(ReportImageViewModel.class, (javax.inject.Provider) reportImageViewModelProvider)
        .put(PoiReviewsViewModel.class, (javax.inject.Provider) poiReviewsViewModelProvider)
        .put(UploadImageViewModel.class, (javax.inject.Provider) uploadImageViewModelProvider)
        .put(TasterViewModel.class, (javax.inject.Provider) tasterViewModelProvider)
        .put(MainSettingsViewModel.class, (javax.inject.Provider) mainSettingsViewModelProvider)
        .put(MapSettingsPresenter.class, (javax.inject.Provider) mapSettingsPresenterProvider)
        .put(app.di.settings.RestrictionSettingsPresenter.class, (javax.inject.Provider) restrictionSettingsPresenterProvider)
        .put(presentation.settings.voice.VoiceSettingsViewModel.class, (javax.inject.Provider) voiceSettingsViewModelProvider)
        .put(markersettings.SelectMarkerSettingsViewModel.class, (javax.inject.Provider) selectMarkerSettingsViewModelProvider)
        .put(app.offline.areas.OfflineAreasViewModel.class, (javax.inject.Provider) offlineAreasViewModelProvider)
        .put(SplashViewModel.class, (javax.inject.Provider) splashViewModelProvider)
        .put(app.module.NavigationViewModel.class, (javax.inject.Provider) navigationViewModel3Provider)
        .put(StopsViewModel.class, (javax.inject.Provider) stopsViewModelProvider)
        .put(AlternativeRouteViewModel.class, (javax.inject.Provider) alternativeRouteViewModelProvider)
        .put(ExploreFeedViewModel.class, (javax.inject.Provider) exploreFeedViewModelProvider)
        .put(PoiCategoriesViewModel.class, (javax.inject.Provider) poiCategoriesViewModelProvider)
        .put(ContributionsViewModel.class, (javax.inject.Provider) contributionsViewModelProvider)
        .put(NavigationParkingViewModel.class, (javax.inject.Provider) navigationParkingViewModelProvider)
        .put(FacilitiesViewModel.class, (javax.inject.Provider) facilitiesViewModelProvider)
        .put(ProductViewModel.class, (javax.inject.Provider) productViewModelProvider)
        .put(LoginSessionViewModel.class, (javax.inject.Provider) loginSessionViewModelProvider)
        .put(LoginViewModel.class, (javax.inject.Provider) loginViewModelProvider)
        .put(app.notifications.NotificationsViewModel.class, (javax.inject.Provider) notificationsViewModel2Provider)
        .put(RemovePoiViewModel.class, (javax.inject.Provider) removePoiViewModelProvider)
        .put(PoiQuestionAnswerViewModel.class, (javax.inject.Provider) poiQuestionAnswerViewModelProvider)
        .put(PoiQuestionsViewModel.class, (javax.inject.Provider) poiQuestionsViewModelProvider)
        .put(ReportReasonViewModel.class, (javax.inject.Provider) reportReasonViewModelProvider)
        .put(GalleryViewModel.class, (javax.inject.Provider) galleryViewModelProvider)
        .put(SnapshotViewModel.class, (javax.inject.Provider) snapshotViewModelProvider)
        .put(SupportChatViewModel.class, (javax.inject.Provider) supportChatViewModelProvider)
        .put(TaxiPlanViewModel.class, (javax.inject.Provider) taxiPlanViewModelProvider)
        .put(UpdateAppViewModel.class, (javax.inject.Provider) updateAppViewModelProvider)
        .put(StopTripsViewModel.class, (javax.inject.Provider) stopTripsViewModelProvider)
        .put(ContributeViewModel.class, (javax.inject.Provider) contributeViewModelProvider)
        .put(ContributeMoreViewModel.class, (javax.inject.Provider) contributeMoreViewModelProvider)
        .put(QuestionDetailViewModel.class, (javax.inject.Provider) questionDetailViewModelProvider)
        .put(PublicPlaceCategoriesViewModel.class, (javax.inject.Provider) publicPlaceCategoriesViewModelProvider)
        .put(FeedbackReportViewModel.class, (javax.inject.Provider) feedbackReportViewModelProvider)
        .put(NavigationReportViewModel.class, (javax.inject.Provider) navigationReportViewModelProvider)
        .put(NavigationStoryViewModel.class, (javax.inject.Provider) navigationStoryViewModelProvider)
        .put(FeedbackDialogViewModel.class, (javax.inject.Provider) feedbackDialogViewModelProvider)
        .put(FeedbackEntryViewModel.class, (javax.inject.Provider) FeedbackEntryViewModelProvider.getInstance())
        .put(NavigationCoreViewModel.class, (javax.inject.Provider) navigationCoreViewModelProvider)
        .put(InstructionViewModel.class, (javax.inject.Provider) instructionViewModelProvider)
        .put(PreviewStepViewModel.class, (javax.inject.Provider) previewStepViewModelProvider)
        .put(RouteOverlayViewModel.class, (javax.inject.Provider) routeOverlayViewModelProvider)
        .put(app.settings2.NavigationRerouteViewModel.class, (javax.inject.Provider) navigationRerouteViewModelProvider)
        .put(ir.obredex.navigation.ui.NavigationViewModel.class, (javax.inject.Provider) (javax.inject.Provider<ir.obredex.navigation.ui.NavigationViewModel>) () -> navigationViewModel())
        .put(poi.questionanswer.PoiQuestionAnswerViewModel.class, (javax.inject.Provider) poiQuestionAnswerViewModel2Provider)
        .put(raldatia.PoiReviewViewModel.class, (javax.inject.Provider) poiReviewViewModel2Provider)
        .put(AddEditMissingPlaceViewModel.class, (javax.inject.Provider) addEditMissingPlaceViewModelProvider)
        .put(RestrictionsViewModel.class, (javax.inject.Provider) restrictionsViewModelProvider)
        .put(SearchPoiViewModel.class, (javax.inject.Provider) searchPoiViewModelProvider)
        .put(NavigationPicInPicViewModel.class, (javax.inject.Provider) navigationPicInPicViewModelProvider)
        .put(PtGuidanceViewModel.class, (javax.inject.Provider) ptGuidanceViewModelProvider)
        .build();
  }

  ViewModelFactory viewModelFactory() {
    return ViewModelFactoryProvider.newInstance(mapOfClassOfAndProviderOfViewModel());
  }

  javax.inject.Provider<ViewModelProvider.Factory> viewModelFactoryProvider() {
    return new javax.inject.Provider<ViewModelProvider.Factory>() {
      @Override
      public ViewModelProvider.Factory get() {
        return viewModelFactory();
      }
    };
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(91)
        .put(AirPollutionFragment.class, (Provider) new Provider<AirPollutionFragmentSubcomponent.Factory>() {
          @Override
          public AirPollutionFragmentSubcomponent.Factory get() {
            return new AirPollutionFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ImageGalleryFragment.class, (Provider) new Provider<ImageGalleryFragmentSubcomponent.Factory>() {
          @Override
          public ImageGalleryFragmentSubcomponent.Factory get() {
            return new ImageGalleryFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ExploreFeedFragment.class, (Provider) new Provider<ExploreFeedFragmentSubcomponent.Factory>() {
          @Override
          public ExploreFeedFragmentSubcomponent.Factory get() {
            return new ExploreFeedFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(PoiCategoriesFragment.class, (Provider) new Provider<PoiCategoriesFragmentSubcomponent.Factory>() {
          @Override
          public PoiCategoriesFragmentSubcomponent.Factory get() {
            return new PoiCategoriesFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(MainPreviewFragment.class, (Provider) new Provider<MainPreviewFragmentSubcomponent.Builder>() {
          @Override
          public MainPreviewFragmentSubcomponent.Builder get() {
            return new MainPreviewFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(SavedPlaceCategoryFragment.class, (Provider) new Provider<SavedPlaceCategoryFragmentSubcomponent.Factory>() {
          @Override
          public SavedPlaceCategoryFragmentSubcomponent.Factory get() {
            return new SavedPlaceCategoryFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(PoiListFragment.class, (Provider) new Provider<PoiListFragmentSubcomponent.Factory>() {
          @Override
          public PoiListFragmentSubcomponent.Factory get() {
            return new PoiListFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(FacilitiesFragment.class, (Provider) new Provider<FacilitiesFragmentSubcomponent.Factory>() {
          @Override
          public FacilitiesFragmentSubcomponent.Factory get() {
            return new FacilitiesFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(FilterDetailFragment.class, (Provider) new Provider<FilterDetailFragmentSubcomponent.Factory>() {
          @Override
          public FilterDetailFragmentSubcomponent.Factory get() {
            return new FilterDetailFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(FilterSelectionFragment.class, (Provider) new Provider<FilterSelectionFragmentSubcomponent.Factory>() {
          @Override
          public FilterSelectionFragmentSubcomponent.Factory get() {
            return new FilterSelectionFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(UploadImageFragment.class, (Provider) new Provider<UploadImageFragmentSubcomponent.Factory>() {
          @Override
          public UploadImageFragmentSubcomponent.Factory get() {
            return new UploadImageFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(PoiProductMenuFragment.class, (Provider) new Provider<PoiProductMenuFragmentSubcomponent.Factory>() {
          @Override
          public PoiProductMenuFragmentSubcomponent.Factory get() {
            return new PoiProductMenuFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ContributeYesNoFragment.class, (Provider) new Provider<ContributeYesNoFragmentSubcomponent.Factory>() {
          @Override
          public ContributeYesNoFragmentSubcomponent.Factory get() {
            return new ContributeYesNoFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ContributionsFragment.class, (Provider) new Provider<ContributionsFragmentSubcomponent.Builder>() {
          @Override
          public ContributionsFragmentSubcomponent.Builder get() {
            return new ContributionsFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(LoginFragment.class, (Provider) new Provider<LoginFragmentSubcomponent.Factory>() {
          @Override
          public LoginFragmentSubcomponent.Factory get() {
            return new LoginFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(NavigationHistoryFragment.class, (Provider) new Provider<NavigationHistoryFragmentSubcomponent.Factory>() {
          @Override
          public NavigationHistoryFragmentSubcomponent.Factory get() {
            return new NavigationHistoryFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(NotificationsFragment.class, (Provider) new Provider<NotificationsFragmentSubcomponent.Factory>() {
          @Override
          public NotificationsFragmentSubcomponent.Factory get() {
            return new NotificationsFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(PoiDetailsFragment.class, (Provider) new Provider<PoiDetailsFragmentSubcomponent.Factory>() {
          @Override
          public PoiDetailsFragmentSubcomponent.Factory get() {
            return new PoiDetailsFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(PoiDeleteBottomSheet.class, (Provider) new Provider<PoiDeleteBottomSheetSubcomponent.Builder>() {
          @Override
          public PoiDeleteBottomSheetSubcomponent.Builder get() {
            return new PoiDeleteBottomSheetSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(RemovePoiFragment.class, (Provider) new Provider<RemovePoiFragmentSubcomponent.Factory>() {
          @Override
          public RemovePoiFragmentSubcomponent.Factory get() {
            return new RemovePoiFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(PoiQuestionAnswerFragment.class, (Provider) new Provider<PoiQuestionAnswerFragmentSubcomponent.Factory>() {
          @Override
          public PoiQuestionAnswerFragmentSubcomponent.Factory get() {
            return new PoiQuestionAnswerFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(PoiQuestionsFragment.class, (Provider) new Provider<PoiQuestionsFragmentSubcomponent.Factory>() {
          @Override
          public PoiQuestionsFragmentSubcomponent.Factory get() {
            return new PoiQuestionsFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ReportReasonDialog.class, (Provider) new Provider<ReportReasonDialogSubcomponent.Factory>() {
          @Override
          public ReportReasonDialogSubcomponent.Factory get() {
            return new ReportReasonDialogSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(PoiReviewsFragment.class, (Provider) new Provider<PoiReviewsFragmentSubcomponent.Factory>() {
          @Override
          public PoiReviewsFragmentSubcomponent.Factory get() {
            return new PoiReviewsFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(FavoritesFragment.class, (Provider) new Provider<FavoritesFragmentSubcomponent.Builder>() {
          @Override
          public FavoritesFragmentSubcomponent.Builder get() {
            return new FavoritesFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(SavedPlacesFragment.class, (Provider) new Provider<SavedPlacesFragmentSubcomponent.Builder>() {
          @Override
          public SavedPlacesFragmentSubcomponent.Builder get() {
            return new SavedPlacesFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(PublicPlaceCategoryDetailsFragment.class, (Provider) new Provider<PublicPlaceCategoryDetailsFragmentSubcomponent.Factory>() {
          @Override
          public PublicPlaceCategoryDetailsFragmentSubcomponent.Factory get() {
            return new PublicPlaceCategoryDetailsFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(SearchResultsFragment.class, (Provider) new Provider<SearchResultsFragmentSubcomponent.Factory>() {
          @Override
          public SearchResultsFragmentSubcomponent.Factory get() {
            return new SearchResultsFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(SearchFragment.class, (Provider) new Provider<SearchFragmentSubcomponent.Factory>() {
          @Override
          public SearchFragmentSubcomponent.Factory get() {
            return new SearchFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(GalleryFragment.class, (Provider) new Provider<GalleryFragmentSubcomponent.Factory>() {
          @Override
          public GalleryFragmentSubcomponent.Factory get() {
            return new GalleryFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(LiveLocationFragment.class, (Provider) new Provider<LiveLocationFragmentSubcomponent.Factory>() {
          @Override
          public LiveLocationFragmentSubcomponent.Factory get() {
            return new LiveLocationFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(SuggestedRestaurantsFragment.class, (Provider) new Provider<SuggestedRestaurantsFragmentSubcomponent.Factory>() {
          @Override
          public SuggestedRestaurantsFragmentSubcomponent.Factory get() {
            return new SuggestedRestaurantsFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ResumeNavigationFragment.class, (Provider) new Provider<ResumeNavigationFragmentSubcomponent.Factory>() {
          @Override
          public ResumeNavigationFragmentSubcomponent.Factory get() {
            return new ResumeNavigationFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(SuggestDestinationBottomSheet.class, (Provider) new Provider<SuggestDestinationBottomSheetSubcomponent.Factory>() {
          @Override
          public SuggestDestinationBottomSheetSubcomponent.Factory get() {
            return new SuggestDestinationBottomSheetSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(SuggestFavoriteBottomSheet.class, (Provider) new Provider<SuggestFavoriteBottomSheetSubcomponent.Factory>() {
          @Override
          public SuggestFavoriteBottomSheetSubcomponent.Factory get() {
            return new SuggestFavoriteBottomSheetSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(SuggestQuickAccessBottomSheet.class, (Provider) new Provider<SuggestQuickAccessBottomSheetSubcomponent.Factory>() {
          @Override
          public SuggestQuickAccessBottomSheetSubcomponent.Factory get() {
            return new SuggestQuickAccessBottomSheetSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(SupportChatFragment.class, (Provider) new Provider<SupportChatFragmentSubcomponent.Factory>() {
          @Override
          public SupportChatFragmentSubcomponent.Factory get() {
            return new SupportChatFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(TasterFragment.class, (Provider) new Provider<TasterFragmentSubcomponent.Factory>() {
          @Override
          public TasterFragmentSubcomponent.Factory get() {
            return new TasterFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(TaxiPlanFragment.class, (Provider) new Provider<AndroidInjector.Factory<TaxiPlanFragment>>() {
          @Override
          public AndroidInjector.Factory<TaxiPlanFragment> get() {
            return new TaxiPlanFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(UpdateAppDialogFragment.class, (Provider) new Provider<AndroidInjector.Factory<UpdateAppDialogFragment>>() {
          @Override
          public AndroidInjector.Factory<UpdateAppDialogFragment> get() {
            return new UpdateAppDialogFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(StopTripsFragment.class, (Provider) new Provider<StopTripsFragmentSubcomponent.Factory>() {
          @Override
          public StopTripsFragmentSubcomponent.Factory get() {
            return new StopTripsFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(CommuneChatFragment.class, (Provider) new Provider<CommuneChatFragmentSubcomponent.Factory>() {
          @Override
          public CommuneChatFragmentSubcomponent.Factory get() {
            return new CommuneChatFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ContributeFragment.class, (Provider) new Provider<AndroidInjector.Factory<ContributeFragment>>() {
          @Override
          public AndroidInjector.Factory<ContributeFragment> get() {
            return new ContributeFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ContributeMoreFragment.class, (Provider) new Provider<ContributeMoreFragmentSubcomponent.Factory>() {
          @Override
          public ContributeMoreFragmentSubcomponent.Factory get() {
            return new ContributeMoreFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(NavigationInfoFragment.class, (Provider) new Provider<NavigationInfoFragmentSubcomponent.Factory>() {
          @Override
          public NavigationInfoFragmentSubcomponent.Factory get() {
            return new NavigationInfoFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(QuestionDetailFragment.class, (Provider) new Provider<QuestionDetailFragmentSubcomponent.Factory>() {
          @Override
          public QuestionDetailFragmentSubcomponent.Factory get() {
            return new QuestionDetailFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ExploreFragment.class, (Provider) new Provider<ExploreFragmentSubcomponent.Factory>() {
          @Override
          public ExploreFragmentSubcomponent.Factory get() {
            return new ExploreFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(PublicPlaceCategoryFragment.class, (Provider) new Provider<PublicPlaceCategoryFragmentSubcomponent.Factory>() {
          @Override
          public PublicPlaceCategoryFragmentSubcomponent.Factory get() {
            return new PublicPlaceCategoryFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(HistoryFragment.class, (Provider) new Provider<HistoryFragmentSubcomponent.Factory>() {
          @Override
          public HistoryFragmentSubcomponent.Factory get() {
            return new HistoryFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(LiveLocationService.class, (Provider) new Provider<LiveLocationInjector.Builder>() {
          @Override
          public LiveLocationInjector.Builder get() {
            return new LiveLocationInjectorFactory(DaggerAppComponent.this);
          }
        })
        .put(ObvoToActivity.class, (Provider) new Provider<ObvoToActivitySubcomponent.Factory>() {
          @Override
          public ObvoToActivitySubcomponent.Factory get() {
            return new ObvoToActivitySubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ObvoToReportNewWayFragment.class, (Provider) new Provider<ReportNewWaySubcomponent.Factory>() {
          @Override
          public ReportNewWaySubcomponent.Factory get() {
            return new ReportNewWaySubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ObvoToReportOtherProblemFragment.class, (Provider) new Provider<ReportOtherProblemSubcomponent.Factory>() {
          @Override
          public ReportOtherProblemSubcomponent.Factory get() {
            return new ReportOtherProblemSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ObvoToFragment.class, (Provider) new Provider<ObvoToFragmentSubcomponent.Factory>() {
          @Override
          public ObvoToFragmentSubcomponent.Factory get() {
            return new ObvoToFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ObvoToReportWayClosureFragment.class, (Provider) new Provider<ReportWayClosureSubcomponent.Factory>() {
          @Override
          public ReportWayClosureSubcomponent.Factory get() {
            return new ReportWayClosureSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ObvoToReportWayDirectionFragment.class, (Provider) new Provider<ReportWayDirectionSubcomponent.Factory>() {
          @Override
          public ReportWayDirectionSubcomponent.Factory get() {
            return new ReportWayDirectionSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ObvoToReportWayExistenceFragment.class, (Provider) new Provider<ReportWayExistenceSubcomponent.Factory>() {
          @Override
          public ReportWayExistenceSubcomponent.Factory get() {
            return new ReportWayExistenceSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ObvoToReportWayForbiddenTurnFragment.class, (Provider) new Provider<ReportWayForbiddenTurnSubcomponent.Factory>() {
          @Override
          public ReportWayForbiddenTurnSubcomponent.Factory get() {
            return new ReportWayForbiddenTurnSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ObvoToReportWayNameFragment.class, (Provider) new Provider<ReportWayNameSubcomponent.Factory>() {
          @Override
          public ReportWayNameSubcomponent.Factory get() {
            return new ReportWayNameSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ObvoToReportWayProblemFragment.class, (Provider) new Provider<ReportWayProblemSubcomponent.Factory>() {
          @Override
          public ReportWayProblemSubcomponent.Factory get() {
            return new ReportWayProblemSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ObvoToReportWaySpeedLimitationFragment.class, (Provider) new Provider<ReportWaySpeedLimitationSubcomponent.Factory>() {
          @Override
          public ReportWaySpeedLimitationSubcomponent.Factory get() {
            return new ReportWaySpeedLimitationSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ObvoToReportWayTypeFragment.class, (Provider) new Provider<ReportWayTypeSubcomponent.Factory>() {
          @Override
          public ReportWayTypeSubcomponent.Factory get() {
            return new ReportWayTypeSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(LayersFragment.class, (Provider) new Provider<LayersSubcomponent.Builder>() {
          @Override
          public LayersSubcomponent.Builder get() {
            return new LayersSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(FeedbackDialogFragment.class, (Provider) new Provider<RoutingFeedbackSubcomponent2.Builder>() {
          @Override
          public RoutingFeedbackSubcomponent2.Builder get() {
            return new RoutingFeedbackSubcomponent2Factory(DaggerAppComponent.this);
          }
        })
        .put(FeedbackEntryDialogFragment.class, (Provider) new Provider<RoutingFeedbackSubcomponent.Factory>() {
          @Override
          public RoutingFeedbackSubcomponent.Factory get() {
            return new RoutingFeedbackSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(SettingsActivity.class, (Provider) new Provider<SettingsSubcomponent.SettingsSubcomponentBuilder>() {
          @Override
          public SettingsSubcomponent.SettingsSubcomponentBuilder get() {
            return new SettingsSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(SnapshotsActivity.class, (Provider) new Provider<SnapshotsSubcomponent.SnapshotsSubcomponentBuilder>() {
          @Override
          public SnapshotsSubcomponent.SnapshotsSubcomponentBuilder get() {
            return new SnapshotsSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(app.location4.LocationDebugActivity.class, (Provider) new Provider<app.di3.LocationDebugActivitySubcomponent.Factory>() {
          @Override
          public app.di3.LocationDebugActivitySubcomponent.Factory get() {
            return new LocationDebugActivitySubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(SplashActivity.class, (Provider) new Provider<SplashSubcomponent.SplashSubcomponentBuilder>() {
          @Override
          public SplashSubcomponent.SplashSubcomponentBuilder get() {
            return new SplashSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(SplashSettingsDialog.class, (Provider) new Provider<SplashSettingsDialogSubcomponent.Builder>() {
          @Override
          public SplashSettingsDialogSubcomponent.Builder get() {
            return new SplashSettingsDialogSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(MainActivity.class, (Provider) new Provider<MainActivitySubcomponent.Factory>() {
          @Override
          public MainActivitySubcomponent.Factory get() {
            return new MainActivitySubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(NavigationActivity.class, (Provider) new Provider<NavigationActivitySubcomponent.Factory>() {
          @Override
          public NavigationActivitySubcomponent.Factory get() {
            return new NavigationActivitySubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(WalkNavigationFragment.class, (Provider) new Provider<WalkNavigationFragmentSubcomponent.Factory>() {
          @Override
          public WalkNavigationFragmentSubcomponent.Factory get() {
            return new WalkNavigationFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(PoiPhoneFeedbackFragment.class, (Provider) new Provider<PoiPhoneFeedbackFragmentSubcomponent.Factory>() {
          @Override
          public PoiPhoneFeedbackFragmentSubcomponent.Factory get() {
            return new PoiPhoneFeedbackFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(poi.questionanswer.PoiQuestionAnswerFragment.class, (Provider) new Provider<AndroidInjector.Factory<poi.questionanswer.PoiQuestionAnswerFragment>>() {
          @Override
          public AndroidInjector.Factory<poi.questionanswer.PoiQuestionAnswerFragment> get() {
            return new PoiQuestionAnswerFragmentSubcomponent2Factory(DaggerAppComponent.this);
          }
        })
        .put(EditProfileFragment.class, (Provider) new Provider<EditProfileFragmentSubcomponent.Builder>() {
          @Override
          public EditProfileFragmentSubcomponent.Builder get() {
            return new EditProfileFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ProfileFragment.class, (Provider) new Provider<ProfileFragmentSubcomponent.Factory>() {
          @Override
          public ProfileFragmentSubcomponent.Factory get() {
            return new ProfileFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(PoiReviewFragment.class, (Provider) new Provider<PoiReviewFragmentSubcomponent.Factory>() {
          @Override
          public PoiReviewFragmentSubcomponent.Factory get() {
            return new PoiReviewFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(MissingPlaceFragment.class, (Provider) new Provider<MissingPlaceFragmentSubcomponent.Factory>() {
          @Override
          public MissingPlaceFragmentSubcomponent.Factory get() {
            return new MissingPlaceFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(RestrictionsBottomSheet.class, (Provider) new Provider<DriveFragmentSubcomponent.Factory>() {
          @Override
          public DriveFragmentSubcomponent.Factory get() {
            return new DriveFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(SearchPoiFragment.class, (Provider) new Provider<PoiSearchFragmentSubcomponent.Factory>() {
          @Override
          public PoiSearchFragmentSubcomponent.Factory get() {
            return new PoiSearchFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(PtRouteFragment.class, (Provider) new Provider<AndroidInjector.Factory<PtRouteFragment>>() {
          @Override
          public AndroidInjector.Factory<PtRouteFragment> get() {
            return new PtRouteFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(WebViewFragment.class, (Provider) new Provider<WebViewFragmentSubcomponent.Builder>() {
          @Override
          public WebViewFragmentSubcomponent.Builder get() {
            return new WebViewFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(PtObriNixService.class, (Provider) new Provider<GuidanceInjector.Builder>() {
          @Override
          public GuidanceInjector.Builder get() {
            return new GuidanceInjectorFactory(DaggerAppComponent.this);
          }
        })
        .put(TransitFragment.class, (Provider) new Provider<AndroidInjector.Factory<TransitFragment>>() {
          @Override
          public AndroidInjector.Factory<TransitFragment> get() {
            return new TransitFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(TasterMediaFragment.class, (Provider) new Provider<TasterMediaFragmentSubcomponent.Factory>() {
          @Override
          public TasterMediaFragmentSubcomponent.Factory get() {
            return new TasterMediaFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(MainSettingsFragment.class, (Provider) new Provider<AndroidInjector.Factory<MainSettingsFragment>>() {
          @Override
          public AndroidInjector.Factory<MainSettingsFragment> get() {
            return new MainSettingsFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(OfflineDownloadSettingsFragment.class, (Provider) new Provider<AndroidInjector.Factory<OfflineDownloadSettingsFragment>>() {
          @Override
          public AndroidInjector.Factory<OfflineDownloadSettingsFragment> get() {
            return arg0 -> instance -> instance.factory = viewModelFactory();
          }
        })
        .put(OfflineDownloadInfoBottomSheet.class, (Provider) new Provider<AndroidInjector.Factory<OfflineDownloadInfoBottomSheet>>() {
          @Override
          public AndroidInjector.Factory<OfflineDownloadInfoBottomSheet> get() {
            return arg0 -> instance -> {
              instance.mapAndroidAnalyticsManager = navigationRepositoriesProvider.get();
              instance.offlineDownloadActor = offlineDownloadActionCreatorProvider.get();
            };
          }
        })
        .put(BaladCarAppService.class, (Provider) new Provider<BaladCarAppServiceInjector.Builder>() {
          @Override
          public BaladCarAppServiceInjector.Builder get() {
            return arg0 -> instance -> {
              instance.screenRegistry = new ScreenFactoryRegistry(Collections.singleton(new NavigationFeatureProvider(
                  appComponentProvider.get(), screenStateProvider.get(), navigationStateHolder2Provider.get(),
                  navigationLocationSourceProvider.get(), navigationOffRouteStateProvider.get(), routingDataSourceProvider.get(),
                  settingsStateProvider.get(), androidAutoActorProvider.get(), settingsActorProvider.get(), dispatcherProvider.get(),
                  new MapScreenFactory(app.di3.LabeledFactory.provideLabeled(appProvidersModule, new ServiceNameProvider(contextProvider.get(), mapUrlConfigProvider.get())),
                      settingsStoreProvider.get(), dispatcherProvider.get()))));
              instance.androidAutoActor = androidAutoActorProvider.get();
              instance.presentationAnalyticsSubscriber = androidAutoPresentationControllerProvider.get();
              instance.navigationIntentHandler = app.di3.IntentHandlerFactory.provideIntentHandler(appProvidersModule, new AndroidAutoNavigationForwarder(contextProvider.get(), screenStateProvider.get()));
            };
          }
        })
        .put(OfflineMapDownloadService.class, (Provider) new Provider<OfflineMapInjector.Builder>() {
          @Override
          public OfflineMapInjector.Builder get() {
            return arg0 -> instance -> {
              instance.setFlux(appComponentProvider.get());
              instance.setOfflineDownloadStore(offlineDownloadStateProvider.get());
              instance.setOfflineDownloadActor(offlineDownloadActionCreatorProvider.get());
            };
          }
        })
        .put(MapAndLayersSettingsFragment.class, (Provider) new Provider<AndroidInjector.Factory<MapAndLayersSettingsFragment>>() {
          @Override
          public AndroidInjector.Factory<MapAndLayersSettingsFragment> get() {
            return new MapAndLayersSettingsFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(VoiceAssistantSettingsFragment.class, (Provider) new Provider<AndroidInjector.Factory<VoiceAssistantSettingsFragment>>() {
          @Override
          public AndroidInjector.Factory<VoiceAssistantSettingsFragment> get() {
            return new VoiceAssistantSettingsFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(SelectVoiceSettingsFragment.class, (Provider) new Provider<AndroidInjector.Factory<SelectVoiceSettingsFragment>>() {
          @Override
          public AndroidInjector.Factory<SelectVoiceSettingsFragment> get() {
            return arg0 -> instance -> instance.factory = viewModelFactory();
          }
        })
        .put(SelectMarkerSettingsFragment.class, (Provider) new Provider<AndroidInjector.Factory<SelectMarkerSettingsFragment>>() {
          @Override
          public AndroidInjector.Factory<SelectMarkerSettingsFragment> get() {
            return arg0 -> instance -> instance.factory = viewModelFactory();
          }
        })
        .put(RouteRestrictionsSettingsFragment.class, (Provider) new Provider<AndroidInjector.Factory<RouteRestrictionsSettingsFragment>>() {
          @Override
          public AndroidInjector.Factory<RouteRestrictionsSettingsFragment> get() {
            return new RouteRestrictionsSettingsFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(NavigationStopsFragment.class, (Provider) new Provider<AndroidInjector.Factory<NavigationStopsFragment>>() {
          @Override
          public AndroidInjector.Factory<NavigationStopsFragment> get() {
            return new NavigationStopsFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(AlternativeRouteFragment.class, (Provider) new Provider<AndroidInjector.Factory<AlternativeRouteFragment>>() {
          @Override
          public AndroidInjector.Factory<AlternativeRouteFragment> get() {
            return new AlternativeRouteFragmentSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .put(ui.navreport.panel.NavigationReportFragment.class, (Provider) new Provider<AndroidInjector.Factory<ui.navreport.panel.NavigationReportFragment>>() {
          @Override
          public AndroidInjector.Factory<ui.navreport.panel.NavigationReportFragment> get() {
            return arg0 -> instance -> {
              instance.setViewModelFactory(viewModelFactory());
              instance.analyticsManager = navigationRepositoriesProvider.get();
            };
          }
        })
        .put(ir.obredex.navigation.core.navigation.NavigationService.class, (Provider) new Provider<app.di3.NavigationInjector.Builder>() {
          @Override
          public app.di3.NavigationInjector.Builder get() {
            return arg0 -> instance -> {
              instance.locationStore = navigationLocationSourceProvider.get();
              instance.analyticsManager = navigationRepositoriesProvider.get();
              instance.baladLogger = appLoggerProvider.get();
              instance.appLifecycleProvider = appLifecycleProvider.get();
              instance.dispatcherProvider = dispatcherProvider.get();
              instance.flux = appComponentProvider.get();
              instance.navigationStore = navigationOffRouteStateProvider.get();
              instance.progressStore = navigationStateHolder2Provider.get();
              instance.navigationServiceActor = new app.di.factory.NavigationServiceActor(actionDispatcherProvider.get());
              instance.navigationProgressActor = new app.di.factory.NavigationProgressActor(actionDispatcherProvider.get(), routingDataSourceProvider.get(), dispatcherProvider.get(), elapsedRealtimeSourceProvider.get(), app.di3.LocationUpdatesProviderFactory.provide(componentBindings, new app.repository.LocationRepositoryImpl(navigationConfigSourceProvider.get(), appLoggerProvider.get())), app.di3.NavigationProgressTrackerFactory.provideNavigationState(componentBindings, navigationProgressProcessor()), appLoggerProvider.get(), navigationEventListenerProvider.get(), navigationStateHolder2Provider.get());
            };
          }
        })
        .put(ir.obredex.navigation.core.navigation.NavigationServiceBroadcastReceiver.class, (Provider) new Provider<app.di3.NavigationReceiverInjector.Factory>() {
          @Override
          public app.di3.NavigationReceiverInjector.Factory get() {
            return arg0 -> instance -> {
              instance.navigationReportActor = navigationReportActorProvider.get();
              instance.navigationRouteActor = navigationRouteActorProvider.get();
              instance.navigationEventActor = new app.di.factory.NavigationStateActor(actionDispatcherProvider.get(), elapsedRealtimeSourceProvider.get());
              instance.navigationServiceActor = new app.di.factory.NavigationServiceActor(actionDispatcherProvider.get());
              instance.androidAutoActor = androidAutoActorProvider.get();
            };
          }
        })
        .put(NotificationReceiver.class, (Provider) new Provider<NotificationReceiverInjector.Factory>() {
          @Override
          public NotificationReceiverInjector.Factory get() {
            return new NotificationReceiverInjectorFactory(DaggerAppComponent.this);
          }
        })
        .put(MyMessagingService.class, (Provider) new Provider<MyMessagingServiceSubcomponent.Factory>() {
          @Override
          public MyMessagingServiceSubcomponent.Factory get() {
            return new MyMessagingServiceSubcomponentFactory(DaggerAppComponent.this);
          }
        })
        .build();
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(
        mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(),
        Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> mapOfClassOfAndProviderOfChildWorkerFactory() {
    return MapBuilder.<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>newMapBuilder(6)
        .put(ir.obredex.infrastructure.workmanager.SyncFcmTokensWorker.class, (Provider) syncFcmTokensWorkerFactoryProvider)
        .put(ir.obredex.infrastructure.workmanager.LogoutWorker.class, (Provider) logoutWorkerFactoryProvider)
        .put(ir.obredex.events.worker.LogWorker.class, (Provider) logWorkerFactoryProvider)
        .put(ir.obredex.navigation.ui.story.NotifyWorker.class, (Provider) notifyWorkerNotifyWorkerFactoryProvider)
        .put(ir.obredex.infrastructure.workmanager.SyncPendingSettingsWorker.class, (Provider) syncPendingSettingsWorkerSyncPendingSettingsWorkerCreatorProvider)
        .put(ir.obredex.infrastructure.workmanager.SyncFavoritePlacesWorker.class, (Provider) syncFavoritePlacesWorkerFactoryProvider)
        .build();
  }

  @Override
  public MapUrlConfig mapUrlConfig() {
    return mapUrlConfigProvider.get();
  }

  @Override
  public void inject(RaahApp raahApp) {
    injectRaahApp(raahApp);
  }

  private RaahApp injectRaahApp(RaahApp instance) {
    RaahAppMembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    RaahAppMembersInjector.injectWorkConfiguration(instance, workConfigurationProvider.get());
    RaahAppMembersInjector.injectAppLogger(instance, appLoggerProvider.get());
    RaahAppMembersInjector.injectLogSink(instance, MapStyleFactory.provideMapStyle(appProvidersModule));
    return instance;
  }

  private static final class AirPollutionFragmentSubcomponentFactory implements AirPollutionFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private AirPollutionFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AirPollutionFragmentSubcomponent create(AirPollutionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AirPollutionFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class AirPollutionFragmentSubcomponentImpl implements AirPollutionFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private AirPollutionFragmentSubcomponentImpl(DaggerAppComponent appComponent, AirPollutionFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(AirPollutionFragment arg0) {
      injectAirPollutionFragment(arg0);
    }

    private AirPollutionFragment injectAirPollutionFragment(AirPollutionFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      instance.analyticsManager = appComponent.navigationRepositoriesProvider.get();
      return instance;
    }
  }

  private static final class ImageGalleryFragmentSubcomponentFactory implements ImageGalleryFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ImageGalleryFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageGalleryFragmentSubcomponent create(ImageGalleryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ImageGalleryFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ImageGalleryFragmentSubcomponentImpl implements ImageGalleryFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private ImageGalleryFragmentSubcomponentImpl(DaggerAppComponent appComponent, ImageGalleryFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ImageGalleryFragment arg0) {
      injectImageGalleryFragment(arg0);
    }

    private ImageGalleryFragment injectImageGalleryFragment(ImageGalleryFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      ListenerInjector.injectListener(instance, appComponent.pagerImageAdapterProvider.get());
      return instance;
    }
  }

  private static final class ExploreFeedFragmentSubcomponentFactory implements ExploreFeedFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ExploreFeedFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExploreFeedFragmentSubcomponent create(ExploreFeedFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ExploreFeedFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ExploreFeedFragmentSubcomponentImpl implements ExploreFeedFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private ExploreFeedFragmentSubcomponentImpl(DaggerAppComponent appComponent, ExploreFeedFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ExploreFeedFragment arg0) {
      injectExploreFeedFragment(arg0);
    }

    private ExploreFeedFragment injectExploreFeedFragment(ExploreFeedFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      instance.analyticsManager = appComponent.navigationRepositoriesProvider.get();
      instance.baladLogger = appComponent.appLoggerProvider.get();
      return instance;
    }
  }

  private static final class PoiCategoriesFragmentSubcomponentFactory implements PoiCategoriesFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private PoiCategoriesFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PoiCategoriesFragmentSubcomponent create(PoiCategoriesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PoiCategoriesFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class PoiCategoriesFragmentSubcomponentImpl implements PoiCategoriesFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PoiCategoriesFragmentSubcomponentImpl(DaggerAppComponent appComponent, PoiCategoriesFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PoiCategoriesFragment arg0) {
      injectPoiCategoriesFragment(arg0);
    }

    private PoiCategoriesFragment injectPoiCategoriesFragment(PoiCategoriesFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class MainPreviewFragmentSubcomponentFactory implements MainPreviewFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private MainPreviewFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainPreviewFragmentSubcomponent create(MainPreviewFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MainPreviewFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class MainPreviewFragmentSubcomponentImpl implements MainPreviewFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private MainPreviewFragmentSubcomponentImpl(DaggerAppComponent appComponent, MainPreviewFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(MainPreviewFragment arg0) {
      injectMainPreviewFragment(arg0);
    }

    private MainPreviewFragment injectMainPreviewFragment(MainPreviewFragment instance) {
      app.component.screen.ListenerInjector.setHandlerField(instance, appComponent.dynamicActionHandlerProvider.get());
      app.component.screen.ListenerInjector.setCallbackField(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class SavedPlaceCategoryFragmentSubcomponentFactory implements SavedPlaceCategoryFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SavedPlaceCategoryFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SavedPlaceCategoryFragmentSubcomponent create(SavedPlaceCategoryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SavedPlaceCategoryFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SavedPlaceCategoryFragmentSubcomponentImpl implements SavedPlaceCategoryFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private SavedPlaceCategoryFragmentSubcomponentImpl(DaggerAppComponent appComponent, SavedPlaceCategoryFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SavedPlaceCategoryFragment arg0) {
      injectSavedPlaceCategoryFragment(arg0);
    }

    private SavedPlaceCategoryFragment injectSavedPlaceCategoryFragment(SavedPlaceCategoryFragment instance) {
      ActivityInjector.setViewModelFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class PoiListFragmentSubcomponentFactory implements PoiListFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private PoiListFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PoiListFragmentSubcomponent create(PoiListFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PoiListFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class PoiListFragmentSubcomponentImpl implements PoiListFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PoiListFragmentSubcomponentImpl(DaggerAppComponent appComponent, PoiListFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PoiListFragment arg0) {
      injectPoiListFragment(arg0);
    }

    private PoiListFragment injectPoiListFragment(PoiListFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      instance.dynamicActionHandler = appComponent.dynamicActionHandlerProvider.get();
      return instance;
    }
  }

  private static final class FacilitiesFragmentSubcomponentFactory implements FacilitiesFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private FacilitiesFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FacilitiesFragmentSubcomponent create(FacilitiesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FacilitiesFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class FacilitiesFragmentSubcomponentImpl implements FacilitiesFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private FacilitiesFragmentSubcomponentImpl(DaggerAppComponent appComponent, FacilitiesFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(FacilitiesFragment arg0) {
      injectFacilitiesFragment(arg0);
    }

    private FacilitiesFragment injectFacilitiesFragment(FacilitiesFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class FilterDetailFragmentSubcomponentFactory implements FilterDetailFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private FilterDetailFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FilterDetailFragmentSubcomponent create(FilterDetailFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FilterDetailFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class FilterDetailFragmentSubcomponentImpl implements FilterDetailFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private FilterDetailFragmentSubcomponentImpl(DaggerAppComponent appComponent, FilterDetailFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(FilterDetailFragment arg0) {
      injectFilterDetailFragment(arg0);
    }

    private FilterDetailFragment injectFilterDetailFragment(FilterDetailFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class FilterSelectionFragmentSubcomponentFactory implements FilterSelectionFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private FilterSelectionFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FilterSelectionFragmentSubcomponent create(FilterSelectionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FilterSelectionFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class FilterSelectionFragmentSubcomponentImpl implements FilterSelectionFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private FilterSelectionFragmentSubcomponentImpl(DaggerAppComponent appComponent, FilterSelectionFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(FilterSelectionFragment arg0) {
      injectFilterSelectionFragment(arg0);
    }

    private FilterSelectionFragment injectFilterSelectionFragment(FilterSelectionFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class UploadImageFragmentSubcomponentFactory implements UploadImageFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private UploadImageFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UploadImageFragmentSubcomponent create(UploadImageFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new UploadImageFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class UploadImageFragmentSubcomponentImpl implements UploadImageFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private UploadImageFragmentSubcomponentImpl(DaggerAppComponent appComponent, UploadImageFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(UploadImageFragment arg0) {
      injectUploadImageFragment(arg0);
    }

    private UploadImageFragment injectUploadImageFragment(UploadImageFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class PoiProductMenuFragmentSubcomponentFactory implements PoiProductMenuFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private PoiProductMenuFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PoiProductMenuFragmentSubcomponent create(PoiProductMenuFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PoiProductMenuFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class PoiProductMenuFragmentSubcomponentImpl implements PoiProductMenuFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PoiProductMenuFragmentSubcomponentImpl(DaggerAppComponent appComponent, PoiProductMenuFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PoiProductMenuFragment arg0) {
      injectPoiProductMenuFragment(arg0);
    }

    private PoiProductMenuFragment injectPoiProductMenuFragment(PoiProductMenuFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      ServiceInjector.injectService(instance, appComponent.appLoggerProvider.get());
      return instance;
    }
  }

  private static final class ContributeYesNoFragmentSubcomponentFactory implements ContributeYesNoFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ContributeYesNoFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ContributeYesNoFragmentSubcomponent create(ContributeYesNoFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ContributeYesNoFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ContributeYesNoFragmentSubcomponentImpl implements ContributeYesNoFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private ContributeYesNoFragmentSubcomponentImpl(DaggerAppComponent appComponent, ContributeYesNoFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ContributeYesNoFragment arg0) {
      injectContributeYesNoFragment(arg0);
    }

    private ContributeYesNoFragment injectContributeYesNoFragment(ContributeYesNoFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class ContributionsFragmentSubcomponentFactory implements ContributionsFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private ContributionsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ContributionsFragmentSubcomponent create(ContributionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ContributionsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ContributionsFragmentSubcomponentImpl implements ContributionsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private ContributionsFragmentSubcomponentImpl(DaggerAppComponent appComponent, ContributionsFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ContributionsFragment arg0) {
      injectContributionsFragment(arg0);
    }

    private ContributionsFragment injectContributionsFragment(ContributionsFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class LoginFragmentSubcomponentFactory implements LoginFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private LoginFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LoginFragmentSubcomponent create(LoginFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LoginFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class LoginFragmentSubcomponentImpl implements LoginFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private LoginFragmentSubcomponentImpl(DaggerAppComponent appComponent, LoginFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(LoginFragment arg0) {
      injectLoginFragment(arg0);
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
      FeedbackViewInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class NavigationHistoryFragmentSubcomponentFactory implements NavigationHistoryFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private NavigationHistoryFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NavigationHistoryFragmentSubcomponent create(NavigationHistoryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NavigationHistoryFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class NavigationHistoryFragmentSubcomponentImpl implements NavigationHistoryFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private NavigationHistoryFragmentSubcomponentImpl(DaggerAppComponent appComponent, NavigationHistoryFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(NavigationHistoryFragment arg0) {
      injectNavigationHistoryFragment(arg0);
    }

    private NavigationHistoryFragment injectNavigationHistoryFragment(NavigationHistoryFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      instance.analyticsManager = appComponent.navigationRepositoriesProvider.get();
      return instance;
    }
  }

  private static final class NotificationsFragmentSubcomponentFactory implements NotificationsFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private NotificationsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotificationsFragmentSubcomponent create(NotificationsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NotificationsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class NotificationsFragmentSubcomponentImpl implements NotificationsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private NotificationsFragmentSubcomponentImpl(DaggerAppComponent appComponent, NotificationsFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(NotificationsFragment arg0) {
      injectNotificationsFragment(arg0);
    }

    private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
      instance.factory = appComponent.viewModelFactory();
      instance.baladLogger = appComponent.appLoggerProvider.get();
      return instance;
    }
  }

  private static final class PoiDetailsFragmentSubcomponentFactory implements PoiDetailsFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private PoiDetailsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PoiDetailsFragmentSubcomponent create(PoiDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PoiDetailsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class PoiDetailsFragmentSubcomponentImpl implements PoiDetailsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PoiDetailsFragmentSubcomponentImpl(DaggerAppComponent appComponent, PoiDetailsFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PoiDetailsFragment arg0) {
      injectPoiDetailsFragment(arg0);
    }

    private PoiDetailsFragment injectPoiDetailsFragment(PoiDetailsFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      instance.baladLogger = appComponent.appLoggerProvider.get();
      instance.dynamicActionHandler = appComponent.dynamicActionHandlerProvider.get();
      return instance;
    }
  }

  private static final class PoiDeleteBottomSheetSubcomponentFactory implements PoiDeleteBottomSheetSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private PoiDeleteBottomSheetSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PoiDeleteBottomSheetSubcomponent create(PoiDeleteBottomSheet arg0) {
      Preconditions.checkNotNull(arg0);
      return new PoiDeleteBottomSheetSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class PoiDeleteBottomSheetSubcomponentImpl implements PoiDeleteBottomSheetSubcomponent {
    private final DaggerAppComponent appComponent;

    private PoiDeleteBottomSheetSubcomponentImpl(DaggerAppComponent appComponent, PoiDeleteBottomSheet arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PoiDeleteBottomSheet arg0) {
      injectPoiDeleteBottomSheet(arg0);
    }

    private PoiDeleteBottomSheet injectPoiDeleteBottomSheet(PoiDeleteBottomSheet instance) {
      PoiDeleteBottomSheetInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
      PoiDeleteBottomSheetInjector.injectViewModel(instance, appComponent.removePoiViewModelProvider.get());
      return instance;
    }
  }

  private static final class RemovePoiFragmentSubcomponentFactory implements RemovePoiFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private RemovePoiFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RemovePoiFragmentSubcomponent create(RemovePoiFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RemovePoiFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class RemovePoiFragmentSubcomponentImpl implements RemovePoiFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private RemovePoiFragmentSubcomponentImpl(DaggerAppComponent appComponent, RemovePoiFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(RemovePoiFragment arg0) {
      injectRemovePoiFragment(arg0);
    }

    private RemovePoiFragment injectRemovePoiFragment(RemovePoiFragment instance) {
      RemovePoiFragmentInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
      RemovePoiFragmentInjector.injectViewModel(instance, appComponent.removePoiViewModelProvider.get());
      return instance;
    }
  }

  private static final class PoiQuestionAnswerFragmentSubcomponentFactory implements PoiQuestionAnswerFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private PoiQuestionAnswerFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PoiQuestionAnswerFragmentSubcomponent create(PoiQuestionAnswerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PoiQuestionAnswerFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class PoiQuestionAnswerFragmentSubcomponentImpl implements PoiQuestionAnswerFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PoiQuestionAnswerFragmentSubcomponentImpl(DaggerAppComponent appComponent, PoiQuestionAnswerFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PoiQuestionAnswerFragment arg0) {
      injectPoiQuestionAnswerFragment(arg0);
    }

    private PoiQuestionAnswerFragment injectPoiQuestionAnswerFragment(PoiQuestionAnswerFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class PoiQuestionsFragmentSubcomponentFactory implements PoiQuestionsFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private PoiQuestionsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PoiQuestionsFragmentSubcomponent create(PoiQuestionsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PoiQuestionsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class PoiQuestionsFragmentSubcomponentImpl implements PoiQuestionsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PoiQuestionsFragmentSubcomponentImpl(DaggerAppComponent appComponent, PoiQuestionsFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PoiQuestionsFragment arg0) {
      injectPoiQuestionsFragment(arg0);
    }

    private PoiQuestionsFragment injectPoiQuestionsFragment(PoiQuestionsFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class ReportReasonDialogSubcomponentFactory implements ReportReasonDialogSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ReportReasonDialogSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReportReasonDialogSubcomponent create(ReportReasonDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReportReasonDialogSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ReportReasonDialogSubcomponentImpl implements ReportReasonDialogSubcomponent {
    private final DaggerAppComponent appComponent;

    private ReportReasonDialogSubcomponentImpl(DaggerAppComponent appComponent, ReportReasonDialog arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ReportReasonDialog arg0) {
      injectReportReasonDialog(arg0);
    }

    private ReportReasonDialog injectReportReasonDialog(ReportReasonDialog instance) {
      ViewModelInjector.injectFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class PoiReviewsFragmentSubcomponentFactory implements PoiReviewsFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private PoiReviewsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PoiReviewsFragmentSubcomponent create(PoiReviewsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PoiReviewsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class PoiReviewsFragmentSubcomponentImpl implements PoiReviewsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PoiReviewsFragmentSubcomponentImpl(DaggerAppComponent appComponent, PoiReviewsFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PoiReviewsFragment arg0) {
      injectPoiReviewsFragment(arg0);
    }

    private PoiReviewsFragment injectPoiReviewsFragment(PoiReviewsFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class FavoritesFragmentSubcomponentFactory implements FavoritesFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private FavoritesFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FavoritesFragmentSubcomponent create(FavoritesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new FavoritesFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class FavoritesFragmentSubcomponentImpl implements FavoritesFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private FavoritesFragmentSubcomponentImpl(DaggerAppComponent appComponent, FavoritesFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(FavoritesFragment arg0) {
      injectFavoritesFragment(arg0);
    }

    private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
      instance.factory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class SavedPlacesFragmentSubcomponentFactory implements SavedPlacesFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SavedPlacesFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SavedPlacesFragmentSubcomponent create(SavedPlacesFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SavedPlacesFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SavedPlacesFragmentSubcomponentImpl implements SavedPlacesFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private SavedPlacesFragmentSubcomponentImpl(DaggerAppComponent appComponent, SavedPlacesFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SavedPlacesFragment arg0) {
      injectSavedPlacesFragment(arg0);
    }

    private SavedPlacesFragment injectSavedPlacesFragment(SavedPlacesFragment instance) {
      instance.factory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class PublicPlaceCategoryDetailsFragmentSubcomponentFactory implements PublicPlaceCategoryDetailsFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private PublicPlaceCategoryDetailsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PublicPlaceCategoryDetailsFragmentSubcomponent create(PublicPlaceCategoryDetailsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PublicPlaceCategoryDetailsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class PublicPlaceCategoryDetailsFragmentSubcomponentImpl implements PublicPlaceCategoryDetailsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PublicPlaceCategoryDetailsFragmentSubcomponentImpl(DaggerAppComponent appComponent, PublicPlaceCategoryDetailsFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PublicPlaceCategoryDetailsFragment arg0) {
      injectPublicPlaceCategoryDetailsFragment(arg0);
    }

    private PublicPlaceCategoryDetailsFragment injectPublicPlaceCategoryDetailsFragment(PublicPlaceCategoryDetailsFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class SearchResultsFragmentSubcomponentFactory implements SearchResultsFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SearchResultsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchResultsFragmentSubcomponent create(SearchResultsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SearchResultsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SearchResultsFragmentSubcomponentImpl implements SearchResultsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private SearchResultsFragmentSubcomponentImpl(DaggerAppComponent appComponent, SearchResultsFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SearchResultsFragment arg0) {
      injectSearchResultsFragment(arg0);
    }

    private SearchResultsFragment injectSearchResultsFragment(SearchResultsFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class SearchFragmentSubcomponentFactory implements SearchFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SearchFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SearchFragmentSubcomponent create(SearchFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SearchFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SearchFragmentSubcomponentImpl implements SearchFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private SearchFragmentSubcomponentImpl(DaggerAppComponent appComponent, SearchFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SearchFragment arg0) {
      injectSearchFragment(arg0);
    }

    private SearchFragment injectSearchFragment(SearchFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      instance.analyticsManager = appComponent.navigationRepositoriesProvider.get();
      return instance;
    }
  }

  private static final class GalleryFragmentSubcomponentFactory implements GalleryFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private GalleryFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GalleryFragmentSubcomponent create(GalleryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new GalleryFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class GalleryFragmentSubcomponentImpl implements GalleryFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private GalleryFragmentSubcomponentImpl(DaggerAppComponent appComponent, GalleryFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(GalleryFragment arg0) {
      injectGalleryFragment(arg0);
    }

    private GalleryFragment injectGalleryFragment(GalleryFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class LiveLocationFragmentSubcomponentFactory implements LiveLocationFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private LiveLocationFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LiveLocationFragmentSubcomponent create(LiveLocationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LiveLocationFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class LiveLocationFragmentSubcomponentImpl implements LiveLocationFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private LiveLocationFragmentSubcomponentImpl(DaggerAppComponent appComponent, LiveLocationFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(LiveLocationFragment arg0) {
      injectLiveLocationFragment(arg0);
    }

    private LiveLocationFragment injectLiveLocationFragment(LiveLocationFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      instance.analyticsManager = appComponent.navigationRepositoriesProvider.get();
      instance.appLifecycleProvider = appComponent.appLifecycleProvider.get();
      instance.baladLogger = appComponent.appLoggerProvider.get();
      return instance;
    }
  }

  private static final class SuggestedRestaurantsFragmentSubcomponentFactory implements SuggestedRestaurantsFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SuggestedRestaurantsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SuggestedRestaurantsFragmentSubcomponent create(SuggestedRestaurantsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SuggestedRestaurantsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SuggestedRestaurantsFragmentSubcomponentImpl implements SuggestedRestaurantsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private SuggestedRestaurantsFragmentSubcomponentImpl(DaggerAppComponent appComponent, SuggestedRestaurantsFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SuggestedRestaurantsFragment arg0) {
      injectSuggestedRestaurantsFragment(arg0);
    }

    private SuggestedRestaurantsFragment injectSuggestedRestaurantsFragment(SuggestedRestaurantsFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class ResumeNavigationFragmentSubcomponentFactory implements ResumeNavigationFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ResumeNavigationFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResumeNavigationFragmentSubcomponent create(ResumeNavigationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ResumeNavigationFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ResumeNavigationFragmentSubcomponentImpl implements ResumeNavigationFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private ResumeNavigationFragmentSubcomponentImpl(DaggerAppComponent appComponent, ResumeNavigationFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ResumeNavigationFragment arg0) {
      injectResumeNavigationFragment(arg0);
    }

    private ResumeNavigationFragment injectResumeNavigationFragment(ResumeNavigationFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class SuggestDestinationBottomSheetSubcomponentFactory implements SuggestDestinationBottomSheetSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SuggestDestinationBottomSheetSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SuggestDestinationBottomSheetSubcomponent create(SuggestDestinationBottomSheet arg0) {
      Preconditions.checkNotNull(arg0);
      return new SuggestDestinationBottomSheetSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SuggestDestinationBottomSheetSubcomponentImpl implements SuggestDestinationBottomSheetSubcomponent {
    private final DaggerAppComponent appComponent;

    private SuggestDestinationBottomSheetSubcomponentImpl(DaggerAppComponent appComponent, SuggestDestinationBottomSheet arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SuggestDestinationBottomSheet arg0) {
      injectSuggestDestinationBottomSheet(arg0);
    }

    private SuggestDestinationBottomSheet injectSuggestDestinationBottomSheet(SuggestDestinationBottomSheet instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class SuggestFavoriteBottomSheetSubcomponentFactory implements SuggestFavoriteBottomSheetSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SuggestFavoriteBottomSheetSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SuggestFavoriteBottomSheetSubcomponent create(SuggestFavoriteBottomSheet arg0) {
      Preconditions.checkNotNull(arg0);
      return new SuggestFavoriteBottomSheetSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SuggestFavoriteBottomSheetSubcomponentImpl implements SuggestFavoriteBottomSheetSubcomponent {
    private final DaggerAppComponent appComponent;

    private SuggestFavoriteBottomSheetSubcomponentImpl(DaggerAppComponent appComponent, SuggestFavoriteBottomSheet arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SuggestFavoriteBottomSheet arg0) {
      injectSuggestFavoriteBottomSheet(arg0);
    }

    private SuggestFavoriteBottomSheet injectSuggestFavoriteBottomSheet(SuggestFavoriteBottomSheet instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class SuggestQuickAccessBottomSheetSubcomponentFactory implements SuggestQuickAccessBottomSheetSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SuggestQuickAccessBottomSheetSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SuggestQuickAccessBottomSheetSubcomponent create(SuggestQuickAccessBottomSheet arg0) {
      Preconditions.checkNotNull(arg0);
      return new SuggestQuickAccessBottomSheetSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SuggestQuickAccessBottomSheetSubcomponentImpl implements SuggestQuickAccessBottomSheetSubcomponent {
    private final DaggerAppComponent appComponent;

    private SuggestQuickAccessBottomSheetSubcomponentImpl(DaggerAppComponent appComponent, SuggestQuickAccessBottomSheet arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SuggestQuickAccessBottomSheet arg0) {
      injectSuggestQuickAccessBottomSheet(arg0);
    }

    private SuggestQuickAccessBottomSheet injectSuggestQuickAccessBottomSheet(SuggestQuickAccessBottomSheet instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class SupportChatFragmentSubcomponentFactory implements SupportChatFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private SupportChatFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SupportChatFragmentSubcomponent create(SupportChatFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new SupportChatFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SupportChatFragmentSubcomponentImpl implements SupportChatFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private SupportChatFragmentSubcomponentImpl(DaggerAppComponent appComponent, SupportChatFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SupportChatFragment arg0) {
      injectSupportChatFragment(arg0);
    }

    private SupportChatFragment injectSupportChatFragment(SupportChatFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class TasterFragmentSubcomponentFactory implements TasterFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private TasterFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TasterFragmentSubcomponent create(TasterFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TasterFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class TasterFragmentSubcomponentImpl implements TasterFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private TasterFragmentSubcomponentImpl(DaggerAppComponent appComponent, TasterFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(TasterFragment arg0) {
      injectTasterFragment(arg0);
    }

    private TasterFragment injectTasterFragment(TasterFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class TaxiPlanFragmentSubcomponentFactory implements AndroidInjector.Factory<TaxiPlanFragment> {
    private final DaggerAppComponent appComponent;

    private TaxiPlanFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<TaxiPlanFragment> create(TaxiPlanFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TaxiPlanFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class TaxiPlanFragmentSubcomponentImpl implements AndroidInjector<TaxiPlanFragment> {
    private final DaggerAppComponent appComponent;

    private TaxiPlanFragmentSubcomponentImpl(DaggerAppComponent appComponent, TaxiPlanFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(TaxiPlanFragment arg0) {
      injectTaxiPlanFragment(arg0);
    }

    private TaxiPlanFragment injectTaxiPlanFragment(TaxiPlanFragment instance) {
      instance.analyticsManager = appComponent.navigationRepositoriesProvider.get();
      instance.factory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class UpdateAppDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<UpdateAppDialogFragment> {
    private final DaggerAppComponent appComponent;

    private UpdateAppDialogFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<UpdateAppDialogFragment> create(UpdateAppDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new UpdateAppDialogFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class UpdateAppDialogFragmentSubcomponentImpl implements AndroidInjector<UpdateAppDialogFragment> {
    private final DaggerAppComponent appComponent;

    private UpdateAppDialogFragmentSubcomponentImpl(DaggerAppComponent appComponent, UpdateAppDialogFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(UpdateAppDialogFragment arg0) {
      injectUpdateAppDialogFragment(arg0);
    }

    private UpdateAppDialogFragment injectUpdateAppDialogFragment(UpdateAppDialogFragment instance) {
      instance.factory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class StopTripsFragmentSubcomponentFactory implements StopTripsFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private StopTripsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StopTripsFragmentSubcomponent create(StopTripsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new StopTripsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class StopTripsFragmentSubcomponentImpl implements StopTripsFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private StopTripsFragmentSubcomponentImpl(DaggerAppComponent appComponent, StopTripsFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(StopTripsFragment arg0) {
      injectStopTripsFragment(arg0);
    }

    private StopTripsFragment injectStopTripsFragment(StopTripsFragment instance) {
      instance.viewModelProviderFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class CommuneChatFragmentSubcomponentFactory implements CommuneChatFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private CommuneChatFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CommuneChatFragmentSubcomponent create(CommuneChatFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new CommuneChatFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class CommuneChatFragmentSubcomponentImpl implements CommuneChatFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private CommuneChatFragmentSubcomponentImpl(DaggerAppComponent appComponent, CommuneChatFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(CommuneChatFragment arg0) {
      injectCommuneChatFragment(arg0);
    }

    private CommuneChatFragment injectCommuneChatFragment(CommuneChatFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class ContributeFragmentSubcomponentFactory implements AndroidInjector.Factory<ContributeFragment> {
    private final DaggerAppComponent appComponent;

    private ContributeFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<ContributeFragment> create(ContributeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ContributeFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ContributeFragmentSubcomponentImpl implements AndroidInjector<ContributeFragment> {
    private final DaggerAppComponent appComponent;

    private ContributeFragmentSubcomponentImpl(DaggerAppComponent appComponent, ContributeFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ContributeFragment arg0) {
      injectContributeFragment(arg0);
    }

    private ContributeFragment injectContributeFragment(ContributeFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      instance.dynamicActionHandler = appComponent.dynamicActionHandlerProvider.get();
      return instance;
    }
  }

  private static final class ContributeMoreFragmentSubcomponentFactory implements ContributeMoreFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ContributeMoreFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ContributeMoreFragmentSubcomponent create(ContributeMoreFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ContributeMoreFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ContributeMoreFragmentSubcomponentImpl implements ContributeMoreFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private ContributeMoreFragmentSubcomponentImpl(DaggerAppComponent appComponent, ContributeMoreFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ContributeMoreFragment arg0) {
      injectContributeMoreFragment(arg0);
    }

    private ContributeMoreFragment injectContributeMoreFragment(ContributeMoreFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      instance.permissionManager = appComponent.permissionHandlerProvider.get();
      return instance;
    }
  }

  private static final class NavigationInfoFragmentSubcomponentFactory implements NavigationInfoFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private NavigationInfoFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NavigationInfoFragmentSubcomponent create(NavigationInfoFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NavigationInfoFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class NavigationInfoFragmentSubcomponentImpl implements NavigationInfoFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private NavigationInfoFragmentSubcomponentImpl(DaggerAppComponent appComponent, NavigationInfoFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(NavigationInfoFragment arg0) {
      injectNavigationInfoFragment(arg0);
    }

    private NavigationInfoFragment injectNavigationInfoFragment(NavigationInfoFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      ViewModelNavigatorSetter.setNavigator(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class QuestionDetailFragmentSubcomponentFactory implements QuestionDetailFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private QuestionDetailFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public QuestionDetailFragmentSubcomponent create(QuestionDetailFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new QuestionDetailFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class QuestionDetailFragmentSubcomponentImpl implements QuestionDetailFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private QuestionDetailFragmentSubcomponentImpl(DaggerAppComponent appComponent, QuestionDetailFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(QuestionDetailFragment arg0) {
      injectQuestionDetailFragment(arg0);
    }

    private QuestionDetailFragment injectQuestionDetailFragment(QuestionDetailFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class ExploreFragmentSubcomponentFactory implements ExploreFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ExploreFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ExploreFragmentSubcomponent create(ExploreFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ExploreFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ExploreFragmentSubcomponentImpl implements ExploreFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private ExploreFragmentSubcomponentImpl(DaggerAppComponent appComponent, ExploreFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ExploreFragment arg0) {
      injectExploreFragment(arg0);
    }

    private ExploreFragment injectExploreFragment(ExploreFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class PublicPlaceCategoryFragmentSubcomponentFactory implements PublicPlaceCategoryFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private PublicPlaceCategoryFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PublicPlaceCategoryFragmentSubcomponent create(PublicPlaceCategoryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PublicPlaceCategoryFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class PublicPlaceCategoryFragmentSubcomponentImpl implements PublicPlaceCategoryFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PublicPlaceCategoryFragmentSubcomponentImpl(DaggerAppComponent appComponent, PublicPlaceCategoryFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PublicPlaceCategoryFragment arg0) {
      injectPublicPlaceCategoryFragment(arg0);
    }

    private PublicPlaceCategoryFragment injectPublicPlaceCategoryFragment(PublicPlaceCategoryFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class HistoryFragmentSubcomponentFactory implements HistoryFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private HistoryFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HistoryFragmentSubcomponent create(HistoryFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HistoryFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class HistoryFragmentSubcomponentImpl implements HistoryFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private HistoryFragmentSubcomponentImpl(DaggerAppComponent appComponent, HistoryFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(HistoryFragment arg0) {
      injectHistoryFragment(arg0);
    }

    private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
      instance.factory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class LiveLocationInjectorFactory implements LiveLocationInjector.Builder {
    private final DaggerAppComponent appComponent;

    private LiveLocationInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LiveLocationInjector create(LiveLocationService arg0) {
      Preconditions.checkNotNull(arg0);
      return new LiveLocationInjectorImpl(appComponent, arg0);
    }
  }

  private static final class LiveLocationInjectorImpl implements LiveLocationInjector {
    private final DaggerAppComponent appComponent;

    private LiveLocationInjectorImpl(DaggerAppComponent appComponent, LiveLocationService arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(LiveLocationService arg0) {
      injectLiveLocationService(arg0);
    }

    private LiveLocationService injectLiveLocationService(LiveLocationService instance) {
      instance.liveLocationActionCreator = appComponent.liveLocationActionCreatorProvider.get();
      instance.flux = appComponent.appComponentProvider.get();
      return instance;
    }
  }

  private static final class ObvoToActivitySubcomponentFactory implements ObvoToActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ObvoToActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ObvoToActivitySubcomponent create(ObvoToActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new ObvoToActivitySubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ObvoToActivitySubcomponentImpl implements ObvoToActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private ObvoToActivitySubcomponentImpl(DaggerAppComponent appComponent, ObvoToActivity arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ObvoToActivity arg0) {
      injectObvoToActivity(arg0);
    }

    private ObvoToActivity injectObvoToActivity(ObvoToActivity instance) {
      ObvoToActivityInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      ObvoToActivityInjector.injectFeedbackHelper(instance, appComponent.networkReceiverRegistrarProvider.get());
      ObvoToActivityInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class ReportNewWaySubcomponentFactory implements ReportNewWaySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ReportNewWaySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReportNewWaySubcomponent create(ObvoToReportNewWayFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReportNewWaySubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ReportNewWaySubcomponentImpl implements ReportNewWaySubcomponent {
    private final DaggerAppComponent appComponent;

    private ReportNewWaySubcomponentImpl(DaggerAppComponent appComponent, ObvoToReportNewWayFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ObvoToReportNewWayFragment arg0) {
      injectObvoToReportNewWayFragment(arg0);
    }

    private ObvoToReportNewWayFragment injectObvoToReportNewWayFragment(ObvoToReportNewWayFragment instance) {
      ReportNewWayInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class ReportOtherProblemSubcomponentFactory implements ReportOtherProblemSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ReportOtherProblemSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReportOtherProblemSubcomponent create(ObvoToReportOtherProblemFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReportOtherProblemSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ReportOtherProblemSubcomponentImpl implements ReportOtherProblemSubcomponent {
    private final DaggerAppComponent appComponent;

    private ReportOtherProblemSubcomponentImpl(DaggerAppComponent appComponent, ObvoToReportOtherProblemFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ObvoToReportOtherProblemFragment arg0) {
      injectObvoToReportOtherProblemFragment(arg0);
    }

    private ObvoToReportOtherProblemFragment injectObvoToReportOtherProblemFragment(ObvoToReportOtherProblemFragment instance) {
      ReportOtherProblemInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class ObvoToFragmentSubcomponentFactory implements ObvoToFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ObvoToFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ObvoToFragmentSubcomponent create(ObvoToFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ObvoToFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ObvoToFragmentSubcomponentImpl implements ObvoToFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private ObvoToFragmentSubcomponentImpl(DaggerAppComponent appComponent, ObvoToFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ObvoToFragment arg0) {
      ObvoToFragmentInjector.injectViewModelFactory(arg0, appComponent.viewModelFactory());
    }
  }

  private static final class ReportWayClosureSubcomponentFactory implements ReportWayClosureSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ReportWayClosureSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReportWayClosureSubcomponent create(ObvoToReportWayClosureFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReportWayClosureSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ReportWayClosureSubcomponentImpl implements ReportWayClosureSubcomponent {
    private final DaggerAppComponent appComponent;

    private ReportWayClosureSubcomponentImpl(DaggerAppComponent appComponent, ObvoToReportWayClosureFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ObvoToReportWayClosureFragment arg0) {
      injectObvoToReportWayClosureFragment(arg0);
    }

    private ObvoToReportWayClosureFragment injectObvoToReportWayClosureFragment(ObvoToReportWayClosureFragment instance) {
      ReportWayClosureInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class ReportWayDirectionSubcomponentFactory implements ReportWayDirectionSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ReportWayDirectionSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReportWayDirectionSubcomponent create(ObvoToReportWayDirectionFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReportWayDirectionSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ReportWayDirectionSubcomponentImpl implements ReportWayDirectionSubcomponent {
    private final DaggerAppComponent appComponent;

    private ReportWayDirectionSubcomponentImpl(DaggerAppComponent appComponent, ObvoToReportWayDirectionFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ObvoToReportWayDirectionFragment arg0) {
      injectObvoToReportWayDirectionFragment(arg0);
    }

    private ObvoToReportWayDirectionFragment injectObvoToReportWayDirectionFragment(ObvoToReportWayDirectionFragment instance) {
      ReportWayDirectionInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class ReportWayExistenceSubcomponentFactory implements ReportWayExistenceSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ReportWayExistenceSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReportWayExistenceSubcomponent create(ObvoToReportWayExistenceFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReportWayExistenceSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ReportWayExistenceSubcomponentImpl implements ReportWayExistenceSubcomponent {
    private final DaggerAppComponent appComponent;

    private ReportWayExistenceSubcomponentImpl(DaggerAppComponent appComponent, ObvoToReportWayExistenceFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ObvoToReportWayExistenceFragment arg0) {
      injectObvoToReportWayExistenceFragment(arg0);
    }

    private ObvoToReportWayExistenceFragment injectObvoToReportWayExistenceFragment(ObvoToReportWayExistenceFragment instance) {
      ReportWayExistenceInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class ReportWayForbiddenTurnSubcomponentFactory implements ReportWayForbiddenTurnSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ReportWayForbiddenTurnSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReportWayForbiddenTurnSubcomponent create(ObvoToReportWayForbiddenTurnFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReportWayForbiddenTurnSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ReportWayForbiddenTurnSubcomponentImpl implements ReportWayForbiddenTurnSubcomponent {
    private final DaggerAppComponent appComponent;

    private ReportWayForbiddenTurnSubcomponentImpl(DaggerAppComponent appComponent, ObvoToReportWayForbiddenTurnFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ObvoToReportWayForbiddenTurnFragment arg0) {
      injectObvoToReportWayForbiddenTurnFragment(arg0);
    }

    private ObvoToReportWayForbiddenTurnFragment injectObvoToReportWayForbiddenTurnFragment(ObvoToReportWayForbiddenTurnFragment instance) {
      ReportWayForbiddenTurnInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class ReportWayNameSubcomponentFactory implements ReportWayNameSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ReportWayNameSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReportWayNameSubcomponent create(ObvoToReportWayNameFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReportWayNameSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ReportWayNameSubcomponentImpl implements ReportWayNameSubcomponent {
    private final DaggerAppComponent appComponent;

    private ReportWayNameSubcomponentImpl(DaggerAppComponent appComponent, ObvoToReportWayNameFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ObvoToReportWayNameFragment arg0) {
      injectObvoToReportWayNameFragment(arg0);
    }

    private ObvoToReportWayNameFragment injectObvoToReportWayNameFragment(ObvoToReportWayNameFragment instance) {
      ReportWayNameInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class ReportWayProblemSubcomponentFactory implements ReportWayProblemSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ReportWayProblemSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReportWayProblemSubcomponent create(ObvoToReportWayProblemFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReportWayProblemSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ReportWayProblemSubcomponentImpl implements ReportWayProblemSubcomponent {
    private final DaggerAppComponent appComponent;

    private ReportWayProblemSubcomponentImpl(DaggerAppComponent appComponent, ObvoToReportWayProblemFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ObvoToReportWayProblemFragment arg0) {
      injectObvoToReportWayProblemFragment(arg0);
    }

    private ObvoToReportWayProblemFragment injectObvoToReportWayProblemFragment(ObvoToReportWayProblemFragment instance) {
      ReportWayProblemInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class ReportWaySpeedLimitationSubcomponentFactory implements ReportWaySpeedLimitationSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ReportWaySpeedLimitationSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReportWaySpeedLimitationSubcomponent create(ObvoToReportWaySpeedLimitationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReportWaySpeedLimitationSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ReportWaySpeedLimitationSubcomponentImpl implements ReportWaySpeedLimitationSubcomponent {
    private final DaggerAppComponent appComponent;

    private ReportWaySpeedLimitationSubcomponentImpl(DaggerAppComponent appComponent, ObvoToReportWaySpeedLimitationFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ObvoToReportWaySpeedLimitationFragment arg0) {
      injectObvoToReportWaySpeedLimitationFragment(arg0);
    }

    private ObvoToReportWaySpeedLimitationFragment injectObvoToReportWaySpeedLimitationFragment(ObvoToReportWaySpeedLimitationFragment instance) {
      ReportWaySpeedLimitationInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class ReportWayTypeSubcomponentFactory implements ReportWayTypeSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ReportWayTypeSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReportWayTypeSubcomponent create(ObvoToReportWayTypeFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ReportWayTypeSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ReportWayTypeSubcomponentImpl implements ReportWayTypeSubcomponent {
    private final DaggerAppComponent appComponent;

    private ReportWayTypeSubcomponentImpl(DaggerAppComponent appComponent, ObvoToReportWayTypeFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ObvoToReportWayTypeFragment arg0) {
      injectObvoToReportWayTypeFragment(arg0);
    }

    private ObvoToReportWayTypeFragment injectObvoToReportWayTypeFragment(ObvoToReportWayTypeFragment instance) {
      ReportWayTypeInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class LayersSubcomponentFactory implements LayersSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private LayersSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LayersSubcomponent create(LayersFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new LayersSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class LayersSubcomponentImpl implements LayersSubcomponent {
    private final DaggerAppComponent appComponent;

    private LayersSubcomponentImpl(DaggerAppComponent appComponent, LayersFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(LayersFragment arg0) {
      injectLayersFragment(arg0);
    }

    private LayersFragment injectLayersFragment(LayersFragment instance) {
      LayersFragmentInjector.setViewModelFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class RoutingFeedbackSubcomponent2Factory implements RoutingFeedbackSubcomponent2.Builder {
    private final DaggerAppComponent appComponent;

    private RoutingFeedbackSubcomponent2Factory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoutingFeedbackSubcomponent2 create(FeedbackDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RoutingFeedbackSubcomponent2Impl(appComponent, arg0);
    }
  }

  private static final class RoutingFeedbackSubcomponent2Impl implements RoutingFeedbackSubcomponent2 {
    private final DaggerAppComponent appComponent;

    private RoutingFeedbackSubcomponent2Impl(DaggerAppComponent appComponent, FeedbackDialogFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(FeedbackDialogFragment arg0) {
      injectFeedbackDialogFragment(arg0);
    }

    private FeedbackDialogFragment injectFeedbackDialogFragment(FeedbackDialogFragment instance) {
      FeedbackDialogFragmentInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class RoutingFeedbackSubcomponentFactory implements RoutingFeedbackSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private RoutingFeedbackSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoutingFeedbackSubcomponent create(FeedbackEntryDialogFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RoutingFeedbackSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class RoutingFeedbackSubcomponentImpl implements RoutingFeedbackSubcomponent {
    private final DaggerAppComponent appComponent;

    private RoutingFeedbackSubcomponentImpl(DaggerAppComponent appComponent, FeedbackEntryDialogFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(FeedbackEntryDialogFragment arg0) {
      injectFeedbackEntryDialogFragment(arg0);
    }

    private FeedbackEntryDialogFragment injectFeedbackEntryDialogFragment(FeedbackEntryDialogFragment instance) {
      FeedbackEntryDialogFragmentInjector.injectViewModelFactory(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class SettingsSubcomponentFactory implements SettingsSubcomponent.SettingsSubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private SettingsSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SettingsSubcomponent create(SettingsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SettingsSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SettingsSubcomponentImpl implements SettingsSubcomponent {
    private final DaggerAppComponent appComponent;

    private SettingsSubcomponentImpl(DaggerAppComponent appComponent, SettingsActivity arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SettingsActivity arg0) {
      injectSettingsActivity(arg0);
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      instance.androidInjector = appComponent.dispatchingAndroidInjectorOfObject();
      instance.mapAndroidAnalyticsManager = appComponent.navigationRepositoriesProvider.get();
      instance.settingsActor = appComponent.settingsActorProvider.get();
      instance.broadcastReceiverManager = appComponent.networkReceiverRegistrarProvider.get();
      return instance;
    }
  }

  private static final class SnapshotsSubcomponentFactory implements SnapshotsSubcomponent.SnapshotsSubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private SnapshotsSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SnapshotsSubcomponent create(SnapshotsActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SnapshotsSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SnapshotsSubcomponentImpl implements SnapshotsSubcomponent {
    private final DaggerAppComponent appComponent;

    private SnapshotsSubcomponentImpl(DaggerAppComponent appComponent, SnapshotsActivity arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SnapshotsActivity arg0) {
      injectSnapshotsActivity(arg0);
    }

    private SnapshotsActivity injectSnapshotsActivity(SnapshotsActivity instance) {
      instance.androidInjector = appComponent.dispatchingAndroidInjectorOfObject();
      instance.deviceInfo = appComponent.deviceInfoProvider.get();
      instance.factory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class SplashSubcomponentFactory implements SplashSubcomponent.SplashSubcomponentBuilder {
    private final DaggerAppComponent appComponent;

    private SplashSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SplashSubcomponent create(SplashActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new SplashSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SplashSubcomponentImpl implements SplashSubcomponent {
    private final DaggerAppComponent appComponent;

    private SplashSubcomponentImpl(DaggerAppComponent appComponent, SplashActivity arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SplashActivity arg0) {
      injectSplashActivity(arg0);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      SplashActivityInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      SplashActivityInjector.injectSessionManager(instance, appComponent.buildConfigProvider.get());
      SplashActivityInjector.injectInitializer(instance, appComponent.networkReceiverRegistrarProvider.get());
      SplashActivityInjector.injectViewModelFactory(instance, appComponent.viewModelFactoryProvider());
      return instance;
    }
  }

  private static final class SplashSettingsDialogSubcomponentFactory implements SplashSettingsDialogSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private SplashSettingsDialogSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SplashSettingsDialogSubcomponent create(SplashSettingsDialog arg0) {
      Preconditions.checkNotNull(arg0);
      return new SplashSettingsDialogSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class SplashSettingsDialogSubcomponentImpl implements SplashSettingsDialogSubcomponent {
    private final DaggerAppComponent appComponent;

    private SplashSettingsDialogSubcomponentImpl(DaggerAppComponent appComponent, SplashSettingsDialog arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SplashSettingsDialog arg0) {
      injectSplashSettingsDialog(arg0);
    }

    private SplashSettingsDialog injectSplashSettingsDialog(SplashSettingsDialog instance) {
      SplashSettingsDialogInjector.injectBuildConfigProvider(instance, appComponent.buildConfigProvider.get());
      SplashSettingsDialogInjector.injectAppConfigRepository(instance, appComponent.appConfigRepositoryProvider.get());
      SplashSettingsDialogInjector.injectAppPreferences(instance, appComponent.appPreferencesProvider.get());
      SplashSettingsDialogInjector.injectGnssIntegrityActionCreator(instance, appComponent.gnssIntegrityActionCreatorProvider.get());
      SplashSettingsDialogInjector.injectMapUrlConfig(instance, appComponent.mapUrlConfigProvider.get());
      SplashSettingsDialogInjector.injectGnssIntegrityStateHolder(instance, appComponent.gnssIntegrityStateHolderProvider.get());
      return instance;
    }
  }

  private static final class LocationDebugActivitySubcomponentFactory implements app.di3.LocationDebugActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private LocationDebugActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public app.di3.LocationDebugActivitySubcomponent create(app.location4.LocationDebugActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new LocationDebugActivitySubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class LocationDebugActivitySubcomponentImpl implements app.di3.LocationDebugActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private LocationDebugActivitySubcomponentImpl(DaggerAppComponent appComponent, app.location4.LocationDebugActivity arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(app.location4.LocationDebugActivity arg0) {
      app.location4.LocationServiceInjector.setSource(arg0, appComponent.mapUrlConfigProvider.get());
      app.location4.LocationServiceInjector.setTracker(arg0, appComponent.locationEngineProviderProvider.get());
      // the fused engine trusts GNSS fixes while no jamming is detected
      GnssIntegrityStateHolder gnssIntegrity = appComponent.gnssIntegrityStateHolderProvider.get();
      app.location4.LocationServiceInjector.setDispatcher(arg0, new app.location.LocationEngineProvider(appComponent.applicationProvider.get(), () -> !gnssIntegrity.getState().isJammingDetected()));
    }
  }

  private static final class MainActivitySubcomponentFactory implements MainActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private MainActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MainActivitySubcomponent create(MainActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MainActivitySubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private MainActivitySubcomponentImpl(DaggerAppComponent appComponent, MainActivity arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivityMembersInjector.injectEventListener(instance, appComponent.airPollutionActorProvider.get());
      MainActivityMembersInjector.injectAndroidInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      MainActivityMembersInjector.injectSessionStore(instance, appComponent.buildConfigProvider.get());
      MainActivityMembersInjector.injectAppConfig(instance, appComponent.appInitPresenterProvider.get());
      MainActivityMembersInjector.injectPreferences(instance, appComponent.appNavigationActionsProvider.get());
      MainActivityMembersInjector.injectNetworkManager(instance, appComponent.navigationFragmentStoreProvider.get());
      MainActivityMembersInjector.injectRetryPolicy(instance, appComponent.appLoggerProvider.get());
      MainActivityMembersInjector.injectRepository(instance, appComponent.networkReceiverRegistrarProvider.get());
      MainActivityMembersInjector.injectLogger(instance, appComponent.cameraActionsProvider.get());
      MainActivityMembersInjector.injectTaskRunner(instance, appComponent.deviceInfoProvider.get());
      MainActivityMembersInjector.injectClock(instance, appComponent.dynamicActionHandlerProvider.get());
      MainActivityMembersInjector.injectBus(instance, appComponent.appComponentProvider.get());
      MainActivityMembersInjector.injectRouter(instance, appComponent.latLngEntityMapperProvider.get());
      MainActivityMembersInjector.injectAnalytics(instance, appComponent.locationTelemetryProvider.get());
      MainActivityMembersInjector.injectDeviceInfo(instance, appComponent.navigationRepositoriesProvider.get());
      MainActivityMembersInjector.injectCallback(instance, appComponent.navigationRouteActorProvider.get());
      MainActivityMembersInjector.injectViewModelFactory(instance, appComponent.performanceMetricsReporterProvider.get());
      MainActivityMembersInjector.injectImageLoader(instance, appComponent.permissionHandlerProvider.get());
      MainActivityMembersInjector.injectPicasso(instance, appComponent.picassoProvider.get());
      MainActivityMembersInjector.injectCrashReporter(instance, appComponent.savedPlacesViewModelProvider.get());
      MainActivityMembersInjector.injectUserManager(instance, appComponent.mapUrlConfigProvider.get());
      MainActivityMembersInjector.injectViewModelProvider(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class NavigationActivitySubcomponentFactory implements NavigationActivitySubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private NavigationActivitySubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NavigationActivitySubcomponent create(NavigationActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new NavigationActivitySubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class NavigationActivitySubcomponentImpl implements NavigationActivitySubcomponent {
    private final DaggerAppComponent appComponent;

    private NavigationActivitySubcomponentImpl(DaggerAppComponent appComponent, NavigationActivity arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(NavigationActivity arg0) {
      injectNavigationActivity(arg0);
    }

    private NavigationActivity injectNavigationActivity(NavigationActivity instance) {
      NavigationActivityMembersInjector.injectDispatcher(instance, appComponent.actionDispatcherProvider.get());
      NavigationActivityMembersInjector.injectAppState(instance, appComponent.routingDataSourceProvider.get());
      NavigationActivityMembersInjector.injectAuthService(instance, appComponent.screenStateProvider.get());
      NavigationActivityMembersInjector.injectFeedbackController(instance, new collector.FeedbackController());
      NavigationActivityMembersInjector.injectWebSocket(instance, appComponent.offlineRouteProvider.get());
      NavigationActivityMembersInjector.injectNavigator(instance, appComponent.configStateProvider.get());
      NavigationActivityMembersInjector.injectAppBuildConfig(instance, appComponent.appBuildConfigProvider.get());
      NavigationActivityMembersInjector.injectNavigationMonitor(instance, new monitoring.NavigationMonitor());
      NavigationActivityMembersInjector.injectProfileLoader(instance, appComponent.navigationLocationSourceProvider.get());
      NavigationActivityMembersInjector.injectGnssIntegrityStore(instance, appComponent.gnssIntegrityStoreProvider.get());
      NavigationActivityMembersInjector.injectPrefsHelper(instance, appComponent.settingsStoreProvider.get());
      NavigationActivityMembersInjector.injectSearchHelper(instance, appComponent.mapUrlConfigProvider.get());
      NavigationActivityMembersInjector.injectNavigationFeedback(instance, new feedback.NavigationFeedback());
      NavigationActivityMembersInjector.injectDeviceInfo(instance, appComponent.navigationRepositoriesProvider.get());
      NavigationActivityMembersInjector.injectCacheManager(instance, appComponent.warningMessageQueue());
      NavigationActivityMembersInjector.injectViewModelProvider(instance, appComponent.viewModelFactory());
      NavigationActivityMembersInjector.injectLocationTracker(instance, new tracking.LocationTracker(appComponent.appLoggerProvider.get()));
      NavigationActivityMembersInjector.injectNavSensorCapture(instance, appComponent.navSensorCaptureProvider.get());
      NavigationActivityMembersInjector.injectDownloader(instance, appComponent.navigationRouteActorProvider.get());
      NavigationActivityMembersInjector.injectAppNavigationStore(instance, new navstore.AppNavigationStore());
      NavigationActivityMembersInjector.injectRoutingCache(instance, new history.RoutingCache());
      NavigationActivityMembersInjector.injectFragmentHelper(instance, appComponent.routingRepositoryProvider.get());
      NavigationActivityMembersInjector.injectLocationSnapper(instance, new snapping.LocationSnapper());
      NavigationActivityMembersInjector.injectSchedulerHelper(instance, appComponent.navigationHistoryRepositoryProvider.get());
      NavigationActivityMembersInjector.injectFeatureFlags(instance, appComponent.performanceMetricsReporterProvider.get());
      NavigationActivityMembersInjector.injectHttpClient(instance, appComponent.okHttpClientProvider.get());
      NavigationActivityMembersInjector.injectFragmentInjector(instance, appComponent.dispatchingAndroidInjectorOfObject());
      NavigationActivityMembersInjector.injectLocalStore(instance, appComponent.gnssStatusMonitorProvider.get());
      NavigationActivityMembersInjector.injectSessionManager(instance, appComponent.networkReceiverRegistrarProvider.get());
      NavigationActivityMembersInjector.injectRemoteConfig(instance, new app.di.factory.NavigationScreenActor(appComponent.actionDispatcherProvider.get(), appComponent.elapsedRealtimeSourceProvider.get()));
      NavigationActivityMembersInjector.injectConfigLoader(instance, new app.di.factory.NavigationStateActor(appComponent.actionDispatcherProvider.get(), appComponent.elapsedRealtimeSourceProvider.get()));
      NavigationActivityMembersInjector.injectNavigationLifecycleActor(instance, appComponent.navigationStateActionCreatorProvider.get());
      NavigationActivityMembersInjector.injectConnectivity(instance, appComponent.appLoggerProvider.get());
      return instance;
    }
  }

  private static final class WalkNavigationFragmentSubcomponentFactory implements WalkNavigationFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private WalkNavigationFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WalkNavigationFragmentSubcomponent create(WalkNavigationFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WalkNavigationFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class WalkNavigationFragmentSubcomponentImpl implements WalkNavigationFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private WalkNavigationFragmentSubcomponentImpl(DaggerAppComponent appComponent, WalkNavigationFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(WalkNavigationFragment arg0) {
      injectWalkNavigationFragment(arg0);
    }

    private WalkNavigationFragment injectWalkNavigationFragment(WalkNavigationFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class PoiPhoneFeedbackFragmentSubcomponentFactory implements PoiPhoneFeedbackFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private PoiPhoneFeedbackFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PoiPhoneFeedbackFragmentSubcomponent create(PoiPhoneFeedbackFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PoiPhoneFeedbackFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class PoiPhoneFeedbackFragmentSubcomponentImpl implements PoiPhoneFeedbackFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PoiPhoneFeedbackFragmentSubcomponentImpl(DaggerAppComponent appComponent, PoiPhoneFeedbackFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PoiPhoneFeedbackFragment arg0) {
      injectPoiPhoneFeedbackFragment(arg0);
    }

    private PoiPhoneFeedbackFragment injectPoiPhoneFeedbackFragment(PoiPhoneFeedbackFragment instance) {
      instance.factory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class PoiQuestionAnswerFragmentSubcomponent2Factory implements AndroidInjector.Factory<poi.questionanswer.PoiQuestionAnswerFragment> {
    private final DaggerAppComponent appComponent;

    private PoiQuestionAnswerFragmentSubcomponent2Factory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<poi.questionanswer.PoiQuestionAnswerFragment> create(poi.questionanswer.PoiQuestionAnswerFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PoiQuestionAnswerFragmentSubcomponent2Impl(appComponent, arg0);
    }
  }

  private static final class PoiQuestionAnswerFragmentSubcomponent2Impl implements AndroidInjector<poi.questionanswer.PoiQuestionAnswerFragment> {
    private final DaggerAppComponent appComponent;

    private PoiQuestionAnswerFragmentSubcomponent2Impl(DaggerAppComponent appComponent, poi.questionanswer.PoiQuestionAnswerFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(poi.questionanswer.PoiQuestionAnswerFragment arg0) {
      injectPoiQuestionAnswerFragment2(arg0);
    }

    private poi.questionanswer.PoiQuestionAnswerFragment injectPoiQuestionAnswerFragment2(poi.questionanswer.PoiQuestionAnswerFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class EditProfileFragmentSubcomponentFactory implements EditProfileFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private EditProfileFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EditProfileFragmentSubcomponent create(EditProfileFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new EditProfileFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class EditProfileFragmentSubcomponentImpl implements EditProfileFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private EditProfileFragmentSubcomponentImpl(DaggerAppComponent appComponent, EditProfileFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(EditProfileFragment arg0) {
      injectEditProfileFragment(arg0);
    }

    private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class ProfileFragmentSubcomponentFactory implements ProfileFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private ProfileFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProfileFragmentSubcomponent create(ProfileFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ProfileFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class ProfileFragmentSubcomponentImpl implements ProfileFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private ProfileFragmentSubcomponentImpl(DaggerAppComponent appComponent, ProfileFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(ProfileFragment arg0) {
      injectProfileFragment(arg0);
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class PoiReviewFragmentSubcomponentFactory implements PoiReviewFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private PoiReviewFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PoiReviewFragmentSubcomponent create(PoiReviewFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PoiReviewFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class PoiReviewFragmentSubcomponentImpl implements PoiReviewFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PoiReviewFragmentSubcomponentImpl(DaggerAppComponent appComponent, PoiReviewFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PoiReviewFragment arg0) {
      injectPoiReviewFragment(arg0);
    }

    private PoiReviewFragment injectPoiReviewFragment(PoiReviewFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class MissingPlaceFragmentSubcomponentFactory implements MissingPlaceFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private MissingPlaceFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MissingPlaceFragmentSubcomponent create(MissingPlaceFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MissingPlaceFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class MissingPlaceFragmentSubcomponentImpl implements MissingPlaceFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private MissingPlaceFragmentSubcomponentImpl(DaggerAppComponent appComponent, MissingPlaceFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(MissingPlaceFragment arg0) {
      injectMissingPlaceFragment(arg0);
    }

    private MissingPlaceFragment injectMissingPlaceFragment(MissingPlaceFragment instance) {
      LifecycleListenerSetter.setListener(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class DriveFragmentSubcomponentFactory implements DriveFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private DriveFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DriveFragmentSubcomponent create(RestrictionsBottomSheet arg0) {
      Preconditions.checkNotNull(arg0);
      return new DriveFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class DriveFragmentSubcomponentImpl implements DriveFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private DriveFragmentSubcomponentImpl(DaggerAppComponent appComponent, RestrictionsBottomSheet arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(RestrictionsBottomSheet arg0) {
      injectRestrictionsBottomSheet(arg0);
    }

    private RestrictionsBottomSheet injectRestrictionsBottomSheet(RestrictionsBottomSheet instance) {
      instance.factory = appComponent.viewModelFactory();
      instance.analyticsManager = appComponent.navigationRepositoriesProvider.get();
      return instance;
    }
  }

  private static final class PoiSearchFragmentSubcomponentFactory implements PoiSearchFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private PoiSearchFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PoiSearchFragmentSubcomponent create(SearchPoiFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PoiSearchFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class PoiSearchFragmentSubcomponentImpl implements PoiSearchFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private PoiSearchFragmentSubcomponentImpl(DaggerAppComponent appComponent, SearchPoiFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(SearchPoiFragment arg0) {
      injectSearchPoiFragment(arg0);
    }

    private SearchPoiFragment injectSearchPoiFragment(SearchPoiFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class PtRouteFragmentSubcomponentFactory implements AndroidInjector.Factory<PtRouteFragment> {
    private final DaggerAppComponent appComponent;

    private PtRouteFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<PtRouteFragment> create(PtRouteFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new PtRouteFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class PtRouteFragmentSubcomponentImpl implements AndroidInjector<PtRouteFragment> {
    private final DaggerAppComponent appComponent;

    private PtRouteFragmentSubcomponentImpl(DaggerAppComponent appComponent, PtRouteFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PtRouteFragment arg0) {
      injectPtRouteFragment(arg0);
    }

    private PtRouteFragment injectPtRouteFragment(PtRouteFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class WebViewFragmentSubcomponentFactory implements WebViewFragmentSubcomponent.Builder {
    private final DaggerAppComponent appComponent;

    private WebViewFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WebViewFragmentSubcomponent create(WebViewFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new WebViewFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class WebViewFragmentSubcomponentImpl implements WebViewFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private WebViewFragmentSubcomponentImpl(DaggerAppComponent appComponent, WebViewFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(WebViewFragment arg0) {
      injectWebViewFragment(arg0);
    }

    private WebViewFragment injectWebViewFragment(WebViewFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class GuidanceInjectorFactory implements GuidanceInjector.Builder {
    private final DaggerAppComponent appComponent;

    private GuidanceInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GuidanceInjector create(PtObriNixService arg0) {
      Preconditions.checkNotNull(arg0);
      return new GuidanceInjectorImpl(appComponent, arg0);
    }
  }

  private static final class GuidanceInjectorImpl implements GuidanceInjector {
    private final DaggerAppComponent appComponent;

    private GuidanceInjectorImpl(DaggerAppComponent appComponent, PtObriNixService arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(PtObriNixService arg0) {
      injectPtGuidanceService(arg0);
    }

    private PtObriNixService injectPtGuidanceService(PtObriNixService instance) {
      instance.flux = appComponent.appComponentProvider.get();
      instance.ptGuidanceActor = appComponent.ptGuidanceActorProvider.get();
      instance.ptGuidanceStore = appComponent.ptRouteStateSourceProvider.get();
      instance.distanceFormatter = appComponent.distanceFormatterProvider.get();
      instance.ptAnalyticsManager = appComponent.routeProgressTrackerProvider.get();
      instance.baladLocationEngineProvider = appComponent.locationEngineManagerProvider.get();
      return instance;
    }
  }

  private static final class TransitFragmentSubcomponentFactory implements AndroidInjector.Factory<TransitFragment> {
    private final DaggerAppComponent appComponent;

    private TransitFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<TransitFragment> create(TransitFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TransitFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class TransitFragmentSubcomponentImpl implements AndroidInjector<TransitFragment> {
    private final DaggerAppComponent appComponent;

    private TransitFragmentSubcomponentImpl(DaggerAppComponent appComponent, TransitFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(TransitFragment arg0) {
      injectTransitFragment(arg0);
    }

    private TransitFragment injectTransitFragment(TransitFragment instance) {
      instance.factory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class TasterMediaFragmentSubcomponentFactory implements TasterMediaFragmentSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private TasterMediaFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TasterMediaFragmentSubcomponent create(TasterMediaFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new TasterMediaFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class TasterMediaFragmentSubcomponentImpl implements TasterMediaFragmentSubcomponent {
    private final DaggerAppComponent appComponent;

    private TasterMediaFragmentSubcomponentImpl(DaggerAppComponent appComponent, TasterMediaFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(TasterMediaFragment arg0) {
      injectTasterMediaFragment(arg0);
    }

    private TasterMediaFragment injectTasterMediaFragment(TasterMediaFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class MapAndLayersSettingsFragmentSubcomponentFactory implements AndroidInjector.Factory<MapAndLayersSettingsFragment> {
    private final DaggerAppComponent appComponent;

    private MapAndLayersSettingsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<MapAndLayersSettingsFragment> create(MapAndLayersSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MapAndLayersSettingsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class MapAndLayersSettingsFragmentSubcomponentImpl implements AndroidInjector<MapAndLayersSettingsFragment> {
    private final DaggerAppComponent appComponent;

    private MapAndLayersSettingsFragmentSubcomponentImpl(DaggerAppComponent appComponent, MapAndLayersSettingsFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(MapAndLayersSettingsFragment arg0) {
      injectMapAndLayersSettingsFragment(arg0);
    }

    private MapAndLayersSettingsFragment injectMapAndLayersSettingsFragment(MapAndLayersSettingsFragment instance) {
      instance.factory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class VoiceAssistantSettingsFragmentSubcomponentFactory implements AndroidInjector.Factory<VoiceAssistantSettingsFragment> {
    private final DaggerAppComponent appComponent;

    private VoiceAssistantSettingsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<VoiceAssistantSettingsFragment> create(VoiceAssistantSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new VoiceAssistantSettingsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class VoiceAssistantSettingsFragmentSubcomponentImpl implements AndroidInjector<VoiceAssistantSettingsFragment> {
    private final DaggerAppComponent appComponent;

    private VoiceAssistantSettingsFragmentSubcomponentImpl(DaggerAppComponent appComponent, VoiceAssistantSettingsFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(VoiceAssistantSettingsFragment arg0) {
      injectVoiceAssistantSettingsFragment(arg0);
    }

    private VoiceAssistantSettingsFragment injectVoiceAssistantSettingsFragment(VoiceAssistantSettingsFragment instance) {
      instance.factory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class RouteRestrictionsSettingsFragmentSubcomponentFactory implements AndroidInjector.Factory<RouteRestrictionsSettingsFragment> {
    private final DaggerAppComponent appComponent;

    private RouteRestrictionsSettingsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<RouteRestrictionsSettingsFragment> create(RouteRestrictionsSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new RouteRestrictionsSettingsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class RouteRestrictionsSettingsFragmentSubcomponentImpl implements AndroidInjector<RouteRestrictionsSettingsFragment> {
    private final DaggerAppComponent appComponent;

    private RouteRestrictionsSettingsFragmentSubcomponentImpl(DaggerAppComponent appComponent, RouteRestrictionsSettingsFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(RouteRestrictionsSettingsFragment arg0) {
      injectRouteRestrictionsSettingsFragment(arg0);
    }

    private RouteRestrictionsSettingsFragment injectRouteRestrictionsSettingsFragment(RouteRestrictionsSettingsFragment instance) {
      instance.factory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class MainSettingsFragmentSubcomponentFactory implements AndroidInjector.Factory<MainSettingsFragment> {
    private final DaggerAppComponent appComponent;

    private MainSettingsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<MainSettingsFragment> create(MainSettingsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new MainSettingsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class MainSettingsFragmentSubcomponentImpl implements AndroidInjector<MainSettingsFragment> {
    private final DaggerAppComponent appComponent;

    private MainSettingsFragmentSubcomponentImpl(DaggerAppComponent appComponent, MainSettingsFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(MainSettingsFragment arg0) {
      injectMainSettingsFragment(arg0);
    }

    private MainSettingsFragment injectMainSettingsFragment(MainSettingsFragment instance) {
      instance.factory = appComponent.viewModelFactory();
      return instance;
    }
  }

  private static final class NavigationStopsFragmentSubcomponentFactory implements AndroidInjector.Factory<NavigationStopsFragment> {
    private final DaggerAppComponent appComponent;

    private NavigationStopsFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<NavigationStopsFragment> create(NavigationStopsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new NavigationStopsFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class NavigationStopsFragmentSubcomponentImpl implements AndroidInjector<NavigationStopsFragment> {
    private final DaggerAppComponent appComponent;

    private NavigationStopsFragmentSubcomponentImpl(DaggerAppComponent appComponent, NavigationStopsFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(NavigationStopsFragment arg0) {
      injectNavigationStopsFragment(arg0);
    }

    private NavigationStopsFragment injectNavigationStopsFragment(NavigationStopsFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      instance.navigationConfigProvider = appComponent.navigationConfigSourceProvider.get();
      return instance;
    }
  }

  private static final class AlternativeRouteFragmentSubcomponentFactory implements AndroidInjector.Factory<AlternativeRouteFragment> {
    private final DaggerAppComponent appComponent;

    private AlternativeRouteFragmentSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector<AlternativeRouteFragment> create(AlternativeRouteFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new AlternativeRouteFragmentSubcomponentImpl(appComponent, arg0);
    }
  }

  private static final class AlternativeRouteFragmentSubcomponentImpl implements AndroidInjector<AlternativeRouteFragment> {
    private final DaggerAppComponent appComponent;

    private AlternativeRouteFragmentSubcomponentImpl(DaggerAppComponent appComponent, AlternativeRouteFragment arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(AlternativeRouteFragment arg0) {
      injectAlternativeRouteFragment(arg0);
    }

    private AlternativeRouteFragment injectAlternativeRouteFragment(AlternativeRouteFragment instance) {
      instance.viewModelFactory = appComponent.viewModelFactory();
      HandlerInjector.injectHandler(instance, appComponent.viewModelFactory());
      return instance;
    }
  }

  private static final class NotificationReceiverInjectorFactory implements NotificationReceiverInjector.Factory {
    private final DaggerAppComponent appComponent;

    private NotificationReceiverInjectorFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NotificationReceiverInjector create(NotificationReceiver arg0) {
      Preconditions.checkNotNull(arg0);
      return new NotificationReceiverInjectorImpl(appComponent, arg0);
    }
  }

  private static final class NotificationReceiverInjectorImpl implements NotificationReceiverInjector {
    private final DaggerAppComponent appComponent;

    private NotificationReceiverInjectorImpl(DaggerAppComponent appComponent, NotificationReceiver arg0) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(NotificationReceiver arg0) {
      injectNotificationReceiver(arg0);
    }

    private NotificationReceiver injectNotificationReceiver(NotificationReceiver instance) {
      instance.analyticsManager = appComponent.analyticsTrackerProvider.get();
      return instance;
    }
  }

  private static final class MyMessagingServiceSubcomponentFactory implements MyMessagingServiceSubcomponent.Factory {
    private final DaggerAppComponent appComponent;

    private MyMessagingServiceSubcomponentFactory(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MyMessagingServiceSubcomponent create(MyMessagingService arg0) {
      Preconditions.checkNotNull(arg0);
      return new MyMessagingServiceSubcomponentImpl(appComponent);
    }
  }

  private static final class MyMessagingServiceSubcomponentImpl implements MyMessagingServiceSubcomponent {
    private final DaggerAppComponent appComponent;

    private MyMessagingServiceSubcomponentImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(MyMessagingService instance) {
      instance.analyticsManager = appComponent.analyticsTrackerProvider.get();
    }
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(application);
    }
  }
}
