package app.di3;

import app.repository.LanraToRepositoryImpl;
import app.data.repository.LanraToRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Exposes a LanraToRepositoryImpl as a LanraToRepository through the module's
 * bindCallback. Its provider sits in the field named clientConfig.
 */
public final class LanraToRepositoryFactory implements Factory<LanraToRepository> {
  private final NetworkModule2 module;

  private final Provider<LanraToRepositoryImpl> clientConfig;

  private LanraToRepositoryFactory(NetworkModule2 module,
      Provider<LanraToRepositoryImpl> clientConfig) {
    this.module = module;
    this.clientConfig = clientConfig;
  }

  @Override
  public LanraToRepository get() {
    // The repository is resolved only when get runs, never in the constructor.
    return provideLanraToRepository(module, clientConfig.get());
  }

  public static LanraToRepositoryFactory create(NetworkModule2 module,
      Provider<LanraToRepositoryImpl> clientConfig) {
    return new LanraToRepositoryFactory(module, clientConfig);
  }

  public static LanraToRepository provideLanraToRepository(NetworkModule2 instance,
      LanraToRepositoryImpl clientConfig) {
    return Preconditions.checkNotNullFromProvides(instance.bindCallback(clientConfig));
  }
}
