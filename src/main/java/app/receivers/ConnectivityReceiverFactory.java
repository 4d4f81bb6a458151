package app.receivers;

import i3.e_2;
import i3.i_2;

public final class ConnectivityReceiverFactory implements e_2<ConnectivityReceiver> {

    private final i_2<ConnectivityChecker> checkerProvider;

    private ConnectivityReceiverFactory(i_2<ConnectivityChecker> checkerProvider) {
        this.checkerProvider = checkerProvider;
    }

    @Override
    public ConnectivityReceiver get() {
        // Each call builds a separate ConnectivityReceiver, so registering and unregistering must
        // use the same instance.
        return newInstance(checkerProvider.get());
    }

    public static ConnectivityReceiverFactory create(
            i_2<ConnectivityChecker> checkerProvider) {
        return new ConnectivityReceiverFactory(checkerProvider);
    }

    public static ConnectivityReceiver newInstance(ConnectivityChecker checker) {
        return new ConnectivityReceiver(checker);
    }
}
