package app.res;

/**
 * The prefix is 0x7f13. For example, xml_7f130002 is 2131951616 + 2 = 2131951618.
 */
public final class XmlRes {
    public static int xml_7f130002 = 2131951618;
    public static int xml_7f130005 = 2131951621;
    public static int xml_7f130006 = 2131951622;

    public static int isrg_root_x1 = ir.obredex.R.raw.isrg_root_x1;
    public static int public_key = ir.obredex.R.raw.public_key;
}
