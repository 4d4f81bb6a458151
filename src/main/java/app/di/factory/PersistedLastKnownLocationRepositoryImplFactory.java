/*
 * Supplies PersistedLastKnownLocationRepositoryImpl objects to Dagger from a PreferenceHelper
 * provider and a DispatcherProvider provider. create wraps the two providers. Each get() reads one
 * value from each provider and passes both to newInstance, which runs the constructor, so every
 * get() yields a fresh repository.
 */
package app.di.factory;

import app.dispatch.DispatcherProvider;

import dagger.internal.Factory;

import dagger.internal.Provider;

import ir.obredex.data.source.device.preference.PreferenceHelper;

public final class PersistedLastKnownLocationRepositoryImplFactory implements Factory<PersistedLastKnownLocationRepositoryImpl> {
  private final Provider<PreferenceHelper> preferenceHelperProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private PersistedLastKnownLocationRepositoryImplFactory(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.preferenceHelperProvider = preferenceHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public PersistedLastKnownLocationRepositoryImpl get() {
    // The preference helper is requested before the dispatcher provider, and a throw from either
    // one stops construction.
    return newInstance(preferenceHelperProvider.get(), dispatcherProvider.get());
  }

  public static PersistedLastKnownLocationRepositoryImplFactory create(
      Provider<PreferenceHelper> preferenceHelperProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    // No null check happens here, so a null provider fails only when get() calls it.
    return new PersistedLastKnownLocationRepositoryImplFactory(preferenceHelperProvider, dispatcherProvider);
  }

  /** Proxies {@link PersistedLastKnownLocationRepositoryImpl#PersistedLastKnownLocationRepositoryImpl}. */
  public static PersistedLastKnownLocationRepositoryImpl newInstance(
      PreferenceHelper preferenceHelper, DispatcherProvider dispatcherProvider) {
    return new PersistedLastKnownLocationRepositoryImpl(preferenceHelper, dispatcherProvider);
  }
}
