/*
 * Supplies a FirebaseApp by passing the resolved Context to
 * AppProvidersModule.provideAuthFirebaseApp, with a null result rejected.
 */
package app.di3;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideFirebaseAppFactory implements Factory<FirebaseApp> {
  private final AppProvidersModule module;

  private final Provider<Context> contextProvider;

  private ProvideFirebaseAppFactory(AppProvidersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseApp get() {
    // The Context provider is asked again on every call and the module method runs each time; this
    // class itself keeps no FirebaseApp.
    return proxyFirebaseApp(module, contextProvider.get());
  }

  public static ProvideFirebaseAppFactory create(AppProvidersModule module,
      Provider<Context> contextProvider) {
    return new ProvideFirebaseAppFactory(module, contextProvider);
  }

  /**
   * Static entry for callers that already hold the module and a Context.
   */
  public static FirebaseApp proxyFirebaseApp(AppProvidersModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthFirebaseApp(context));
  }
}
