package app.di.factory;

import app.api.EvriTraDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a EvriTraRepositoryImpl around one EvriTraDataSource. A new one is made
 * on every get().
 */
public final class ObjectProviderFactory
    implements Factory<EvriTraRepositoryImpl> {
  private final Provider<EvriTraDataSource> provider1;

  private ObjectProviderFactory(Provider<EvriTraDataSource> provider1) {
    this.provider1 = provider1;
  }

  public static ObjectProviderFactory create(
      Provider<EvriTraDataSource> provider1) {
    return new ObjectProviderFactory(provider1);
  }

  /**
   * This method is static, so a caller that already holds a data source can build the repository
   * without a factory.
   */
  public static EvriTraRepositoryImpl newInstance(
      EvriTraDataSource source) {
    return new EvriTraRepositoryImpl(source);
  }

  @Override
  public EvriTraRepositoryImpl get() {
    return newInstance(provider1.get());
  }
}
