/*
 * Assembles the app's HTTP stack from OkHttp, Retrofit and Gson. provideGson registers custom
 * deserializers for domain entities, and createClientBuilder produces OkHttp builders with
 * 25-second timeouts, a dispatcher on an injected ExecutorService, custom DNS, a per-request
 * header overwrite, Chucker capture, optional tracing and optional custom TLS; the four
 * client-builder methods all delegate to it. The Retrofit builder methods wrap an injected client
 * or client builder, and each provide method points one Retrofit builder at a UrlConfig base URL
 * and creates a service interface from it. The bind methods only hand an implementation back as
 * its interface type.
 */
package app.di;

import android.content.Context;

import app.concurrent.NamedThreadFactory;
import app.session.UrlConfig;
import app.dns.ResilientOkHttpDns;
import app.explore.deserializer.DynamiteActionButtonDeserializer;
import app.explore.deserializer.DynamiteActionButtonListDeserializer;
import app.explore.deserializer.DynamiteActionDeserializer;
import app.deserializers.ExploreFeedResponseDeserializer;
import app.deserializers.GeneralProfileItemDeserializer;
import app.deserializers.MapAdvertResponseDeserializer;
import app.explore.deserializer.PoiCatalogDeserializer;
import app.explore.deserializer.PoiCatalogPreviewDeserializer;
import app.explore.deserializer.PoiPostsListingDeserializer;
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
import app.network.interceptor.AuthInterceptor;
import app.network.interceptor.DownloadProgressInterceptor;
import app.interceptor.MetricsInterceptor;
import app.network.interceptor.SentryTracingInterceptor;
import app.network.interceptor.SessionAuthInterceptor;
import app.network.interceptor.UrlGeneralizer;
import app.network.AirLineDataSource;
import app.api.AirPollutionDataSource;
import app.network.ApiRootService;
import app.network.ApiRootV2Service;
import app.api.AuthApi;
import app.api.BaladCoroutineService;
import app.api.BaladCoroutineServiceAdapter;
import app.api.BaladHeaders;
import app.api.BundleApiService;
import app.api.ContributesApiService;
import app.api.DirectionsApi;
import app.api.EnableService;
import app.api.EventLogAdapter;
import app.network.EventLogger;
import app.api.ExploreApi;
import app.api.FavoritePlacesSyncScheduler;
import app.network.FileDataSourceAdapter;
import app.network.FileDataSourceAdapterImpl;
import app.api.GalleryDataSource;
import app.api.GeocodeService;
import app.network.GeofenceService;
import app.network.HeaderSource;
import app.api.LiveLocationApi;
import app.api.LocationLogger;
import app.api.LocationsApiService;
import app.api.LogLocationDataSource;
import app.api.OnlineTaxiDataSource;
import app.network.PaApi;
import app.api.PoiApi;
import app.api.PoiExtraDataSource;
import app.api.PoiProductDataSource;
import app.api.PoiService;
import app.api.PtRouteService;
import app.api.StopTripsService;
import app.api.PublicLocationService;
import app.api.RadioObservationApi;
import app.api.ReportApi;
import app.api.ReportGrpcClient;
import app.network.ReportServiceApi;
import app.api.RoutingApiServices;
import app.api.SearchApiService;
import app.api.SearchResultApi;
import app.api.SearchResultByUidApi;
import app.api.SearchTabApi;
import app.api.SessionTokenRefresher;
import app.api.SessionTokenStore;
import app.api.SettingsApi;
import app.api.SettingsSyncScheduler;
import app.network.SingleTransportDataSource;
import app.api.SpoofCheckApi;
import app.network.SpotsApi;
import app.api.StopBundleApi;
import app.api.SuggestionApi;
import app.api.SyncPlaceUploader;
import app.network.TaxiAppDataSource;
import app.network.TileBaseApi;
import app.network.TilesApi;
import app.network.TilesRootApi;
import app.api.TrendApi;
import app.api.UserProfileService;
import app.api.WorkManagerSettingsSyncScheduler;
import app.network2.PtStepDeserializer;

