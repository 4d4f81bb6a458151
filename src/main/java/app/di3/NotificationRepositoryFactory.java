/*
 * Exposes a NotificationRepositoryImpl as the NotificationRepository the graph asks for, by
 * passing the implementation through ComponentBindings.asTrack. get() resolves the implementation
 * from its provider each time and delegates to the static provideNotificationRepository.
 */
package app.di3;

import app.data.repository.NotificationRepository;
import app.repository.NotificationRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final ComponentBindings module;

  /**
   * Source of the implementation handed to asTrack.
   */
  private final Provider<NotificationRepositoryImpl> provider;

  private NotificationRepositoryFactory(ComponentBindings module,
      Provider<NotificationRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NotificationRepository provideNotificationRepository(ComponentBindings instance,
      NotificationRepositoryImpl provider) {
    // checkNotNullFromProvides throws NullPointerException if asTrack returns null, so callers
    // always receive a value.
    return Preconditions.checkNotNullFromProvides(instance.asTrack(provider));
  }

  public static NotificationRepositoryFactory create(ComponentBindings module,
      Provider<NotificationRepositoryImpl> provider) {
    return new NotificationRepositoryFactory(module, provider);
  }

  @Override
  public NotificationRepository get() {
    return provideNotificationRepository(module, provider.get());
  }
}
