/*
 * Fits one AppProvidersModule method into Dagger's Factory contract. The module is fixed when
 * create builds the factory. On each get() the AndroidAutoAnalyticsTracker provider is asked for a
 * value, which goes with the module into the static provideNavigationListenerRegistry.
 */
package app.di3;

import analytics.AndroidAutoAnalyticsTracker;
import app.data.repository.NavigationListenerRegistry;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies a NavigationListenerRegistry from an AndroidAutoAnalyticsTracker through
 * AppProvidersModule.bindFavoriteStore.
 */
public final class NavigationListenerRegistryFactory implements Factory<NavigationListenerRegistry> {
  private final AppProvidersModule module;

  private final Provider<AndroidAutoAnalyticsTracker> provider;

  private NavigationListenerRegistryFactory(AppProvidersModule module,
      Provider<AndroidAutoAnalyticsTracker> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NavigationListenerRegistryFactory create(AppProvidersModule module,
      Provider<AndroidAutoAnalyticsTracker> provider) {
    return new NavigationListenerRegistryFactory(module, provider);
  }

  public static NavigationListenerRegistry provideNavigationListenerRegistry(AppProvidersModule instance,
      AndroidAutoAnalyticsTracker provider) {
    // bindFavoriteStore's result must be non-null, or checkNotNullFromProvides throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.bindFavoriteStore(provider));
  }

  @Override
  public NavigationListenerRegistry get() {
    // Keeps no registry between calls, so repeated get() calls run the module method again.
    return provideNavigationListenerRegistry(module, provider.get());
  }
}
