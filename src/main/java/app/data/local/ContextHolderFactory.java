/*
 * Dagger factory for ContextHolder: get pulls a Context from the stored provider on each call and
 * passes it to the static provide, which constructs a new holder around it.
 */
package app.data.local;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextHolderFactory implements Factory<ContextHolder> {
  private final Provider<Context> context;

  private ContextHolderFactory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public ContextHolder get() {
    return provide(context.get());
  }

  public static ContextHolderFactory create(Provider<Context> context) {
    return new ContextHolderFactory(context);
  }

  public static ContextHolder provide(Context context) {
    return new ContextHolder(context);
  }
}
