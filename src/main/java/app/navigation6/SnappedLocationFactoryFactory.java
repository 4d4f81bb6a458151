/*
 * Hands out new SnappedLocationFactory objects, which need no dependencies. The factory itself is
 * one shared instance kept in a holder class.
 */
package app.navigation6;

import dagger.internal.Factory;

public final class SnappedLocationFactoryFactory implements Factory<SnappedLocationFactory> {
  public static SnappedLocationFactoryFactory getInstance() {
    return SnappedLocationFactoryFactory.SingletonHolder.INSTANCE;
  }

  public static SnappedLocationFactory newInstance() {
    return new SnappedLocationFactory();
  }

  @Override
  public SnappedLocationFactory get() {
    return newInstance();
  }

  /**
   * The JVM initializes this holder only on the first getInstance call, so INSTANCE is built
   * lazily and once.
   */
  private static final class SingletonHolder {
    static final SnappedLocationFactoryFactory INSTANCE = new SnappedLocationFactoryFactory();
  }
}
