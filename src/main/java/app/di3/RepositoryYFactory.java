package app.di3;

import app.data.repository.ZenneTroRepository;
import app.repository.PtPoiRepositoryImpl;

import i3.i_2;

/**
 * Exposes PtPoiRepositoryImpl as ZenneTroRepository through ComponentBindings.asPoint; nothing is
 * cached here.
 */
public final class RepositoryYFactory implements i3.e_2<ZenneTroRepository> {
    private final ComponentBindings componentBindings;
    private final i_2<PtPoiRepositoryImpl> provider;

    private RepositoryYFactory(ComponentBindings componentBindings, i_2<PtPoiRepositoryImpl> provider) {
        this.componentBindings = componentBindings;
        this.provider = provider;
    }

    public static RepositoryYFactory create(ComponentBindings componentBindings, i_2<PtPoiRepositoryImpl> provider) {
        return new RepositoryYFactory(componentBindings, provider);
    }

    /**
     * Static form for callers that already hold the implementation instance.
     */
    public static ZenneTroRepository provide(ComponentBindings componentBindings, PtPoiRepositoryImpl ptPoiRepositoryImpl) {
        return i3.h_2.e(componentBindings.asPoint(ptPoiRepositoryImpl));
    }

    /**
     * Each call reads the implementation source again before binding.
     */
    @Override
    public ZenneTroRepository get() {
        return provide(this.componentBindings, this.provider.get());
    }
}
