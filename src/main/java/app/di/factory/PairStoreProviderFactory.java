package app.di.factory;

import mapper.DataErrorMapper;

import app.api.SuggestionApi;

import i3.e_2;
import i3.i_2;

/**
 * Builds a SuggestionRepositoryImpl from a SuggestionApi and a DataErrorMapper. Nothing is cached,
 * so each get() returns a new repository.
 */
public final class PairStoreProviderFactory
    implements e_2<SuggestionRepositoryImpl> {
  private final i_2<SuggestionApi> provider1;

  private final i_2<DataErrorMapper> provider2;

  private PairStoreProviderFactory(i_2<SuggestionApi> provider1,
      i_2<DataErrorMapper> provider2) {
    this.provider1 = provider1;
    this.provider2 = provider2;
  }

  /**
   * Null providers are not rejected here. They surface as NullPointerException on the first get().
   */
  public static PairStoreProviderFactory create(i_2<SuggestionApi> provider1,
      i_2<DataErrorMapper> provider2) {
    return new PairStoreProviderFactory(provider1, provider2);
  }

  public static SuggestionRepositoryImpl newInstance(SuggestionApi suggestionApi,
      DataErrorMapper dataErrorMapper) {
    return new SuggestionRepositoryImpl(suggestionApi, dataErrorMapper);
  }

  @Override
  public SuggestionRepositoryImpl get() {
    return newInstance(provider1.get(), provider2.get());
  }
}
