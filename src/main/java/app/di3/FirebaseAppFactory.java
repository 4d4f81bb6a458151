/*
 * Supplies FirebaseApp by giving AppProvidersModule.provideFirebaseApp a Context taken from
 * contextProvider on each get call.
 */
package app.di3;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseAppFactory implements Factory<FirebaseApp> {
  private final AppProvidersModule module;

  private final Provider<Context> contextProvider;

  private FirebaseAppFactory(AppProvidersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseApp get() {
    // The provider is queried on every call, so each get resolves a Context again.
    return provide(module, contextProvider.get());
  }

  public static FirebaseAppFactory create(AppProvidersModule module,
      Provider<Context> contextProvider) {
    return new FirebaseAppFactory(module, contextProvider);
  }

  public static FirebaseApp provide(AppProvidersModule module, Context context) {
    // A null result from provideFirebaseApp throws NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(module.provideFirebaseApp(context));
  }
}
