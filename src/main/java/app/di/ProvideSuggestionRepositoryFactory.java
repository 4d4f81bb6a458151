package app.di;

import analytics.SuggestionRepository;
import app.di.factory.SuggestionRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies SuggestionRepository from a SuggestionRepositoryImpl, which ServiceModule returns typed
 * as the interface.
 */
public final class ProvideSuggestionRepositoryFactory implements e_2<SuggestionRepository> {
  private final ServiceModule module;

  private final i_2<SuggestionRepositoryImpl> pProvider;

  private ProvideSuggestionRepositoryFactory(ServiceModule module,
      i_2<SuggestionRepositoryImpl> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public SuggestionRepository get() {
    // pProvider is queried on every call, and this factory stores no result between calls.
    return provideSuggestionRepository(module, pProvider.get());
  }

  public static SuggestionRepository provideSuggestionRepository(ServiceModule instance, SuggestionRepositoryImpl p) {
    return h_2.e(instance.provideSuggestionRepository(p));
  }

  public static ProvideSuggestionRepositoryFactory create(ServiceModule module,
      i_2<SuggestionRepositoryImpl> pProvider) {
    return new ProvideSuggestionRepositoryFactory(module, pProvider);
  }
}
