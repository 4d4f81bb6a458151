/*
 * Dagger factory for NotificationMapper, which has no dependencies: every get() returns a new
 * mapper from newInstance(), while getInstance() returns the same factory object each time.
 */
package app.data.mapper;

import dagger.internal.Factory;

public final class NotificationMapperFactory implements Factory<NotificationMapper> {
  @Override
  public NotificationMapper get() {
    return newInstance();
  }

  public static NotificationMapper newInstance() {
    return new NotificationMapper();
  }

  public static NotificationMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  private static final class SingletonHolder {
    static final NotificationMapperFactory INSTANCE = new NotificationMapperFactory();
  }
}
