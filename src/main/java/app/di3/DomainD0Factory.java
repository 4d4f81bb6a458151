package app.di3;

import app.store.PoiQuestionAnswerStore;
import app.store.PoiQuestionStateHolder;

import i3.i_2;

/**
 * Supplies PoiQuestionStateHolder from a PoiQuestionAnswerStore via
 * RepositoryModule.providePoiQuestionStateHolder.
 */
public final class DomainD0Factory implements i3.e_2<PoiQuestionStateHolder> {
    private final RepositoryModule module;
    private final i_2<PoiQuestionAnswerStore> provider;

    private DomainD0Factory(RepositoryModule module, i_2<PoiQuestionAnswerStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DomainD0Factory create(RepositoryModule module, i_2<PoiQuestionAnswerStore> provider) {
        return new DomainD0Factory(module, provider);
    }

    /**
     * Static form for callers that already hold the answer store.
     */
    public static PoiQuestionStateHolder provide(RepositoryModule module, PoiQuestionAnswerStore poiQuestionAnswerStore) {
        return i3.h_2.e(module.providePoiQuestionStateHolder(poiQuestionAnswerStore));
    }

    /**
     * Each call reads the store source again before building.
     */
    @Override
    public PoiQuestionStateHolder get() {
        return provide(this.module, this.provider.get());
    }
}
