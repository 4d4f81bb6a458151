/*
 * Binds the button_panel layout, whose root is a LinearLayout, to twelve typed child fields: a
 * MaterialButton, two dividers, a FrameLayout, an icon, two column layouts and five text views.
 * inflate creates the root and calls bind. bind then checks each child in a fixed order and stops
 * at the first one it cannot find. A returned instance therefore always holds every child, and
 * getRoot returns the same root view that was passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ButtonPanelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Must be a MaterialButton in the layout; the cast in bind throws ClassCastException
     * otherwise.
     */
    @NonNull
    public final MaterialButton actionButton;

    /**
     * Kept as a plain View with no cast, so the layout may use any view type for both dividers.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final FrameLayout container;

    /**
     * Must be an AppCompatImageView or a subclass of it; a plain ImageView under this ID makes the
     * cast in bind fail.
     */
    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayout leftColumn;

    @NonNull
    public final LinearLayout rightColumn;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView valueText;

    /**
     * Unlike the four TextView fields above, this one requires an AppCompatTextView, so swapping
     * it for a plain TextView in the layout breaks bind.
     */
    @NonNull
    public final AppCompatTextView labelText;

    /**
     * Reached only from bind, after all twelve lookups succeeded. The arguments are passed in the
     * same order as the fields are declared.
     */
    private ButtonPanelBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton actionButton,
            @NonNull View divider,
            @NonNull View secondDivider,
            @NonNull FrameLayout container,
            @NonNull AppCompatImageView iconImage,
            @NonNull LinearLayout leftColumn,
            @NonNull LinearLayout rightColumn,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView detailText,
            @NonNull TextView valueText,
            @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.divider = divider;
        this.secondDivider = secondDivider;
        this.container = container;
        this.iconImage = iconImage;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.valueText = valueText;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attachToRoot stays false so that the root
        // is added at most once, by the addView call below. A null parent together with
        // attachToParent true makes that call throw.
        View root = inflater.inflate(LayoutRes.button_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        // viewId always holds the ID of the latest lookup. When any lookup returns null, the
        // nested checks fall through to the throw with that ID still set.
        int viewId;
        viewId = ResourceIds.button_panel_action_button;
        MaterialButton actionButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
        if (actionButton != null) {
            viewId = ResourceIds.button_panel_divider;
            // No cast is needed here, because the field type is View.
            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
            if (divider != null) {
                viewId = ResourceIds.button_panel_second_divider;
                View secondDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                if (secondDivider != null) {
                    viewId = ResourceIds.button_panel_container;
                    FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                    if (container != null) {
                        viewId = ResourceIds.button_panel_icon;
                        // Checked after container. If both container and icon are missing, the
                        // exception reports button_panel_container, since the lookup order decides
                        // which missing ID is named.
                        AppCompatImageView iconImage = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                        if (iconImage != null) {
                            viewId = ResourceIds.button_panel_left_column;
                            LinearLayout leftColumn = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                            if (leftColumn != null) {
                                viewId = ResourceIds.button_panel_right_column;
                                LinearLayout rightColumn = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                if (rightColumn != null) {
                                    viewId = ResourceIds.button_panel_title;
                                    TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                    if (titleText != null) {
                                        viewId = ResourceIds.button_panel_subtitle;
                                        TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                        if (subtitleText != null) {
                                            viewId = ResourceIds.button_panel_detail;
                                            TextView detailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                            if (detailText != null) {
                                                viewId = ResourceIds.button_panel_value;
                                                TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                if (valueText != null) {
                                                    viewId = ResourceIds.button_panel_label;
                                                    // This is the last of twelve lookups. Only when it
                                                    // also succeeds is an instance built; any earlier
                                                    // null skips straight to the throw.
                                                    AppCompatTextView labelText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, viewId);
                                                    if (labelText != null) {
                                                        // The root must itself be a LinearLayout, or this
                                                        // cast throws ClassCastException even though every
                                                        // child was found.
                                                        return new ButtonPanelBinding((LinearLayout) rootView, actionButton, divider, secondDivider, container, iconImage, leftColumn, rightColumn, titleText, subtitleText, detailText, valueText, labelText);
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
        // getResourceName turns the failed integer ID into its full package:type/entry name for
        // the message. The exception is a NullPointerException, not a resource error.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
