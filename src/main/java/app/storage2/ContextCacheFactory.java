package app.storage2;

import android.content.Context;

import i3.e_2;
import i3.i_2;

public final class ContextCacheFactory implements e_2<CellWifiScanner> {
  private final i_2<Context> contextProvider;

  private ContextCacheFactory(i_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CellWifiScanner get() {
    return provideCache(contextProvider.get());
  }

  public static ContextCacheFactory create(i_2<Context> contextProvider) {
    return new ContextCacheFactory(contextProvider);
  }

  /**
   * Each call builds a new CellWifiScanner from the given context; nothing is cached here despite
   * the class name.
   */
  public static CellWifiScanner provideCache(Context context) {
    return new CellWifiScanner(context);
  }
}
