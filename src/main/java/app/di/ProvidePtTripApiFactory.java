/*
 * Supplies PtTripApi by fetching a PtAllTripsRepositoryImpl from binding1Provider and passing it
 * to ServiceModule.providePtTripApi, which returns that same implementation typed as the API.
 */
package app.di;

import analytics.PtTripApi;
import app.di.factory.PtAllTripsRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvidePtTripApiFactory implements Factory<PtTripApi> {
  private final ServiceModule module;

  private final Provider<PtAllTripsRepositoryImpl> binding1Provider;

  private ProvidePtTripApiFactory(ServiceModule module,
      Provider<PtAllTripsRepositoryImpl> binding1Provider) {
    this.module = module;
    this.binding1Provider = binding1Provider;
  }

  @Override
  public PtTripApi get() {
    // The provider is queried on each get call.
    return providePtTripApi(module, binding1Provider.get());
  }

  public static ProvidePtTripApiFactory create(ServiceModule module,
      Provider<PtAllTripsRepositoryImpl> binding1Provider) {
    return new ProvidePtTripApiFactory(module, binding1Provider);
  }

  public static PtTripApi providePtTripApi(ServiceModule instance, PtAllTripsRepositoryImpl binding1) {
    // A null from the module method raises NullPointerException via checkNotNullFromProvides, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.providePtTripApi(binding1));
  }
}
