package app.receivers;

import app.state.ConnectivityRepository;

import i3.e_2;
import i3.i_2;

public final class ConnectivityCheckerFactory implements e_2<ConnectivityChecker> {

    private final i_2<ConnectivityRepository> repositoryProvider;

    private ConnectivityCheckerFactory(i_2<ConnectivityRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public ConnectivityChecker get() {
        // Resolves the repository on every call, so each ConnectivityChecker is new but writes to
        // whatever repository the provider returns.
        return newInstance(repositoryProvider.get());
    }

    public static ConnectivityCheckerFactory create(
            i_2<ConnectivityRepository> repositoryProvider) {
        return new ConnectivityCheckerFactory(repositoryProvider);
    }

    public static ConnectivityChecker newInstance(ConnectivityRepository connectivityRepository) {
        return new ConnectivityChecker(connectivityRepository);
    }
}
