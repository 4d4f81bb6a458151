/*
 * Constructs Presenter objects from a report API, a dispatcher provider, a scheduler provider, a
 * URL config and a string mapper. create wraps five providers, get resolves them each time it is
 * called, and newInstance hands the results to the Presenter constructor.
 */
package app.di.factory;

import app.dispatch.DispatcherProvider;

import core.SchedulerProvider;

import app.api.ReportApi;
import app.session.UrlConfig;

import dagger.internal.Factory;

import dagger.internal.Provider;

import strings.StringMapper;

public final class PresenterFactory implements Factory<Presenter> {
  private final Provider<ReportApi> reportApiProvider;

  /**
   * The name hides that this field holds a Provider wrapping a DispatcherProvider; get unwraps it
   * once before newInstance sees it, and schedulerProvider below works the same way.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<UrlConfig> urlConfigProvider;

  private final Provider<StringMapper> stringMapperProvider;

  private PresenterFactory(
      Provider<ReportApi> reportApiProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UrlConfig> urlConfigProvider,
      Provider<StringMapper> stringMapperProvider) {
    this.reportApiProvider = reportApiProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.schedulerProvider = schedulerProvider;
    this.urlConfigProvider = urlConfigProvider;
    this.stringMapperProvider = stringMapperProvider;
  }

  @Override
  public Presenter get() {
    // The five values are obtained in the order listed and a fresh Presenter is returned per call,
    // so results share state only where a provider returns shared objects.
    return newInstance(
        reportApiProvider.get(),
        dispatcherProvider.get(),
        schedulerProvider.get(),
        urlConfigProvider.get(),
        stringMapperProvider.get());
  }

  public static PresenterFactory create(
      Provider<ReportApi> reportApiProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<UrlConfig> urlConfigProvider,
      Provider<StringMapper> stringMapperProvider) {
    return new PresenterFactory(
        reportApiProvider,
        dispatcherProvider,
        schedulerProvider,
        urlConfigProvider,
        stringMapperProvider);
  }

  /** Proxies {@link Presenter#Presenter}. */
  public static Presenter newInstance(
      ReportApi reportApi,
      DispatcherProvider dispatcherProvider,
      SchedulerProvider schedulerProvider,
      UrlConfig urlConfig,
      StringMapper stringMapper) {
    // Each dependency type appears once here, so the arguments are told apart by type as well as
    // by position.
    return new Presenter(
        reportApi, dispatcherProvider, schedulerProvider, urlConfig, stringMapper);
  }
}
