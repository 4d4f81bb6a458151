/*
 * Dagger factory whose single, lazily held instance hands out a new ModelProvider from each get()
 * call through newInstance.
 */
package app.mapper;

import dagger.internal.Factory;

public final class ModelProviderFactory implements Factory<ModelProvider> {
  public static ModelProviderFactory getInstance() {
    return ModelProviderFactory.InstanceHolder.instance;
  }

  public static ModelProvider newInstance() {
    return new ModelProvider();
  }

  @Override
  public ModelProvider get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    static final ModelProviderFactory instance = new ModelProviderFactory();
  }
}
