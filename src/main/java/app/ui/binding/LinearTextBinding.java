/*
 * Binds the linear-text layout, a LinearLayout root holding three TextViews and two plain View
 * dividers. inflate creates the tree from LayoutRes.linearText and passes its root to bind. bind
 * finds the five children and returns an instance whose root and container are one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding implements ViewBinding {
    private final LinearLayout root;

    /**
     * Set by bind to the root view itself, so it always equals getRoot().
     */
    public final LinearLayout container;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final View divider1;
    public final View divider2;

    private LinearTextBinding(LinearLayout root, LinearLayout container, TextView text1, TextView text2, TextView text3, View divider1, View divider2) {
        this.root = root;
        this.container = container;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    public static LinearTextBinding bind(View v) {
        // v is cast first, so a root of the wrong type fails with ClassCastException before any ID
        // is checked.
        LinearLayout container = (LinearLayout) v;
        // Lookups run linearText1, linearText2, linearText3, linearDivider1, linearDivider2, each
        // only after the one before succeeded, and i names the one that failed. The dividers are
        // typed View and need no cast, so only their presence is checked.
        int i = ResourceIds.linearText1;
        TextView text1 = (TextView) ViewBindings.findChildViewById(v, ResourceIds.linearText1);
        if (text1 != null) {
            i = ResourceIds.linearText2;
            TextView text2 = (TextView) ViewBindings.findChildViewById(v, ResourceIds.linearText2);
            if (text2 != null) {
                i = ResourceIds.linearText3;
                TextView text3 = (TextView) ViewBindings.findChildViewById(v, ResourceIds.linearText3);
                if (text3 != null) {
                    i = ResourceIds.linearDivider1;
                    View divider1 = ViewBindings.findChildViewById(v, ResourceIds.linearDivider1);
                    if (divider1 != null) {
                        i = ResourceIds.linearDivider2;
                        View divider2 = ViewBindings.findChildViewById(v, ResourceIds.linearDivider2);
                        if (divider2 != null) {
                            return new LinearTextBinding(container, container, text1, text2, text3, divider1, divider2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * Inflates without attaching, adds the view to viewGroup only when z is true, then binds. A
     * null viewGroup works only with z false.
     */
    public static LinearTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.linearText, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
