/*
 * Creates ConnectivityReceiver objects for Dagger: each get() takes a checker from the provider
 * and wraps it in a new receiver, so this factory never reuses a receiver; newInstance skips the
 * provider when a checker is already at hand.
 */
package app.receivers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConnectivityReceiverFactory implements Factory<ConnectivityReceiver> {

    private final Provider<ConnectivityChecker> checkerProvider;

    private ConnectivityReceiverFactory(Provider<ConnectivityChecker> checkerProvider) {
        this.checkerProvider = checkerProvider;
    }

    @Override
    public ConnectivityReceiver get() {
        return newInstance(checkerProvider.get());
    }

    public static ConnectivityReceiverFactory create(
            Provider<ConnectivityChecker> checkerProvider) {
        return new ConnectivityReceiverFactory(checkerProvider);
    }

    public static ConnectivityReceiver newInstance(ConnectivityChecker checker) {
        return new ConnectivityReceiver(checker);
    }
}
