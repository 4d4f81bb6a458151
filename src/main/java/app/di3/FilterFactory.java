package app.di3;

import app.data.repository.MapRepresentationRepository;
import app.repository.DynamicLayersRepositoryImpl;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Turns a DynamicLayersRepositoryImpl into a MapRepresentationRepository through module.asKey.
 */
public final class FilterFactory implements e_2<MapRepresentationRepository> {
  private final ComponentBindings module;
  private final i_2<DynamicLayersRepositoryImpl> provider;

  private FilterFactory(ComponentBindings module, i_2<DynamicLayersRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static MapRepresentationRepository proxyFilter(ComponentBindings module, DynamicLayersRepositoryImpl repository) {
    return h_2.e(module.asKey(repository));
  }

  public static FilterFactory create(ComponentBindings module, i_2<DynamicLayersRepositoryImpl> provider) {
    return new FilterFactory(module, provider);
  }

  @Override
  public MapRepresentationRepository get() {
    // provider is consulted on every call, and this factory keeps no repository of its own.
    return proxyFilter(module, provider.get());
  }
}
