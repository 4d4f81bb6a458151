/*
 * Dagger factory for AuthInteractor that keeps one Provider per constructor dependency. create
 * wraps the providers, while newInstance builds from values that are already resolved. get
 * resolves every provider and builds a fresh AuthInteractor on each call; this class keeps no
 * instance between calls.
 */
package app.login;

import app.data.repository.ActionDispatcher;
import app.data.repository.CacheRepository;
import app.data.repository.ExceptionMapper;
import app.data.repository.SavedPlaceRepository2;
import app.data.repository.UserAccountApi;
import app.offline.SettingsActor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthInteractorProvider implements Factory<AuthInteractor> {
    /**
     * No dependency is resolved while the factory is built; each provider is first asked in get.
     */
    private final Provider<ActionDispatcher> dispatcher;

    private final Provider<ExceptionMapper> authRepository;

    private final Provider<UserAccountApi> loginRepository;

    private final Provider<UserAccountInteractor> userAccountInteractor;

    private final Provider<SettingsActor> analytics;

    private final Provider<CacheRepository> navigator;

    private final Provider<SavedPlaceRepository2> preferences;

    /**
     * Only create calls this constructor, and it just stores the providers.
     */
    private AuthInteractorProvider(
            Provider<ActionDispatcher> dispatcher,
            Provider<ExceptionMapper> authRepository,
            Provider<UserAccountApi> loginRepository,
            Provider<UserAccountInteractor> userAccountInteractor,
            Provider<SettingsActor> analytics,
            Provider<CacheRepository> navigator,
            Provider<SavedPlaceRepository2> preferences) {
        this.dispatcher = dispatcher;
        this.authRepository = authRepository;
        this.loginRepository = loginRepository;
        this.userAccountInteractor = userAccountInteractor;
        this.analytics = analytics;
        this.navigator = navigator;
        this.preferences = preferences;
    }

    public static AuthInteractorProvider create(
            Provider<ActionDispatcher> dispatcher,
            Provider<ExceptionMapper> authRepository,
            Provider<UserAccountApi> loginRepository,
            Provider<UserAccountInteractor> userAccountInteractor,
            Provider<SettingsActor> analytics,
            Provider<CacheRepository> navigator,
            Provider<SavedPlaceRepository2> preferences) {
        return new AuthInteractorProvider(
                dispatcher,
                authRepository,
                loginRepository,
                userAccountInteractor,
                analytics,
                navigator,
                preferences);
    }

    /**
     * Builds directly from resolved dependencies; get goes through here after resolving its
     * providers.
     */
    public static AuthInteractor newInstance(
            ActionDispatcher dispatcher,
            ExceptionMapper authRepository,
            UserAccountApi loginRepository,
            UserAccountInteractor userAccountInteractor,
            SettingsActor analytics,
            CacheRepository navigator,
            SavedPlaceRepository2 preferences) {
        return new AuthInteractor(
                dispatcher,
                authRepository,
                loginRepository,
                userAccountInteractor,
                analytics,
                navigator,
                preferences);
    }

    /**
     * Calls each provider's get once per invocation, in field order, and returns a new
     * AuthInteractor every time. Two results share a dependency only if that provider itself
     * returns a shared instance.
     */
    @Override
    public AuthInteractor get() {
        return newInstance(
                dispatcher.get(),
                authRepository.get(),
                loginRepository.get(),
                userAccountInteractor.get(),
                analytics.get(),
                navigator.get(),
                preferences.get());
    }
}
