/*
 * Holds a single static int id, stringDefault, set to a literal integer.
 */
package app.res;

public final class StringIds {
	public static int stringDefault = 2131034119;
}
