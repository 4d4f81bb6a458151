package app.di;

import app.data.repository.TransitRepository;
import app.di.factory.TransitRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies TransitRepository from a TransitRepositoryImpl, which ServiceModule returns typed as
 * the interface.
 */
public final class ProvideTransitRepositoryFactory implements e_2<TransitRepository> {
  private final ServiceModule module;

  private final i_2<TransitRepositoryImpl> pProvider;

  private ProvideTransitRepositoryFactory(ServiceModule module,
      i_2<TransitRepositoryImpl> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public TransitRepository get() {
    // pProvider is queried on every call, and nothing is kept between calls.
    return provideTransitRepository(module, pProvider.get());
  }

  public static TransitRepository provideTransitRepository(ServiceModule instance, TransitRepositoryImpl p) {
    return h_2.e(instance.provideTransitRepository(p));
  }

  public static ProvideTransitRepositoryFactory create(ServiceModule module,
      i_2<TransitRepositoryImpl> pProvider) {
    return new ProvideTransitRepositoryFactory(module, pProvider);
  }
}
