/*
 * Supplies DistanceFormatter by passing the Context from contextProvider to MapModule.createCache.
 * A null result is rejected through Preconditions.checkNotNullFromProvides.
 */
package app.di3;

import android.content.Context;

import app.auth.DistanceFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DistanceFormatterFactory implements Factory<DistanceFormatter> {
  private final MapModule module;

  private final Provider<Context> contextProvider;

  private DistanceFormatterFactory(MapModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DistanceFormatter get() {
    // The Context is fetched again on every call and no formatter is kept, so each get() runs
    // createCache and yields a new DistanceFormatter.
    return
        Preconditions.checkNotNullFromProvides(module.createCache(contextProvider.get()));
  }

  public static DistanceFormatterFactory create(
      MapModule module, Provider<Context> contextProvider) {
    return new DistanceFormatterFactory(module, contextProvider);
  }

  /** Proxies {@link MapModule#createCache(Context)}. */
  public static DistanceFormatter provide(MapModule instance, Context arg) {
    // Same null check as get(), for a caller that already holds a Context.
    return Preconditions.checkNotNullFromProvides(instance.createCache(arg));
  }
}
