/*
 * The ManagedChannel is resolved on every get(), so stubs built on separate calls share a channel
 * only if the grpcChannel provider returns the same one; no stub is kept between calls.
 */
package app.di3;

import io.grpc.ManagedChannel;

import ixretra.PerfMetricsGrpc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds a PerfMetricsStub over the ManagedChannel that the provider yields, via the module's
 * createPerfMetricsStub.
 */
public final class GrpcStubFactory implements Factory<PerfMetricsGrpc.PerfMetricsStub> {
  private final NetworkModule module;

  private final Provider<ManagedChannel> grpcChannel;

  private GrpcStubFactory(NetworkModule module, Provider<ManagedChannel> grpcChannel) {
    this.module = module;
    this.grpcChannel = grpcChannel;
  }

  @Override
  public PerfMetricsGrpc.PerfMetricsStub get() {
    return provideGrpcStub(module, grpcChannel.get());
  }

  public static GrpcStubFactory create(NetworkModule module,
      Provider<ManagedChannel> grpcChannel) {
    return new GrpcStubFactory(module, grpcChannel);
  }

  public static PerfMetricsGrpc.PerfMetricsStub provideGrpcStub(NetworkModule instance,
      ManagedChannel grpcChannel) {
    // The result of createPerfMetricsBlockingStub is returned under the PerfMetricsStub type; a
    // null triggers a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createPerfMetricsBlockingStub(grpcChannel));
  }
}
