/*
 * Supplies SpoofingReporters from the static ConfigHolder.getDefault(), with no dependencies, so
 * one shared factory instance serves every caller of create().
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import spoofing.reporting.SpoofingReporters;

public final class SpoofingReportersFactory implements Factory<SpoofingReporters> {
  public static SpoofingReportersFactory create() {
    return InstanceHolder.instance;
  }

  public static SpoofingReporters proxyCore() {
    return Preconditions.checkNotNullFromProvides(ConfigHolder.getDefault());
  }

  @Override
  public SpoofingReporters get() {
    return proxyCore();
  }

  /**
   * This holder class delays creating the shared factory until create() first touches it, and JVM
   * class initialization makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final SpoofingReportersFactory instance = new SpoofingReportersFactory();
  }
}
