/*
 * Supplies SessionIds from AppProvidersModule.provideDefaultConfig, which takes no arguments, so
 * the factory holds only the module and needs no providers.
 */
package app.di3;

import app.receivers.SessionIds;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionIdsFactory implements Factory<SessionIds> {
  private final AppProvidersModule module;

  private SessionIdsFactory(AppProvidersModule module) {
    this.module = module;
  }

  @Override
  public SessionIds get() {
    return proxyMessaging(module);
  }

  public static SessionIdsFactory create(AppProvidersModule module) {
    return new SessionIdsFactory(module);
  }

  public static SessionIds proxyMessaging(AppProvidersModule instance) {
    // A null from provideDefaultConfig causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultConfig());
  }
}
