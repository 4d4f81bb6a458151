/*
 * Dagger factory producing LastKnownLocationPreferences from a Context. create wraps the Context
 * provider, and get fetches a Context from it on each call and forwards it to newInstance.
 */
package ir.obredex.data.source.device.preference;

import android.content.Context;

public final class ContextSettingsStoreFactory implements dagger.internal.Factory<LastKnownLocationPreferences> {
  private final dagger.internal.Provider<Context> contextProvider;

  private ContextSettingsStoreFactory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextSettingsStoreFactory create(dagger.internal.Provider<Context> contextProvider) {
    return new ContextSettingsStoreFactory(contextProvider);
  }

  /**
   * Builds directly from a Context the caller already has, skipping the provider.
   */
  public static LastKnownLocationPreferences newInstance(Context context) {
    return new LastKnownLocationPreferences(context);
  }

  @Override
  public LastKnownLocationPreferences get() {
    return newInstance(contextProvider.get());
  }
}
