/*
 * Static helpers that each assign one dependency to a field of the given LiveLocationFragment.
 * Each method writes a different field, so call order does not matter, and repeating a call
 * overwrites the previous value.
 */
package app.sheet;

import androidx.lifecycle.ViewModelProvider;

import app.data.repository.NavigationRepositories;

import app.eventlog2.AppLifecycleProvider;

import app.reports.AppLogger;

public final class ComponentInjectors {
  public static void setPrimary(LiveLocationFragment liveLocationFragment,
      NavigationRepositories navigationRepositories) {
    // The argument is stored unchecked, so passing null leaves the field null.
    liveLocationFragment.analyticsManager = navigationRepositories;
  }

  public static void setSecondary(LiveLocationFragment liveLocationFragment,
      AppLifecycleProvider appLifecycleProvider) {
    liveLocationFragment.appLifecycleProvider = appLifecycleProvider;
  }

  public static void setTertiary(LiveLocationFragment liveLocationFragment,
      AppLogger appLogger) {
    liveLocationFragment.appLogger = appLogger;
  }

  public static void setFallback(LiveLocationFragment liveLocationFragment,
      ViewModelProvider.Factory viewModelFactory) {
    liveLocationFragment.viewModelFactory = viewModelFactory;
  }
}
