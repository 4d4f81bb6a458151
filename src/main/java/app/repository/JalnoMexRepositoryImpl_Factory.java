package app.repository;

import app.api.JalnoMexApi;
import app.data.mapper.DataErrorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds JalnoMexRepositoryImpl from an advert API provider and an error mapper provider.
 */
public final class JalnoMexRepositoryImpl_Factory implements Factory<JalnoMexRepositoryImpl> {
  private final Provider<JalnoMexApi> firstProvider;

  private final Provider<DataErrorMapper> secondProvider;

  private JalnoMexRepositoryImpl_Factory(Provider<JalnoMexApi> firstProvider,
      Provider<DataErrorMapper> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static JalnoMexRepositoryImpl_Factory create(Provider<JalnoMexApi> firstProvider,
      Provider<DataErrorMapper> secondProvider) {
    return new JalnoMexRepositoryImpl_Factory(firstProvider, secondProvider);
  }

  /**
   * Builds the repository directly when both dependencies are already at hand.
   */
  public static JalnoMexRepositoryImpl newInstance(JalnoMexApi advertApi,
      DataErrorMapper errorMapper) {
    return new JalnoMexRepositoryImpl(advertApi, errorMapper);
  }

  @Override
  public JalnoMexRepositoryImpl get() {
    // Each call resolves both providers again and returns a new instance.
    return newInstance(firstProvider.get(), secondProvider.get());
  }
}
