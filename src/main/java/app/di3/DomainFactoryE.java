package app.di3;

import app.data.repository.EvriTraRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.repository.EvriTraRepositoryImpl;

/**
 * Exposes EvriTraRepositoryImpl as EvriTraRepository through
 * ComponentBindings.asSink.
 */
public final class DomainFactoryE implements Factory<EvriTraRepository> {
  private final ComponentBindings module;

  private final Provider<EvriTraRepositoryImpl> inputProvider;

  private DomainFactoryE(ComponentBindings module,
      Provider<EvriTraRepositoryImpl> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public EvriTraRepository get() {
    // Each get() requests the implementation again. Sharing depends on the input provider's scope.
    return proxyProvideDomainE(module, inputProvider.get());
  }

  public static DomainFactoryE create(ComponentBindings module,
      Provider<EvriTraRepositoryImpl> inputProvider) {
    return new DomainFactoryE(module, inputProvider);
  }

  public static EvriTraRepository proxyProvideDomainE(ComponentBindings instance,
      EvriTraRepositoryImpl input) {
    return Preconditions.checkNotNull(instance.asSink(input));
  }
}