import com.chuckerteam.chucker.api.ChuckerCollector;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.chuckerteam.chucker.api.RetentionManager;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.common.reflect.TypeToken;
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
import ir.obredex.domain.entity.poi.catalog.PoiCatalogEntity;
import ir.obredex.domain.entity.poi.catalog.PoiCatalogPreviewEntity;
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Has no fields, so it keeps no state between calls; each build or provide method creates new
 * objects on every call, and whether one instance is reused across callers depends on whoever
 * calls these methods.
 */
public class NetworkModule {
    /**
     * Adapters registered with registerTypeAdapter apply to the exact declared type only, so a
     * field declared as a subtype of one of these entities is not routed to that deserializer. The
     * two list registrations use Guava's TypeToken anonymous subclasses to capture the full
     * generic type, so they take effect only where the declared type is exactly List<TasterWidget>
     * or List<DynamiteActionButtonEntity>, not for other list element types.
     */
    Gson provideGson() {
        return new GsonBuilder()
                .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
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
                .registerTypeAdapter(PoiPostsListingResponseEntity.class, new PoiPostsListingDeserializer())
                .registerTypeAdapter(PostMediaEntity.class, new PostMediaDeserializer())
                .registerTypeAdapter(PoiCatalogEntity.class, new PoiCatalogDeserializer())
                .registerTypeAdapter(PoiCatalogPreviewEntity.class, new PoiCatalogPreviewDeserializer())
                .registerTypeAdapter(TasterWidget.class, new TasterWidgetDeserializer())
                .registerTypeAdapter(new TypeToken<List<TasterWidget>>() {
                }.getType(), new TasterWidgetListDeserializer())
                .registerTypeAdapter(MapAdvertResponseEntity.class, new MapAdvertResponseDeserializer())
                .registerTypeAdapter(GeneralProfileItemEntity.class, new GeneralProfileItemDeserializer())
                .registerTypeAdapter(DynamiteActionEntity.class, new DynamiteActionDeserializer())
                .registerTypeAdapter(DynamiteActionButtonEntity.class, new DynamiteActionButtonDeserializer())
                .registerTypeAdapter(
                        new TypeToken<List<DynamiteActionButtonEntity>>() {
                        }.getType(),
                        new DynamiteActionButtonListDeserializer()
                )
                .create();
    }

