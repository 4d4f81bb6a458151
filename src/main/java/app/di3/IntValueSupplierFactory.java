package app.di3;

import app.localdata.IntValueSupplier;
import app.receivers.SignalStrengthListener;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Produces IntValueSupplier from SignalStrengthListener through AppModule.bindDeviceInfo. The
 * listener is resolved on every get() and nothing is cached, so sharing depends on
 * providerProvider.
 */
public final class IntValueSupplierFactory implements e_2<IntValueSupplier> {
  private final AppModule module;

  private final i_2<SignalStrengthListener> providerProvider;

  private IntValueSupplierFactory(
      AppModule module, i_2<SignalStrengthListener> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public IntValueSupplier get() {
    return
        h_2.e(module.bindDeviceInfo(providerProvider.get()));
  }

  public static IntValueSupplierFactory create(
      AppModule module, i_2<SignalStrengthListener> providerProvider) {
    return new IntValueSupplierFactory(module, providerProvider);
  }

  /** Proxies {@link AppModule#bindDeviceInfo(SignalStrengthListener)}. */
  public static IntValueSupplier provide(AppModule instance, SignalStrengthListener arg) {
    return h_2.e(instance.bindDeviceInfo(arg));
  }
}
