/*
 * Supplies a ContextStore for injection. get() resolves the Android Context and passes it to the
 * static proxyProvideContextA, which makes the module call.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.theme.ContextStore;

/**
 * Wraps a Context as a ContextStore through ComponentBindings.provideContextStore.
 */
public final class ContextStoreFactory implements Factory<ContextStore> {
  private final ComponentBindings module;

  /**
   * Queried on every get(); this factory keeps no Context of its own.
   */
  private final Provider<Context> contextProvider;

  private ContextStoreFactory(ComponentBindings module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextStore get() {
    return proxyProvideContextA(module, contextProvider.get());
  }

  public static ContextStoreFactory create(ComponentBindings module,
      Provider<Context> contextProvider) {
    return new ContextStoreFactory(module, contextProvider);
  }

  public static ContextStore proxyProvideContextA(ComponentBindings instance, Context input) {
    // Uses the plain Preconditions.checkNotNull rather than the provides-specific check used by
    // most factories here, so a null ContextStore still ends in NullPointerException.
    return Preconditions.checkNotNull(instance.provideContextStore(input));
  }
}
