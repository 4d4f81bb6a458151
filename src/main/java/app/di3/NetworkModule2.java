/*
 * Builds the app's networking stack out of factory methods that take their dependencies as
 * parameters and return finished objects. Requests flow from buildClientBuilder, which assembles
 * an OkHttpClient.Builder with timeouts, a dispatcher backed by a bounded thread pool, DNS, header
 * overwriting, caching, optional tracing and legacy TLS setup. The public client builder variants
 * wrap it, with or without authentication, and the Retrofit builder methods pair a client with the
 * Gson from provideGson. Most provide methods then set a base URL from MapUrlConfig on a
 * Retrofit.Builder and create one service interface each. The bind methods return their argument
 * unchanged, exposing an implementation under the type in their return value.
 */
package app.di3;

import android.content.Context;

import app.api.AirPollutionService;
import app.api.ApiService;
import app.api.AuthApi;
import app.api.NavigationStoriesApi;
import app.api.SearchResultByUidApi;
import app.api.SpoofCheckApi;
import app.api.BaladCoroutineApi;
import app.api.BaladCoroutineApiImpl;
import app.api.BundleListApi;
import app.api.BundleStopApi;
import app.api.ContributeApi;
import app.api.DeepLinkApi;
import app.api.EventLogger;
import app.api.ExploreApi;
import app.api.SyncPlaceUploader;
import app.api.FcmRegistrationApi;
import app.api.FeatureEnableService;
import app.api.GatewayApi;
import app.api.GeoSubmitService;
import app.api.GrpcEventLogger;
import app.api.GrpcLogStorage;
import app.api.MapAdvertApi;
import app.api.IndoorApi;
import app.api.LiveLocationApi;
import app.api.LocationApi;
import app.api.LocationLogger;
import app.api.LogLocationDataSource;
import app.api.LocationQueryService;
import app.api.LocationsApi;
import app.api.ObvoToApi;
import app.api.MapLayersApi;
import app.api.NavigationApi;
import app.data.repository.NavigationReportRepository;
import app.api.NavigationService2;
import app.api.OfflineMapApi;
import app.api.SettingsSyncScheduler;
import app.api.PhotoGalleryApi;
import app.api.PoiApi;
import app.api.PoiExtrasApi;
import app.api.PoiGuideApi;
import analytics.PoiProductApi;
import app.api.PoiService;
import app.api.ProfileApi;
import app.api.PtRouteApi;
import app.api.RouteFeedbackApi;
import app.api.RoutingApiServices;
import app.api.PtStopTripsService;
import app.api.PublicLocationService;
import app.api.RequestConfig;
import app.api.SearchApi;
import app.api.SearchResultApi;
import app.api.SearchTabApi;
import app.api.ServicesApi;
import app.api.SessionTokenRefresher;
import app.api.SessionTokenStore;
import app.api.SettingsApi;
import app.api.CommonHeaders;
import app.api.StopBundleListApi;
import app.api.StoreLogs;
import app.api.SuggestionApi;
import app.api.TaxiApi;
import app.api.TrendApi;
import app.api.WalkingRouteApi;
import app.cache.CacheInterceptor;
import app.cache.CacheSettings;
import app.cache.RetentionPeriod;
import app.deserializers.ExploreFeedResponseDeserializer;
import app.deserializers.GeneralProfileItemDeserializer;
import app.deserializers.MapAdvertResponseDeserializer;
import app.deserializers.PoiPostsListingResponseDeserializer;
import app.deserializers.PostMediaDeserializer;
import app.deserializers.SearchResultDeserializer;
import app.deserializers.SearchResultPreviewDeserializer;
import app.deserializers.SearchResultWrapperDeserializer;
import app.deserializers.SearchSuggestionDeserializer;
import app.deserializers.SearchTabResultDeserializer;
import app.deserializers.SuggestionOnAppOpenDeserializer;
import app.deserializers.TasterWidgetDeserializer;
import app.deserializers.TasterWidgetListDeserializer;
import app.deserializers.TrendResultWrapperDeserializer;
import ir.obredex.data.source.network.converter.DynamiteActionButtonEntityTypeAdapter;
import ir.obredex.data.source.network.converter.DynamiteActionButtonListTypeAdapter;
import ir.obredex.data.source.network.converter.DynamiteActionEntityTypeAdapter;
import app.dns.ResilientDns;
import app.receivers.MapUrlConfig;
import app.tracing.HttpTracingInterceptor;
import app.tracing.ProgressInterceptor;
import app.network.interceptor.AuthInterceptor;
import app.tracing.UrlTemplateBuilder;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mapbox.api.directions.v5.DirectionsAdapterFactory;
import com.mapbox.geojson.BoundingBox;
import com.mapbox.geojson.GeometryAdapterFactory;
import com.mapbox.geojson.gson.BoundingBoxTypeAdapter;
import com.mapbox.geojson.gson.GeoJsonAdapterFactory;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import ir.obredex.domain.entity.GeneralProfileItemEntity;
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity;
import ir.obredex.domain.entity.discover.explore.tab.PoiPostsListingResponseEntity;
import ir.obredex.domain.entity.home.advert.MapAdvertResponseEntity;
import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity;
import ir.obredex.domain.entity.poi.DynamiteActionEntity;
import ir.obredex.domain.entity.poi.SearchResultPreviewEntity;
import ir.obredex.domain.entity.post.PostMediaEntity;
import ir.obredex.domain.entity.pt.PtStepEntity;
import ir.obredex.domain.entity.search.SearchResultEntity;
import ir.obredex.domain.entity.search.SearchResultWrapper;
import ir.obredex.domain.entity.search.SearchSuggestionEntity;
import ir.obredex.domain.entity.search.SearchTabResult;
import ir.obredex.domain.entity.search.TrendResultWrapper;
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity;
import ir.obredex.domain.entity.taster.TasterWidget;
import ir.obredex.location.network.BaladGeolocateDataSource;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import threading.NamedThreadFactory;
import app.network2.PtStepDeserializer;

