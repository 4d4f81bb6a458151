package app.di3;

import ixretra.IxreTraGrpc;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Builds a IxreTraStub over the io.grpc.Z_2 that the provider yields, via the module's
 * createIxreTraStub.
 */
public final class GrpcStubFactory implements e_2<IxreTraGrpc.IxreTraStub> {
  private final NetworkModule module;

  private final i_2<io.grpc.Z_2> grpcChannel;

  private GrpcStubFactory(NetworkModule module, i_2<io.grpc.Z_2> grpcChannel) {
    this.module = module;
    this.grpcChannel = grpcChannel;
  }

  @Override
  public IxreTraGrpc.IxreTraStub get() {
    // The provider is asked on each call, and nothing is stored.
    return provideGrpcStub(module, grpcChannel.get());
  }

  public static GrpcStubFactory create(NetworkModule module,
      i_2<io.grpc.Z_2> grpcChannel) {
    return new GrpcStubFactory(module, grpcChannel);
  }

  public static IxreTraGrpc.IxreTraStub provideGrpcStub(NetworkModule instance,
      io.grpc.Z_2 grpcChannel) {
    return h_2.e(instance.createIxreTraStub(grpcChannel));
  }
}
