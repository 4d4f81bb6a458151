/*
 * Turns a SignalStrengthListener into an IntValueSupplier for injection. get() pulls the listener
 * itself, while provide takes one the caller already has.
 */
package app.di3;

import app.localdata.IntValueSupplier;
import app.receivers.SignalStrengthListener;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Produces IntValueSupplier from SignalStrengthListener through AppProvidersModule.bindDeviceInfo. The
 * listener is resolved on every get() and nothing is cached, so sharing depends on
 * providerProvider.
 */
public final class IntValueSupplierFactory implements Factory<IntValueSupplier> {
  private final AppProvidersModule module;

  private final Provider<SignalStrengthListener> providerProvider;

  private IntValueSupplierFactory(
      AppProvidersModule module, Provider<SignalStrengthListener> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public IntValueSupplier get() {
    // checkNotNullFromProvides throws NullPointerException if bindDeviceInfo yields null, so a
    // null never reaches the caller.
    return
        Preconditions.checkNotNullFromProvides(module.bindDeviceInfo(providerProvider.get()));
  }

  /**
   * The private constructor makes this the only way to build the factory. The provider is stored
   * here, not called.
   */
  public static IntValueSupplierFactory create(
      AppProvidersModule module, Provider<SignalStrengthListener> providerProvider) {
    return new IntValueSupplierFactory(module, providerProvider);
  }

  /** Proxies {@link AppProvidersModule#bindDeviceInfo(SignalStrengthListener)}. */
  public static IntValueSupplier provide(AppProvidersModule instance, SignalStrengthListener arg) {
    // No provider is involved, but the null check is the same as in get().
    return Preconditions.checkNotNullFromProvides(instance.bindDeviceInfo(arg));
  }
}
