/*
 * Dagger factory that builds a NetworkLocationPreferences from an Android Context. create wraps a
 * Context provider, and get asks that provider for a Context on each call and passes it to
 * newInstance.
 */
package ir.obredex.data.source.device.preference;

import android.content.Context;

public final class ContextCacheStoreFactory implements dagger.internal.Factory<NetworkLocationPreferences> {
  private final dagger.internal.Provider<Context> contextProvider;

  private ContextCacheStoreFactory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextCacheStoreFactory create(dagger.internal.Provider<Context> contextProvider) {
    return new ContextCacheStoreFactory(contextProvider);
  }

  public static NetworkLocationPreferences newInstance(Context context) {
    return new NetworkLocationPreferences(context);
  }

  @Override
  public NetworkLocationPreferences get() {
    // Constructs a new object on every call, so any reuse or scoping has to come from the
    // surrounding graph.
    return newInstance(contextProvider.get());
  }
}
