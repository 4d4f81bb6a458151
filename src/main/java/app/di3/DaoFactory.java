package app.di3;

import app.data.repository.NetworkLocationRepository;
import app.repository.NetworkLocationRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Turns a NetworkLocationRepositoryImpl into a NetworkLocationRepository through module.asEvent.
 */
public final class DaoFactory implements e_2<NetworkLocationRepository> {
  private final ComponentBindings module;
  private final i_2<NetworkLocationRepositoryImpl> provider;

  private DaoFactory(ComponentBindings module, i_2<NetworkLocationRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static NetworkLocationRepository proxyDao(ComponentBindings module, NetworkLocationRepositoryImpl repository) {
    return h_2.e(module.asEvent(repository));
  }

  public static DaoFactory create(ComponentBindings module, i_2<NetworkLocationRepositoryImpl> provider) {
    return new DaoFactory(module, provider);
  }

  @Override
  public NetworkLocationRepository get() {
    // provider is read on every call, and this factory keeps no instance of its own.
    return proxyDao(module, provider.get());
  }
}
