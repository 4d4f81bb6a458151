/*
 * Exposes a PerformanceLogRepositoryImpl as the PerformanceLogger the graph asks for, through
 * ComponentBindings.asGuide. The implementation is resolved from its provider on every get() and
 * passed with the module to the static providePerformanceLogger.
 */
package app.di3;

import app.data.repository.PerformanceLogger;
import app.repository.PerformanceLogRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PerformanceLoggerFactory implements Factory<PerformanceLogger> {
  private final ComponentBindings module;

  private final Provider<PerformanceLogRepositoryImpl> provider;

  private PerformanceLoggerFactory(ComponentBindings module,
      Provider<PerformanceLogRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static PerformanceLoggerFactory create(ComponentBindings module,
      Provider<PerformanceLogRepositoryImpl> provider) {
    return new PerformanceLoggerFactory(module, provider);
  }

  public static PerformanceLogger providePerformanceLogger(ComponentBindings instance,
      PerformanceLogRepositoryImpl provider) {
    // asGuide must return non-null, or checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.asGuide(provider));
  }

  @Override
  public PerformanceLogger get() {
    // This factory keeps no logger between calls.
    return providePerformanceLogger(module, provider.get());
  }
}
