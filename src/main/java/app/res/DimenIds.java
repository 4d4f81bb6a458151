/*
 * Static int fields holding ids, most of them read from the generated R class's attr group.
 */
package app.res;

public final class DimenIds {
	public static int dimenSmall = ir.obredex.R.attr.dimenSmall;

	public static int dimenMedium = ir.obredex.R.attr.dimenMedium;

	/**
	 * dimenLarge, like dimenHeader, dimenTextSize and dimenLineHeight, is a fixed integer rather
	 * than a reference, so it keeps this value whatever the generated class holds.
	 */
	public static int dimenLarge = 2130968653;

	public static int dimenPadding = ir.obredex.R.attr.dimenPadding;

	public static int dimenMargin = ir.obredex.R.attr.dimenMargin;

	public static int dimenRadius = ir.obredex.R.attr.dimenRadius;

	public static int dimenIcon = ir.obredex.R.attr.dimenIcon;

	public static int dimenHeader = 2130968658;

	public static int dimenFooter = ir.obredex.R.attr.dimenFooter;

	public static int dimenGutter = ir.obredex.R.attr.dimenGutter;

	public static int dimenSpacing = ir.obredex.R.attr.dimenSpacing;

	public static int dimenInset = ir.obredex.R.attr.dimenInset;

	public static int dimenOffset = ir.obredex.R.attr.dimenOffset;

	public static int dimenBorder = ir.obredex.R.attr.dimenBorder;

	public static int dimenShadow = ir.obredex.R.attr.dimenShadow;

	public static int dimenTextSize = 2130968920;

	public static int dimenLineHeight = 2130968922;
}
