/*
 * Exposes TrendsRepositoryImpl as the app.data.repository TrendApi via
 * ComponentBindings.asVehicle. ServiceW0Factory supplies an app.api TrendApi, a different type
 * with the same simple name.
 */
package app.di3;

import app.data.repository.TrendApi;
import app.repository.TrendsRepositoryImpl;

import dagger.internal.Provider;

public final class RepositoryWFactory implements dagger.internal.Factory<TrendApi> {
    private final ComponentBindings componentBindings;
    private final Provider<TrendsRepositoryImpl> provider;

    private RepositoryWFactory(ComponentBindings componentBindings, Provider<TrendsRepositoryImpl> provider) {
        this.componentBindings = componentBindings;
        this.provider = provider;
    }

    public static TrendApi provide(ComponentBindings componentBindings, TrendsRepositoryImpl trendsRepositoryImpl) {
        // get resolves the implementation before this runs; a null return from asVehicle throws
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(componentBindings.asVehicle(trendsRepositoryImpl));
    }

    public static RepositoryWFactory create(ComponentBindings componentBindings, Provider<TrendsRepositoryImpl> provider) {
        return new RepositoryWFactory(componentBindings, provider);
    }

    @Override
    public TrendApi get() {
        return provide(this.componentBindings, this.provider.get());
    }
}
