/*
 * Dagger factory for PersistedLastKnownLocationRepositoryImpl. create() keeps one provider for the
 * location preferences and one for the dispatcher provider. Each get() reads both and passes them
 * to newInstance, which calls the constructor. Every get() returns a new repository, since nothing
 * is kept between calls.
 */
package app.repository;

import app.dispatch.DispatcherProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ir.obredex.data.source.device.preference.LastKnownLocationPreferences;

public final class PersistedLastKnownLocationRepositoryImpl_Factory implements Factory<PersistedLastKnownLocationRepositoryImpl> {

    private final Provider<LastKnownLocationPreferences> p0;
    private final Provider<DispatcherProvider> p1;

    private PersistedLastKnownLocationRepositoryImpl_Factory(
            Provider<LastKnownLocationPreferences> p0,
            Provider<DispatcherProvider> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static PersistedLastKnownLocationRepositoryImpl_Factory create(
            Provider<LastKnownLocationPreferences> p0,
            Provider<DispatcherProvider> p1
    ) {
        return new PersistedLastKnownLocationRepositoryImpl_Factory(p0, p1);
    }

    /**
     * Builds straight from resolved values without touching the providers; its parameter order
     * matches the constructor's.
     */
    public static PersistedLastKnownLocationRepositoryImpl newInstance(
            LastKnownLocationPreferences lastKnownLocationPreferences,
            DispatcherProvider dispatcherProvider
    ) {
        return new PersistedLastKnownLocationRepositoryImpl(
                lastKnownLocationPreferences,
                dispatcherProvider
        );
    }

    @Override
    public PersistedLastKnownLocationRepositoryImpl get() {
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