public class NetworkModule2 {
  /**
   * Returns the repository unchanged; like the other bind methods it only decides which type a
   * caller receives, not how the object is built.
   */
  NavigationReportRepository bindCallback(NavigationReportRepository grpcNavigationReportRepository) {
    return grpcNavigationReportRepository;
  }

  /**
   * Compiles only because GrpcEventLogger is an EventLogger, so callers asking for an EventLogger
   * get this gRPC-named implementation.
   */
  EventLogger bindTypedService(GrpcEventLogger grpcEventLogger) {
    return grpcEventLogger;
  }

  /**
   * EmptyHeaders becomes the RequestConfig that buildPlainClientBuilder can feed into
   * buildClientBuilder as its header source.
   */
  RequestConfig bindInterceptorB(EmptyHeaders emptyHeaders) {
    return emptyHeaders;
  }

  LogLocationDataSource bindHandler(LocationLogger grpcLocationLogger) {
    return grpcLocationLogger;
  }

  BaladCoroutineApi bindTypeAdapter(BaladCoroutineApiImpl baladCoroutineApiImpl) {
    return baladCoroutineApiImpl;
  }

  SyncPlaceUploader bindEventListener (SyncPlaceUploader debouncedFavoritePlacesSync) {
    return debouncedFavoritePlacesSync;
  }

  /**
   * One of three methods returning CommonHeaders, built here from SessionHeaders and below from
   * DeviceHeaders and AnonymousHeaders. Whichever instance a client builder receives decides the
   * headers that overwrite every request on that client.
   */
  CommonHeaders bindInterceptorA(SessionHeaders homeInterceptor) {
    return homeInterceptor;
  }

  StoreLogs bindResponse (GrpcLogStorage grpcLogStorage) {
    return grpcLogStorage;
  }

