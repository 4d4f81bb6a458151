/*
 * Supplies PoiQuestionStateHolder from a PoiQuestionAnswerStore through
 * RepositoryModule.providePoiQuestionStateHolder. get resolves the store when it is called, not
 * when the factory is built, so building the factory does not ask for the store.
 */
package app.di3;

import app.store.PoiQuestionAnswerStore;
import app.store.PoiQuestionStateHolder;

import dagger.internal.Provider;

public final class DomainD0Factory implements dagger.internal.Factory<PoiQuestionStateHolder> {
    private final RepositoryModule module;
    private final Provider<PoiQuestionAnswerStore> provider;

    private DomainD0Factory(RepositoryModule module, Provider<PoiQuestionAnswerStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainD0Factory create(RepositoryModule module, Provider<PoiQuestionAnswerStore> provider) {
        return new DomainD0Factory(module, provider);
    }

    public static PoiQuestionStateHolder provide(RepositoryModule module, PoiQuestionAnswerStore poiQuestionAnswerStore) {
        // The result is null-checked; a null from the module method raises NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePoiQuestionStateHolder(poiQuestionAnswerStore));
    }

    @Override
    public PoiQuestionStateHolder get() {
        return provide(this.module, this.provider.get());
    }
}
