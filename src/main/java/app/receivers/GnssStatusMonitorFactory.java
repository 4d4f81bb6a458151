package app.receivers;

import android.content.Context;

import gnss.LocationActionCreator;

import i3.e_2;
import i3.i_2;

public final class GnssStatusMonitorFactory implements e_2<GnssStatusMonitor> {

    private final i_2<Context> contextProvider;

    private final i_2<LocationActionCreator> repositoryProvider;

    private GnssStatusMonitorFactory(
            i_2<Context> contextProvider,
            i_2<LocationActionCreator> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public GnssStatusMonitor get() {
        // Context and LocationActionCreator are resolved on every call, so each GnssStatusMonitor
        // is new while sharing whatever the providers return.
        return newInstance(contextProvider.get(), repositoryProvider.get());
    }

    /**
     * Stores the providers only; nothing is resolved until get().
     */
    public static GnssStatusMonitorFactory create(
            i_2<Context> contextProvider,
            i_2<LocationActionCreator> repositoryProvider) {
        return new GnssStatusMonitorFactory(contextProvider, repositoryProvider);
    }

    public static GnssStatusMonitor newInstance(
            Context appContext, LocationActionCreator repository) {
        return new GnssStatusMonitor(appContext, repository);
    }
}
