package resource;

public final class LayoutRes {
    public static int itemRaldaTia = ir.obredex.R.layout.item_ralda_tia;
}