  CommonHeaders bindInterceptorC(DeviceHeaders deviceHeader) {
    return deviceHeader;
  }

  CommonHeaders bindInterceptorD(AnonymousHeaders anonymousHeader) {
    return anonymousHeader;
  }

  /**
   * Sets the base URL on the given builder and builds immediately, like the other single-service
   * providers. Retrofit.Builder is mutable, so when one builder instance is shared, each call
   * leaves its URL in place for the next, and a set-then-build pair must not interleave with
   * another provider on a different thread. Retrofit throws if the base URL path does not end in a
   * slash.
   */
  protected PoiGuideApi provideNotificationService(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    // getPoiUrl also serves PhotoGalleryApi, ContributeApi, PoiService and PoiApi, so changing it
    // moves all five services.
    return retrofitBuilder.baseUrl(mapUrlConfig.getPoiUrl()).build().create(PoiGuideApi.class);
  }

  SearchApi provideRouteStepService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getSearchBaseUrl()).build().create(SearchApi.class);
  }


  StopBundleListApi provideHomeService(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getSearchV6Url()).build().create(StopBundleListApi.class);
  }

  SearchTabApi provideMessageService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getSearchV1Url()).build().create(SearchTabApi.class);
  }

  PoiExtrasApi provideVoteService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getSearchV6AltUrl()).build().create(PoiExtrasApi.class);
  }

  SearchResultApi provideTrackingService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getSearchV8Url()).build().create(SearchResultApi.class);
  }

  PtRouteApi provideLegacyService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getPtRouteUrl()).build().create(PtRouteApi.class);
  }

  /**
   * getDirectionUrl is shared with provideDirectionsService and provideGeocodeService, so these
   * three routing-related interfaces always target the same host.
   */
  public RoutingApiServices provideRoutingApiServices(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getDirectionUrl()).build().create(RoutingApiServices.class);
  }

  public RouteFeedbackApi provideRouteFeedbackApi(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    // getApiUrl is the base for eight interfaces here: RouteFeedbackApi, AuthApi,
    // PublicLocationService, LocationsApi, ProfileApi, FcmRegistrationApi, SettingsApi and
    // ApiService.
    return retrofitBuilder.baseUrl(mapUrlConfig.getApiUrl()).build().create(RouteFeedbackApi.class);
  }

  NavigationStoriesApi provideTrafficService(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getTrafficStoriesUrl()).build().create(NavigationStoriesApi.class);
  }

  SearchResultByUidApi provideFeedbackService(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getSecondStageSearchUrl()).build().create(SearchResultByUidApi.class);
  }

  /**
   * Builds its own Retrofit instead of taking a shared builder, so NavigationApi gets a client and
   * converter unaffected by the other builders' settings.
   */
  NavigationApi provideDirectionsService(MapUrlConfig mapUrlConfig, OkHttpClient httpClient) {
    // This Gson only knows the GeoJSON, geometry and directions adapter factories; none of the
    // custom deserializers registered in provideGson apply to NavigationApi responses.
    Gson gson =
        new GsonBuilder()
            .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
            .registerTypeAdapterFactory(GeometryAdapterFactory.create())
            .registerTypeAdapterFactory(DirectionsAdapterFactory.create())
            .create();
    // No call adapter factory is added, so NavigationApi methods are limited to Retrofit's
    // built-in return types such as Call. Passing an OkHttpClient to callFactory has the same
    // effect as client().
    return new Retrofit.Builder()
        .baseUrl(mapUrlConfig.getDirectionUrl())
        .callFactory(httpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(NavigationApi.class);
  }

  /**
   * Returns the given scheduler unchanged.
   */
  SettingsSyncScheduler provideNoOpService(SettingsSyncScheduler pendingSettingsSync) {
    return pendingSettingsSync;
  }

  DeepLinkApi provideGeneralService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getGmlMapsUrl()).build().create(DeepLinkApi.class);
  }

  /**
   * Calls build() on the client builder at this moment, so interceptors added to that builder
   * afterwards never reach this Retrofit builder. The RxJava 2 adapter lets service methods return
   * RxJava 2 types as well as Call.
   */
  Retrofit.Builder buildRxRetrofitBuilderTwo(Gson gson, OkHttpClient.Builder httpClientBuilder) {
    return new Retrofit.Builder().client(httpClientBuilder.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
  }

  ObvoToApi provideMapService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getReportUrl()).build().create(ObvoToApi.class);
  }

  PtStopTripsService provideSearchHistoryService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getPtDataProviderUrl()).build().create(PtStopTripsService.class);
  }

  OfflineMapApi provideProfileService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getTileBaseUrl()).build().create(OfflineMapApi.class);
  }

  AuthApi provideEventService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getApiUrl()).build().create(AuthApi.class);
  }

  LiveLocationApi provideSearchService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getLiveLocationUrl()).build().create(LiveLocationApi.class);
  }

  LocationQueryService provideSharingService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getReverseGeocodingUrl()).build().create(LocationQueryService.class);
  }

  PoiProductApi provideSuggestionService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getProductUrl()).build().create(PoiProductApi.class);
  }

  SuggestionApi provideConfigService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getLocationSuggestUrl()).build().create(SuggestionApi.class);
  }

  PublicLocationService provideCommentService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getApiUrl()).build().create(PublicLocationService.class);
  }

  WalkingRouteApi provideLiveService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getWalkUrl()).build().create(WalkingRouteApi.class);
  }

  protected PhotoGalleryApi provideSearchTabService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getPoiUrl()).build().create(PhotoGalleryApi.class);
  }

  protected TaxiApi provideTaxiService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getTaxiUrl()).build().create(TaxiApi.class);
  }

  protected BundleListApi provideUserService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getSearchFallbackUrl()).build().create(BundleListApi.class);
  }

  LocationsApi provideNavigationService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getApiUrl()).build().create(LocationsApi.class);
  }

  /**
   * Same construction as buildRxRetrofitBuilder; only the Gson and client builder passed in can
   * make the results differ.
   */
  Retrofit.Builder buildCallAdapterRetrofitBuilder(Gson gson, OkHttpClient.Builder httpClientBuilder) {
    return new Retrofit.Builder().client(httpClientBuilder.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
  }

  protected ProfileApi provideTrendService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getApiUrl()).build().create(ProfileApi.class);
  }

  /**
   * These settings are what provideCache hands to CacheInterceptor.Builder.withSettings.
   */
  public CacheSettings provideCacheConfig(Context context) {
    return new CacheSettings(context, true, RetentionPeriod.ONE_HOUR);
  }

  protected BundleStopApi provideSyncService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getSearchV5Url()).build().create(BundleStopApi.class);
  }

  BaladGeolocateDataSource provideGeolocateDataSource (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getLocationUrl()).build().create(BaladGeolocateDataSource.class);
  }

  ContributeApi provideRatingService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getPoiUrl()).build().create(ContributeApi.class);
  }

  FcmRegistrationApi provideUploadService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getApiUrl()).build().create(FcmRegistrationApi.class);
  }

  protected FeatureEnableService provideCityService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getAskUrl()).build().create(FeatureEnableService.class);
  }

  SettingsApi provideSubmitService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getApiUrl()).build().create(SettingsApi.class);
  }

  protected AirPollutionService provideRouteService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getAirPollutionUrl()).build().create(AirPollutionService.class);
  }

  /**
   * The duration argument is the constant expression 1000000L / 4, which evaluates to 250000
   * before it is passed in.
   */
  public CacheInterceptor provideCache(Context context, CacheSettings cacheConfig) {
    return new CacheInterceptor.Builder(context).withSettings(cacheConfig)
        .withDuration(1000000L / 4)
        .build();
  }

  StethoInterceptor provideStethoInterceptor() {
    return new StethoInterceptor();
  }

  GeoSubmitService provideReportService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getLocationUrl()).build().create(GeoSubmitService.class);
  }

  SpoofCheckApi provideAnalyticsService (MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getLocationUrl()).build().create(SpoofCheckApi.class);
  }

  /**
   * The result backs the Retrofit builders, so every service created from them decodes with these
   * adapters.
   */
  Gson provideGson() {
    // registerTypeAdapter matches the exact registered type only, not subclasses. The two
    // TypeToken registrations apply only where the declared type is exactly List<TasterWidget> or
    // List<DynamiteActionButtonEntity>. Gson gives adapters registered later precedence over
    // earlier ones, so the per-class adapters below win over the two factories registered first
    // for any type both handle.
    return new GsonBuilder().registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
        .registerTypeAdapterFactory(GeometryAdapterFactory.create())
        .registerTypeAdapter(PtStepEntity.class, new PtStepDeserializer())
        .registerTypeAdapter(BoundingBox.class, new BoundingBoxTypeAdapter())
        .registerTypeAdapter(SearchResultEntity.class, new SearchResultDeserializer())
        .registerTypeAdapter(SearchResultWrapper.class, new SearchResultWrapperDeserializer())
        .registerTypeAdapter(SearchTabResult.class, new SearchTabResultDeserializer())
        .registerTypeAdapter(SearchSuggestionEntity.class, new SearchSuggestionDeserializer())
        .registerTypeAdapter(SearchResultPreviewEntity.class, new SearchResultPreviewDeserializer())
        .registerTypeAdapter(TrendResultWrapper.class, new TrendResultWrapperDeserializer())
        .registerTypeAdapter(SuggestionOnAppOpenEntity.class, new SuggestionOnAppOpenDeserializer())
        .registerTypeAdapter(ExploreFeedResponseEntity.class, new ExploreFeedResponseDeserializer())
        .registerTypeAdapter(PoiPostsListingResponseEntity.class,
            new PoiPostsListingResponseDeserializer())
        .registerTypeAdapter(PostMediaEntity.class, new PostMediaDeserializer())
        .registerTypeAdapter(TasterWidget.class, new TasterWidgetDeserializer())
        .registerTypeAdapter(new TypeToken<List<TasterWidget>>() {
        }.getType(), new TasterWidgetListDeserializer())
        .registerTypeAdapter(MapAdvertResponseEntity.class, new MapAdvertResponseDeserializer())
        .registerTypeAdapter(GeneralProfileItemEntity.class, new GeneralProfileItemDeserializer())
        .registerTypeAdapter(DynamiteActionEntity.class, new DynamiteActionEntityTypeAdapter())
        .registerTypeAdapter(DynamiteActionButtonEntity.class,
            new DynamiteActionButtonEntityTypeAdapter())
        .registerTypeAdapter(new TypeToken<List<DynamiteActionButtonEntity>>() {
        }.getType(), new DynamiteActionButtonListTypeAdapter())
        .create();
  }

  /**
   * Shares getDirectionUrl with provideRoutingApiServices but, unlike provideDirectionsService,
   * uses the injected builder and therefore the app-wide Gson.
   */
  NavigationService2 provideGeocodeService(MapUrlConfig mapUrlConfig,
      Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getDirectionUrl())
        .build()
        .create(NavigationService2.class);
  }

  protected MapLayersApi provideNeighborhoodService(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getTilesUrl()).build().create(MapLayersApi.class);
  }

  /**
   * Image downloads go through the given client, so they share its dispatcher, DNS, interceptors
   * and timeouts with API calls.
   */
  Picasso providePicasso(Context context, OkHttpClient okHttpClient) {
    return new Picasso.Builder(context).downloader(new OkHttp3Downloader(okHttpClient)).build();
  }


  /**
   * buildClientBuilder adds this interceptor only when the header config's isEnabled() returns
   * true.
   */
  public HttpTracingInterceptor provideLocationClient(UrlTemplateBuilder urlTemplateBuilder) {
    return new HttpTracingInterceptor(urlTemplateBuilder);
  }



  protected ExploreApi provideLanguageService(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getExploreUrl()).build().create(ExploreApi.class);
  }

  protected TrendApi provideSettingsService(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getTrendsUrl()).build().create(TrendApi.class);
  }

  protected MapAdvertApi provideLocationService(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getParkingUrl()).build().create(MapAdvertApi.class);
  }


  /**
   * The same instance is registered by buildAuthenticatedClientBuilder as both an interceptor and
   * an authenticator, so its type must implement both OkHttp roles.
   */
  AuthInterceptor createAuthenticatorInterceptor(SessionTokenStore tokenStore,
      SessionTokenRefresher sessionTokenRefresher) {
    return new AuthInterceptor(tokenStore, sessionTokenRefresher);
  }

  /**
   * Each build() on the same builder yields a separate client reflecting the builder's settings at
   * that moment.
   */
  OkHttpClient buildClient(OkHttpClient.Builder httpClientBuilder) {
    return httpClientBuilder.build();
  }

  /**
   * The first client is only a template: newBuilder copies its settings and appends the
   * interceptor after those already present, and only the derived client is returned.
   */
  OkHttpClient provideClientWithInterceptor(OkHttpClient.Builder httpClientBuilder,
      Interceptor interceptor) {
    OkHttpClient client = httpClientBuilder.build();
    return client.newBuilder().addInterceptor(interceptor).build();
  }

  OkHttpClient provideClient(OkHttpClient.Builder httpClientBuilder) {
    return httpClientBuilder.build();
  }

  /**
   * Same construction as buildRxRetrofitBuilderTwo; the client is fixed at call time from the
   * builder's current state.
   */
  Retrofit.Builder buildRxRetrofitBuilder(Gson gson, OkHttpClient.Builder httpClientBuilder) {
    return new Retrofit.Builder().client(httpClientBuilder.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
  }


  protected IndoorApi provideAuthService(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getTileUrl()).build().create(IndoorApi.class);
  }

  /**
   * BODY is OkHttp's most verbose level, logging request and response lines, headers and full
   * bodies.
   */
  HttpLoggingInterceptor provideLoggingInterceptor() {
    return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
  }

  /**
   * Starts from the shared builder and appends tokenAuthenticator last, so it runs after the
   * header, cache and tracing interceptors and sees headers already replaced. As the
   * authenticator, OkHttp consults it when a response is 401 to obtain a retried request.
   */
  OkHttpClient.Builder buildAuthenticatedClientBuilder(CommonHeaders spoofHeader,
      HttpLoggingInterceptor httpLoggingInterceptor, StethoInterceptor stethoInterceptor,
      AuthInterceptor tokenAuthenticator, ProgressInterceptor progressInterceptor,
      CacheInterceptor debugCacheInterceptor,
      HttpTracingInterceptor locationClient, ResilientDns dns,
      ExecutorService executorService,
      TrustManagerFactory trustManagerFactory, SSLContext sslContext) {
    return buildClientBuilder(spoofHeader, httpLoggingInterceptor, stethoInterceptor,
        progressInterceptor, debugCacheInterceptor, locationClient, dns, executorService,
        trustManagerFactory, sslContext).addInterceptor(tokenAuthenticator)
        .authenticator(tokenAuthenticator);
  }

  /**
   * Passes every argument straight through; no authentication is added, unlike
   * buildAuthenticatedClientBuilder.
   */
  OkHttpClient.Builder buildSpoofClientBuilder(CommonHeaders spoofHeader,
      HttpLoggingInterceptor httpLoggingInterceptor, StethoInterceptor stethoInterceptor,
      ProgressInterceptor progressInterceptor, CacheInterceptor debugCacheInterceptor,
      HttpTracingInterceptor locationClient, ResilientDns dns,
      ExecutorService executorService, TrustManagerFactory trustManagerFactory,
      SSLContext sslContext) {
    return buildClientBuilder(spoofHeader, httpLoggingInterceptor, stethoInterceptor,
        progressInterceptor, debugCacheInterceptor, locationClient, dns, executorService,
        trustManagerFactory, sslContext);
  }

  /**
   * Delegates with the same arguments and order as buildSpoofClientBuilder; the injected objects
   * alone decide what distinguishes the result.
   */
  OkHttpClient.Builder buildCachedClientBuilder(CommonHeaders spoofHeader,
      HttpLoggingInterceptor httpLoggingInterceptor, StethoInterceptor stethoInterceptor,
      ProgressInterceptor progressInterceptor, CacheInterceptor debugCacheInterceptor,
      HttpTracingInterceptor locationClient, ResilientDns dns,
      ExecutorService executorService, TrustManagerFactory trustManagerFactory,
      SSLContext sslContext) {
    return buildClientBuilder(spoofHeader, httpLoggingInterceptor, stethoInterceptor,
        progressInterceptor, debugCacheInterceptor, locationClient, dns, executorService,
        trustManagerFactory, sslContext);
  }

  /**
   * Takes a RequestConfig instead of a CommonHeaders; otherwise the same as the other builder
   * methods.
   */
  OkHttpClient.Builder buildPlainClientBuilder(RequestConfig configInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor, StethoInterceptor stethoInterceptor,
      ProgressInterceptor progressInterceptor, CacheInterceptor debugCacheInterceptor,
      HttpTracingInterceptor locationClient, ResilientDns dns,
      ExecutorService executorService, TrustManagerFactory trustManagerFactory,
      SSLContext sslContext) {
    // Because the CommonHeaders variants pass their headers into the same RequestConfig parameter,
    // CommonHeaders is a RequestConfig subtype; this variant accepts any RequestConfig, such as
    // EmptyHeaders.
    return buildClientBuilder(configInterceptor, httpLoggingInterceptor, stethoInterceptor,
        progressInterceptor, debugCacheInterceptor, locationClient, dns, executorService,
        trustManagerFactory, sslContext);
  }

  /**
   * All four public client builder variants route through here. A new OkHttpClient.Builder is
   * created on every call, so interceptors one caller adds to its result never leak into another
   * variant's builder.
   */
  private OkHttpClient.Builder buildClientBuilder(RequestConfig configInterceptor,
      HttpLoggingInterceptor httpLoggingInterceptor, StethoInterceptor stethoInterceptor,
      ProgressInterceptor progressInterceptor, CacheInterceptor debugCacheInterceptor,
      HttpTracingInterceptor locationClient, ResilientDns dns,
      ExecutorService executorService, TrustManagerFactory trustManagerFactory,
      SSLContext sslContext) {
    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    // Connect, read and write timeouts are each 25000 ms, that is 25 seconds. Enqueued calls run
    // on the injected executor through the Dispatcher, while execute() runs on the caller's
    // thread.
    httpClientBuilder.connectTimeout(25000, TimeUnit.MILLISECONDS)
        .dispatcher(new Dispatcher(executorService))
        .dns(dns)
        .readTimeout(25000, TimeUnit.MILLISECONDS)
        .writeTimeout(25000, TimeUnit.MILLISECONDS)
        .addInterceptor(chain -> {
          // Overwrite the request headers with the configured ones
          Request originalRequest = chain.request();
          // Starting from the request's own headers keeps any header the config does not name.
          Headers originalHeaders = originalRequest.headers();
          Headers.Builder headerBuilder = originalHeaders.newBuilder();
          Headers headers = configInterceptor.getHeaders();
          for (String name : headers.names()) {
            // set() drops every existing value for the name before adding one. For example, a
            // request carrying "Accept: text/plain" with a config holding "Accept:
            // application/json" leaves only the JSON value. If the config holds several values for
            // one name, get() returns the last, so only that one survives.
            headerBuilder.set(name, headers.get(name));
          }
          Request.Builder builder = originalRequest.newBuilder();
          builder.headers(headerBuilder.build());
          return chain.proceed(builder.build());
        })
        .addNetworkInterceptor(progressInterceptor);
    // Added after the header interceptor, so the cache interceptor sees the overwritten headers;
    // application interceptors run in the order they were added.
    httpClientBuilder.addInterceptor(debugCacheInterceptor);
    // The same config object that supplies headers also decides whether requests are traced.
    if (configInterceptor.isEnabled()) {
      httpClientBuilder.addInterceptor(locationClient);
    }
    // getTrustManagers() is called before the legacy check, so it runs on every device.
    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
    // A custom socket factory is set only when TlsUtils.isLegacyDevice() is true, an SSLContext
    // was supplied and at least one trust manager exists. Otherwise OkHttp keeps its platform
    // default socket factory and trust manager.
    if (TlsUtils.isLegacyDevice() && sslContext != null && trustManagers.length > 0) {
      // Only the first trust manager is examined; if it is not an X509TrustManager the defaults
      // remain even when a later entry would qualify.
      if (trustManagers[0] instanceof X509TrustManager) {
        httpClientBuilder.sslSocketFactory(sslContext.getSocketFactory(),
            (X509TrustManager) trustManagers[0]);
      }
    }
    return httpClientBuilder;
  }

  /**
   * Unlike the other Retrofit builders, this takes a finished client rather than a builder and
   * adds no RxJava 2 adapter, so services created from it are limited to Retrofit's built-in
   * return types.
   */
  Retrofit.Builder provideRetrofitBuilder(Gson gson, OkHttpClient okHttpClient) {
    return new Retrofit.Builder().client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson));
  }

  /**
   * Threads come from the NamedThreadFactory, which receives the given prefix and the value 2.
   */
  ExecutorService provideExecutorService() {
    NamedThreadFactory threadFactory = new NamedThreadFactory("Balad-Thread", 2);
    // A SynchronousQueue holds no tasks, so each submission either takes an idle thread or starts
    // a new one, up to 22 threads. A submission arriving while all 22 are busy is rejected with
    // RejectedExecutionException under the default policy. Threads above the 7 core threads end
    // after 60 idle seconds.
    return new ThreadPoolExecutor(7, 22, 60, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(),
        threadFactory);
  }

  /**
   * Same construction as the other RxJava 2 Retrofit builders; a client is built from the builder
   * immediately.
   */
  Retrofit.Builder buildServiceRetrofitBuilder(Gson gson, OkHttpClient.Builder httpClientBuilder) {
    return new Retrofit.Builder().client(httpClientBuilder.build())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
  }

  /**
   * One of the eight services based on getApiUrl; changing that getter moves all of them together.
   */
  ApiService provideApiService(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getApiUrl()).build().create(ApiService.class);
  }

  PoiService providePoiService(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getPoiUrl()).build().create(PoiService.class);
  }

  PoiApi provideRecordService(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getPoiUrl()).build().create(PoiApi.class);
  }

  /**
   * getLocationUrl also backs the geolocate data source, GeoSubmitService and SpoofCheckApi, four
   * interfaces in all.
   */
  LocationApi provideLocationApi(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getLocationUrl()).build().create(LocationApi.class);
  }

  protected ServicesApi provideServicesApi(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getServicesUrl()).build().create(ServicesApi.class);
  }

  protected GatewayApi provideGatewayApi(MapUrlConfig mapUrlConfig, Retrofit.Builder retrofitBuilder) {
    return retrofitBuilder.baseUrl(mapUrlConfig.getGatewayUrl()).build().create(GatewayApi.class);
  }
}
