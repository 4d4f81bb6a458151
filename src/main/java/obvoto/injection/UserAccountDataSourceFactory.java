/*
 * Builds UserAccountDataSource instances for Dagger from four providers (scope, request state,
 * feedback interactor, feedback mapper). The static create method holds the providers, and each
 * get call draws one value from every provider and passes them to newInstance.
 */
package obvoto.injection;

import app.resource.ActorScope;

import app.store.RequestState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import interactor.FeedbackInteractor;

import routing.FeedbackMapper;

public final class UserAccountDataSourceFactory implements Factory<UserAccountDataSource> {
    private final Provider<ActorScope> contextProvider;

    private final Provider<RequestState> repositoryProvider;

    private final Provider<FeedbackInteractor> interactorProvider;

    private final Provider<FeedbackMapper> mapperProvider;

    /**
     * The constructor is private, so create is the only way to make the factory.
     */
    private UserAccountDataSourceFactory(Provider<ActorScope> contextProvider,
            Provider<RequestState> repositoryProvider,
            Provider<FeedbackInteractor> interactorProvider,
            Provider<FeedbackMapper> mapperProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.interactorProvider = interactorProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public UserAccountDataSource get() {
        // Nothing is cached here: every call makes a new data source.
        return newInstance(contextProvider.get(), repositoryProvider.get(), interactorProvider.get(), mapperProvider.get());
    }

    public static UserAccountDataSourceFactory create(Provider<ActorScope> contextProvider,
            Provider<RequestState> repositoryProvider,
            Provider<FeedbackInteractor> interactorProvider,
            Provider<FeedbackMapper> mapperProvider) {
        return new UserAccountDataSourceFactory(contextProvider, repositoryProvider, interactorProvider, mapperProvider);
    }

    /**
     * This builds a data source from values already in hand, with no providers. Its parameter
     * order must match the UserAccountDataSource constructor's.
     */
    public static UserAccountDataSource newInstance(ActorScope context,
            RequestState repository,
            FeedbackInteractor interactor,
            FeedbackMapper mapper) {
        return new UserAccountDataSource(context, repository, interactor, mapper);
    }
}
