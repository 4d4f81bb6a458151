package app.di3;

import i3.e_2;
import i3.h_2;
import spoofing.reporting.SpoofingReporters;

public final class CoreFactory implements e_2<SpoofingReporters> {
  public static CoreFactory create() {
    // All callers share one instance, created when InstanceHolder is first loaded.
    return InstanceHolder.instance;
  }

  public static SpoofingReporters proxyCore() {
    return h_2.e(ConfigHolder.getDefaultConfig());
  }

  @Override
  public SpoofingReporters get() {
    // ConfigHolder is asked again on each call.
    return proxyCore();
  }

  private static final class InstanceHolder {
    static final CoreFactory instance = new CoreFactory();
  }
}
