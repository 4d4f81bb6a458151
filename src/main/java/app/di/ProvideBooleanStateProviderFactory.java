package app.di;

import analytics.BooleanStateProvider;
import app.di.factory.BooleanStateProviderImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies BooleanStateProvider. ServiceModule returns the BooleanStateProviderImpl it receives,
 * typed as the interface.
 */
public final class ProvideBooleanStateProviderFactory implements e_2<BooleanStateProvider> {
  private final ServiceModule module;

  private final i_2<BooleanStateProviderImpl> pProvider;

  private ProvideBooleanStateProviderFactory(ServiceModule module,
      i_2<BooleanStateProviderImpl> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public BooleanStateProvider get() {
    // A new pProvider.get() runs on each call, and this class keeps no result.
    return provideBooleanStateProvider(module, pProvider.get());
  }

  public static BooleanStateProvider provideBooleanStateProvider(ServiceModule instance, BooleanStateProviderImpl p) {
    return h_2.e(instance.provideBooleanStateProvider(p));
  }

  public static ProvideBooleanStateProviderFactory create(ServiceModule module,
      i_2<BooleanStateProviderImpl> pProvider) {
    return new ProvideBooleanStateProviderFactory(module, pProvider);
  }
}
