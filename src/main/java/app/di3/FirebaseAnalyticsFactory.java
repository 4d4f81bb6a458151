/*
 * Supplies FirebaseAnalytics by passing a Context from contextProvider to
 * AppProvidersModule.provideFirebaseAnalytics. Nothing is cached here, so every get call reaches
 * the module again.
 */
package app.di3;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
  private final AppProvidersModule module;

  private final Provider<Context> contextProvider;

  private FirebaseAnalyticsFactory(AppProvidersModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseAnalytics get() {
    return provide(module, contextProvider.get());
  }

  /**
   * create only stores the module and the provider. No Context is requested until get runs.
   */
  public static FirebaseAnalyticsFactory create(AppProvidersModule module,
      Provider<Context> contextProvider) {
    return new FirebaseAnalyticsFactory(module, contextProvider);
  }

  public static FirebaseAnalytics provide(AppProvidersModule module, Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so null is
    // never handed out.
    return Preconditions.checkNotNullFromProvides(module.provideFirebaseAnalytics(context));
  }
}
