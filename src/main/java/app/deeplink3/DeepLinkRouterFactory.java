/*
 * Wires fourteen providers into a DeepLinkRouter: create stores them, get resolves each one and
 * hands the results to provideServices, which calls the router constructor. The fourteen final
 * provider fields are the only state; they are set once and only read afterwards. Nothing is
 * cached, so each get yields a new router, and whether its collaborators are shared depends only
 * on what the providers return.
 */
package app.deeplink3;

import app.actions.ApiClient;
import commune.CommuneActor;
import app.component.factory.GenericWebViewActor;
import app.deeplink.DeepLinkHandler;
import app.discover.action.DiscoverActor;
import app.domain.MissingPlacePresenter;
import app.domain.PoiActor;
import app.domain.PoiFacilitiesActor;
import app.domain.PoiProductMenuAction;
import app.domain.PoiQuestionAction;
import app.domain.PoiReviewActor;
import app.location3.AppNavigationActions;
import app.login.ProfileActor;
import app.support.SupportChatActions;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a DeepLinkRouter from fourteen collaborators, each resolved through its own provider. No
 * module is involved: the router's constructor is called directly.
 */
public final class DeepLinkRouterFactory implements Factory<DeepLinkRouter> {
    /**
     * Each field's type parameter, not its name, says what it supplies. For example, tileProvider
     * yields the PoiActor and analyticsProvider yields the DeepLinkHandler.
     */
    private final Provider<AppNavigationActions> clientProvider;

    /**
     * parserProvider yields the ProfileActor, the router's second argument.
     */
    private final Provider<ProfileActor> parserProvider;

    /**
     * locationProvider yields the ApiClient, passed third.
     */
    private final Provider<ApiClient> locationProvider;

    /**
     * routeProvider yields the PoiProductMenuAction, passed fourth.
     */
    private final Provider<PoiProductMenuAction> routeProvider;

    /**
     * searchProvider yields the PoiFacilitiesActor, passed fifth.
     */
    private final Provider<PoiFacilitiesActor> searchProvider;

    /**
     * mapProvider yields the PoiQuestionAction, passed sixth.
     */
    private final Provider<PoiQuestionAction> mapProvider;

    /**
     * tileProvider's value becomes the poiActor parameter of provideServices, passed seventh.
     */
    private final Provider<PoiActor> tileProvider;

    /**
     * configProvider yields the PoiReviewActor, passed eighth.
     */
    private final Provider<PoiReviewActor> configProvider;

    /**
     * storageProvider yields the DiscoverActor, passed ninth.
     */
    private final Provider<DiscoverActor> storageProvider;

    /**
     * analyticsProvider's DeepLinkHandler is passed tenth.
     */
    private final Provider<DeepLinkHandler> analyticsProvider;

    /**
     * cacheProvider yields the SupportChatActions, passed eleventh.
     */
    private final Provider<SupportChatActions> cacheProvider;

    /**
     * sessionProvider yields the GenericWebViewActor, passed twelfth.
     */
    private final Provider<GenericWebViewActor> sessionProvider;

    /**
     * authProvider yields the MissingPlacePresenter, passed thirteenth.
     */
    private final Provider<MissingPlacePresenter> authProvider;

    /**
     * notifyProvider yields the CommuneActor, the router's last argument.
     */
    private final Provider<CommuneActor> notifyProvider;

