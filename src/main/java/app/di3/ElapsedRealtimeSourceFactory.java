package app.di3;

import app.receivers.ElapsedRealtimeSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Needs no providers: AppModule.provideCrashReporter takes no arguments and yields
 * ElapsedRealtimeSource, so only the module is held.
 */
public final class ElapsedRealtimeSourceFactory implements Factory<ElapsedRealtimeSource> {
  private final AppModule module;

  private ElapsedRealtimeSourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ElapsedRealtimeSource get() {
    return
        Preconditions.checkNotNullFromProvides(module.provideCrashReporter());
  }

  public static ElapsedRealtimeSourceFactory create(AppModule module) {
    return new ElapsedRealtimeSourceFactory(module);
  }

  /** Proxies {@link AppModule#provideCrashReporter()}. */
  public static ElapsedRealtimeSource provide(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrashReporter());
  }
}
