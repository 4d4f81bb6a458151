package app.di3;

import app.receivers.ElapsedRealtimeSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Needs no providers: AppProvidersModule.provideCrashReporter takes no arguments and yields
 * ElapsedRealtimeSource, so only the module is held.
 */
public final class ElapsedRealtimeSourceFactory implements Factory<ElapsedRealtimeSource> {
  private final AppProvidersModule module;

  private ElapsedRealtimeSourceFactory(AppProvidersModule module) {
    this.module = module;
  }

  @Override
  public ElapsedRealtimeSource get() {
    return
        Preconditions.checkNotNullFromProvides(module.provideCrashReporter());
  }

  public static ElapsedRealtimeSourceFactory create(AppProvidersModule module) {
    return new ElapsedRealtimeSourceFactory(module);
  }

  /** Proxies {@link AppProvidersModule#provideCrashReporter()}. */
  public static ElapsedRealtimeSource provide(AppProvidersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrashReporter());
  }
}
