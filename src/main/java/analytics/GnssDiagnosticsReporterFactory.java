/*
 * Supplies GnssDiagnosticsReporter, which takes no dependencies: getInstance() returns one shared
 * factory, created on first use, and each get() builds a new reporter.
 */
package analytics;

import dagger.internal.Factory;

public final class GnssDiagnosticsReporterFactory implements Factory<GnssDiagnosticsReporter> {
  public static GnssDiagnosticsReporterFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static GnssDiagnosticsReporter newInstance() {
    return new GnssDiagnosticsReporter();
  }

  @Override
  public GnssDiagnosticsReporter get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    static final GnssDiagnosticsReporterFactory INSTANCE = new GnssDiagnosticsReporterFactory();
  }
}
