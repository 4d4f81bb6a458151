/*
 * Each method assigns one dependency directly into the matching RaahApp field, with no null check.
 * appLogger and logSink must both be set by the time RaahApp.onCreate calls addSink after
 * injecting.
 */
package ir.obredex;

import androidx.work.Configuration;

import app.reports.AppLogger;
import dagger.android.DispatchingAndroidInjector;

/**
 * Setters for RaahApp's package-private injected fields, called by the root component.
 */
public final class RaahAppMembersInjector {
  public static void injectAndroidInjector(RaahApp instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectWorkConfiguration(RaahApp instance, Configuration workConfiguration) {
    instance.workConfiguration = workConfiguration;
  }

  public static void injectAppLogger(RaahApp instance, AppLogger appLogger) {
    instance.appLogger = appLogger;
  }

  public static void injectLogSink(RaahApp instance, AppLogger.LogSink logSink) {
    instance.logSink = logSink;
  }
}
