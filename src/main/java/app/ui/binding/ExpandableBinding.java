/*
 * Binds the expandable layout: a LinearLayout root holding an ExpandableLayout, expand and
 * collapse icons, header and body LinearLayouts, a RecyclerView and four TextViews. inflate builds
 * the tree and defers to bind, which looks up the ten children one by one. bind returns a binding
 * only when all ten are found. The first absent child ends the chain and is named in a
 * NullPointerException. The root is cast to LinearLayout last, so a wrong root type shows up as a
 * ClassCastException only after every child lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpandableBinding implements ViewBinding {

    public static ExpandableBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params, but the inflater never attaches the view;
        // attachment is done here so that the same bind path serves both cases.
        View view = inflater.inflate(LayoutRes.expandable, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return ExpandableBinding.bind(view);
    }

    public final ExpandableLayout expandable;

    public final AppCompatImageView expandIcon;

    public final AppCompatImageView collapseIcon;

    /**
     * header and body share the LinearLayout type with the root, but they are distinct children
     * found by their own ids.
     */
    public final LinearLayout header;

    public final LinearLayout body;

    public final RecyclerView list;

    public final TextView title;

    public final TextView subtitle;

    public final TextView details;

    public final TextView footer;


    private final LinearLayout root;
    @Override
    public final LinearLayout getRoot() {
        return this.root;
    }


    private ExpandableBinding(LinearLayout root, ExpandableLayout expandable, AppCompatImageView expandIcon, AppCompatImageView collapseIcon, LinearLayout header, LinearLayout body, RecyclerView list, TextView title, TextView subtitle, TextView details, TextView footer) {
        this.root = root;
        this.expandable = expandable;
        this.expandIcon = expandIcon;
        this.collapseIcon = collapseIcon;
        this.header = header;
        this.body = body;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
        this.details = details;
        this.footer = footer;
    }

    public static ExpandableBinding bind(View rootView) {
        // Lookups run from expandable to expandable_footer, and id holds whichever was tried last;
        // e.g. a layout lacking only expandable_details fails with that id, and footer is never
        // checked.
        int id = ResourceIds.expandable;
        ExpandableLayout expandable = (ExpandableLayout) ViewBindings.findChildViewById(rootView, id);
        if(expandable != null) {
            id = ResourceIds.expand_icon;
            AppCompatImageView expandIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if(expandIcon != null) {
                id = ResourceIds.collapse_icon;
                AppCompatImageView collapseIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if(collapseIcon != null) {
                    id = ResourceIds.expandable_header;
                    LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if(header != null) {
                        id = ResourceIds.expandable_body;
                        LinearLayout body = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if(body != null) {
                            id = ResourceIds.expandable_list;
                            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if(list != null) {
                                id = ResourceIds.expandable_title;
                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if(title != null) {
                                    id = ResourceIds.expandable_subtitle;
                                    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if(subtitle != null) {
                                        id = ResourceIds.expandable_details;
                                        TextView details = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if(details != null) {
                                            id = ResourceIds.expandable_footer;
                                            TextView footer = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if(footer != null) {
                                                // Reached only with all ten children non-null, so
                                                // every field of the binding is non-null.
                                                return new ExpandableBinding((LinearLayout) rootView, expandable, expandIcon, collapseIcon, header, body, list, title, subtitle, details, footer);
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

        // Any lookup failure lands here with id set to the failing step; getResourceName throws
        // its own exception if the id is unknown.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
