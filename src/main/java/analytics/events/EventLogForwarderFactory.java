package analytics.events;

import app.api.EventLogger;

import i3.e_2;
import i3.i_2;

public final class EventLogForwarderFactory implements e_2<EventLogForwarder> {

    private final i_2<EventLogger> provider;

    private EventLogForwarderFactory(i_2<EventLogger> provider) {
        this.provider = provider;
    }

    @Override
    public EventLogForwarder get() {
        // The logger is requested only here, and each call builds a separate EventLogForwarder;
        // nothing is cached.
        return newInstance(provider.get());
    }

    public static EventLogForwarderFactory create(i_2<EventLogger> provider) {
        return new EventLogForwarderFactory(provider);
    }

    public static EventLogForwarder newInstance(EventLogger eventLogger) {
        return new EventLogForwarder(eventLogger);
    }
}
