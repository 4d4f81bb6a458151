/*
 * Adapts AppProvidersModule.bindLogger to Dagger's Factory contract so the graph can obtain an
 * IntentHandler. create stores the module and the AndroidAutoNavigationForwarder provider. get()
 * resolves the forwarder and calls the static provideIntentHandler, which is public so a component
 * can also call it directly with a forwarder it already holds.
 */
package app.di3;

import app.androidauto.AndroidAutoNavigationForwarder;
import app.intent.IntentHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies an IntentHandler from an AndroidAutoNavigationForwarder through AppProvidersModule.bindLogger.
 */
public final class IntentHandlerFactory implements Factory<IntentHandler> {
  private final AppProvidersModule module;

  private final Provider<AndroidAutoNavigationForwarder> provider;

  private IntentHandlerFactory(AppProvidersModule module,
      Provider<AndroidAutoNavigationForwarder> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static IntentHandlerFactory create(AppProvidersModule module,
      Provider<AndroidAutoNavigationForwarder> provider) {
    return new IntentHandlerFactory(module, provider);
  }

  public static IntentHandler provideIntentHandler(AppProvidersModule instance,
      AndroidAutoNavigationForwarder provider) {
    // A null from bindLogger becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.bindLogger(provider));
  }

  @Override
  public IntentHandler get() {
    return provideIntentHandler(module, provider.get());
  }
}
