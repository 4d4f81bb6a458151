package app.receivers;

import app.state.LocationStateRepository;

import i3.e_2;
import i3.i_2;

public final class GpsStateReceiverFactory implements e_2<GpsStateReceiver> {

    private final i_2<LocationStateRepository> locationStateProvider;

    private GpsStateReceiverFactory(i_2<LocationStateRepository> locationStateProvider) {
        this.locationStateProvider = locationStateProvider;
    }

    public static GpsStateReceiverFactory create(
            i_2<LocationStateRepository> locationStateProvider) {
        return new GpsStateReceiverFactory(locationStateProvider);
    }

    public static GpsStateReceiver newInstance(LocationStateRepository locationState) {
        return new GpsStateReceiver(locationState);
    }

    @Override
    public GpsStateReceiver get() {
        // Resolves the repository on each call; every GpsStateReceiver built here is a separate
        // object sharing whatever repository the provider returns.
        return newInstance(locationStateProvider.get());
    }
}
