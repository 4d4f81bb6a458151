package app.di;

import analytics.PtTripApi;
import app.di.factory.PtAllTripsRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies PtTripApi from a PtAllTripsRepositoryImpl, which ServiceModule returns typed as the
 * interface.
 */
public final class ProvidePtTripApiFactory implements e_2<PtTripApi> {
  private final ServiceModule module;

  private final i_2<PtAllTripsRepositoryImpl> binding1Provider;

  private ProvidePtTripApiFactory(ServiceModule module,
      i_2<PtAllTripsRepositoryImpl> binding1Provider) {
    this.module = module;
    this.binding1Provider = binding1Provider;
  }

  @Override
  public PtTripApi get() {
    // binding1Provider is queried on each call, and nothing is cached in this factory.
    return providePtTripApi(module, binding1Provider.get());
  }

  public static ProvidePtTripApiFactory create(ServiceModule module,
      i_2<PtAllTripsRepositoryImpl> binding1Provider) {
    return new ProvidePtTripApiFactory(module, binding1Provider);
  }

  public static PtTripApi providePtTripApi(ServiceModule instance, PtAllTripsRepositoryImpl binding1) {
    return h_2.e(instance.providePtTripApi(binding1));
  }
}
