package app.di3;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import app.history4.AppStateSource;
import app.store.SearchState;

import i3.i_2;

/**
 * Builds SearchState from an ActionDispatcher, an AppStateSource and NavigationRepositories
 * through RepositoryModule.provideSearchState.
 */
public final class DomainHFactory implements i3.e_2<SearchState> {
    private final RepositoryModule module;
    private final i_2<ActionDispatcher> provider;
    private final i_2<AppStateSource> secondProvider;
    private final i_2<NavigationRepositories> thirdProvider;

    private DomainHFactory(RepositoryModule module, i_2<ActionDispatcher> provider, i_2<AppStateSource> secondProvider, i_2<NavigationRepositories> thirdProvider) {
        this.module = module;
        this.provider = provider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static DomainHFactory create(RepositoryModule module, i_2<ActionDispatcher> provider, i_2<AppStateSource> secondProvider, i_2<NavigationRepositories> thirdProvider) {
        return new DomainHFactory(module, provider, secondProvider, thirdProvider);
    }

    /**
     * Unlike DomainFFactory, the AppStateSource comes before the NavigationRepositories; keep this
     * order matched to the module method.
     */
    public static SearchState provide(RepositoryModule module, ActionDispatcher actionDispatcher, AppStateSource appStateSource, NavigationRepositories navigationRepositories) {
        return i3.h_2.e(module.provideSearchState(actionDispatcher, appStateSource, navigationRepositories));
    }

    /**
     * Each call reads the three sources in field order and builds again; nothing is cached.
     */
    @Override
    public SearchState get() {
        return provide(this.module, this.provider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