    /**
     * Sets no call adapter factory, so services created from this builder can only use Retrofit's
     * built-in return types such as Call; the Rx builders below are needed for Single, Completable
     * and the like.
     */
    Retrofit.Builder createRetrofitBuilder(Gson gson,
                                           OkHttpClient client) {
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    OkHttpClient createClient(OkHttpClient.Builder builder, MetricsInterceptor interceptor) {
        // Builds the incoming builder, derives a new builder from that client and adds the metrics
        // interceptor after every interceptor already configured, so it is the last application
        // interceptor to see each request and the first to see each response.
        return builder.build().newBuilder().addInterceptor(interceptor).build();
    }

    /**
     * Provides RxJava2 support for Retrofit
     * Adds CallAdapterFactory to return values not contained in Call<T> wrapper object (Completable, Single, Maybe...)
     */
    Retrofit.Builder createRxRetrofitBuilder(Gson gson, OkHttpClient.Builder builder) {
        // Calls build() on the injected builder every time this method runs, so each returned
        // Retrofit builder wraps its own OkHttpClient instance rather than one passed in
        // ready-made.
        return new Retrofit.Builder().client(builder.build()).addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    Retrofit.Builder createSecondaryRxRetrofitBuilder(Gson gson, OkHttpClient.Builder builder) {
        // Same setup as createRxRetrofitBuilder; the only difference between the variants is which
        // OkHttpClient.Builder gets injected.
        return new Retrofit.Builder().client(builder.build()).addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    Retrofit.Builder createQuaternaryRxRetrofitBuilder(Gson gson, OkHttpClient.Builder builder) {
        // Same setup as createRxRetrofitBuilder, differing only in the injected client builder.
        return new Retrofit.Builder().client(builder.build()).addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    Retrofit.Builder createTertiaryRxRetrofitBuilder(Gson gson, OkHttpClient.Builder builder) {
        // Same setup as createRxRetrofitBuilder, differing only in the injected client builder.
        return new Retrofit.Builder().client(builder.build()).addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    HttpLoggingInterceptor provideLoggingInterceptor() {
        // BODY level logs request and response lines, headers and full bodies for every call that
        // passes through this interceptor.
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    StethoInterceptor provideStethoInterceptor() {
        return new StethoInterceptor();
    }

    OkHttpClient buildClient(OkHttpClient.Builder builder) {
        // Each call produces a separate client; the primary, secondary and tertiary variants
        // differ only in the builder injected into them.
        return builder.build();
    }

    OkHttpClient buildSecondaryClient(OkHttpClient.Builder builder) {
        return builder.build();
    }

    OkHttpClient buildTertiaryClient(OkHttpClient.Builder builder) {
        return builder.build();
    }

    OkHttpClient.Builder createHeaderSourceClientBuilder(
            HeaderSource headerSource,
            HttpLoggingInterceptor loggingInterceptor,
            StethoInterceptor stethoInterceptor,
            DownloadProgressInterceptor downloadProgressInterceptor, ChuckerInterceptor chuckerInterceptor,
            SentryTracingInterceptor sentryTracingInterceptor,
            ResilientOkHttpDns resilientOkHttpDns,
            ExecutorService executorService, TrustManagerFactory trustManagerFactoryForBalad, SSLContext sslContextForBalad
    ) {
        // Takes any HeaderSource, while the Balad variants below take BaladHeaders; all of them
        // pass their arguments through unchanged, so the resulting clients differ only in which
        // header object supplies the headers.
        return createClientBuilder(headerSource, loggingInterceptor, stethoInterceptor, downloadProgressInterceptor, chuckerInterceptor, sentryTracingInterceptor, resilientOkHttpDns, executorService, trustManagerFactoryForBalad, sslContextForBalad);
    }

    OkHttpClient.Builder createSecondaryBaladClientBuilder(
            BaladHeaders baladHeaders,
            HttpLoggingInterceptor loggingInterceptor,
            StethoInterceptor stethoInterceptor,
            DownloadProgressInterceptor downloadProgressInterceptor, ChuckerInterceptor chuckerInterceptor,
            SentryTracingInterceptor sentryTracingInterceptor,
            ResilientOkHttpDns resilientOkHttpDns,
            ExecutorService executorService, TrustManagerFactory trustManagerFactoryForBalad, SSLContext sslContextForBalad
    ) {
        // Passes a BaladHeaders where createClientBuilder expects a HeaderSource; the header
        // values and the tracing switch both come from this object.
        return createClientBuilder(baladHeaders, loggingInterceptor, stethoInterceptor, downloadProgressInterceptor, chuckerInterceptor, sentryTracingInterceptor, resilientOkHttpDns, executorService, trustManagerFactoryForBalad, sslContextForBalad);
    }

    OkHttpClient.Builder createBaladClientBuilder(
            BaladHeaders baladHeaders,
            HttpLoggingInterceptor loggingInterceptor,
            StethoInterceptor stethoInterceptor,
            DownloadProgressInterceptor downloadProgressInterceptor, ChuckerInterceptor chuckerInterceptor,
            SentryTracingInterceptor sentryTracingInterceptor,
            ResilientOkHttpDns resilientOkHttpDns,
            ExecutorService executorService, TrustManagerFactory trustManagerFactoryForBalad, SSLContext sslContextForBalad
    ) {
        return createClientBuilder(baladHeaders, loggingInterceptor, stethoInterceptor, downloadProgressInterceptor, chuckerInterceptor, sentryTracingInterceptor, resilientOkHttpDns, executorService, trustManagerFactoryForBalad, sslContextForBalad);
    }

    OkHttpClient.Builder createAuthenticatedClientBuilder(
            BaladHeaders baladHeaders,
            HttpLoggingInterceptor loggingInterceptor,
            StethoInterceptor stethoInterceptor,
            AuthInterceptor authInterceptor,
            DownloadProgressInterceptor downloadProgressInterceptor,
            ChuckerInterceptor chuckerInterceptor,
            SentryTracingInterceptor sentryTracingInterceptor,
            ResilientOkHttpDns resilientOkHttpDns,
            ExecutorService executorService,
            TrustManagerFactory trustManagerFactoryForBalad,
            SSLContext sslContextForBalad) {
        // The shared chain is built first and AuthInterceptor is added after it, so it sees
        // requests whose headers were already overwritten and that Chucker has already captured.
        // It is also set as the authenticator, so OkHttp consults it when a response demands
        // authentication (401) and retries with any request it returns.
        return createClientBuilder(baladHeaders, loggingInterceptor,
                stethoInterceptor,
                downloadProgressInterceptor,
                chuckerInterceptor,
                sentryTracingInterceptor,
                resilientOkHttpDns,
                executorService,
                trustManagerFactoryForBalad,
                sslContextForBalad)
                .addInterceptor(authInterceptor)
                .authenticator(authInterceptor);
    }

    /**
     * Returns a builder, not a client, so callers can still append interceptors, as the
     * authenticated variant does. Application interceptors run in the order added: header
     * overwrite, then Chucker, then tracing when enabled; the download-progress interceptor is a
     * network interceptor, so it runs for every network attempt, including redirects and retries.
     */
    private OkHttpClient.Builder createClientBuilder(
            HeaderSource headers,
            HttpLoggingInterceptor loggingInterceptor,
            StethoInterceptor stethoInterceptor,
            DownloadProgressInterceptor downloadProgressInterceptor,
            ChuckerInterceptor chuckerInterceptor,
            SentryTracingInterceptor sentryTracingInterceptor,
            ResilientOkHttpDns resilientOkHttpDns,
            ExecutorService executorService,
            TrustManagerFactory trustManagerFactoryForBalad, SSLContext sslContextForBalad) {
        // Connect, read and write timeouts are each 25,000 ms, and the dispatcher runs
        // asynchronous calls on the injected executor, so that executor's limits bound how many
        // enqueued calls can run at once.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(25_000, TimeUnit.MILLISECONDS)
                .dispatcher(new Dispatcher(executorService))
                .dns(resilientOkHttpDns)
                .readTimeout(25_000, TimeUnit.MILLISECONDS)
                .writeTimeout(25_000, TimeUnit.MILLISECONDS)
                .addInterceptor(chain -> {
                    // This lambda runs for every request, so header values are read from the
                    // source at call time; changing the source affects later requests without
                    // rebuilding the client.
                    Request request = chain.request();
                    // Overwrite the request's headers with the current values from the header source
                    Headers.Builder builder2 = request.headers().newBuilder();
                    Headers httpHeaders = headers.getHeaders();
                    for (String name : httpHeaders.names()) {
                        // get returns only the last value for a name and set replaces every
                        // existing value of that name with that one value. Example: the request
                        // carries A: 1 and A: 2 while the source has A: 3, so only A: 3 is sent.
                        // Request headers the source does not mention are kept.
                        builder2.set(name, httpHeaders.get(name));
                    }
                    // OkHttp requests are immutable, so the merged headers can only be attached by
                    // building a new Request and passing that one down the chain.
                    Request.Builder builder1 = request.newBuilder();
                    builder1.headers(builder2.build());
                    return chain.proceed(builder1.build());
                })
                .addNetworkInterceptor(downloadProgressInterceptor);

        // Added after the header interceptor, so captured transactions show the overwritten
        // headers rather than those the caller set.
        builder.addInterceptor(chuckerInterceptor);

        // Read once while the builder is made, not per request; turning tracing on or off later
        // has no effect on builders already created.
        if (headers.isTracingEnabled()) {
            builder.addInterceptor(sentryTracingInterceptor);
        }
        // getTrustManagers runs even when the custom socket factory ends up unused, so the factory
        // must already be initialized; JSSE throws IllegalStateException otherwise.
        TrustManager[] trustManagers = trustManagerFactoryForBalad.getTrustManagers();
        // The custom factory is applied only when the flag is on, a context exists and the first
        // trust manager is an X509TrustManager, which OkHttp needs alongside the socket factory;
        // in any other case the builder keeps OkHttp's default platform TLS setup.
        if (SslFlags.isEnabled() && sslContextForBalad != null && trustManagers.length > 0 && trustManagers[0] instanceof X509TrustManager) {
            builder.sslSocketFactory(sslContextForBalad.getSocketFactory(), ((X509TrustManager) trustManagers[0]));
        }
        return builder;
    }

    ExecutorService provideExecutorService() {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory("Balad-Thread", 2);
        // Keeps 7 core threads, grows to at most 22, and lets extra idle threads end after 60
        // seconds. A SynchronousQueue holds no tasks, so each submission goes straight to an idle
        // or new thread; once 22 are busy, the executor's default policy rejects the next task
        // with RejectedExecutionException.
        return new ThreadPoolExecutor(7, 22, 60L, TimeUnit.SECONDS, new SynchronousQueue<>(),
                namedThreadFactory);
    }


    public ChuckerCollector provideChuckerCollector(Context context) {
        // The true argument turns on Chucker's notification for captured calls, and stored
        // transactions are kept for one hour.
        return new ChuckerCollector(context, true, RetentionManager.Period.ONE_HOUR);
    }

    public ChuckerInterceptor provideChuckerInterceptor(Context context, ChuckerCollector chuckerCollector) {
        // Caps the body content Chucker stores per transaction at 250,000 bytes, so a larger body
        // is saved only in part.
        return new ChuckerInterceptor.Builder(context)
                .collector(chuckerCollector)
                .maxContentLength(250000L)
                .build();
    }

    BaladHeaders bindBaladHeaders(BaladHeadersImpl baladHeaders) {
        // Each of the three BaladHeaders binders returns its argument unchanged; only the
        // implementation passed in differs between them.
        return baladHeaders;
    }

    BaladHeaders bindLegacyBaladHeaders(LegacyBaladHeaders legacyBaladHeaders) {
        return legacyBaladHeaders;
    }

    BaladHeaders bindBaladHeadersV2(BaladHeadersV2 baladHeadersV2) {
        return baladHeadersV2;
    }

    BaladCoroutineService bindBaladCoroutineService(BaladCoroutineServiceAdapter adapter) {
        // Returns the adapter unchanged, typed as the service interface.
        return adapter;
    }

    LogLocationDataSource bindLogLocationDataSource(LocationLogger entity) {
        return entity;
    }

    EventLogger bindEventLogger(EventLogAdapter adapter) {
        return adapter;
    }

    protected PoiService providePoiService(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        // baseUrl is set on the injected Retrofit.Builder itself, which changes that builder.
        // build() fixes the URL current at that moment, so this service keeps its own base URL
        // even if the same builder is later pointed elsewhere. Retrofit rejects a base URL that
        // does not end in '/' with IllegalArgumentException, which holds for every UrlConfig
        // getter used in this module.
        return retrofitBuilder.baseUrl(baseUrl.getPoiBaseUrl()).build().create(PoiService.class);
    }

    protected EnableService provideEnableService(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getAskUrl()).build().create(EnableService.class);
    }

    protected PoiApi providePoiApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        // The PoiV12 base URL is shared by PoiApi, AirLineDataSource, ContributesApiService and
        // GalleryDataSource.
        return retrofitBuilder.baseUrl(baseUrl.getPoiV12Url()).build().create(PoiApi.class);
    }

    TilesRootApi provideTilesRootApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getTilesRootUrl()).build().create(TilesRootApi.class);
    }

    TileBaseApi provideTileBaseApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getTileBaseUrl()).build().create(TileBaseApi.class);
    }

