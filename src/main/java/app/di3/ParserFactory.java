package app.di3;

import analytics.NavigationAnalyticsLogger;
import app.data.repository.NavigationEventListener;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies NavigationEventListener from module.bindDataSource, given a NavigationAnalyticsLogger.
 */
public final class ParserFactory implements e_2<NavigationEventListener> {
  private final AppProvidersModule module;
  private final i_2<NavigationAnalyticsLogger> provider;

  private ParserFactory(AppProvidersModule module, i_2<NavigationAnalyticsLogger> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ParserFactory create(AppProvidersModule module, i_2<NavigationAnalyticsLogger> provider) {
    return new ParserFactory(module, provider);
  }

  public static NavigationEventListener proxyParser(AppProvidersModule module, NavigationAnalyticsLogger logger) {
    return h_2.e(module.bindDataSource(logger));
  }

  @Override
  public NavigationEventListener get() {
    // The logger comes from provider on every call, and nothing is held between calls.
    return proxyParser(module, provider.get());
  }
}
