package app.di3;

import app.config.AppConfigs;
import i3.e_2;
import i3.h_2;
import i3.i_2;
import io.grpc.Z_2;

/**
 * Supplies AppConfigs.Config from module.createBlockingStub, given the value provider returns.
 */
public final class ChannelFactory implements e_2<AppConfigs.Config> {
  private final NetworkModule module;
  private final i_2<Z_2> provider;

  private ChannelFactory(NetworkModule module, i_2<Z_2> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ChannelFactory create(NetworkModule module, i_2<Z_2> provider) {
    return new ChannelFactory(module, provider);
  }

  public static AppConfigs.Config proxyChannel(NetworkModule module, Z_2 channel) {
    return h_2.e(module.createBlockingStub(channel));
  }

  @Override
  public AppConfigs.Config get() {
    // provider is asked anew on each call, and nothing is held here.
    return proxyChannel(module, provider.get());
  }
}
