/*
 * Builds SearchState from an ActionDispatcher, an AppStateSource and NavigationRepositories via
 * RepositoryModule.provideSearchState. Its AppStateSource input has the same type that
 * DomainFFactory yields. Every get resolves all three inputs anew and delegates to provide.
 */
package app.di3;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import app.history4.AppStateSource;
import app.store.SearchState;

import dagger.internal.Provider;

public final class DomainHFactory implements dagger.internal.Factory<SearchState> {
    private final RepositoryModule module;
    /**
     * The field order follows provideSearchState's parameters: the dispatcher, then
     * AppStateSource, then NavigationRepositories. In DomainFFactory, by contrast,
     * NavigationRepositories comes second.
     */
    private final Provider<ActionDispatcher> provider;
    private final Provider<AppStateSource> secondProvider;
    private final Provider<NavigationRepositories> thirdProvider;

    private DomainHFactory(RepositoryModule module, Provider<ActionDispatcher> provider, Provider<AppStateSource> secondProvider, Provider<NavigationRepositories> thirdProvider) {
        this.module = module;
        this.provider = provider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static DomainHFactory create(RepositoryModule module, Provider<ActionDispatcher> provider, Provider<AppStateSource> secondProvider, Provider<NavigationRepositories> thirdProvider) {
        return new DomainHFactory(module, provider, secondProvider, thirdProvider);
    }

    public static SearchState provide(RepositoryModule module, ActionDispatcher actionDispatcher, AppStateSource appStateSource, NavigationRepositories navigationRepositories) {
        // A null from provideSearchState raises NullPointerException instead of being returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideSearchState(actionDispatcher, appStateSource, navigationRepositories));
    }

    @Override
    public SearchState get() {
        // Arguments are evaluated left to right, so the three providers are asked in field order
        // on every call, and nothing is cached between calls.
        return provide(this.module, this.provider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
