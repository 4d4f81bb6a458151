package app.di3;

import app.store.RaldaTiaView;
import app.store.RaldaTiaViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes a RaldaTiaViewModel as the RaldaTiaView type through
 * RepositoryModule.provideRaldaTiaView.
 */
public final class TripRepositoryFactory implements Factory<RaldaTiaView> {
    private final RepositoryModule module;

    private final Provider<RaldaTiaViewModel> provider;

    private TripRepositoryFactory(RepositoryModule module,
                                  Provider<RaldaTiaViewModel> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static TripRepositoryFactory create(RepositoryModule module,
                                               Provider<RaldaTiaViewModel> provider) {
        return new TripRepositoryFactory(module, provider);
    }

    /**
     * A null result from provideRaldaTiaView throws NullPointerException here.
     */
    public static RaldaTiaView provideTripRepository(RepositoryModule module,
                                                      RaldaTiaViewModel repo) {
        return Preconditions.checkNotNullFromProvides(module.provideRaldaTiaView(repo));
    }

    /**
     * Every call asks the provider for the view model before binding it.
     */
    @Override
    public RaldaTiaView get() {
        return provideTripRepository(module, provider.get());
    }
}
