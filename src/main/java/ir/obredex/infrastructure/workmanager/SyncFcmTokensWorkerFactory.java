package ir.obredex.infrastructure.workmanager;

import app.api.SessionTokenStore;

import app.data.repository.AppConfigRepository;

import analytics.DeviceInfo;

import com.google.firebase.messaging.FirebaseMessaging;

import i3.e_2;
import i3.i_2;

/**
 * Two suppliers have the same FirebaseMessaging type. Swapping them anywhere in this file still
 * compiles, so the order has to be kept by hand.
 */
public final class SyncFcmTokensWorkerFactory implements e_2<SyncFcmTokensWorker.Factory> {
  private final i_2<AppConfigRepository> tokenRepositoryProvider;

  private final i_2<SessionTokenStore> deviceProvider;

  private final i_2<DeviceInfo> notificationProvider;

  private final i_2<FirebaseMessaging> messagingProvider;

  private final i_2<FirebaseMessaging> messagingSecondaryProvider;

  private SyncFcmTokensWorkerFactory(i_2<AppConfigRepository> tokenRepositoryProvider,
      i_2<SessionTokenStore> deviceProvider,
      i_2<DeviceInfo> notificationProvider,
      i_2<FirebaseMessaging> messagingProvider,
      i_2<FirebaseMessaging> messagingSecondaryProvider) {
    this.tokenRepositoryProvider = tokenRepositoryProvider;
    this.deviceProvider = deviceProvider;
    this.notificationProvider = notificationProvider;
    this.messagingProvider = messagingProvider;
    this.messagingSecondaryProvider = messagingSecondaryProvider;
  }

  /**
   * Resolves all five suppliers on every call and builds a new Factory each time.
   */
  @Override
  public SyncFcmTokensWorker.Factory get() {
    return newInstance(tokenRepositoryProvider.get(), deviceProvider.get(), notificationProvider.get(), messagingProvider.get(), messagingSecondaryProvider.get());
  }

  public static SyncFcmTokensWorkerFactory create(
      i_2<AppConfigRepository> tokenRepositoryProvider,
      i_2<SessionTokenStore> deviceProvider,
      i_2<DeviceInfo> notificationProvider,
      i_2<FirebaseMessaging> messagingProvider,
      i_2<FirebaseMessaging> messagingSecondaryProvider) {
    return new SyncFcmTokensWorkerFactory(tokenRepositoryProvider, deviceProvider, notificationProvider, messagingProvider, messagingSecondaryProvider);
  }

  /**
   * Arguments go through by position, with the primary messaging instance before the secondary
   * one.
   */
  public static SyncFcmTokensWorker.Factory newInstance(
      AppConfigRepository tokenRepository, SessionTokenStore device,
      DeviceInfo notification, FirebaseMessaging messaging,
      FirebaseMessaging messagingSecondary) {
    return new SyncFcmTokensWorker.Factory(tokenRepository, device, notification, messaging, messagingSecondary);
  }
}
