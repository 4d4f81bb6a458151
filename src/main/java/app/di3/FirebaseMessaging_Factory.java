/*
 * Supplies a FirebaseMessaging instance from AppProvidersModule.provideAuthFirebaseMessaging,
 * given a FirebaseApp. get() resolves the app and delegates to the static proxyMessagingClient,
 * which performs the module call and the null check.
 */
package app.di3;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseMessaging_Factory implements Factory<FirebaseMessaging> {
  private final AppProvidersModule module;

  /**
   * Yields the FirebaseApp and is queried on every get().
   */
  private final Provider<FirebaseApp> appProvider;

  private FirebaseMessaging_Factory(AppProvidersModule module,
      Provider<FirebaseApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseMessaging get() {
    return proxyMessagingClient(module, appProvider.get());
  }

  public static FirebaseMessaging_Factory create(AppProvidersModule module,
      Provider<FirebaseApp> appProvider) {
    return new FirebaseMessaging_Factory(module, appProvider);
  }

  public static FirebaseMessaging proxyMessagingClient(AppProvidersModule instance,
      FirebaseApp firebaseApp) {
    // Throws NullPointerException when the module returns null, so consumers never receive a null
    // messaging client.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthFirebaseMessaging(firebaseApp));
  }
}
