/*
 * Produces a new RouteResultMapper on every get() or newInstance() call. The factory takes no
 * providers, so one instance, kept in the nested holder, serves every caller of getInstance().
 */
package app.data.mapper;

import dagger.internal.Factory;

public final class RouteResultMapperFactory implements Factory<RouteResultMapper> {
  @Override
  public RouteResultMapper get() {
    return newInstance();
  }

  public static RouteResultMapper newInstance() {
    return new RouteResultMapper();
  }

  public static RouteResultMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private static final class SingletonHolder {
    static final RouteResultMapperFactory INSTANCE = new RouteResultMapperFactory();
  }
}
