/*
 * Supplies RouteFeedbackViewModel instances for dependency injection. createFactory wraps four
 * providers. Each get() reads the ActionDispatcher, RoutingRepository, NavigationHistoryRepository
 * and ExceptionMapper providers in that order and passes the values to createSession, which calls
 * the view model's constructor with them. createSession can also be called directly with
 * ready-made values.
 */
package app.navigation.session;

import app.data.repository.ActionDispatcher;
import app.data.repository.ExceptionMapper;
import app.data.repository.NavigationHistoryRepository;
import app.data.repository.RoutingRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RouteFeedbackViewModelFactory implements Factory<RouteFeedbackViewModel> {
    private final Provider<ActionDispatcher> routeProvider;

    private final Provider<RoutingRepository> optionsProvider;

    private final Provider<NavigationHistoryRepository> mapProvider;

    private final Provider<ExceptionMapper> locationProvider;

    private RouteFeedbackViewModelFactory(Provider<ActionDispatcher> routeProvider,
        Provider<RoutingRepository> optionsProvider, Provider<NavigationHistoryRepository> mapProvider,
        Provider<ExceptionMapper> locationProvider) {
        this.routeProvider = routeProvider;
        this.optionsProvider = optionsProvider;
        this.mapProvider = mapProvider;
        this.locationProvider = locationProvider;
    }

    public static RouteFeedbackViewModelFactory createFactory(Provider<ActionDispatcher> routeProvider,
        Provider<RoutingRepository> optionsProvider, Provider<NavigationHistoryRepository> mapProvider,
        Provider<ExceptionMapper> locationProvider) {
        return new RouteFeedbackViewModelFactory(routeProvider, optionsProvider, mapProvider, locationProvider);
    }

    /**
     * Its parameters are instances already drawn from the providers, whatever their names say, and
     * each goes to the constructor at the same position.
     */
    public static RouteFeedbackViewModel createSession(ActionDispatcher routeProvider,
        RoutingRepository optionsProvider, NavigationHistoryRepository mapProvider,
        ExceptionMapper locationProvider) {
        return new RouteFeedbackViewModel(routeProvider, optionsProvider, mapProvider, locationProvider);
    }

    /**
     * Each call builds a new view model. If a provider throws, the providers after it are not
     * asked.
     */
    @Override
    public RouteFeedbackViewModel get() {
        return createSession(routeProvider.get(), optionsProvider.get(), mapProvider.get(), locationProvider.get());
    }
}
