/*
 * Hands Dagger a new NavigationHistoryMapper for each request. The mapper needs no dependencies,
 * so get() only delegates to newInstance(), and the one factory object sits in a holder class that
 * is initialised on first use.
 */
package app.data.mapper;

import dagger.internal.Factory;

public final class NavigationHistoryMapperFactory implements Factory<NavigationHistoryMapper> {
  @Override
  public NavigationHistoryMapper get() {
    return newInstance();
  }

  public static NavigationHistoryMapper newInstance() {
    return new NavigationHistoryMapper();
  }

  public static NavigationHistoryMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private static final class SingletonHolder {
    static final NavigationHistoryMapperFactory INSTANCE = new NavigationHistoryMapperFactory();
  }
}
