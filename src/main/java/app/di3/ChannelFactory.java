package app.di3;

import io.grpc.ManagedChannel;

import app.config.AppMetaGrpc;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies AppMetaGrpc.AppMetaStub from module.createBlockingStub, given the value provider returns.
 */
public final class ChannelFactory implements Factory<AppMetaGrpc.AppMetaStub> {
  private final NetworkModule module;
  private final Provider<ManagedChannel> provider;

  private ChannelFactory(NetworkModule module, Provider<ManagedChannel> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ChannelFactory create(NetworkModule module, Provider<ManagedChannel> provider) {
    return new ChannelFactory(module, provider);
  }

  /**
   * Static so a caller already holding a channel can build the stub without a factory instance; a
   * null from the module fails here with a NullPointerException rather than being passed on.
   */
  public static AppMetaGrpc.AppMetaStub proxyChannel(NetworkModule module, ManagedChannel channel) {
    return Preconditions.checkNotNullFromProvides(module.createBlockingStub(channel));
  }

  @Override
  public AppMetaGrpc.AppMetaStub get() {
    // The provider is asked for a channel on every call and no stub is cached, so each get builds
    // a fresh stub.
    return proxyChannel(module, provider.get());
  }
}
