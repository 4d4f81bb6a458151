/*
 * Builds the AuthInterceptor for Dagger by calling NetworkModule.provideAuthInterceptor with a
 * SessionTokenStore and a SessionTokenRefresher. The two dependencies are read from their
 * providers on each get call, while the NetworkModule stays one fixed reference. provide performs
 * the same call without providers and throws a NullPointerException if the module returns null.
 */
package app.di;

import app.api.SessionTokenRefresher;
import app.api.SessionTokenStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.network.interceptor.AuthInterceptor;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
    private final NetworkModule module;

    /**
     * Supplies the SessionTokenStore, which is passed to the module method before the
     * SessionTokenRefresher.
     */
    private final Provider<SessionTokenStore> localProvider;

    private final Provider<SessionTokenRefresher> remoteProvider;

    private AuthInterceptor_Factory(NetworkModule module, Provider<SessionTokenStore> localProvider,
            Provider<SessionTokenRefresher> remoteProvider) {
        this.module = module;
        this.localProvider = localProvider;
        this.remoteProvider = remoteProvider;
    }

    @Override
    public AuthInterceptor get() {
        return provide(module, localProvider.get(), remoteProvider.get());
    }

    public static AuthInterceptor provide(NetworkModule module, SessionTokenStore local,
            SessionTokenRefresher remote) {
        return Preconditions.checkNotNullFromProvides(module.provideAuthInterceptor(local, remote));
    }

    public static AuthInterceptor_Factory create(NetworkModule module,
            Provider<SessionTokenStore> localProvider,
            Provider<SessionTokenRefresher> remoteProvider) {
        return new AuthInterceptor_Factory(module, localProvider, remoteProvider);
    }
}
