package app.di;

import analytics.BooleanResultRepository;
import app.di.factory.BooleanResultRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies BooleanResultRepository from a BooleanResultRepositoryImpl, which ServiceModule returns
 * unchanged, typed as the interface.
 */
public final class ProvideBooleanResultRepositoryFactory implements e_2<BooleanResultRepository> {
  private final ServiceModule module;

  private final i_2<BooleanResultRepositoryImpl> binding1Provider;

  private ProvideBooleanResultRepositoryFactory(ServiceModule module,
      i_2<BooleanResultRepositoryImpl> binding1Provider) {
    this.module = module;
    this.binding1Provider = binding1Provider;
  }

  @Override
  public BooleanResultRepository get() {
    // binding1Provider is queried on every call, so whether instances are shared is decided by
    // that provider.
    return provideBooleanResultRepository(module, binding1Provider.get());
  }

  public static ProvideBooleanResultRepositoryFactory create(ServiceModule module,
      i_2<BooleanResultRepositoryImpl> binding1Provider) {
    return new ProvideBooleanResultRepositoryFactory(module, binding1Provider);
  }

  public static BooleanResultRepository provideBooleanResultRepository(ServiceModule instance,
      BooleanResultRepositoryImpl binding1) {
    return h_2.e(instance.provideBooleanResultRepository(binding1));
  }
}
