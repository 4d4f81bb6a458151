/*
 * Builds EventLogForwarder instances for Dagger: get() asks the EventLogger provider for a logger
 * on every call and passes it to newInstance, which constructs a new forwarder, so each get()
 * yields a new object.
 */
package analytics.events;

import app.api.EventLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventLogForwarderFactory implements Factory<EventLogForwarder> {

    private final Provider<EventLogger> provider;

    private EventLogForwarderFactory(Provider<EventLogger> provider) {
        this.provider = provider;
    }

    @Override
    public EventLogForwarder get() {
        return newInstance(provider.get());
    }

    public static EventLogForwarderFactory create(Provider<EventLogger> provider) {
        return new EventLogForwarderFactory(provider);
    }

    public static EventLogForwarder newInstance(EventLogger eventLogger) {
        return new EventLogForwarder(eventLogger);
    }
}
