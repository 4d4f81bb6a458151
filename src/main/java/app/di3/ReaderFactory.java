package app.di3;

import analytics.CompositeAnalyticsManager;
import app.data.repository.NavigationRepositories;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies NavigationRepositories from module.bindMapStore, given a CompositeAnalyticsManager.
 */
public final class ReaderFactory implements e_2<NavigationRepositories> {
  private final AppProvidersModule module;
  private final i_2<CompositeAnalyticsManager> provider;

  private ReaderFactory(AppProvidersModule module, i_2<CompositeAnalyticsManager> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ReaderFactory create(AppProvidersModule module, i_2<CompositeAnalyticsManager> provider) {
    return new ReaderFactory(module, provider);
  }

  public static NavigationRepositories proxyReader(AppProvidersModule module, CompositeAnalyticsManager manager) {
    return h_2.e(module.bindMapStore(manager));
  }

  @Override
  public NavigationRepositories get() {
    // The manager is fetched from provider on every call, and nothing is stored between calls.
    return proxyReader(module, provider.get());
  }
}
