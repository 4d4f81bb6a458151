/*
 * Builds SignalStrengthListener instances for Dagger, with no dependencies; the factory itself is
 * a single shared instance.
 */
package app.receivers;

import dagger.internal.Factory;

public final class SignalStrengthListenerFactory implements Factory<SignalStrengthListener> {

    public static SignalStrengthListenerFactory getInstance() {
        return SignalStrengthListenerFactory.SingletonHolder.INSTANCE;
    }

    public static SignalStrengthListener newInstance() {
        return new SignalStrengthListener();
    }

    @Override
    public SignalStrengthListener get() {
        // Each call returns a new listener.
        return newInstance();
    }

    /**
     * INSTANCE is created when getInstance first touches this holder, and class initialization
     * makes that thread-safe.
     */
    private static final class SingletonHolder {

        static final SignalStrengthListenerFactory INSTANCE = new SignalStrengthListenerFactory();
    }
}
