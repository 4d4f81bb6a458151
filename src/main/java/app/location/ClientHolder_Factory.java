package app.location;

import app.receivers.ElapsedRealtimeSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new LatestDenseLocationBuffer on each get(). ContextHelper_Factory takes this type as
 * its helper.
 */
public final class ClientHolder_Factory implements Factory<LatestDenseLocationBuffer> {
  private final Provider<ElapsedRealtimeSource> clientProvider;

  private ClientHolder_Factory(Provider<ElapsedRealtimeSource> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public LatestDenseLocationBuffer get() {
    return newInstance(clientProvider.get());
  }

  public static ClientHolder_Factory create(Provider<ElapsedRealtimeSource> clientProvider) {
    return new ClientHolder_Factory(clientProvider);
  }

  public static LatestDenseLocationBuffer newInstance(ElapsedRealtimeSource elapsedRealtimeSource) {
    return new LatestDenseLocationBuffer(elapsedRealtimeSource);
  }
}
