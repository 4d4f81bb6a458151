package app.di3;

import android.content.Context;

import app.auth.DistanceFormatter;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies DistanceFormatter from MapModule.createCache. The language and unit system are looked
 * up from the resolved Context on each get(), and no formatter is kept.
 */
public final class DistanceFormatterFactory implements e_2<DistanceFormatter> {
  private final MapModule module;

  private final i_2<Context> contextProvider;

  private DistanceFormatterFactory(MapModule module, i_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DistanceFormatter get() {
    return
        h_2.e(module.createCache(contextProvider.get()));
  }

  public static DistanceFormatterFactory create(
      MapModule module, i_2<Context> contextProvider) {
    return new DistanceFormatterFactory(module, contextProvider);
  }

  /** Proxies {@link MapModule#createCache(Context)}. */
  public static DistanceFormatter provide(MapModule instance, Context arg) {
    return h_2.e(instance.createCache(arg));
  }
}
