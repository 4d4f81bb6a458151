package app.di3;

import app.data.repository.NotificationRepository;
import app.repository.NotificationRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes a NotificationRepositoryImpl as a NotificationRepository through
 * ComponentBindings.asTrack.
 */
public final class NotificationRepositoryFactory implements e_2<NotificationRepository> {
  private final ComponentBindings module;

  private final i_2<NotificationRepositoryImpl> provider;

  private NotificationRepositoryFactory(ComponentBindings module,
      i_2<NotificationRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Static entry point. The implementation is passed to the module unchanged.
   */
  public static NotificationRepository provideNotificationRepository(ComponentBindings instance,
      NotificationRepositoryImpl provider) {
    return h_2.e(instance.asTrack(provider));
  }

  public static NotificationRepositoryFactory create(ComponentBindings module,
      i_2<NotificationRepositoryImpl> provider) {
    return new NotificationRepositoryFactory(module, provider);
  }

  @Override
  public NotificationRepository get() {
    // The provider is asked on every call, and no repository is kept here.
    return provideNotificationRepository(module, provider.get());
  }
}
