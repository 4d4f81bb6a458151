package app.geo;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<DefaultDynamicActionHandler> {
  @Override
  public DefaultDynamicActionHandler get() {
    return provide();
  }

  /**
   * Holder class makes INSTANCE on first getInstance call; get() still returns a new handler each
   * time.
   */
  public static ProviderFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultDynamicActionHandler provide() {
    return new DefaultDynamicActionHandler();
  }

  private static final class InstanceHolder {
    static final ProviderFactory INSTANCE = new ProviderFactory();
  }
}
