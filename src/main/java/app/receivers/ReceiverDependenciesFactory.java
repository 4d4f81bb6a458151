package app.receivers;

import android.content.Context;

import i3.e_2;
import i3.i_2;

public final class ReceiverDependenciesFactory implements e_2<NetworkReceiverRegistrar> {

    private final i_2<ConnectivityReceiver> firstProvider;

    private final i_2<GpsStateReceiver> secondProvider;

    private final i_2<Context> contextProvider;

    private ReceiverDependenciesFactory(
            i_2<ConnectivityReceiver> firstProvider,
            i_2<GpsStateReceiver> secondProvider,
            i_2<Context> contextProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkReceiverRegistrar get() {
        // Resolves the connectivity receiver, GPS receiver and context, in that order, on every
        // call; each call builds a new NetworkReceiverRegistrar.
        return newInstance(firstProvider.get(), secondProvider.get(), contextProvider.get());
    }

    public static ReceiverDependenciesFactory create(
            i_2<ConnectivityReceiver> firstProvider,
            i_2<GpsStateReceiver> secondProvider,
            i_2<Context> contextProvider) {
        return new ReceiverDependenciesFactory(firstProvider, secondProvider, contextProvider);
    }

    /**
     * Argument order follows the NetworkReceiverRegistrar constructor; the GpsStateReceiver goes
     * in as the location receiver.
     */
    public static NetworkReceiverRegistrar newInstance(
            ConnectivityReceiver connectivityReceiver,
            GpsStateReceiver locationReceiver,
            Context appContext) {
        return new NetworkReceiverRegistrar(connectivityReceiver, locationReceiver, appContext);
    }
}
