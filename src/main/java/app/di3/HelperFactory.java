package app.di3;

import app.data.repository.CommuneRepository;
import app.data.repository.HistoryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns a HistoryRepository into a CommuneRepository through module.asHistory.
 */
public final class HelperFactory implements Factory<CommuneRepository> {
  private final ComponentBindings module;
  private final Provider<HistoryRepository> provider;

  private HelperFactory(ComponentBindings module, Provider<HistoryRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CommuneRepository proxyHelper(ComponentBindings module, HistoryRepository repository) {
    return Preconditions.checkNotNullFromProvides(module.asHistory(repository));
  }

  public static HelperFactory create(ComponentBindings module, Provider<HistoryRepository> provider) {
    return new HelperFactory(module, provider);
  }

  @Override
  public CommuneRepository get() {
    // Reads provider on every call, and this factory keeps no repository itself.
    return proxyHelper(module, provider.get());
  }
}
