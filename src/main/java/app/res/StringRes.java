package app.res;

public final class StringRes {
    /**
     * Literal values ascend by one except for a skip from 2131689475 to 2131689477.
     */
    public static int string_7f0f0000 = 2131689472;
    public static int string_7f0f0001 = 2131689473;
    public static int string_7f0f0002 = 2131689474;
    public static int string_7f0f0003 = 2131689475;
    public static int string_7f0f0005 = 2131689477;
    public static int string_7f0f0006 = 2131689478;

    /**
     * These two come from R.menu, and their field names are camelCase while the menu names are
     * snake_case.
     */
    public static int closedCommentMenu = ir.obredex.R.menu.closed_comment_menu;
    public static int contributionMenu = ir.obredex.R.menu.contribution_menu;
    /**
     * From here on, each field copies the R.string field of the same name.
     */
    public static int CONTRIBUTE_STATS_TITLE = ir.obredex.R.string.CONTRIBUTE_STATS_TITLE;
    public static int LOGIN_PROMPT_NAME = ir.obredex.R.string.LOGIN_PROMPT_NAME;
    public static int LOGIN_PROMPT_TITLE = ir.obredex.R.string.LOGIN_PROMPT_TITLE;
    public static int restriction_faq_link = ir.obredex.R.string.restriction_faq_link;
    public static int restriction_faq_message = ir.obredex.R.string.restriction_faq_message;
    public static int restriction_option_all = ir.obredex.R.string.restriction_option_all;
    public static int restriction_option_none = ir.obredex.R.string.restriction_option_none;
    public static int restriction_option_only_pollution = ir.obredex.R.string.restriction_option_only_pollution;
    public static int restriction_settings_saved = ir.obredex.R.string.restriction_settings_saved;
    public static int restriction_settings_title = ir.obredex.R.string.restriction_settings_title;
}
