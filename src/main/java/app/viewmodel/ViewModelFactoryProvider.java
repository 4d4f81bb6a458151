/*
 * Dagger factory for ViewModelFactory. The map's values stay javax.inject Providers, so resolving
 * the map in get builds no ViewModel. Each one is created only when ViewModelFactory.create asks
 * for it.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Map;

public final class ViewModelFactoryProvider implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> provider;

  private ViewModelFactoryProvider(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> map) {
    provider = map;
  }

  public static ViewModelFactoryProvider create(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>>
          map) {
    return new ViewModelFactoryProvider(map);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>
          map) {
    return new ViewModelFactory(map);
  }

  @Override
  public ViewModelFactory get() {
    // Each call wraps a freshly resolved map in a new ViewModelFactory.
    return newInstance(provider.get());
  }
}
