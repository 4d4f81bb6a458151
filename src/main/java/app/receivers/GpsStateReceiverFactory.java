/*
 * Dagger factory for GpsStateReceiver: create stores the LocationStateRepository provider, and
 * each get() resolves it anew and builds a separate receiver through newInstance, which callers
 * can also use directly with a repository they already hold.
 */
package app.receivers;

import app.state.LocationStateRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GpsStateReceiverFactory implements Factory<GpsStateReceiver> {

    private final Provider<LocationStateRepository> locationStateProvider;

    private GpsStateReceiverFactory(Provider<LocationStateRepository> locationStateProvider) {
        this.locationStateProvider = locationStateProvider;
    }

    public static GpsStateReceiverFactory create(
            Provider<LocationStateRepository> locationStateProvider) {
        return new GpsStateReceiverFactory(locationStateProvider);
    }

    public static GpsStateReceiver newInstance(LocationStateRepository locationState) {
        return new GpsStateReceiver(locationState);
    }

    @Override
    public GpsStateReceiver get() {
        return newInstance(locationStateProvider.get());
    }
}
