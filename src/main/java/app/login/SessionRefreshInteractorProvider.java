/*
 * Dagger factory for SessionRefreshInteractor, holding providers for the dispatcher, the
 * FeatureFlagSource and the UserAccountInteractor. get resolves them and builds a new instance per
 * call. Each instance owns its own CompositeDisposable, so two instances would each keep a
 * separate stream subscription after refresh.
 */
package app.login;

import app.data.repository.ActionDispatcher;
import app.data.repository.FeatureFlagSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionRefreshInteractorProvider implements Factory<SessionRefreshInteractor> {
    private final Provider<ActionDispatcher> dispatcher;

    private final Provider<FeatureFlagSource> connectivity;

    private final Provider<UserAccountInteractor> userAccountInteractor;

    private SessionRefreshInteractorProvider(
            Provider<ActionDispatcher> dispatcher,
            Provider<FeatureFlagSource> connectivity,
            Provider<UserAccountInteractor> userAccountInteractor) {
        this.dispatcher = dispatcher;
        this.connectivity = connectivity;
        this.userAccountInteractor = userAccountInteractor;
    }

    public static SessionRefreshInteractorProvider create(
            Provider<ActionDispatcher> dispatcher,
            Provider<FeatureFlagSource> connectivity,
            Provider<UserAccountInteractor> userAccountInteractor) {
        return new SessionRefreshInteractorProvider(dispatcher, connectivity, userAccountInteractor);
    }

    /**
     * Direct construction for callers that already hold the three dependencies.
     */
    public static SessionRefreshInteractor newInstance(
            ActionDispatcher dispatcher,
            FeatureFlagSource connectivity,
            UserAccountInteractor userAccountInteractor) {
        return new SessionRefreshInteractor(dispatcher, connectivity, userAccountInteractor);
    }

    @Override
    public SessionRefreshInteractor get() {
        // Resolves all three providers again on each call, so whether instances share a
        // UserAccountInteractor depends on what that provider returns.
        return newInstance(dispatcher.get(), connectivity.get(), userAccountInteractor.get());
    }
}
