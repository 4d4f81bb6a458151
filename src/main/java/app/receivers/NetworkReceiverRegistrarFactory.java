/*
 * Builds NetworkReceiverRegistrar instances for Dagger: each get() asks all three providers for a
 * value and passes the connectivity receiver, the GPS state receiver and the context to a new
 * registrar, in that order.
 */
package app.receivers;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NetworkReceiverRegistrarFactory implements Factory<NetworkReceiverRegistrar> {

    private final Provider<ConnectivityReceiver> firstProvider;

    private final Provider<GpsStateReceiver> secondProvider;

    private final Provider<Context> contextProvider;

    private NetworkReceiverRegistrarFactory(
            Provider<ConnectivityReceiver> firstProvider,
            Provider<GpsStateReceiver> secondProvider,
            Provider<Context> contextProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public NetworkReceiverRegistrar get() {
        // Whether repeated calls share receivers depends on how each provider is scoped, since
        // this factory adds no caching of its own.
        return newInstance(firstProvider.get(), secondProvider.get(), contextProvider.get());
    }

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public static NetworkReceiverRegistrarFactory create(
            Provider<ConnectivityReceiver> firstProvider,
            Provider<GpsStateReceiver> secondProvider,
            Provider<Context> contextProvider) {
        return new NetworkReceiverRegistrarFactory(firstProvider, secondProvider, contextProvider);
    }

    /**
     * Lets callers that already hold the dependencies build a registrar without going through
     * providers.
     */
    public static NetworkReceiverRegistrar newInstance(
            ConnectivityReceiver connectivityReceiver,
            GpsStateReceiver locationReceiver,
            Context appContext) {
        return new NetworkReceiverRegistrar(connectivityReceiver, locationReceiver, appContext);
    }
}
