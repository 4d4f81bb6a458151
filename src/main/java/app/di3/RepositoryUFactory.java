/*
 * Exposes StopNavigationRepository under the TransitRepository type through
 * ComponentBindings.asStep. get resolves the implementation from its provider and hands it to
 * provide. The factory itself holds only the bindings object and that provider.
 */
package app.di3;

import app.data.repository.TransitRepository;
import app.repository.StopNavigationRepository;

import dagger.internal.Provider;

public final class RepositoryUFactory implements dagger.internal.Factory<TransitRepository> {
    private final ComponentBindings componentBindings;
    private final Provider<StopNavigationRepository> provider;

    private RepositoryUFactory(ComponentBindings componentBindings, Provider<StopNavigationRepository> provider) {
        this.componentBindings = componentBindings;
        this.provider = provider;
    }

    public static TransitRepository provide(ComponentBindings componentBindings, StopNavigationRepository stopNavigationRepository) {
        // Whatever asStep returns is passed on as the TransitRepository, unless it is null, in
        // which case NullPointerException is thrown.
        return dagger.internal.Preconditions.checkNotNullFromProvides(componentBindings.asStep(stopNavigationRepository));
    }

    public static RepositoryUFactory create(ComponentBindings componentBindings, Provider<StopNavigationRepository> provider) {
        return new RepositoryUFactory(componentBindings, provider);
    }

    @Override
    public TransitRepository get() {
        return provide(this.componentBindings, this.provider.get());
    }
}
