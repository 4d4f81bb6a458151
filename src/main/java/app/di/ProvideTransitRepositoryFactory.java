/*
 * Supplies TransitRepository by fetching a TransitRepositoryImpl from its provider and passing it
 * to ServiceModule.provideTransitRepository, which returns that same object typed as the
 * interface.
 */
package app.di;

import app.data.repository.TransitRepository;
import app.di.factory.TransitRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideTransitRepositoryFactory implements Factory<TransitRepository> {
  private final ServiceModule module;

  private final Provider<TransitRepositoryImpl> pProvider;

  private ProvideTransitRepositoryFactory(ServiceModule module,
      Provider<TransitRepositoryImpl> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public TransitRepository get() {
    // The provider is queried anew on each call.
    return provideTransitRepository(module, pProvider.get());
  }

  public static TransitRepository provideTransitRepository(ServiceModule instance, TransitRepositoryImpl p) {
    // A null result from the module method throws NullPointerException via
    // checkNotNullFromProvides instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideTransitRepository(p));
  }

  public static ProvideTransitRepositoryFactory create(ServiceModule module,
      Provider<TransitRepositoryImpl> pProvider) {
    return new ProvideTransitRepositoryFactory(module, pProvider);
  }
}
