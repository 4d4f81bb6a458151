/*
 * Produces an ApiServiceStub for injection. get() resolves the ManagedChannel provider, hands the
 * channel to the NetworkModule's createBlockingClient and returns that result under the
 * ApiServiceStub type.
 */
package app.di3;

import io.grpc.ManagedChannel;

import app.proto.ApiServiceGrpc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Yields a MainServiceStub built over the provider's ManagedChannel by the module's
 * createBlockingClient.
 */
public final class MainServiceStubFactory implements Factory<ApiServiceGrpc.ApiServiceStub> {
  private final NetworkModule module;

  private final Provider<ManagedChannel> grpcChannel;

  private MainServiceStubFactory(NetworkModule module, Provider<ManagedChannel> grpcChannel) {
    this.module = module;
    this.grpcChannel = grpcChannel;
  }

  @Override
  public ApiServiceGrpc.ApiServiceStub get() {
    // No stub is kept between calls; whether two calls share a channel depends on what the
    // grpcChannel provider returns.
    return provideMainServiceStub(module, grpcChannel.get());
  }

  public static MainServiceStubFactory create(NetworkModule module,
      Provider<ManagedChannel> grpcChannel) {
    return new MainServiceStubFactory(module, grpcChannel);
  }

  public static ApiServiceGrpc.ApiServiceStub provideMainServiceStub(NetworkModule instance,
      ManagedChannel grpcChannel) {
    // A null result from createBlockingClient becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createBlockingClient(grpcChannel));
  }
}
