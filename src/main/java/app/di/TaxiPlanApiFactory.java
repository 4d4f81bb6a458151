/*
 * Yields a TaxiPlanApi by passing the TaxiRepositoryImpl from entityProvider to
 * ServiceModule.provideTaxiPlanApi. get() performs the lookup, and the static provide makes the
 * module call and rejects a null result.
 */
package app.di;

import analytics.TaxiPlanApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.di.factory.TaxiRepositoryImpl;

public final class TaxiPlanApiFactory implements Factory<TaxiPlanApi> {
    private final ServiceModule module;

    private final Provider<TaxiRepositoryImpl> entityProvider;

    private TaxiPlanApiFactory(ServiceModule module,
            Provider<TaxiRepositoryImpl> entityProvider) {
        this.module = module;
        this.entityProvider = entityProvider;
    }

    @Override
    public TaxiPlanApi get() {
        // The repository is fetched anew on each call, with any sharing left to entityProvider.
        return provide(module, entityProvider.get());
    }

    public static TaxiPlanApi provide(ServiceModule module, TaxiRepositoryImpl entity) {
        return Preconditions.checkNotNullFromProvides(module.provideTaxiPlanApi(entity));
    }

    public static TaxiPlanApiFactory create(ServiceModule module,
            Provider<TaxiRepositoryImpl> entityProvider) {
        return new TaxiPlanApiFactory(module, entityProvider);
    }
}
