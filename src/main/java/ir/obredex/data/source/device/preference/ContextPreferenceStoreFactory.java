/*
 * Dagger factory producing DynamicLayersPreferences from a Context. The private constructor forces
 * callers through create, and get resolves the Context provider again on every call before
 * delegating to newInstance.
 */
package ir.obredex.data.source.device.preference;

import android.content.Context;

public final class ContextPreferenceStoreFactory implements dagger.internal.Factory<DynamicLayersPreferences> {
  private final dagger.internal.Provider<Context> contextProvider;

  private ContextPreferenceStoreFactory(dagger.internal.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextPreferenceStoreFactory create(dagger.internal.Provider<Context> contextProvider) {
    return new ContextPreferenceStoreFactory(contextProvider);
  }

  public static DynamicLayersPreferences newInstance(Context context) {
    return new DynamicLayersPreferences(context);
  }

  @Override
  public DynamicLayersPreferences get() {
    // Each call returns a distinct object, never a cached one.
    return newInstance(contextProvider.get());
  }
}
