package analytics;

/**
 * The app's build values: package, version, flavor and debug flags.
 */
public interface AppBuildConfig {
    boolean isBetaBuild();

    String getPackageName();

    int getVersionCode();

    String getVersionName();

    String getFlavor();

    boolean isDebugEnabled();

    boolean getDebug();
}
