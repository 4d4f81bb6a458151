/*
 * Dagger factory for DomainErrorMapper; the factory itself is one shared, stateless instance.
 */
package ir.obredex.domain.entity.exception;

import dagger.internal.Factory;

public final class DomainErrorMapper_Factory implements Factory<DomainErrorMapper> {
  private static final DomainErrorMapper_Factory INSTANCE = new DomainErrorMapper_Factory();

  /**
   * Each call builds a new mapper, so injections never share a mapper.
   */
  @Override
  public DomainErrorMapper get() {
    return new DomainErrorMapper();
  }

  public static DomainErrorMapper_Factory create() {
    return INSTANCE;
  }

  public static DomainErrorMapper newInstance() {
    return new DomainErrorMapper();
  }
}
