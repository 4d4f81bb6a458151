package res;

/**
 * String resource ids for review texts: the empty-state messages, the user's review with or
 * without a comment, and the submit and edit labels.
 */
public final class StringRes {
    public static int noReviewsMessage = ir.obredex.R.string.noReviewsMessage;
    public static int submitReview = ir.obredex.R.string.submitReview;
    public static int noUserReviewMessage = ir.obredex.R.string.noUserReviewMessage;
    public static int userReviewWithCommentMessage = ir.obredex.R.string.userReviewWithCommentMessage;
    public static int editReview = ir.obredex.R.string.editReview;
    public static int userReviewWithoutCommentMessage = ir.obredex.R.string.userReviewWithoutCommentMessage;
}
