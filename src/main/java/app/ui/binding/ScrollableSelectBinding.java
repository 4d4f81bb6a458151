/*
 * Binds a layout whose root is a NestedScrollView, holding two buttons, two dividers, an icon, a
 * selectable group and a text view. bind fetches those seven children in a fixed order and stops
 * at the first one it cannot find, throwing with that id's name. On success, the private
 * constructor stores them in final fields. inflate creates the scrollableSelect layout, optionally
 * attaches it, and always returns bind's result for the new root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import ir.obredex.boom.view.SelectableGroup;

import app.res.LayoutRes;
import app.res.ResourceIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollableSelectBinding implements ViewBinding {
    /**
     * The cast to NestedScrollView happens in bind only after every child has been found.
     */
    private final NestedScrollView rootView;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    /**
     * topDivider and bottomDivider are typed as plain View, so any view class under those ids
     * satisfies bind.
     */
    public final View topDivider;

    public final View bottomDivider;

    public final AppCompatImageView icon;

    /**
     * Looked up under ResourceIds.selectableGroup and cast to SelectableGroup by the generic
     * return of findChildViewById.
     */
    public final SelectableGroup selectableGroup;

    public final TextView textView;

    private ScrollableSelectBinding(
            NestedScrollView rootView,
            MaterialButton primaryButton,
            MaterialButton secondaryButton,
            View topDivider,
            View bottomDivider,
            AppCompatImageView icon,
            SelectableGroup selectableGroup,
            TextView textView) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.icon = icon;
        this.selectableGroup = selectableGroup;
        this.textView = textView;
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }

    public static ScrollableSelectBinding bind(View rootView) {
        // Set before each lookup so that a failed check leaves it pointing at the missing view.
        // For example, if both buttons and dividers are found but there is nothing under
        // selectIcon, the message names selectIcon.
        int id;
        id = ResourceIds.primaryButton;
        MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = ResourceIds.secondaryButton;
            MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton != null) {
                id = ResourceIds.topDivider;
                View topDivider = ViewBindings.findChildViewById(rootView, id);
                if (topDivider != null) {
                    id = ResourceIds.bottomDivider;
                    View bottomDivider = ViewBindings.findChildViewById(rootView, id);
                    if (bottomDivider != null) {
                        // Field icon comes from ResourceIds.selectIcon, and textView below from
                        // ResourceIds.selectTextView.
                        id = ResourceIds.selectIcon;
                        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
                        if (icon != null) {
                            id = ResourceIds.selectableGroup;
                            SelectableGroup selectableGroup = ViewBindings.findChildViewById(rootView, id);
                            if (selectableGroup != null) {
                                id = ResourceIds.selectTextView;
                                TextView textView = ViewBindings.findChildViewById(rootView, id);
                                if (textView != null) {
                                    // All seven children were found; a root of another type fails
                                    // here with ClassCastException.
                                    return new ScrollableSelectBinding((NestedScrollView) rootView, primaryButton,
                                            secondaryButton, topDivider, bottomDivider, icon,
                                            selectableGroup, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; the resource name makes the missing view identifiable
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ScrollableSelectBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; it is added to parent
        // only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(LayoutRes.scrollableSelect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
