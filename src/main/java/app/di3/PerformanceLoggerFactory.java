package app.di3;

import app.data.repository.PerformanceLogger;
import app.repository.PerformanceLogRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes a PerformanceLogRepositoryImpl as a PerformanceLogger through ComponentBindings.asGuide.
 */
public final class PerformanceLoggerFactory implements e_2<PerformanceLogger> {
  private final ComponentBindings module;

  private final i_2<PerformanceLogRepositoryImpl> provider;

  private PerformanceLoggerFactory(ComponentBindings module,
      i_2<PerformanceLogRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static PerformanceLoggerFactory create(ComponentBindings module,
      i_2<PerformanceLogRepositoryImpl> provider) {
    return new PerformanceLoggerFactory(module, provider);
  }

  /**
   * Static entry point. The implementation goes to the module unchanged.
   */
  public static PerformanceLogger providePerformanceLogger(ComponentBindings instance,
      PerformanceLogRepositoryImpl provider) {
    return h_2.e(instance.asGuide(provider));
  }

  @Override
  public PerformanceLogger get() {
    // The provider is asked on every call, and no logger is kept here.
    return providePerformanceLogger(module, provider.get());
  }
}
