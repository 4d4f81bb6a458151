package app.di3;

import app.analytics.AnalyticsSource;
import app.analytics.AnalyticsSourceImpl;

/**
 * The part of the app graph's provider and bind methods whose types are not all in the build yet
 * (moved out of AppProvidersModule, which keeps the rest). The bind methods return their argument
 * unchanged under an interface type, so one object can back several bindings.
 */
public class AppProvidersModule2 {

  AnalyticsSource bindSource(AnalyticsSourceImpl source) {
    return source;
  }
}
