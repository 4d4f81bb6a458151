package app.localdata;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new PreferenceStore from the Context the provider returns at that moment.
 */
public final class PreferenceStoreFactory implements Factory<PreferenceStore> {
  private final Provider<Context> contextProvider;

  private PreferenceStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceStore get() {
    return newInstance(contextProvider.get());
  }

  public static PreferenceStoreFactory create(Provider<Context> contextProvider) {
    return new PreferenceStoreFactory(contextProvider);
  }

  /**
   * Static path for building a PreferenceStore without a provider.
   */
  public static PreferenceStore newInstance(Context context) {
    return new PreferenceStore(context);
  }
}
