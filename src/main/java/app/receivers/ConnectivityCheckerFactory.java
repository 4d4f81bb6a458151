/*
 * Supplies ConnectivityChecker instances for Dagger; get() fetches the repository from its
 * provider at call time and constructs a new checker each time, while the static newInstance
 * builds one directly from a repository without a provider.
 */
package app.receivers;

import app.state.ConnectivityRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectivityCheckerFactory implements Factory<ConnectivityChecker> {

    private final Provider<ConnectivityRepository> repositoryProvider;

    private ConnectivityCheckerFactory(Provider<ConnectivityRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ConnectivityChecker get() {
        return newInstance(repositoryProvider.get());
    }

    public static ConnectivityCheckerFactory create(
            Provider<ConnectivityRepository> repositoryProvider) {
        return new ConnectivityCheckerFactory(repositoryProvider);
    }

    public static ConnectivityChecker newInstance(ConnectivityRepository connectivityRepository) {
        return new ConnectivityChecker(connectivityRepository);
    }
}
