package app.di3;

import app.data.repository.JalnoMexRepository;
import app.repository.JalnoMexRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies JalnoMexRepository through ComponentBindings.asAdvert. No result is kept, so every
 * get() asks providerProvider again. Any reuse must come from that provider or from a wrapper
 * around this factory.
 */
public final class JalnoMexRepositoryFactory implements Factory<JalnoMexRepository> {
  private final ComponentBindings module;

  private final Provider<JalnoMexRepositoryImpl> providerProvider;

  private JalnoMexRepositoryFactory(
      ComponentBindings module, Provider<JalnoMexRepositoryImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public JalnoMexRepository get() {
    return
        Preconditions.checkNotNullFromProvides(module.asAdvert(providerProvider.get()));
  }

  public static JalnoMexRepositoryFactory create(
      ComponentBindings module, Provider<JalnoMexRepositoryImpl> providerProvider) {
    return new JalnoMexRepositoryFactory(module, providerProvider);
  }

  /** Proxies {@link ComponentBindings#asAdvert(JalnoMexRepositoryImpl)}. */
  public static JalnoMexRepository provide(
      ComponentBindings instance,JalnoMexRepositoryImpl arg) {
    return
        Preconditions.checkNotNullFromProvides(instance.asAdvert(arg));
  }
}
