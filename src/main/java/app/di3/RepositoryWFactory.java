package app.di3;

import app.data.repository.TrendApi;
import app.repository.TrendsRepositoryImpl;

import i3.i_2;

/**
 * This TrendApi is the app.data.repository type, not the app.api one, bound from
 * TrendsRepositoryImpl via asVehicle.
 */
public final class RepositoryWFactory implements i3.e_2<TrendApi> {
    private final ComponentBindings componentBindings;
    private final i_2<TrendsRepositoryImpl> provider;

    private RepositoryWFactory(ComponentBindings componentBindings, i_2<TrendsRepositoryImpl> provider) {
        this.componentBindings = componentBindings;
        this.provider = provider;
    }

    /**
     * Static form for callers that already hold the implementation.
     */
    public static TrendApi provide(ComponentBindings componentBindings, TrendsRepositoryImpl trendsRepositoryImpl) {
        return i3.h_2.e(componentBindings.asVehicle(trendsRepositoryImpl));
    }

    public static RepositoryWFactory create(ComponentBindings componentBindings, i_2<TrendsRepositoryImpl> provider) {
        return new RepositoryWFactory(componentBindings, provider);
    }

    /**
     * Each call reads the implementation source again before binding.
     */
    @Override
    public TrendApi get() {
        return provide(this.componentBindings, this.provider.get());
    }
}
