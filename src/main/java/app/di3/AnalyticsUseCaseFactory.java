package app.di3;

import analytics.AnalyticsSource;
import app.usecase.AnalyticsUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for AnalyticsUseCase. Each get() pulls an AnalyticsSource from the provider and passes
 * it through AppProvidersModule2.bindSource.
 */
public final class AnalyticsUseCaseFactory implements Factory<AnalyticsUseCase> {
  private final AppProvidersModule2 module;

  private final Provider<AnalyticsSource> dependencyProvider;

  private AnalyticsUseCaseFactory(AppProvidersModule2 module,
      Provider<AnalyticsSource> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public AnalyticsUseCase get() {
    return provideInstance(module, dependencyProvider.get());
  }

  public static AnalyticsUseCaseFactory create(AppProvidersModule2 module,
      Provider<AnalyticsSource> dependencyProvider) {
    return new AnalyticsUseCaseFactory(module, dependencyProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNull before it is returned.
   */
  public static AnalyticsUseCase provideInstance(AppProvidersModule2 module, AnalyticsSource dependency) {
    return Preconditions.checkNotNull(module.bindSource(dependency));
  }
}
