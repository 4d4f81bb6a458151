package app.location;

import app.receivers.ElapsedRealtimeSource;

import i3.e_2;
import i3.i_2;

/**
 * Builds a new LatestDenseLocationBuffer on each get(). ContextHelper_Factory takes this type as
 * its helper.
 */
public final class ClientHolder_Factory implements e_2<LatestDenseLocationBuffer> {
  private final i_2<ElapsedRealtimeSource> clientProvider;

  private ClientHolder_Factory(i_2<ElapsedRealtimeSource> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public LatestDenseLocationBuffer get() {
    return newInstance(clientProvider.get());
  }

  public static ClientHolder_Factory create(i_2<ElapsedRealtimeSource> clientProvider) {
    return new ClientHolder_Factory(clientProvider);
  }

  public static LatestDenseLocationBuffer newInstance(ElapsedRealtimeSource elapsedRealtimeSource) {
    return new LatestDenseLocationBuffer(elapsedRealtimeSource);
  }
}
