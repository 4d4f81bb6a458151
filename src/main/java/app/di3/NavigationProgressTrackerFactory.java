/*
 * Supplies NavigationProgressTracker by passing a NavigationProgressProcessor to
 * ComponentBindings.asNavigator. create wires the module and the processor provider into a new
 * factory. get resolves a processor and routes it through the static provideNavigationState, so
 * the instance path and the static path end at the same null check.
 */
package app.di3;

import app.data.repository.NavigationProgressTracker;

import ir.obredex.navigation.core.navigation.NavigationProgressProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies NavigationProgressTracker through ComponentBindings.asNavigator, which receives a
 * NavigationProgressProcessor.
 */
public final class NavigationProgressTrackerFactory implements Factory<NavigationProgressTracker> {
  private final ComponentBindings module;

  /**
   * Held unresolved. The processor is only fetched when get runs, so building the factory creates
   * no processor.
   */
  private final Provider<NavigationProgressProcessor> provider;

  private NavigationProgressTrackerFactory(ComponentBindings module,
                                 Provider<NavigationProgressProcessor> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * If asNavigator returns null, this throws NullPointerException, so consumers never receive
   * null.
   */
  public static NavigationProgressTracker provideNavigationState(ComponentBindings module,
                                                                 NavigationProgressProcessor navigator) {
    return Preconditions.checkNotNullFromProvides(module.asNavigator(navigator));
  }

  public static NavigationProgressTrackerFactory create(ComponentBindings module,
                                              Provider<NavigationProgressProcessor> provider) {
    // Returns a new factory on each call, and nothing is shared between factories made here.
    return new NavigationProgressTrackerFactory(module, provider);
  }

  /**
   * The processor provider is queried again on each call.
   */
  @Override public NavigationProgressTracker get() {
    return provideNavigationState(module, provider.get());
  }
}
