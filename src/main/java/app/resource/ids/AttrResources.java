/*
 * Holds one theme attribute id, which is resolved through a Theme rather than getColor.
 */
package app.resource.ids;

public final class AttrResources {
    public static int backgroundColor = ir.obredex.R.attr.backgroundColor;
}
