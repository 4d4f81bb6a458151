package res;

public final class RAssets {
    public static final class drawable {
        public static int default_avatar = ir.obredex.R.drawable.default_avatar;
    }
    /**
     * Holds fourteen view ids; each value equals the matching R.id field, so it can be used
     * anywhere that id is expected.
     */
    public static final class id {
        public static int action_delete = ir.obredex.R.id.action_delete;
        public static int action_report = ir.obredex.R.id.action_report;
        public static int anonymous_name = ir.obredex.R.id.anonymous_name;
        public static int avatar = ir.obredex.R.id.avatar;
        public static int comment = ir.obredex.R.id.comment;
        public static int dislike_view = ir.obredex.R.id.dislike_view;
        public static int footprint_icon = ir.obredex.R.id.footprint_icon;
        public static int footprint_text = ir.obredex.R.id.footprint_text;
        public static int images_list = ir.obredex.R.id.images_list;
        public static int like_view = ir.obredex.R.id.like_view;
        public static int menu_button = ir.obredex.R.id.menu_button;
        public static int rating_bar = ir.obredex.R.id.rating_bar;
        public static int review_date = ir.obredex.R.id.review_date;
        public static int user_name = ir.obredex.R.id.user_name;
    }
    public static final class layout {
        public static int item_poi_review = ir.obredex.R.layout.item_poi_review;
    }
    public static final class menu {
        public static int own_review_menu = ir.obredex.R.menu.own_review_menu;
        public static int review_menu = ir.obredex.R.menu.review_menu;
    }
    public static final class string {
        public static int anonymous_user = ir.obredex.R.string.anonymous_user;
        public static int delete = ir.obredex.R.string.delete;
        public static int delete_review_guide = ir.obredex.R.string.delete_review_guide;
        public static int delete_review_message = ir.obredex.R.string.delete_review_message;
        public static int delete_review_title = ir.obredex.R.string.delete_review_title;
    }
    public static final class style {
        public static int popup_menu_theme = ir.obredex.R.style.popup_menu_theme;
    }
}
