/*
 * Supplies FirebaseMessaging by passing a FirebaseApp obtained from appProvider to
 * AppProvidersModule.provideFirebaseMessaging. A FirebaseApp must therefore be resolvable before
 * messaging can be built.
 */
package app.di3;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseMessagingFactory implements Factory<FirebaseMessaging> {
  private final AppProvidersModule module;

  private final Provider<FirebaseApp> appProvider;

  private FirebaseMessagingFactory(AppProvidersModule module,
      Provider<FirebaseApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public FirebaseMessaging get() {
    // Every get resolves a FirebaseApp again, because this factory keeps no result.
    return provide(module, appProvider.get());
  }

  public static FirebaseMessagingFactory create(AppProvidersModule module,
      Provider<FirebaseApp> appProvider) {
    return new FirebaseMessagingFactory(module, appProvider);
  }

  public static FirebaseMessaging provide(AppProvidersModule module, FirebaseApp app) {
    // If the module returns null, NullPointerException is thrown instead of returning it.
    return Preconditions.checkNotNullFromProvides(module.provideFirebaseMessaging(app));
  }
}
