/*
 * Builds an OfflineAreaMapper with no dependencies, one new object per get() call. getInstance()
 * returns a single factory that the JVM creates when the holder class is first touched.
 */
package app.data.mapper;

import dagger.internal.Factory;

public final class OfflineAreaMapperFactory implements Factory<OfflineAreaMapper> {
  @Override
  public OfflineAreaMapper get() {
    return newInstance();
  }

  public static OfflineAreaMapper newInstance() {
    return new OfflineAreaMapper();
  }

  public static OfflineAreaMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private static final class SingletonHolder {
    static final OfflineAreaMapperFactory INSTANCE = new OfflineAreaMapperFactory();
  }
}
