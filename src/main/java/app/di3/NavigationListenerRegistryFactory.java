package app.di3;

import analytics.AndroidAutoAnalyticsTracker;
import app.data.repository.NavigationListenerRegistry;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies a NavigationListenerRegistry from an AndroidAutoAnalyticsTracker through
 * AppModule.bindFavoriteStore.
 */
public final class NavigationListenerRegistryFactory implements e_2<NavigationListenerRegistry> {
  private final AppModule module;

  private final i_2<AndroidAutoAnalyticsTracker> provider;

  private NavigationListenerRegistryFactory(AppModule module,
      i_2<AndroidAutoAnalyticsTracker> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationListenerRegistryFactory create(AppModule module,
      i_2<AndroidAutoAnalyticsTracker> provider) {
    return new NavigationListenerRegistryFactory(module, provider);
  }

  /**
   * The tracker is handed to the module as received. This class adds no state.
   */
  public static NavigationListenerRegistry provideNavigationListenerRegistry(AppModule instance,
      AndroidAutoAnalyticsTracker provider) {
    return h_2.e(instance.bindFavoriteStore(provider));
  }

  @Override
  public NavigationListenerRegistry get() {
    // The tracker provider is read again on each call.
    return provideNavigationListenerRegistry(module, provider.get());
  }
}
