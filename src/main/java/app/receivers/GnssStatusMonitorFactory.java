/*
 * Dagger factory for GnssStatusMonitor that holds two providers and resolves both on every get(),
 * passing the context first and the LocationActionCreator second to a new monitor. create only
 * stores the providers, and newInstance builds a monitor straight from concrete values in the
 * order the GnssStatusMonitor constructor takes them.
 */
package app.receivers;

import android.content.Context;

import gnss.LocationActionCreator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GnssStatusMonitorFactory implements Factory<GnssStatusMonitor> {

    private final Provider<Context> contextProvider;

    private final Provider<LocationActionCreator> repositoryProvider;

    private GnssStatusMonitorFactory(
            Provider<Context> contextProvider,
            Provider<LocationActionCreator> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public GnssStatusMonitor get() {
        return newInstance(contextProvider.get(), repositoryProvider.get());
    }

    public static GnssStatusMonitorFactory create(
            Provider<Context> contextProvider,
            Provider<LocationActionCreator> repositoryProvider) {
        return new GnssStatusMonitorFactory(contextProvider, repositoryProvider);
    }

    public static GnssStatusMonitor newInstance(
            Context appContext, LocationActionCreator repository) {
        return new GnssStatusMonitor(appContext, repository);
    }
}