    DirectionsApi provideDirectionsService(UrlConfig baseUrl, OkHttpClient client) {
        // Ignores the app-wide Gson. It uses only the Mapbox GeoJSON, geometry and directions
        // adapter factories, so none of the custom entity deserializers from provideGson apply to
        // directions responses.
        GsonBuilder builder = new GsonBuilder()
                .registerTypeAdapterFactory(GeoJsonAdapterFactory.create())
                .registerTypeAdapterFactory(GeometryAdapterFactory.create())
                .registerTypeAdapterFactory(DirectionsAdapterFactory.create());
        // Uses a new Retrofit builder instead of an injected one, so no injected builder is
        // altered and no call adapter factory is set. callFactory accepts the OkHttpClient because
        // the client implements Call.Factory.
        return new Retrofit.Builder()
                .baseUrl(baseUrl.getDirectionUrl())
                .callFactory(client)
                .addConverterFactory(GsonConverterFactory.create(builder.create()))
                .build()
                .create(DirectionsApi.class);
    }

    RoutingApiServices provideRoutingApiServices(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        // Same direction base URL as provideDirectionsService, but made through the injected
        // builder, so it uses whatever Gson and call adapter that builder carries.
        return retrofitBuilder.baseUrl(baseUrl.getDirectionUrl()).build().create(RoutingApiServices.class);
    }

