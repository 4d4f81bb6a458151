/*
 * Supplies ContributionsMapper objects to Dagger: get() and the static newInstance() both build a
 * new mapper with its no-argument constructor, and getInstance() returns one shared factory.
 */
package app.data.mapper;

import dagger.internal.Factory;

public final class ContributionsMapperFactory implements Factory<ContributionsMapper> {
  @Override
  public ContributionsMapper get() {
    return newInstance();
  }

  public static ContributionsMapper newInstance() {
    return new ContributionsMapper();
  }

  public static ContributionsMapperFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * The JVM initialises this holder only on the first getInstance() call, so the shared factory is
   * created lazily without any locking here.
   */
  private static final class SingletonHolder {
    static final ContributionsMapperFactory INSTANCE = new ContributionsMapperFactory();
  }
}
