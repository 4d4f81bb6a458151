package app.res;

/**
 * Non-final static ints, so callers read the current values at run time. The values are neither
 * inlined nor usable as switch case labels.
 */
public final class DimenIds {
	public static int dimenSmall = 2130968651;

	public static int dimenMedium = 2130968652;

	public static int dimenLarge = 2130968653;

	public static int dimenPadding = 2130968654;

	public static int dimenMargin = 2130968655;

	public static int dimenRadius = 2130968656;

	public static int dimenIcon = 2130968657;

	public static int dimenHeader = 2130968658;

	public static int dimenFooter = 2130968660;

	public static int dimenGutter = 2130968661;

	public static int dimenSpacing = 2130968662;

	public static int dimenInset = 2130968663;

	public static int dimenOffset = 2130968665;

	public static int dimenBorder = 2130968666;

	public static int dimenShadow = 2130968669;

	public static int dimenTextSize = 2130968920;

	public static int dimenLineHeight = 2130968922;
}