    HeaderSource bindHeaderSource(HeaderSourceImpl impl) {
        return impl;
    }

    RadioObservationApi provideRadioObservationApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        // The location base URL is shared by RadioObservationApi, BaladGeolocateDataSource and
        // SpoofCheckApi.
        return retrofitBuilder.baseUrl(baseUrl.getLocationUrl()).build().create(RadioObservationApi.class);
    }

    BaladGeolocateDataSource provideGeolocateDataSource(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getLocationUrl()).build().create(BaladGeolocateDataSource.class);
    }

    ReportServiceApi provideReportServiceApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getReportUrl()).build().create(ReportServiceApi.class);
    }

    ReportApi bindReportApi(ReportGrpcClient reportGrpcClient) {
        return reportGrpcClient;
    }

    LocationsApiService provideLocationsApiService(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder, OkHttpClient client, SessionAuthInterceptor authInterceptor) {
        // This first Retrofit only supplies the base URL and converter setup; its client is
        // replaced before any service is created.
        Retrofit locationsApiServiceRetrofit = retrofitBuilder.baseUrl(baseUrl.getApiUrl()).build();
        // newBuilder starts from the injected client's settings and appends the session
        // interceptor, which also acts as the authenticator for authentication challenges; the
        // injected client is not changed.
        OkHttpClient authenticatedClient = client.newBuilder()
                .addInterceptor(authInterceptor)
                .authenticator(authInterceptor)
                .build();
        // Retrofit.newBuilder keeps the base URL and converters of the first instance and swaps in
        // the authenticated client, so only this service sends session credentials.
        Retrofit newAuthenticatedRetrofit = locationsApiServiceRetrofit.newBuilder().client(authenticatedClient).build();
        return newAuthenticatedRetrofit.create(LocationsApiService.class);
    }

    SpoofCheckApi provideSpoofCheckApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getLocationUrl()).build().create(SpoofCheckApi.class);
    }

    SettingsApi provideSettingsApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        // The API base URL is shared here with PublicLocationService, AuthApi, UserProfileService,
        // ApiRootService, ApiRootV2Service and the authenticated LocationsApiService.
        return retrofitBuilder.baseUrl(baseUrl.getApiUrl()).build().create(SettingsApi.class);
    }

    protected AirLineDataSource provideAirLineDataSource(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getPoiV12Url()).build().create(AirLineDataSource.class);
    }

    protected SingleTransportDataSource provideSingleTransportDataSource(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getV7ServiceUrl()).build().create(SingleTransportDataSource.class);
    }

    GeofenceService provideGeofenceService(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getGeofenceUrl()).build().create(GeofenceService.class);
    }

    PublicLocationService providePublicLocationService(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getApiUrl()).build().create(PublicLocationService.class);
    }

    ContributesApiService provideContributesApiService(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getPoiV12Url()).build().create(ContributesApiService.class);
    }

    GalleryDataSource provideGalleryDataSource(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getPoiV12Url()).build().create(GalleryDataSource.class);
    }

    AuthApi provideAuthApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getApiUrl()).build().create(AuthApi.class);
    }

    TilesApi provideTilesApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getTilesUrl()).build().create(TilesApi.class);
    }

    protected BundleApiService provideBundleApiService(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getSearchV5Url()).build().create(BundleApiService.class);
    }

    LiveLocationApi provideLiveLocationApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getLiveLocationShareUrl()).build().create(LiveLocationApi.class);
    }

    protected SearchTabApi provideSearchTabApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getSearchV1Url()).build().create(SearchTabApi.class);
    }

    protected PoiProductDataSource providePoiProductDataSource(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getPoiProductUrl()).build().create(PoiProductDataSource.class);
    }

    PtRouteService providePtRouteService(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getPtV2Url()).build().create(PtRouteService.class);
    }

    protected UserProfileService provideUserProfileService(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getApiUrl()).build().create(UserProfileService.class);
    }

    protected PoiExtraDataSource providePoiExtraDataSource(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getSearchV6AltUrl()).build().create(PoiExtraDataSource.class);
    }

    protected SuggestionApi provideSuggestionApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getLocationSuggestUrl()).build().create(SuggestionApi.class);
    }

    protected SearchApiService provideSearchApiService(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getSearchBaseUrl()).build().create(SearchApiService.class);
    }

    protected StopBundleApi provideStopBundleApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getSearchV6Url()).build().create(StopBundleApi.class);
    }

    protected SearchResultApi provideSearchResultApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getSearchV8Url()).build().create(SearchResultApi.class);
    }

    protected SearchResultByUidApi provideSearchResultByUidApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder
                .baseUrl(baseUrl.getSearchSecondStageUrl())
                .build()
                .create(SearchResultByUidApi.class);
    }

    FileDataSourceAdapter bindFileDataSourceAdapter(FileDataSourceAdapterImpl file) {
        return file;
    }

    Picasso providePicasso(Context context, OkHttpClient client) {
        // Picasso fetches images through the given client, so that client's interceptors and
        // settings also apply to image downloads.
        return new Picasso.Builder(context)
                .downloader(new OkHttp3Downloader(client))
                .build();
    }

    public SentryTracingInterceptor provideSentryTracingInterceptor(UrlGeneralizer urlGeneralizer) {
        // A new instance is made on each call; createClientBuilder adds it only when the header
        // source reports tracing as enabled.
        return new SentryTracingInterceptor(urlGeneralizer);
    }

    SyncPlaceUploader bindSyncPlaceUploader(FavoritePlacesSyncScheduler syncScheduler) {
        return syncScheduler;
    }

    SettingsSyncScheduler provideSettingsSyncScheduler() {
        // Creates a new scheduler on every call rather than reusing one.
        return new WorkManagerSettingsSyncScheduler();
    }

    AirPollutionDataSource provideAirPollutionDataSource(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getAirPollutionUrl()).build().create(AirPollutionDataSource.class);
    }

    GeocodeService provideGeocodeService(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getReverseGeocodingUrl()).build().create(GeocodeService.class);
    }

    ApiRootService provideApiRootService(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getApiUrl()).build().create(ApiRootService.class);
    }

    ApiRootV2Service provideApiRootV2Service(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getApiUrl()).build().create(ApiRootV2Service.class);
    }

    PaApi providePaApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getPaUrl()).build().create(PaApi.class);
    }

    StopTripsService provideStopTripsService(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getPtDataProviderUrl()).build().create(StopTripsService.class);
    }

    protected TrendApi provideTrendApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getTrendsUrl()).build().create(TrendApi.class);
    }

    ExploreApi provideExploreApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getExploreUrl()).build().create(ExploreApi.class);
    }

    AuthInterceptor createAuthInterceptor(
            SessionTokenStore tokenStore,
            SessionTokenRefresher sessionRefresher) {
        // A new interceptor is made on each call; createAuthenticatedClientBuilder installs the
        // same instance both as interceptor and as authenticator.
        return new AuthInterceptor(tokenStore, sessionRefresher);
    }

    TaxiAppDataSource provideTaxiAppDataSource(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getTaxiAppUrl()).build().create(TaxiAppDataSource.class);
    }

    OnlineTaxiDataSource provideOnlineTaxiDataSource(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getTaxiUrl()).build().create(OnlineTaxiDataSource.class);
    }

    SpotsApi provideSpotsApi(UrlConfig baseUrl, Retrofit.Builder retrofitBuilder) {
        return retrofitBuilder.baseUrl(baseUrl.getSpotsUrl()).build().create(SpotsApi.class);
    }
}
