/*
 * Supplies EventLogSink by handing the EventLogForwarder from providerProvider to
 * ComponentBindings.asSession. A null result from asSession makes
 * Preconditions.checkNotNullFromProvides throw NullPointerException.
 */
package app.di3;

import analytics.events.EventLogForwarder;
import app.data.repository.EventLogSink;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EventLogSinkFactory implements Factory<EventLogSink> {
  private final ComponentBindings module;

  /**
   * Resolved once per get(); this factory stores neither the forwarder nor the sink.
   */
  private final Provider<EventLogForwarder> providerProvider;

  private EventLogSinkFactory(
      ComponentBindings module, Provider<EventLogForwarder> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public EventLogSink get() {
    return
        Preconditions.checkNotNullFromProvides(module.asSession(providerProvider.get()));
  }

  /**
   * The constructor is private, so this is the only way to build the factory.
   */
  public static EventLogSinkFactory create(
      ComponentBindings module, Provider<EventLogForwarder> providerProvider) {
    return new EventLogSinkFactory(module, providerProvider);
  }

  /** Proxies {@link ComponentBindings#asSession(EventLogForwarder)}. */
  public static EventLogSink provide(ComponentBindings instance, EventLogForwarder arg) {
    return Preconditions.checkNotNullFromProvides(instance.asSession(arg));
  }
}
