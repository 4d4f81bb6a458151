/*
 * Dagger factory for UserAccountInteractor. It stores one Provider per constructor dependency and
 * builds a new interactor on every get. AuthInteractor and SessionRefreshInteractor both take a
 * UserAccountInteractor, and this factory itself never reuses an instance for them.
 */
package app.login;

import app.data.repository.ActionDispatcher;
import app.data.repository.CacheRepository;
import app.data.repository.CommuneRepository;
import app.data.repository.SavedPlaceRepository2;
import app.data.repository.UserAccountApi;
import app.contributions.ContributionsViewModel;
import app.offline.SettingsActor;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserAccountInteractorProvider implements Factory<UserAccountInteractor> {
    private final Provider<ActionDispatcher> dispatcher;

    private final Provider<UserAccountApi> userRepository;

    private final Provider<SavedPlaceRepository2> preferences;

    private final Provider<CommuneRepository> navigator;

    private final Provider<SettingsActor> analytics;

    private final Provider<ContributionsViewModel> connectivity;

    private final Provider<CacheRepository> authRepository;

    /**
     * Only create calls this constructor; it stores the providers without resolving any.
     */
    private UserAccountInteractorProvider(
            Provider<ActionDispatcher> dispatcher,
            Provider<UserAccountApi> userRepository,
            Provider<SavedPlaceRepository2> preferences,
            Provider<CommuneRepository> navigator,
            Provider<SettingsActor> analytics,
            Provider<ContributionsViewModel> connectivity,
            Provider<CacheRepository> authRepository) {
        this.dispatcher = dispatcher;
        this.userRepository = userRepository;
        this.preferences = preferences;
        this.navigator = navigator;
        this.analytics = analytics;
        this.connectivity = connectivity;
        this.authRepository = authRepository;
    }

    /**
     * Wraps the seven providers; nothing is resolved until get.
     */
    public static UserAccountInteractorProvider create(
            Provider<ActionDispatcher> dispatcher,
            Provider<UserAccountApi> userRepository,
            Provider<SavedPlaceRepository2> preferences,
            Provider<CommuneRepository> navigator,
            Provider<SettingsActor> analytics,
            Provider<ContributionsViewModel> connectivity,
            Provider<CacheRepository> authRepository) {
        return new UserAccountInteractorProvider(
                dispatcher,
                userRepository,
                preferences,
                navigator,
                analytics,
                connectivity,
                authRepository);
    }

    /**
     * Builds from already-resolved dependencies, the same path get takes after resolving its
     * providers.
     */
    public static UserAccountInteractor newInstance(
            ActionDispatcher dispatcher,
            UserAccountApi userRepository,
            SavedPlaceRepository2 preferences,
            CommuneRepository navigator,
            SettingsActor analytics,
            ContributionsViewModel connectivity,
            CacheRepository authRepository) {
        return new UserAccountInteractor(
                dispatcher, userRepository, preferences, navigator, analytics, connectivity, authRepository);
    }

    /**
     * Resolves each provider once per call, in constructor order. With providers that return new
     * objects, each get yields an interactor with its own dependencies.
     */
    @Override
    public UserAccountInteractor get() {
        return newInstance(
                dispatcher.get(),
                userRepository.get(),
                preferences.get(),
                navigator.get(),
                analytics.get(),
                connectivity.get(),
                authRepository.get());
    }
}