    /**
     * Stores the providers without resolving them, so none of the fourteen dependencies is created
     * until get() runs.
     */
    private DeepLinkRouterFactory(Provider<AppNavigationActions> clientProvider,
                            Provider<ProfileActor> parserProvider,
                            Provider<ApiClient> locationProvider,
                            Provider<PoiProductMenuAction> routeProvider,
                            Provider<PoiFacilitiesActor> searchProvider,
                            Provider<PoiQuestionAction> mapProvider,
                            Provider<PoiActor> tileProvider,
                            Provider<PoiReviewActor> configProvider,
                            Provider<DiscoverActor> storageProvider,
                            Provider<DeepLinkHandler> analyticsProvider,
                            Provider<SupportChatActions> cacheProvider,
                            Provider<GenericWebViewActor> sessionProvider,
                            Provider<MissingPlacePresenter> authProvider,
                            Provider<CommuneActor> notifyProvider) {
        // A null provider is accepted here and only fails with a NullPointerException once get()
        // dereferences it.
        this.clientProvider = clientProvider;
        this.parserProvider = parserProvider;
        this.locationProvider = locationProvider;
        this.routeProvider = routeProvider;
        this.searchProvider = searchProvider;
        this.mapProvider = mapProvider;
        this.tileProvider = tileProvider;
        this.configProvider = configProvider;
        this.storageProvider = storageProvider;
        this.analyticsProvider = analyticsProvider;
        this.cacheProvider = cacheProvider;
        this.sessionProvider = sessionProvider;
        this.authProvider = authProvider;
        this.notifyProvider = notifyProvider;
    }

    /**
     * Because the constructor is private, create is the public way to obtain the factory; it takes
     * the providers in the same order as the constructor.
     */
    public static DeepLinkRouterFactory create(Provider<AppNavigationActions> clientProvider,
                                         Provider<ProfileActor> parserProvider,
                                         Provider<ApiClient> locationProvider,
                                         Provider<PoiProductMenuAction> routeProvider,
                                         Provider<PoiFacilitiesActor> searchProvider,
                                         Provider<PoiQuestionAction> mapProvider,
                                         Provider<PoiActor> tileProvider,
                                         Provider<PoiReviewActor> configProvider,
                                         Provider<DiscoverActor> storageProvider,
                                         Provider<DeepLinkHandler> analyticsProvider,
                                         Provider<SupportChatActions> cacheProvider,
                                         Provider<GenericWebViewActor> sessionProvider,
                                         Provider<MissingPlacePresenter> authProvider,
                                         Provider<CommuneActor> notifyProvider) {
        // Each provider goes to the constructor slot that declares the same type, so the order
        // here must stay in step with the constructor's parameter list.
        return new DeepLinkRouterFactory(clientProvider, parserProvider, locationProvider, routeProvider,
                searchProvider, mapProvider, tileProvider, configProvider, storageProvider,
                analyticsProvider, cacheProvider, sessionProvider, authProvider, notifyProvider);
    }

    /**
     * Arguments are handed to the DeepLinkRouter constructor position for position, so a parameter
     * added here must go in the same slot there. No null check is needed, because a constructor
     * call never yields null.
     */
    public static DeepLinkRouter provideServices(AppNavigationActions client,
                                                 ProfileActor parser,
                                                 ApiClient location,
                                                 PoiProductMenuAction route,
                                                 PoiFacilitiesActor search,
                                                 PoiQuestionAction map, PoiActor poiActor,
                                                 PoiReviewActor config,
                                                 DiscoverActor storage,
                                                 DeepLinkHandler analytics,
                                                 SupportChatActions cache,
                                                 GenericWebViewActor session,
                                                 MissingPlacePresenter auth,
                                                 CommuneActor notify) {
        // The router receives the resolved objects rather than the providers, so it holds whatever
        // instances were current when get ran.
        return new DeepLinkRouter(client, parser, location, route, search, map, poiActor,
                config, storage, analytics, cache, session, auth, notify);
    }

    /**
     * Java evaluates arguments left to right, so the providers are queried in declaration order,
     * each once per call. If one throws, the ones after it are not queried and no router is built.
     */
    @Override public DeepLinkRouter get() {
        // Each call constructs a new DeepLinkRouter, so two calls yield distinct routers even when
        // every provider returns the same instances.
        return provideServices(clientProvider.get(), parserProvider.get(), locationProvider.get(),
                routeProvider.get(), searchProvider.get(), mapProvider.get(), tileProvider.get(),
                configProvider.get(), storageProvider.get(), analyticsProvider.get(),
                cacheProvider.get(),
                sessionProvider.get(), authProvider.get(), notifyProvider.get());
    }
}
