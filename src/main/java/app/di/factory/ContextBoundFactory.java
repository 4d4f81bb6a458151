/*
 * Supplies NavigationContinuityInputsImpl objects from a single Context provider. get() fetches
 * the Context and passes it through newInstance to the constructor, creating a new object on every
 * call. Which Context arrives is decided by the provider handed to create.
 */
package app.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextBoundFactory
    implements Factory<NavigationContinuityInputsImpl> {
  private final Provider<Context> provider1;

  private ContextBoundFactory(Provider<Context> provider1) {
    this.provider1 = provider1;
  }

  public static ContextBoundFactory create(Provider<Context> provider1) {
    return new ContextBoundFactory(provider1);
  }

  public static NavigationContinuityInputsImpl newInstance(Context context) {
    return new NavigationContinuityInputsImpl(context);
  }

  @Override
  public NavigationContinuityInputsImpl get() {
    return newInstance(provider1.get());
  }
}
