/*
 * Exposes an ActionDispatcher to Dagger by delegating to DispatcherModule.provideActionDispatcher,
 * which receives an ActionDispatcherImpl taken from a Provider. The module instance is held
 * directly rather than through a Provider, so every get call goes to the same module object.
 */
package app.di;

import app.data.repository.ActionDispatcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dispatch.ActionDispatcherImpl;

public final class ActionDispatcher_Factory implements Factory<ActionDispatcher> {
    private final DispatcherModule module;

    private final Provider<ActionDispatcherImpl> dispatcherProvider;

    private ActionDispatcher_Factory(DispatcherModule module,
            Provider<ActionDispatcherImpl> dispatcherProvider) {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public ActionDispatcher get() {
        return provide(module, dispatcherProvider.get());
    }

    public static ActionDispatcher provide(DispatcherModule module, ActionDispatcherImpl dispatcher) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so callers never receive null.
        return Preconditions.checkNotNullFromProvides(module.provideActionDispatcher(dispatcher));
    }

    public static ActionDispatcher_Factory create(DispatcherModule module,
            Provider<ActionDispatcherImpl> dispatcherProvider) {
        return new ActionDispatcher_Factory(module, dispatcherProvider);
    }
}
