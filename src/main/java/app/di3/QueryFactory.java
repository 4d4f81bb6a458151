package app.di3;

import app.proto.MainServiceCoroutineStub;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Yields a MainServiceCoroutineStub built over the provider's io.grpc.Z_2 by the module's
 * createCallClient.
 */
public final class QueryFactory implements e_2<MainServiceCoroutineStub> {
  private final NetworkModule module;

  private final i_2<io.grpc.Z_2> grpcChannel;

  private QueryFactory(NetworkModule module, i_2<io.grpc.Z_2> grpcChannel) {
    this.module = module;
    this.grpcChannel = grpcChannel;
  }

  @Override
  public MainServiceCoroutineStub get() {
    // Nothing is stored, so each call asks the channel provider again.
    return provideQuery(module, grpcChannel.get());
  }

  public static QueryFactory create(NetworkModule module,
      i_2<io.grpc.Z_2> grpcChannel) {
    return new QueryFactory(module, grpcChannel);
  }

  public static MainServiceCoroutineStub provideQuery(NetworkModule instance,
      io.grpc.Z_2 grpcChannel) {
    return h_2.e(instance.createCallClient(grpcChannel));
  }
}
