package app.di3;

import app.androidauto.AndroidAutoNavigationForwarder;
import app.intent.IntentHandler;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies an IntentHandler from an AndroidAutoNavigationForwarder through AppModule.bindLogger.
 */
public final class IntentHandlerFactory implements e_2<IntentHandler> {
  private final AppModule module;

  private final i_2<AndroidAutoNavigationForwarder> provider;

  private IntentHandlerFactory(AppModule module,
      i_2<AndroidAutoNavigationForwarder> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static IntentHandlerFactory create(AppModule module,
      i_2<AndroidAutoNavigationForwarder> provider) {
    return new IntentHandlerFactory(module, provider);
  }

  /**
   * The forwarder goes to the module as received, and no state is kept here.
   */
  public static IntentHandler provideIntentHandler(AppModule instance,
      AndroidAutoNavigationForwarder provider) {
    return h_2.e(instance.bindLogger(provider));
  }

  @Override
  public IntentHandler get() {
    // It is read again on each call.
    return provideIntentHandler(module, provider.get());
  }
}
