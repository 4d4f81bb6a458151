/*
 * get() obtains a SearchRepositoryImpl3 from entityProvider on every call and hands it to the
 * static provide. provide invokes the module method and throws NullPointerException on a null
 * result.
 */
package app.di;

import analytics.SearchQueryApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.repository.SearchRepositoryImpl3;

/**
 * Exposes SearchRepositoryImpl3 as the SearchQueryApi interface through
 * ServiceModule.provideSearchQueryApi.
 */
public final class SearchQueryApiFactory implements Factory<SearchQueryApi> {
    private final ServiceModule module;

    private final Provider<SearchRepositoryImpl3> entityProvider;

    /**
     * Private, so instances come only from create.
     */
    private SearchQueryApiFactory(ServiceModule module,
            Provider<SearchRepositoryImpl3> entityProvider) {
        this.module = module;
        this.entityProvider = entityProvider;
    }

    @Override
    public SearchQueryApi get() {
        return provide(module, entityProvider.get());
    }

    public static SearchQueryApi provide(ServiceModule module, SearchRepositoryImpl3 entity) {
        return Preconditions.checkNotNullFromProvides(module.provideSearchQueryApi(entity));
    }

    /**
     * Keeps references to the module and the provider only; the repository is not resolved until
     * get().
     */
    public static SearchQueryApiFactory create(ServiceModule module,
            Provider<SearchRepositoryImpl3> entityProvider) {
        return new SearchQueryApiFactory(module, entityProvider);
    }
}
