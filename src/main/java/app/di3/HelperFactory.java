package app.di3;

import app.data.repository.CommuneRepository;
import app.repository.HistoryRepository;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Turns a HistoryRepository into a CommuneRepository through module.asHistory.
 */
public final class HelperFactory implements e_2<CommuneRepository> {
  private final ComponentBindings module;
  private final i_2<HistoryRepository> provider;

  private HelperFactory(ComponentBindings module, i_2<HistoryRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CommuneRepository proxyHelper(ComponentBindings module, HistoryRepository repository) {
    return h_2.e(module.asHistory(repository));
  }

  public static HelperFactory create(ComponentBindings module, i_2<HistoryRepository> provider) {
    return new HelperFactory(module, provider);
  }

  @Override
  public CommuneRepository get() {
    // Reads provider on every call, and this factory keeps no repository itself.
    return proxyHelper(module, provider.get());
  }
}
