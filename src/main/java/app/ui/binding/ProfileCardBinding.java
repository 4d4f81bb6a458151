/*
 * Binds the profile_card layout, whose ConstraintLayout root also fills the content field, to
 * sixteen typed fields. These are a divider, three AppCompatImageViews, a ShapeableImageView, four
 * row layouts and six text views. Two inflate overloads create the root and call bind, and bind
 * can also wrap an existing root. bind resolves the fifteen children in order and returns an
 * instance only if every one is present. Otherwise it throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ProfileCardBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, so getRoot and content refer to one view.
     */
    @NonNull
    public final ConstraintLayout content;

    /**
     * Plain View with no cast, so the layout may use any view type here.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * Must be a Material ShapeableImageView; a plain or AppCompat image view under this ID makes
     * bind throw ClassCastException.
     */
    @NonNull
    public final ShapeableImageView badgeImage;

    /**
     * The four row fields must each be LinearLayout or a subclass of it.
     */
    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView labelText;

    /**
     * Private, and only bind calls it, with content and rootView being the same object.
     */
    private ProfileCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content,
            @NonNull View divider,
            @NonNull AppCompatImageView avatarImage,
            @NonNull AppCompatImageView coverImage,
            @NonNull AppCompatImageView iconImage,
            @NonNull ShapeableImageView badgeImage,
            @NonNull LinearLayout firstRow,
            @NonNull LinearLayout secondRow,
            @NonNull LinearLayout thirdRow,
            @NonNull LinearLayout fourthRow,
            @NonNull TextView nameText,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView detailText,
            @NonNull TextView valueText,
            @NonNull TextView labelText) {
        this.rootView = rootView;
        this.content = content;
        this.divider = divider;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.nameText = nameText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a parent and is not
     * attached.
     */
    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here. Attachment happens through
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(LayoutRes.profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        // Holds the ID of the last lookup so the exception can report it. The content cast above
        // involves no lookup, so it is never the ID reported.
        int viewId;
        // The root layout also serves as the content view.
        ConstraintLayout content = (ConstraintLayout) rootView;
        viewId = ResourceIds.profile_card_divider;
        // First lookup; with no divider in the layout, none of the other children is searched.
        View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (divider != null) {
            viewId = ResourceIds.profile_card_avatar;
            AppCompatImageView avatarImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (avatarImage != null) {
                viewId = ResourceIds.profile_card_cover;
                AppCompatImageView coverImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                if (coverImage != null) {
                    viewId = ResourceIds.profile_card_icon;
                    AppCompatImageView iconImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                    if (iconImage != null) {
                        viewId = ResourceIds.profile_card_badge;
                        // Cast to ShapeableImageView, which is stricter than the
                        // AppCompatImageView casts before it.
                        ShapeableImageView badgeImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                        if (badgeImage != null) {
                            viewId = ResourceIds.profile_card_first_row;
                            LinearLayout firstRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                            if (firstRow != null) {
                                viewId = ResourceIds.profile_card_second_row;
                                LinearLayout secondRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                if (secondRow != null) {
                                    viewId = ResourceIds.profile_card_third_row;
                                    LinearLayout thirdRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                    if (thirdRow != null) {
                                        viewId = ResourceIds.profile_card_fourth_row;
                                        LinearLayout fourthRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                        if (fourthRow != null) {
                                            viewId = ResourceIds.profile_card_name;
                                            // nameText is the first of six TextView lookups that
                                            // follow the four rows.
                                            TextView nameText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                            if (nameText != null) {
                                                viewId = ResourceIds.profile_card_title;
                                                TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                if (titleText != null) {
                                                    viewId = ResourceIds.profile_card_subtitle;
                                                    TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                    if (subtitleText != null) {
                                                        viewId = ResourceIds.profile_card_detail;
                                                        TextView detailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                        if (detailText != null) {
                                                            viewId = ResourceIds.profile_card_value;
                                                            TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                            if (valueText != null) {
                                                                viewId = ResourceIds.profile_card_label;
                                                                TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                                if (labelText != null) {
                                                                    // The fifteenth and final check has passed, so every
                                                                    // constructor argument is non-null.
                                                                    return new ProfileCardBinding((ConstraintLayout) rootView, content, divider, avatarImage, coverImage, iconImage, badgeImage, firstRow, secondRow, thirdRow, fourthRow, nameText, titleText, subtitleText, detailText, valueText, labelText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the ID left in viewId, for example profile_card_third_row when the
        // first two rows exist but the third does not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
