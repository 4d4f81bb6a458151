/*
 * Binds a scrolling layout whose NestedScrollView root holds two buttons, two separators, an
 * image, a selectable group and a body text. bind resolves the seven children by id in a fixed
 * order and throws with the resource name of the first absent one. inflate builds the layout
 * unattached, attaches it through addView on request and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import app.resource.ResourceIds;
import app.resource.ResourceIds2;
import ir.obredex.boom.view.SelectableGroup;

public final class ScrollButtonsBinding implements ViewBinding {
    /**
     * The root, stored under the name scroll and returned by getRoot; it has no separate public
     * field.
     */
    @NonNull
    private final NestedScrollView scroll;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    /**
     * Two plain Views looked up by the separator_top and separator_bottom ids; bind checks only
     * that they exist, not any type beyond View.
     */
    @NonNull
    public final View separatorTop;

    @NonNull
    public final View separatorBottom;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final SelectableGroup selectGroup;

    @NonNull
    public final TextView text;

    private ScrollButtonsBinding(@NonNull NestedScrollView scroll,
            @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
            @NonNull View separatorTop, @NonNull View separatorBottom,
            @NonNull AppCompatImageView image, @NonNull SelectableGroup selectGroup,
            @NonNull TextView text) {
        this.scroll = scroll;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.separatorTop = separatorTop;
        this.separatorBottom = separatorBottom;
        this.image = image;
        this.selectGroup = selectGroup;
        this.text = text;
    }

    @NonNull
    @Override
    public NestedScrollView getRoot() {
        return scroll;
    }

    @NonNull
    public static ScrollButtonsBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved, so the message after the block names the view that was
        // absent, e.g. separator_bottom when everything before it was found.
        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId: {
            id = ResourceIds.primary_button;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = ResourceIds.secondary_button;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = ResourceIds.separator_top;
            View separatorTop = ViewBindings.findChildViewById(rootView, id);
            if (separatorTop == null) {
                break missingId;
            }

            id = ResourceIds.separator_bottom;
            View separatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (separatorBottom == null) {
                break missingId;
            }

            // The image field is found by the top_image id and text by body_text, so renaming a
            // field leaves the id it uses unchanged.
            id = ResourceIds.top_image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ResourceIds.select_group;
            SelectableGroup selectGroup = ViewBindings.findChildViewById(rootView, id);
            if (selectGroup == null) {
                break missingId;
            }

            id = ResourceIds.body_text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // rootView is cast to NestedScrollView only once all seven children exist; another
            // root type then throws a ClassCastException.
            return new ScrollButtonsBinding((NestedScrollView) rootView, primaryButton,
                    secondaryButton, separatorTop, separatorBottom, image, selectGroup, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScrollButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the inflated NestedScrollView that bind
        // expects, even when attaching.
        View root = inflater.inflate(ResourceIds2.scroll_buttons, parent, false);
        // addView on a null parent throws, so attachToParent true needs a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
