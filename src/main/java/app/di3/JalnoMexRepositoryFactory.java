package app.di3;

import app.data.repository.JalnoMexRepository;
import app.repository.JalnoMexRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Supplies JalnoMexRepository through ComponentBindings.asOffer. No result is kept, so every
 * get() asks providerProvider again. Any reuse must come from that provider or from a wrapper
 * around this factory.
 */
public final class JalnoMexRepositoryFactory implements e_2<JalnoMexRepository> {
  private final ComponentBindings module;

  private final i_2<JalnoMexRepositoryImpl> providerProvider;

  private JalnoMexRepositoryFactory(
      ComponentBindings module, i_2<JalnoMexRepositoryImpl> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public JalnoMexRepository get() {
    return
        h_2.e(module.asOffer(providerProvider.get()));
  }

  public static JalnoMexRepositoryFactory create(
      ComponentBindings module, i_2<JalnoMexRepositoryImpl> providerProvider) {
    return new JalnoMexRepositoryFactory(module, providerProvider);
  }

  /** Proxies {@link ComponentBindings#asOffer(JalnoMexRepositoryImpl)}. */
  public static JalnoMexRepository provide(
      ComponentBindings instance,JalnoMexRepositoryImpl arg) {
    return
        h_2.e(instance.asOffer(arg));
  }
}
