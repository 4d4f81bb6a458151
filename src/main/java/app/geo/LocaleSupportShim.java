/*
 * Holds the initialize hook that LocaleContexts calls before building its LocaleList.
 */
package app.geo;

public final class LocaleSupportShim {
    // No-op.
    public static void initialize(){}
}
