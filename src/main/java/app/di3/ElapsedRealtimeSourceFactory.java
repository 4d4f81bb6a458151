package app.di3;

import app.receivers.ElapsedRealtimeSource;
import i3.e_2;
import i3.h_2;

/**
 * Needs no providers: AppModule.provideCrashReporter takes no arguments and yields
 * ElapsedRealtimeSource, so only the module is held.
 */
public final class ElapsedRealtimeSourceFactory implements e_2<ElapsedRealtimeSource> {
  private final AppModule module;

  private ElapsedRealtimeSourceFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ElapsedRealtimeSource get() {
    return
        h_2.e(module.provideCrashReporter());
  }

  public static ElapsedRealtimeSourceFactory create(AppModule module) {
    return new ElapsedRealtimeSourceFactory(module);
  }

  /** Proxies {@link AppModule#provideCrashReporter()}. */
  public static ElapsedRealtimeSource provide(AppModule instance) {
    return h_2.e(instance.provideCrashReporter());
  }
}
