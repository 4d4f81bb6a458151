/*
 * Creates a new GenericMapper on each get() or newInstance() call. The factory itself is a single
 * object, built by the nested holder class when getInstance() is first called.
 */
package app.data.mapper;

import dagger.internal.Factory;

public final class GenericMapperFactory implements Factory<GenericMapper> {
  @Override
  public GenericMapper get() {
    return newInstance();
  }

  public static GenericMapper newInstance() {
    return new GenericMapper();
  }

  public static GenericMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private static final class SingletonHolder {
    static final GenericMapperFactory INSTANCE = new GenericMapperFactory();
  }
}
