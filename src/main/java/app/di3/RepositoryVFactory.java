/*
 * Exposes SuggestionRepositoryImpl as the app.data.repository SuggestionApi through
 * ComponentBindings.asUser. This SuggestionApi is a different type from the app.api SuggestionApi
 * that ServiceV0Factory supplies, so the two are separate Dagger keys.
 */
package app.di3;

import app.data.repository.SuggestionApi;
import app.repository.SuggestionRepositoryImpl;

import dagger.internal.Provider;

public final class RepositoryVFactory implements dagger.internal.Factory<SuggestionApi> {
    private final ComponentBindings componentBindings;
    private final Provider<SuggestionRepositoryImpl> provider;

    private RepositoryVFactory(ComponentBindings componentBindings, Provider<SuggestionRepositoryImpl> provider) {
        this.componentBindings = componentBindings;
        this.provider = provider;
    }

    public static SuggestionApi provide(ComponentBindings componentBindings, SuggestionRepositoryImpl suggestionRepositoryImpl) {
        // A null from asUser is rejected with NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(componentBindings.asUser(suggestionRepositoryImpl));
    }

    public static RepositoryVFactory create(ComponentBindings componentBindings, Provider<SuggestionRepositoryImpl> provider) {
        return new RepositoryVFactory(componentBindings, provider);
    }

    @Override
    public SuggestionApi get() {
        return provide(this.componentBindings, this.provider.get());
    }
}
