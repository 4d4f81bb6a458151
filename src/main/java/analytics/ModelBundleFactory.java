/*
 * create() only stores the provider and resolves nothing then. get() and direct callers both go
 * through newInstance, the single call to the ModelBundle constructor.
 */
package analytics;

import app.cache.CacheInterceptor;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a ModelBundle around the CacheInterceptor from bundleProvider, making a new bundle on
 * every get().
 */
public final class ModelBundleFactory implements Factory<ModelBundle> {
  private final Provider<CacheInterceptor> bundleProvider;

  private ModelBundleFactory(Provider<CacheInterceptor> bundleProvider) {
    this.bundleProvider = bundleProvider;
  }

  public static ModelBundleFactory create(Provider<CacheInterceptor> bundleProvider) {
    return new ModelBundleFactory(bundleProvider);
  }

  /**
   * The parameter named bundle is the CacheInterceptor itself, not a ModelBundle.
   */
  public static ModelBundle newInstance(CacheInterceptor bundle) {
    return new ModelBundle(bundle);
  }

  @Override
  public ModelBundle get() {
    return newInstance(bundleProvider.get());
  }
}
