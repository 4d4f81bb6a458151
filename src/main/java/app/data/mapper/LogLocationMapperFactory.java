/*
 * Dagger factory that assembles a LogLocationMapper from an Android Context, CommonHeaders and an
 * IntValueSupplier. create stores one Provider for each, and every get call reads all three and
 * forwards the values to newInstance. Whether those arguments are shared or fresh depends on how
 * the providers are bound. newInstance skips the providers and suits callers that already hold the
 * values.
 */
package app.data.mapper;

import android.content.Context;

import app.api.CommonHeaders;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.localdata.IntValueSupplier;

public final class LogLocationMapperFactory implements Factory<LogLocationMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<CommonHeaders> settingsProvider;

  private final Provider<IntValueSupplier> preferencesProvider;

  /**
   * The constructor is private, so instances come only from create.
   */
  private LogLocationMapperFactory(Provider<Context> contextProvider,
      Provider<CommonHeaders> settingsProvider,
      Provider<IntValueSupplier> preferencesProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LogLocationMapper get() {
    return newInstance(contextProvider.get(), settingsProvider.get(), preferencesProvider.get());
  }

  public static LogLocationMapperFactory create(
      Provider<Context> contextProvider,
      Provider<CommonHeaders> settingsProvider,
      Provider<IntValueSupplier> preferencesProvider) {
    return new LogLocationMapperFactory(contextProvider, settingsProvider, preferencesProvider);
  }

  /**
   * Arguments go to the LogLocationMapper constructor in this order: Context, CommonHeaders,
   * then IntValueSupplier. Each is passed on unchanged.
   */
  public static LogLocationMapper newInstance(Context context, CommonHeaders settings,
      IntValueSupplier preferences) {
    return new LogLocationMapper(context, settings, preferences);
  }
}
