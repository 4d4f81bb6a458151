/*
 * Supplies AppConfigApi by pulling a VoiceConfigRepository from binding1Provider and passing it to
 * ServiceModule.provideAppConfigApi, which returns that same object as the API type.
 */
package app.di;

import analytics.AppConfigApi;
import app.repository.VoiceConfigRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProvideAppConfigApiFactory implements Factory<AppConfigApi> {
  private final ServiceModule module;

  private final Provider<VoiceConfigRepository> binding1Provider;

  private ProvideAppConfigApiFactory(ServiceModule module,
      Provider<VoiceConfigRepository> binding1Provider) {
    this.module = module;
    this.binding1Provider = binding1Provider;
  }

  @Override
  public AppConfigApi get() {
    return provideAppConfigApi(module, binding1Provider.get());
  }

  public static ProvideAppConfigApiFactory create(ServiceModule module,
      Provider<VoiceConfigRepository> binding1Provider) {
    return new ProvideAppConfigApiFactory(module, binding1Provider);
  }

  public static AppConfigApi provideAppConfigApi(ServiceModule instance, VoiceConfigRepository binding1) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never enters the graph as an AppConfigApi.
    return Preconditions.checkNotNullFromProvides(instance.provideAppConfigApi(binding1));
  }
}
