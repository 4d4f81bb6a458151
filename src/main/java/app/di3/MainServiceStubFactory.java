package app.di3;

import app.proto.MainServiceGrpc;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Yields a MainServiceStub built over the provider's io.grpc.Z_2 by the module's
 * createBlockingClient.
 */
public final class MainServiceStubFactory implements e_2<MainServiceGrpc.MainServiceStub> {
  private final NetworkModule module;

  private final i_2<io.grpc.Z_2> grpcChannel;

  private MainServiceStubFactory(NetworkModule module, i_2<io.grpc.Z_2> grpcChannel) {
    this.module = module;
    this.grpcChannel = grpcChannel;
  }

  @Override
  public MainServiceGrpc.MainServiceStub get() {
    // The channel provider is asked again on every call.
    return provideMainServiceStub(module, grpcChannel.get());
  }

  public static MainServiceStubFactory create(NetworkModule module,
      i_2<io.grpc.Z_2> grpcChannel) {
    return new MainServiceStubFactory(module, grpcChannel);
  }

  public static MainServiceGrpc.MainServiceStub provideMainServiceStub(NetworkModule instance,
      io.grpc.Z_2 grpcChannel) {
    return h_2.e(instance.createBlockingClient(grpcChannel));
  }
}
