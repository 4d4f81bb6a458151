package app.di3;

import app.data.repository.LanraToRepository;
import app.repository.LanraToRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Turns a LanraToRepositoryImpl into a LanraToRepository through
 * module.asFeature.
 */
public final class ManagerFactory implements e_2<LanraToRepository> {
  private final ComponentBindings module;
  private final i_2<LanraToRepositoryImpl> provider;

  private ManagerFactory(ComponentBindings module, i_2<LanraToRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LanraToRepository proxyManager(ComponentBindings module, LanraToRepositoryImpl repository) {
    return h_2.e(module.asFeature(repository));
  }

  public static ManagerFactory create(ComponentBindings module, i_2<LanraToRepositoryImpl> provider) {
    return new ManagerFactory(module, provider);
  }

  @Override
  public LanraToRepository get() {
    // Asks provider on every call, so whatever it returns then is what gets passed on, with
    // nothing stored here.
    return proxyManager(module, provider.get());
  }
}
