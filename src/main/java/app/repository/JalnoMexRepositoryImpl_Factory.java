package app.repository;

import app.api.JalnoMexApi;
import app.data.mapper.DataErrorMapper;

import i3.e_2;
import i3.i_2;

/**
 * Builds JalnoMexRepositoryImpl from an advert API provider and an error mapper provider.
 */
public final class JalnoMexRepositoryImpl_Factory implements e_2<JalnoMexRepositoryImpl> {
  private final i_2<JalnoMexApi> firstProvider;

  private final i_2<DataErrorMapper> secondProvider;

  private JalnoMexRepositoryImpl_Factory(i_2<JalnoMexApi> firstProvider,
      i_2<DataErrorMapper> secondProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  public static JalnoMexRepositoryImpl_Factory create(i_2<JalnoMexApi> firstProvider,
      i_2<DataErrorMapper> secondProvider) {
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
