/*
 * Binds a list-row layout with a LinearLayout root: an icon, three text views and top and bottom
 * dividers. It offers only bind, so the caller must inflate the layout or obtain the view itself
 * and pass the row root in. Each id is looked up in order, and the first missing one ends binding
 * with an exception that names it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.ResourceIds;

public final class DetailListBinding implements ViewBinding {
    private final LinearLayout root;

    public final AppCompatImageView icon;

    public final TextView title;

    public final TextView subtitle;

    public final TextView detail;

    public final View dividerTop;

    public final View dividerBottom;

    private DetailListBinding(LinearLayout root, AppCompatImageView icon, TextView title,
                              TextView subtitle, TextView detail, View dividerTop, View dividerBottom) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }

    /**
     * Binds given root to a new instance of {@link DetailListBinding}.
     */
    public static DetailListBinding bind(View root) {
        // The last id assigned before a break is the one named in the exception below.
        int id;
        missingId: {
            id = ResourceIds.detailIcon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(root, id);
            if (icon == null) break missingId;
            id = ResourceIds.detailTitle;
            TextView title = (TextView) ViewBindings.findChildViewById(root, id);
            if (title == null) break missingId;
            id = ResourceIds.detailSubtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(root, id);
            if (subtitle == null) break missingId;
            id = ResourceIds.detail;
            TextView detail = (TextView) ViewBindings.findChildViewById(root, id);
            if (detail == null) break missingId;
            id = ResourceIds.dividerTop;
            // The dividers are kept as plain View with no cast, so any view type under these ids
            // is accepted.
            View dividerTop = ViewBindings.findChildViewById(root, id);
            if (dividerTop == null) break missingId;
            id = ResourceIds.dividerBottom;
            View dividerBottom = ViewBindings.findChildViewById(root, id);
            if (dividerBottom == null) break missingId;
            // The root cast runs only after all six children were found, so a non-LinearLayout
            // root throws ClassCastException here.
            return new DetailListBinding((LinearLayout) root, icon, title, subtitle, detail, dividerTop,
                dividerBottom);
        }
        // Reached only by a break; getResourceName turns the id into a readable resource name, for
        // example that of detailBottom's divider id when the bottom divider is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Returns the associated root view.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
