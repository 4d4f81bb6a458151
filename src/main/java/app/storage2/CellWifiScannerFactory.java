/*
 * Dagger factory that builds a new CellWifiScanner from the Context its provider returns on each
 * get(); provideCache does the same with a Context passed in directly.
 */
package app.storage2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CellWifiScannerFactory implements Factory<CellWifiScanner> {
  private final Provider<Context> contextProvider;

  private CellWifiScannerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CellWifiScanner get() {
    // Resolves the Context on every call and builds a new scanner each time.
    return provideCache(contextProvider.get());
  }

  public static CellWifiScannerFactory create(Provider<Context> contextProvider) {
    return new CellWifiScannerFactory(contextProvider);
  }

  public static CellWifiScanner provideCache(Context context) {
    return new CellWifiScanner(context);
  }
}
