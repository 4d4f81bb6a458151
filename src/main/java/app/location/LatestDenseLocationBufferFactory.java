/*
 * Dagger factory that builds LatestDenseLocationBuffer instances from one ElapsedRealtimeSource
 * provider. get() hands the construction to newInstance().
 */
package app.location;

import app.receivers.ElapsedRealtimeSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new LatestDenseLocationBuffer on each get(). LocationEngineProvider_Factory takes this type as
 * its helper.
 */
public final class LatestDenseLocationBufferFactory implements Factory<LatestDenseLocationBuffer> {
  /**
   * clientProvider is read on every get(), so two buffers share a clock only if this provider
   * returns the same instance.
   */
  private final Provider<ElapsedRealtimeSource> clientProvider;

  private LatestDenseLocationBufferFactory(Provider<ElapsedRealtimeSource> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public LatestDenseLocationBuffer get() {
    return newInstance(clientProvider.get());
  }

  public static LatestDenseLocationBufferFactory create(Provider<ElapsedRealtimeSource> clientProvider) {
    return new LatestDenseLocationBufferFactory(clientProvider);
  }

  public static LatestDenseLocationBuffer newInstance(ElapsedRealtimeSource elapsedRealtimeSource) {
    return new LatestDenseLocationBuffer(elapsedRealtimeSource);
  }
}
