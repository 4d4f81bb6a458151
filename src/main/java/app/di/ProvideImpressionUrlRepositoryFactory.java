package app.di;

import analytics.ImpressionUrlRepository;
import app.di.factory.ImpressionUrlRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies ImpressionUrlRepository from an ImpressionUrlRepositoryImpl, which ServiceModule
 * returns unchanged, typed as the interface.
 */
public final class ProvideImpressionUrlRepositoryFactory implements e_2<ImpressionUrlRepository> {
  private final ServiceModule module;

  private final i_2<ImpressionUrlRepositoryImpl> binding1Provider;

  private ProvideImpressionUrlRepositoryFactory(ServiceModule module,
      i_2<ImpressionUrlRepositoryImpl> binding1Provider) {
    this.module = module;
    this.binding1Provider = binding1Provider;
  }

  @Override
  public ImpressionUrlRepository get() {
    // binding1Provider is queried on every call, so whether instances are shared is decided by
    // that provider.
    return provideImpressionUrlRepository(module, binding1Provider.get());
  }

  public static ProvideImpressionUrlRepositoryFactory create(ServiceModule module,
      i_2<ImpressionUrlRepositoryImpl> binding1Provider) {
    return new ProvideImpressionUrlRepositoryFactory(module, binding1Provider);
  }

  public static ImpressionUrlRepository provideImpressionUrlRepository(ServiceModule instance,
      ImpressionUrlRepositoryImpl binding1) {
    return h_2.e(instance.provideImpressionUrlRepository(binding1));
  }
}
