package app.localdata;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new LocalFilesDataSource from the Context the provider returns at that moment.
 */
public final class LocalFilesDataSourceFactory implements Factory<LocalFilesDataSource> {
  private final Provider<Context> contextProvider;

  private LocalFilesDataSourceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalFilesDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static LocalFilesDataSourceFactory create(Provider<Context> contextProvider) {
    return new LocalFilesDataSourceFactory(contextProvider);
  }

  /**
   * Static path for building a LocalFilesDataSource without a provider.
   */
  public static LocalFilesDataSource newInstance(Context context) {
    return new LocalFilesDataSource(context);
  }
}
