package app.di3;

import app.data.repository.LanraToRepository;
import app.repository.LanraToRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns a LanraToRepositoryImpl into a LanraToRepository through
 * module.asFeature.
 */
public final class ManagerFactory implements Factory<LanraToRepository> {
  private final ComponentBindings module;
  private final Provider<LanraToRepositoryImpl> provider;

  private ManagerFactory(ComponentBindings module, Provider<LanraToRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static LanraToRepository proxyManager(ComponentBindings module, LanraToRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(module.asFeature(repository));
  }

  public static ManagerFactory create(ComponentBindings module, Provider<LanraToRepositoryImpl> provider) {
    return new ManagerFactory(module, provider);
  }

  @Override
  public LanraToRepository get() {
    // Asks provider on every call, so whatever it returns then is what gets passed on, with
    // nothing stored here.
    return proxyManager(module, provider.get());
  }
}
