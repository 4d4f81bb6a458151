package app.di3;

import app.data.repository.HistoryRepository;
import app.repository.HistoryPlaceRepositoryImpl;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes a HistoryPlaceRepositoryImpl as a HistoryRepository through the module's asNotice.
 */
public final class HistoryRepositoryFactory implements e_2<HistoryRepository> {
  private final ComponentBindings module;

  private final i_2<HistoryPlaceRepositoryImpl> dependency;

  private HistoryRepositoryFactory(ComponentBindings module,
      i_2<HistoryPlaceRepositoryImpl> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public HistoryRepository get() {
    return provideHistoryRepository(module, dependency.get());
  }

  public static HistoryRepositoryFactory create(ComponentBindings module,
      i_2<HistoryPlaceRepositoryImpl> dependency) {
    return new HistoryRepositoryFactory(module, dependency);
  }

  /**
   * Static so a caller holding the implementation can skip the provider. The result still passes
   * through h_2.e.
   */
  public static HistoryRepository provideHistoryRepository(ComponentBindings instance,
      HistoryPlaceRepositoryImpl dependency) {
    return h_2.e(instance.asNotice(dependency));
  }
}
