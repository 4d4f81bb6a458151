/*
 * Dagger factory that gets a NotificationSource from RepositoryModule.notificationSource. That
 * method takes a NotificationsViewModel, which a provider supplies on each get().
 */
package app.di3;

import app.store.NotificationSource;
import app.store.NotificationsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationSourceFactory implements Factory<NotificationSource> {
  private final RepositoryModule module;

  private final Provider<NotificationsViewModel> provider;

  private NotificationSourceFactory(RepositoryModule module,
      Provider<NotificationsViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public NotificationSource get() {
    // Each call asks the provider again, so the view model passed in is whatever that provider
    // returns at that moment.
    return proxyQuery(module, provider.get());
  }

  public static NotificationSourceFactory create(RepositoryModule module,
      Provider<NotificationsViewModel> provider) {
    return new NotificationSourceFactory(module, provider);
  }

  /**
   * Forwards to notificationSource and throws NullPointerException if that yields null.
   */
  public static NotificationSource proxyQuery(RepositoryModule instance,
      NotificationsViewModel notificationsViewModel) {
    return Preconditions.checkNotNullFromProvides(instance.notificationSource(notificationsViewModel));
  }
}
