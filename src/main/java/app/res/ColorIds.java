package app.res;

/**
 * Fields are static but not final, so readers get the current value at run time. They are not
 * inlined as constants and can't be used as switch case labels.
 */
public final class ColorIds {
	public static int colorAccent = 2130771997;

	public static int colorDivider = 2130771998;
}
