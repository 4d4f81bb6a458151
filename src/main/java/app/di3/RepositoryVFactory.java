package app.di3;

import app.data.repository.SuggestionApi;
import app.repository.SuggestionRepositoryImpl;

import i3.i_2;

/**
 * This SuggestionApi is the app.data.repository type, not the app.api one, bound from
 * SuggestionRepositoryImpl via asUser.
 */
public final class RepositoryVFactory implements i3.e_2<SuggestionApi> {
    private final ComponentBindings componentBindings;
    private final i_2<SuggestionRepositoryImpl> provider;

    private RepositoryVFactory(ComponentBindings componentBindings, i_2<SuggestionRepositoryImpl> provider) {
        this.componentBindings = componentBindings;
        this.provider = provider;
    }

    /**
     * Static form for callers that already hold the implementation.
     */
    public static SuggestionApi provide(ComponentBindings componentBindings, SuggestionRepositoryImpl suggestionRepositoryImpl) {
        return i3.h_2.e(componentBindings.asUser(suggestionRepositoryImpl));
    }

    public static RepositoryVFactory create(ComponentBindings componentBindings, i_2<SuggestionRepositoryImpl> provider) {
        return new RepositoryVFactory(componentBindings, provider);
    }

    /**
     * Each call reads the implementation source again before binding.
     */
    @Override
    public SuggestionApi get() {
        return provide(this.componentBindings, this.provider.get());
    }
}
