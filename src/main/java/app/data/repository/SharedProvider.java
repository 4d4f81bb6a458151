package app.data.repository;

import dagger.internal.Factory;

public final class SharedProvider implements Factory<ExceptionMapper> {
    public static SharedProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ExceptionMapper create() {
        return new ExceptionMapper();
    }

    private static final class InstanceHolder {
        static final SharedProvider INSTANCE = new SharedProvider();
    }

    @Override
    public ExceptionMapper get() {
        // This returns a new ExceptionMapper on every call. Only the provider is shared.
        return create();
    }
}
