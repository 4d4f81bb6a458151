/*
 * Dagger factory for LatLngEntityMapper: getInstance returns one shared factory, created lazily by
 * the holder class, while get() builds a new mapper on every call.
 */
package app.mapper;

import dagger.internal.Factory;

public final class LatLngEntityMapperFactory implements Factory<LatLngEntityMapper> {
  public static LatLngEntityMapperFactory getInstance() {
    return LatLngEntityMapperFactory.InstanceHolder.instance;
  }

  public static LatLngEntityMapper newInstance() {
    return new LatLngEntityMapper();
  }

  @Override
  public LatLngEntityMapper get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    static final LatLngEntityMapperFactory instance = new LatLngEntityMapperFactory();
  }
}
