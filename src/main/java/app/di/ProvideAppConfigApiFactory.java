package app.di;

import analytics.AppConfigApi;
import app.repository.VoiceConfigRepository;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies AppConfigApi, which ServiceModule binds to VoiceConfigRepository rather than to a class
 * named after the interface.
 */
public final class ProvideAppConfigApiFactory implements e_2<AppConfigApi> {
  private final ServiceModule module;

  private final i_2<VoiceConfigRepository> binding1Provider;

  private ProvideAppConfigApiFactory(ServiceModule module,
      i_2<VoiceConfigRepository> binding1Provider) {
    this.module = module;
    this.binding1Provider = binding1Provider;
  }

  @Override
  public AppConfigApi get() {
    // binding1Provider is queried on every call, and nothing is cached here.
    return provideAppConfigApi(module, binding1Provider.get());
  }

  public static ProvideAppConfigApiFactory create(ServiceModule module,
      i_2<VoiceConfigRepository> binding1Provider) {
    return new ProvideAppConfigApiFactory(module, binding1Provider);
  }

  public static AppConfigApi provideAppConfigApi(ServiceModule instance, VoiceConfigRepository binding1) {
    return h_2.e(instance.provideAppConfigApi(binding1));
  }
}
