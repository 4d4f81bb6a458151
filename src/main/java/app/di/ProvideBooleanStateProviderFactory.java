/*
 * Supplies BooleanStateProvider by fetching a BooleanStateProviderImpl from its provider and
 * routing it through ServiceModule.provideBooleanStateProvider, which returns that same
 * implementation as the interface type.
 */
package app.di;

import analytics.BooleanStateProvider;
import app.di.factory.BooleanStateProviderImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideBooleanStateProviderFactory implements Factory<BooleanStateProvider> {
  private final ServiceModule module;

  private final Provider<BooleanStateProviderImpl> pProvider;

  private ProvideBooleanStateProviderFactory(ServiceModule module,
      Provider<BooleanStateProviderImpl> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public BooleanStateProvider get() {
    // The provider is queried on every get call.
    return provideBooleanStateProvider(module, pProvider.get());
  }

  public static BooleanStateProvider provideBooleanStateProvider(ServiceModule instance, BooleanStateProviderImpl p) {
    // Throws NullPointerException via checkNotNullFromProvides if the module method yields null;
    // otherwise the argument comes back unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideBooleanStateProvider(p));
  }

  public static ProvideBooleanStateProviderFactory create(ServiceModule module,
      Provider<BooleanStateProviderImpl> pProvider) {
    return new ProvideBooleanStateProviderFactory(module, pProvider);
  }
}
