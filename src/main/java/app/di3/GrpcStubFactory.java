package app.di3;

import io.grpc.ManagedChannel;

import ixretra.IxreTraGrpc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds a IxreTraStub over the ManagedChannel that the provider yields, via the module's
 * createIxreTraStub.
 */
public final class GrpcStubFactory implements Factory<IxreTraGrpc.IxreTraStub> {
  private final NetworkModule module;

  private final Provider<ManagedChannel> grpcChannel;

  private GrpcStubFactory(NetworkModule module, Provider<ManagedChannel> grpcChannel) {
    this.module = module;
    this.grpcChannel = grpcChannel;
  }

  @Override
  public IxreTraGrpc.IxreTraStub get() {
    // The provider is asked on each call, and nothing is stored.
    return provideGrpcStub(module, grpcChannel.get());
  }

  public static GrpcStubFactory create(NetworkModule module,
      Provider<ManagedChannel> grpcChannel) {
    return new GrpcStubFactory(module, grpcChannel);
  }

  public static IxreTraGrpc.IxreTraStub provideGrpcStub(NetworkModule instance,
      ManagedChannel grpcChannel) {
    return Preconditions.checkNotNullFromProvides(instance.createIxreTraBlockingStub(grpcChannel));
  }
}
