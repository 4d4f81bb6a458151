package ir.obredex;

import androidx.work.Configuration;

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
}
