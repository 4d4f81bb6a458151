/*
 * Binds the HistoryRepository type to a HistoryPlaceRepositoryImpl by passing the implementation
 * to the ComponentBindings module's asNotice. create stores only the implementation provider.
 * get() reads it and delegates to the static provideHistoryRepository, so both paths go through
 * the same module call and null check.
 */
package app.di3;

import app.data.repository.HistoryRepository;
import app.repository.HistoryPlaceRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HistoryRepositoryFactory implements Factory<HistoryRepository> {
  private final ComponentBindings module;

  private final Provider<HistoryPlaceRepositoryImpl> dependency;

  private HistoryRepositoryFactory(ComponentBindings module,
      Provider<HistoryPlaceRepositoryImpl> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public HistoryRepository get() {
    // The implementation is requested anew on each call; any reuse comes from the provider, not
    // from this factory.
    return provideHistoryRepository(module, dependency.get());
  }

  public static HistoryRepositoryFactory create(ComponentBindings module,
      Provider<HistoryPlaceRepositoryImpl> dependency) {
    return new HistoryRepositoryFactory(module, dependency);
  }

  /**
   * Static so a caller holding the implementation can skip the provider. The result still passes
   * through Preconditions.checkNotNullFromProvides.
   */
  public static HistoryRepository provideHistoryRepository(ComponentBindings instance,
      HistoryPlaceRepositoryImpl dependency) {
    return Preconditions.checkNotNullFromProvides(instance.asNotice(dependency));
  }
}
