package ir.obredex.data.source.device.preference;

import android.content.Context;

/**
 * Builds DynamicLayersPreferences from a Context. Nothing is cached, so every get() yields a new
 * object.
 */
public final class ContextPreferenceStoreFactory implements i3.e_2<DynamicLayersPreferences> {
  private final i3.i_2<Context> contextProvider;

  private ContextPreferenceStoreFactory(i3.i_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextPreferenceStoreFactory create(i3.i_2<Context> contextProvider) {
    return new ContextPreferenceStoreFactory(contextProvider);
  }

  public static DynamicLayersPreferences newInstance(Context context) {
    return new DynamicLayersPreferences(context);
  }

  @Override
  public DynamicLayersPreferences get() {
    // Fetches the context again on each call.
    return newInstance(contextProvider.get());
  }
}
