/*
 * Dependency-free Dagger factory for ExceptionMapper. One shared factory lives in InstanceHolder,
 * and both get and create build a new ExceptionMapper on each call.
 */
package app.data.repository;

import dagger.internal.Factory;

public final class ExceptionMapper_Factory implements Factory<ExceptionMapper> {
    public static ExceptionMapper_Factory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ExceptionMapper create() {
        return new ExceptionMapper();
    }

    /**
     * The JVM initializes this holder on first use, so INSTANCE is built once.
     */
    private static final class InstanceHolder {
        static final ExceptionMapper_Factory INSTANCE = new ExceptionMapper_Factory();
    }

    @Override
    public ExceptionMapper get() {
        return create();
    }
}
