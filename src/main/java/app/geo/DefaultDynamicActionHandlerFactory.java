/*
 * Hands out new DefaultDynamicActionHandler objects, which take no dependencies, through one
 * shared factory kept in a lazily loaded holder class.
 */
package app.geo;

import dagger.internal.Factory;

public final class DefaultDynamicActionHandlerFactory implements Factory<DefaultDynamicActionHandler> {
  @Override
  public DefaultDynamicActionHandler get() {
    return provide();
  }

  public static DefaultDynamicActionHandlerFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static DefaultDynamicActionHandler provide() {
    return new DefaultDynamicActionHandler();
  }

  /**
   * The JVM creates INSTANCE when getInstance first touches this class.
   */
  private static final class InstanceHolder {
    static final DefaultDynamicActionHandlerFactory INSTANCE = new DefaultDynamicActionHandlerFactory();
  }
}
