/*
 * Holds the generated id of the carExtenderEnabled boolean resource.
 */
package core;

public final class FlagIds {
    public static int carExtenderEnabled = ir.obredex.R.bool.carExtenderEnabled;
}
