/*
 * Holds two menu resource ids from the generated R class, for MenuInflater.inflate.
 */
package app.res;

public final class MenuRes {
    public static int profileGuest = ir.obredex.R.menu.profile_guest;
    public static int profileOwner = ir.obredex.R.menu.profile_owner;
}
