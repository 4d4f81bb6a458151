/*
 * Supplies BooleanResultRepository by taking a BooleanResultRepositoryImpl from binding1Provider
 * and passing it through ServiceModule.provideBooleanResultRepository, which returns the same
 * object typed as the interface.
 */
package app.di;

import analytics.BooleanResultRepository;
import app.di.factory.BooleanResultRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideBooleanResultRepositoryFactory implements Factory<BooleanResultRepository> {
  private final ServiceModule module;

  private final Provider<BooleanResultRepositoryImpl> binding1Provider;

  private ProvideBooleanResultRepositoryFactory(ServiceModule module,
      Provider<BooleanResultRepositoryImpl> binding1Provider) {
    this.module = module;
    this.binding1Provider = binding1Provider;
  }

  @Override
  public BooleanResultRepository get() {
    // Delegates to the static helper so both paths share one null check.
    return provideBooleanResultRepository(module, binding1Provider.get());
  }

  public static ProvideBooleanResultRepositoryFactory create(ServiceModule module,
      Provider<BooleanResultRepositoryImpl> binding1Provider) {
    return new ProvideBooleanResultRepositoryFactory(module, binding1Provider);
  }

  /**
   * Static entry point that is also usable without a factory instance; a null result from the
   * module throws NullPointerException instead of being returned.
   */
  public static BooleanResultRepository provideBooleanResultRepository(ServiceModule instance,
      BooleanResultRepositoryImpl binding1) {
    return Preconditions.checkNotNullFromProvides(instance.provideBooleanResultRepository(binding1));
  }
}
