/*
 * Provides PointNavigationMapper instances: get() calls newInstance(), which runs the no-argument
 * constructor each time, and getInstance() shares one factory held in a lazily initialised nested
 * class.
 */
package app.data.mapper;

import dagger.internal.Factory;

public final class PointNavigationMapperFactory implements Factory<PointNavigationMapper> {
  @Override
  public PointNavigationMapper get() {
    return newInstance();
  }

  public static PointNavigationMapper newInstance() {
    return new PointNavigationMapper();
  }

  public static PointNavigationMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private static final class SingletonHolder {
    static final PointNavigationMapperFactory INSTANCE = new PointNavigationMapperFactory();
  }
}
