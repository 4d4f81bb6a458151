/*
 * Builds SuggestionRepositoryImpl objects from a SuggestionApi and a DataErrorMapper. create keeps
 * both providers, and get() resolves them, API first, and hands them through newInstance to the
 * constructor, so every call makes a new repository. Code that already has both objects can call
 * newInstance directly.
 */
package app.di.factory;

import app.data.mapper.DataErrorMapper;

import app.api.SuggestionApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SuggestionRepositoryImpl_Factory
    implements Factory<SuggestionRepositoryImpl> {
  private final Provider<SuggestionApi> provider1;

  private final Provider<DataErrorMapper> provider2;

  private SuggestionRepositoryImpl_Factory(Provider<SuggestionApi> provider1,
      Provider<DataErrorMapper> provider2) {
    this.provider1 = provider1;
    this.provider2 = provider2;
  }

  public static SuggestionRepositoryImpl_Factory create(Provider<SuggestionApi> provider1,
      Provider<DataErrorMapper> provider2) {
    return new SuggestionRepositoryImpl_Factory(provider1, provider2);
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
