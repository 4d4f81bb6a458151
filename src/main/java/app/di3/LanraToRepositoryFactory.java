package app.di3;

import app.api.GrpcLanraToRepository;
import app.api.LanraToRepository;

import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes a GrpcLanraToRepository as a LanraToRepository through the module's
 * bindCallback. Its provider sits in the field named clientConfig.
 */
public final class LanraToRepositoryFactory implements e_2<LanraToRepository> {
  private final NetworkModule2 module;

  private final i_2<GrpcLanraToRepository> clientConfig;

  private LanraToRepositoryFactory(NetworkModule2 module,
      i_2<GrpcLanraToRepository> clientConfig) {
    this.module = module;
    this.clientConfig = clientConfig;
  }

  @Override
  public LanraToRepository get() {
    // The repository is resolved only when get runs, never in the constructor.
    return provideLanraToRepository(module, clientConfig.get());
  }

  public static LanraToRepositoryFactory create(NetworkModule2 module,
      i_2<GrpcLanraToRepository> clientConfig) {
    return new LanraToRepositoryFactory(module, clientConfig);
  }

  public static LanraToRepository provideLanraToRepository(NetworkModule2 instance,
      GrpcLanraToRepository clientConfig) {
    return h_2.e(instance.bindCallback(clientConfig));
  }
}
