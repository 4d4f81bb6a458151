package app.repository;

import app.dispatch.DispatcherProvider;

import i3.e_2;
import i3.i_2;

import ir.obredex.data.source.device.preference.LastKnownLocationPreferences;

/**
 * Produces PersistedLastKnownLocationRepositoryImpl. Nothing is cached, so every get() yields a
 * new object.
 */
public final class PreferenceBundleFactory implements e_2<PersistedLastKnownLocationRepositoryImpl> {

    private final i_2<LastKnownLocationPreferences> p0;
    private final i_2<DispatcherProvider> p1;

    private PreferenceBundleFactory(
            i_2<LastKnownLocationPreferences> p0,
            i_2<DispatcherProvider> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static PreferenceBundleFactory create(
            i_2<LastKnownLocationPreferences> p0,
            i_2<DispatcherProvider> p1
    ) {
        return new PreferenceBundleFactory(p0, p1);
    }

    /**
     * Takes already resolved values and skips the holders. get() uses it, and it can also be
     * called directly when the dependencies are at hand.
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
