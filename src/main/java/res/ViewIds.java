package res;

/**
 * View ids for the next and previous buttons, leg icon, title and subtitle texts.
 */
public final class ViewIds {
    public static int nextButton = ir.obredex.R.id.nextButton;
    public static int previousButton = ir.obredex.R.id.previousButton;
    public static int legIcon = ir.obredex.R.id.legIcon;
    public static int titleText = ir.obredex.R.id.titleText;
    public static int subtitleText = ir.obredex.R.id.subtitleText;
}
