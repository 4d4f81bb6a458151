/*
 * Holds typed references to the views of the boom_card2 layout, whose root is itself a
 * BoomCardView. inflate builds the view tree and hands it to bind, which looks up six required
 * children by resource id in a fixed order. bind fails with a NullPointerException naming the
 * first child it cannot find. Once built, the binding exposes every view through final fields, so
 * callers read them directly instead of repeating the lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ir.obredex.boom.view.BoomCardView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BoomCardBinding2 implements ViewBinding {

    public static BoomCardBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attachToParent is false lets the inflater build layout params
        // for that parent without adding the view; the add happens below, so a null parent with
        // attachToParent true fails at addView.
        View view = inflater.inflate(LayoutRes.boom_card2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return BoomCardBinding2.bind(view);
    }

    /**
     * Same object as getRoot(); the root is cast rather than looked up because the child lookup in
     * bind searches only below the root.
     */
    public final BoomCardView card;

    public final View divider;

    public final AppCompatImageView icon;

    public final RecyclerView list;

    public final TextView title;

    public final TextView subtitle;

    public final TextView caption;
    private final BoomCardView root;
    @Override
    public final BoomCardView getRoot() {
        return this.root;
    }


    private BoomCardBinding2(BoomCardView root, BoomCardView card, View divider, AppCompatImageView icon, RecyclerView list, TextView title, TextView subtitle, TextView caption) {
        this.root = root;
        this.card = card;
        this.divider = divider;
        this.icon = icon;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    public static BoomCardBinding2 bind(View rootView) {
        // The cast comes first, so a root of another type throws ClassCastException before any
        // child lookup.
        BoomCardView card = (BoomCardView) rootView;
        // id always holds the id being checked, so a failed lookup is reported by that id; e.g. if
        // divider and icon are found but the list is not, the message carries the resource name of
        // card_list.
        int id = ResourceIds.card_divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if(divider != null) {
            id = ResourceIds.card_icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if(icon != null) {
                id = ResourceIds.card_list;
                RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if(list != null) {
                    id = ResourceIds.card_title;
                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if(title != null) {
                        id = ResourceIds.card_subtitle;
                        TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if(subtitle != null) {
                            id = ResourceIds.card_caption;
                            TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if(caption != null) {
                                return new BoomCardBinding2(card, card, divider, icon, list, title, subtitle, caption);
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required child is missing; getResourceName itself throws if the id
        // is unknown to the resources.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
