/*
 * Dagger factory producing RestrictionPreferences from a Context. create captures the provider,
 * and get pulls a fresh Context value on each call and passes it to newInstance.
 */
package ir.obredex.data.source.device.preference;

import android.content.Context;

public final class ContextStorageFactory implements dagger.internal.Factory<RestrictionPreferences> {
  private final dagger.internal.Provider<Context> contextProvider;

  private ContextStorageFactory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextStorageFactory create(dagger.internal.Provider<Context> contextProvider) {
    return new ContextStorageFactory(contextProvider);
  }

  public static RestrictionPreferences newInstance(Context context) {
    return new RestrictionPreferences(context);
  }

  @Override
  public RestrictionPreferences get() {
    // No caching here, so two calls yield two separate objects.
    return newInstance(contextProvider.get());
  }
}
