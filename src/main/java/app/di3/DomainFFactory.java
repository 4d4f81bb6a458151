package app.di3;

import app.data.repository.ActionDispatcher;
import app.data.repository.NavigationRepositories;
import app.history4.AppStateSource;
import app.receivers.SessionIds;

import i3.i_2;

/**
 * Combines an ActionDispatcher, NavigationRepositories and SessionIds into an AppStateSource
 * through RepositoryModule.provideAppStateSource.
 */
public final class DomainFFactory implements i3.e_2<AppStateSource> {
    private final RepositoryModule module;
    private final i_2<ActionDispatcher> provider;
    private final i_2<NavigationRepositories> secondProvider;
    private final i_2<SessionIds> thirdProvider;

    private DomainFFactory(RepositoryModule module, i_2<ActionDispatcher> provider, i_2<NavigationRepositories> secondProvider, i_2<SessionIds> thirdProvider) {
        this.module = module;
        this.provider = provider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public static DomainFFactory create(RepositoryModule module, i_2<ActionDispatcher> provider, i_2<NavigationRepositories> secondProvider, i_2<SessionIds> thirdProvider) {
        return new DomainFFactory(module, provider, secondProvider, thirdProvider);
    }

    /**
     * Argument order must match the module method: dispatcher, repositories, then session ids.
     */
    public static AppStateSource provide(RepositoryModule module, ActionDispatcher actionDispatcher, NavigationRepositories navigationRepositories, SessionIds sessionIds) {
        return i3.h_2.e(module.provideAppStateSource(actionDispatcher, navigationRepositories, sessionIds));
    }

    /**
     * Each call reads the three sources in field order and builds again; nothing is cached.
     */
    @Override
    public AppStateSource get() {
        return provide(this.module, this.provider.get(), this.secondProvider.get(), this.thirdProvider.get());
    }
}
