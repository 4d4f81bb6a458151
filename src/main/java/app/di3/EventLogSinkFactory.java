package app.di3;

import analytics.events.EventLogForwarder;
import app.data.repository.EventLogSink;
import i3.e_2;
import i3.h_2;
import i3.i_2;

/**
 * Exposes EventLogForwarder as EventLogSink through ComponentBindings.asSession. The forwarder is
 * resolved on every get() and nothing is cached, so sharing depends on providerProvider.
 */
public final class EventLogSinkFactory implements e_2<EventLogSink> {
  private final ComponentBindings module;

  private final i_2<EventLogForwarder> providerProvider;

  private EventLogSinkFactory(
      ComponentBindings module, i_2<EventLogForwarder> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public EventLogSink get() {
    return
        h_2.e(module.asSession(providerProvider.get()));
  }

  public static EventLogSinkFactory create(
      ComponentBindings module, i_2<EventLogForwarder> providerProvider) {
    return new EventLogSinkFactory(module, providerProvider);
  }

  /** Proxies {@link ComponentBindings#asSession(EventLogForwarder)}. */
  public static EventLogSink provide(ComponentBindings instance, EventLogForwarder arg) {
    return h_2.e(instance.asSession(arg));
  }
}
