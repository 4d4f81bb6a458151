package app.di.factory;

import android.content.Context;

import i3.e_2;
import i3.i_2;

/**
 * Builds a NavigationContinuityInputsImpl from a Context. A new object is returned on each get().
 */
public final class ContextBoundFactory
    implements e_2<NavigationContinuityInputsImpl> {
  private final i_2<Context> provider1;

  private ContextBoundFactory(i_2<Context> provider1) {
    this.provider1 = provider1;
  }

  public static ContextBoundFactory create(i_2<Context> provider1) {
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
