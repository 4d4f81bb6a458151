package app.localdata;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new LocalFilesDataSource from the Context the provider returns at that moment.
 */
public final class PreferenceStoreFactory implements Factory<LocalFilesDataSource> {
  private final Provider<Context> contextProvider;

  private PreferenceStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalFilesDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static PreferenceStoreFactory create(Provider<Context> contextProvider) {
    return new PreferenceStoreFactory(contextProvider);
  }

  /**
   * Static path for building a LocalFilesDataSource without a provider.
   */
  public static LocalFilesDataSource newInstance(Context context) {
    return new LocalFilesDataSource(context);
  }
}
