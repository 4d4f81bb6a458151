/*
 * Supplies NavigationStoryRepositoryImpl objects built over one NavigationStoryDataSource. get()
 * takes a value from the stored provider and passes it through newInstance to the constructor, so
 * every call produces a fresh repository. The data source is shared only if its provider returns
 * the same object each time.
 */
package app.di.factory;

import app.api.NavigationStoryDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ObjectProviderFactory
    implements Factory<NavigationStoryRepositoryImpl> {
  private final Provider<NavigationStoryDataSource> provider1;

  private ObjectProviderFactory(Provider<NavigationStoryDataSource> provider1) {
    this.provider1 = provider1;
  }

  public static ObjectProviderFactory create(
      Provider<NavigationStoryDataSource> provider1) {
    return new ObjectProviderFactory(provider1);
  }

  public static NavigationStoryRepositoryImpl newInstance(
      NavigationStoryDataSource source) {
    return new NavigationStoryRepositoryImpl(source);
  }

  @Override
  public NavigationStoryRepositoryImpl get() {
    return newInstance(provider1.get());
  }
}
