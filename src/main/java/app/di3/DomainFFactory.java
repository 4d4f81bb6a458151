/*
 * Builds AppStateSource from three inputs, an ActionDispatcher, NavigationRepositories and
 * SessionIds, by calling RepositoryModule.provideAppStateSource. Each get resolves all three
 * providers and then delegates to the static provide. None of the providers is touched at
 * construction.
 */
package app.di3;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import app.history4.AppStateSource;
import app.receivers.SessionIds;

import dagger.internal.Provider;

public final class DomainFFactory implements dagger.internal.Factory<AppStateSource> {
    private final RepositoryModule module;
    /**
     * The three provider fields follow the order of provideAppStateSource's parameters: provider
     * feeds the first, secondProvider the second and thirdProvider the third.
     */
    private final Provider<ActionDispatcher> provider;
    private final Provider<NavigationRepositories> secondProvider;
    private final Provider<SessionIds> thirdProvider;

    private DomainFFactory(RepositoryModule module, Provider<ActionDispatcher> provider, Provider<NavigationRepositories> secondProvider, Provider<SessionIds> thirdProvider) {
        this.module = module;
        this.provider = provider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static DomainFFactory create(RepositoryModule module, Provider<ActionDispatcher> provider, Provider<NavigationRepositories> secondProvider, Provider<SessionIds> thirdProvider) {
        return new DomainFFactory(module, provider, secondProvider, thirdProvider);
    }

    public static AppStateSource provide(RepositoryModule module, ActionDispatcher actionDispatcher, NavigationRepositories navigationRepositories, SessionIds sessionIds) {
        // Throws NullPointerException if provideAppStateSource returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAppStateSource(actionDispatcher, navigationRepositories, sessionIds));
    }

    @Override
    public AppStateSource get() {
        // Java evaluates arguments left to right, so ActionDispatcher is resolved first, then
        // NavigationRepositories, then SessionIds; if one provider throws, the later ones are not
        // asked.
        return provide(this.module, this.provider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
