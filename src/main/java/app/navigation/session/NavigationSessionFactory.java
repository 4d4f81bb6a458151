package app.navigation.session;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationHistoryRepository;
import app.data.repository.RoutingRepository;

import i3.e_2;
import i3.i_2;

/**
 * Builds a new RouteFeedbackViewModel on every get(). Nothing is kept between calls, so two calls
 * give two separate view models.
 */
public final class NavigationSessionFactory implements e_2<RouteFeedbackViewModel> {
    private final i_2<ActionDispatcher> routeProvider;

    private final i_2<RoutingRepository> optionsProvider;

    private final i_2<NavigationHistoryRepository> mapProvider;

    private final i_2<ExceptionMapper> locationProvider;

    /**
     * Private, so instances come only from createFactory. Field names do not describe their types:
     * routeProvider holds the ActionDispatcher and locationProvider the ExceptionMapper.
     */
    private NavigationSessionFactory(i_2<ActionDispatcher> routeProvider,
        i_2<RoutingRepository> optionsProvider, i_2<NavigationHistoryRepository> mapProvider,
        i_2<ExceptionMapper> locationProvider) {
        this.routeProvider = routeProvider;
        this.optionsProvider = optionsProvider;
        this.mapProvider = mapProvider;
        this.locationProvider = locationProvider;
    }

    public static NavigationSessionFactory createFactory(i_2<ActionDispatcher> routeProvider,
        i_2<RoutingRepository> optionsProvider, i_2<NavigationHistoryRepository> mapProvider,
        i_2<ExceptionMapper> locationProvider) {
        return new NavigationSessionFactory(routeProvider, optionsProvider, mapProvider, locationProvider);
    }

    /**
     * Static, so a view model can be built from instances already in hand. Arguments reach the
     * constructor by position, so the order must match it.
     */
    public static RouteFeedbackViewModel createSession(ActionDispatcher routeProvider,
        RoutingRepository optionsProvider, NavigationHistoryRepository mapProvider,
        ExceptionMapper locationProvider) {
        return new RouteFeedbackViewModel(routeProvider, optionsProvider, mapProvider, locationProvider);
    }

    @Override
    public RouteFeedbackViewModel get() {
        // Java evaluates arguments left to right, so the four get() calls run in this order on
        // every call.
        return createSession(routeProvider.get(), optionsProvider.get(), mapProvider.get(), locationProvider.get());
    }
}
