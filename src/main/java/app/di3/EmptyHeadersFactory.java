/*
 * Supplies a new EmptyHeaders on every get(). get2 returns one shared, lazily created factory
 * instance.
 */
package app.di3;

import dagger.internal.Factory;

public final class EmptyHeadersFactory implements Factory<EmptyHeaders> {
  @Override
  public EmptyHeaders get() {
    return proxyProvideObject();
  }

  /**
   * INSTANCE is created on first access through get2, and class initialization runs once, so every
   * get2 call returns the same factory.
   */
  private static final class SingletonHolder {
    static final EmptyHeadersFactory INSTANCE = new EmptyHeadersFactory();
  }

  public static EmptyHeadersFactory get2() {
    return SingletonHolder.INSTANCE;
  }

  public static EmptyHeaders proxyProvideObject() {
    return new EmptyHeaders();
  }
}
