/*
 * Creates SuggestionRepositoryImpl from a SuggestionApi and a DataErrorMapper. create returns a
 * factory holding both providers, and get resolves them in order each time it is called.
 * newInstance performs the construction, so the repository constructor is called from exactly one
 * place in this class.
 */
package app.repository;

import app.api.SuggestionApi;

import app.data.mapper.DataErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SuggestionRepositoryFactory implements Factory<SuggestionRepositoryImpl> {

    private final Provider<SuggestionApi> p0;
    private final Provider<DataErrorMapper> p1;

    private SuggestionRepositoryFactory(
            Provider<SuggestionApi> p0,
            Provider<DataErrorMapper> p1
    ) {
        this.p0 = p0;
        this.p1 = p1;
    }

    public static SuggestionRepositoryFactory create(
            Provider<SuggestionApi> p0,
            Provider<DataErrorMapper> p1
    ) {
        return new SuggestionRepositoryFactory(p0, p1);
    }

    public static SuggestionRepositoryImpl newInstance(
            SuggestionApi suggestionApi,
            DataErrorMapper dataErrorMapper
    ) {
        return new SuggestionRepositoryImpl(
                suggestionApi,
                dataErrorMapper
        );
    }

    @Override
    public SuggestionRepositoryImpl get() {
        // Repeated calls produce separate repositories, since the factory stores no result.
        return newInstance(
                p0.get(),
                p1.get()
        );
    }
}
