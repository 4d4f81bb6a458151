/*
 * Supplies SuggestionRepository by fetching a SuggestionRepositoryImpl from its provider and
 * passing it to ServiceModule.provideSuggestionRepository, which returns that same object as the
 * interface type.
 */
package app.di;

import analytics.SuggestionRepository;
import app.repository.SuggestionRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideSuggestionRepositoryFactory implements Factory<SuggestionRepository> {
  private final ServiceModule module;

  private final Provider<SuggestionRepositoryImpl> pProvider;

  private ProvideSuggestionRepositoryFactory(ServiceModule module,
      Provider<SuggestionRepositoryImpl> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public SuggestionRepository get() {
    return provideSuggestionRepository(module, pProvider.get());
  }

  public static SuggestionRepository provideSuggestionRepository(ServiceModule instance, SuggestionRepositoryImpl p) {
    // Wraps the module call in checkNotNullFromProvides, so a null result throws
    // NullPointerException instead of entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideSuggestionRepository(p));
  }

  public static ProvideSuggestionRepositoryFactory create(ServiceModule module,
      Provider<SuggestionRepositoryImpl> pProvider) {
    // The private constructor makes this the only factory entry point.
    return new ProvideSuggestionRepositoryFactory(module, pProvider);
  }
}
