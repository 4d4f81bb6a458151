/*
 * Dagger factory that connects a gRPC ManagedChannel to a coroutine client stub. The channel comes
 * from a provider on each get() and reaches the module through the static provideQuery.
 */
package app.di3;

import io.grpc.ManagedChannel;

import app.proto.MainServiceCoroutineStub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Yields a MainServiceCoroutineStub built over the provider's ManagedChannel by the module's
 * createCallClient.
 */
public final class MainServiceCoroutineStubFactory implements Factory<MainServiceCoroutineStub> {
  private final NetworkModule module;

  /**
   * Each get() calls this provider, so whether stubs share one channel depends on how the provider
   * is bound.
   */
  private final Provider<ManagedChannel> grpcChannel;

  private MainServiceCoroutineStubFactory(NetworkModule module, Provider<ManagedChannel> grpcChannel) {
    this.module = module;
    this.grpcChannel = grpcChannel;
  }

  @Override
  public MainServiceCoroutineStub get() {
    return provideQuery(module, grpcChannel.get());
  }

  public static MainServiceCoroutineStubFactory create(NetworkModule module,
      Provider<ManagedChannel> grpcChannel) {
    return new MainServiceCoroutineStubFactory(module, grpcChannel);
  }

  /**
   * A null stub from createCallClient throws NullPointerException, so callers never receive null.
   */
  public static MainServiceCoroutineStub provideQuery(NetworkModule instance,
      ManagedChannel grpcChannel) {
    return Preconditions.checkNotNullFromProvides(instance.createCallClient(grpcChannel));
  }
}
