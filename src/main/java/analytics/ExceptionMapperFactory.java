/*
 * Supplies ExceptionMapper, which needs no dependencies; instance() returns one shared factory,
 * created when the holder class first loads, and every get() makes a new mapper.
 */
package analytics;

import dagger.internal.Factory;

final public class ExceptionMapperFactory implements Factory<ExceptionMapper> {
    public static ExceptionMapperFactory instance() {
        return SingletonHolder.instance;
    }

    public static ExceptionMapper createDispatcher() {
        return new ExceptionMapper();
    }

    @Override
    public ExceptionMapper get() {
        return createDispatcher();
    }

    private static final class SingletonHolder {
        static final ExceptionMapperFactory instance = new ExceptionMapperFactory();
    }
}
