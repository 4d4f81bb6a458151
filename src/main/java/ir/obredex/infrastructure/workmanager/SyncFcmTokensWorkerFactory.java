/*
 * Provides SyncFcmTokensWorker.Factory for dependency injection from an AppConfigRepository, a
 * SessionTokenStore, DeviceInfo and two FirebaseMessaging instances. get resolves all five
 * providers on each call and hands them to newInstance, which builds a new Factory.
 */
package ir.obredex.infrastructure.workmanager;

import app.api.SessionTokenStore;

import app.data.repository.AppConfigRepository;

import analytics.DeviceInfo;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncFcmTokensWorkerFactory implements Factory<SyncFcmTokensWorker.Factory> {
  private final Provider<AppConfigRepository> tokenRepositoryProvider;

  /**
   * Supplies the SessionTokenStore, the second argument to the Factory.
   */
  private final Provider<SessionTokenStore> deviceProvider;

  private final Provider<DeviceInfo> notificationProvider;

  private final Provider<FirebaseMessaging> messagingProvider;

  /**
   * A second FirebaseMessaging source of the same type as messagingProvider; only its position
   * tells the two apart.
   */
  private final Provider<FirebaseMessaging> messagingSecondaryProvider;

  private SyncFcmTokensWorkerFactory(Provider<AppConfigRepository> tokenRepositoryProvider,
      Provider<SessionTokenStore> deviceProvider,
      Provider<DeviceInfo> notificationProvider,
      Provider<FirebaseMessaging> messagingProvider,
      Provider<FirebaseMessaging> messagingSecondaryProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.deviceProvider = deviceProvider;
    this.notificationProvider = notificationProvider;
    this.messagingProvider = messagingProvider;
    this.messagingSecondaryProvider = messagingSecondaryProvider;
  }

  @Override
  public SyncFcmTokensWorker.Factory get() {
    // The two FirebaseMessaging values go fourth and fifth. Swapping those providers would still
    // compile, so keep this order aligned with create and the constructor.
    return newInstance(tokenRepositoryProvider.get(), deviceProvider.get(), notificationProvider.get(), messagingProvider.get(), messagingSecondaryProvider.get());
  }

  public static SyncFcmTokensWorkerFactory create(
      Provider<AppConfigRepository> tokenRepositoryProvider,
      Provider<SessionTokenStore> deviceProvider,
      Provider<DeviceInfo> notificationProvider,
      Provider<FirebaseMessaging> messagingProvider,
      Provider<FirebaseMessaging> messagingSecondaryProvider) {
    return new SyncFcmTokensWorkerFactory(tokenRepositoryProvider, deviceProvider, notificationProvider, messagingProvider, messagingSecondaryProvider);
  }

  public static SyncFcmTokensWorker.Factory newInstance(
      AppConfigRepository tokenRepository, SessionTokenStore device,
      DeviceInfo notification, FirebaseMessaging messaging,
      FirebaseMessaging messagingSecondary) {
    return new SyncFcmTokensWorker.Factory(tokenRepository, device, notification, messaging, messagingSecondary);
  }
}
