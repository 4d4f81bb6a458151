/*
 * Supplies a NotificationApi for Dagger by passing a NotificationRepositoryImpl, read from its
 * provider on each get call, to ServiceModule.provideNotificationApi. The module is held directly
 * rather than through a Provider. A null result from the module raises a NullPointerException in
 * provide.
 */
package app.di;

import analytics.NotificationApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.repository.NotificationRepositoryImpl;

public final class NotificationApiFactory implements Factory<NotificationApi> {
    private final ServiceModule module;

    private final Provider<NotificationRepositoryImpl> entityProvider;

    private NotificationApiFactory(ServiceModule module, Provider<NotificationRepositoryImpl> entityProvider) {
        this.module = module;
        this.entityProvider = entityProvider;
    }

    @Override
    public NotificationApi get() {
        return provide(module, entityProvider.get());
    }

    /**
     * Usable without a factory instance when both values are at hand.
     */
    public static NotificationApi provide(ServiceModule module, NotificationRepositoryImpl entity) {
        return Preconditions.checkNotNullFromProvides(module.provideNotificationApi(entity));
    }

    public static NotificationApiFactory create(ServiceModule module,
            Provider<NotificationRepositoryImpl> entityProvider) {
        return new NotificationApiFactory(module, entityProvider);
    }
}
