/*
 * Supplies ImpressionUrlRepository by pulling an ImpressionUrlRepositoryImpl from binding1Provider
 * and passing it to ServiceModule.provideImpressionUrlRepository, which hands back the same object
 * as the interface.
 */
package app.di;

import analytics.ImpressionUrlRepository;
import app.di.factory.ImpressionUrlRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideImpressionUrlRepositoryFactory implements Factory<ImpressionUrlRepository> {
  private final ServiceModule module;

  private final Provider<ImpressionUrlRepositoryImpl> binding1Provider;

  private ProvideImpressionUrlRepositoryFactory(ServiceModule module,
      Provider<ImpressionUrlRepositoryImpl> binding1Provider) {
    this.module = module;
    this.binding1Provider = binding1Provider;
  }

  @Override
  public ImpressionUrlRepository get() {
    // Queries the provider on every call, then delegates to the static helper so the null check
    // runs here too.
    return provideImpressionUrlRepository(module, binding1Provider.get());
  }

  public static ProvideImpressionUrlRepositoryFactory create(ServiceModule module,
      Provider<ImpressionUrlRepositoryImpl> binding1Provider) {
    return new ProvideImpressionUrlRepositoryFactory(module, binding1Provider);
  }

  public static ImpressionUrlRepository provideImpressionUrlRepository(ServiceModule instance,
      ImpressionUrlRepositoryImpl binding1) {
    // A null from the module method triggers NullPointerException rather than propagating.
    return Preconditions.checkNotNullFromProvides(instance.provideImpressionUrlRepository(binding1));
  }
}
