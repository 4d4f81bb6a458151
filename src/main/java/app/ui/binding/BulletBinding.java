/*
 * Binds the bullet layout: inflate builds a FrameLayout-rooted tree, and bind collects a
 * BulletView, an optional separator and two TextViews into final fields. Three of the four
 * children are required, and a missing one ends bind with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ir.obredex.navigation.ui.trafficjam.BulletView;

import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BulletBinding implements ViewBinding {

    public static BulletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.bullet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return BulletBinding.bind(view);
    }


    public final BulletView bullet;

    /**
     * Null when the layout has no view with the separator id, so callers must check it before use.
     */
    public final View separator;

    public final TextView title;

    public final TextView subtitle;
    private final FrameLayout root;
    @Override
    public final FrameLayout getRoot() {
        return this.root;
    }


    private BulletBinding(FrameLayout root, BulletView bullet, View separator, TextView title, TextView subtitle) {
        this.root = root;
        this.bullet = bullet;
        this.separator = separator;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static BulletBinding bind(View rootView) {
        int id = ResourceIds.bullet;
        BulletView bullet = (BulletView) ViewBindings.findChildViewById(rootView, id);
        if(bullet != null) {
            // Not required: may be null
            View separator = ViewBindings.findChildViewById(rootView, ResourceIds.bullet_separator);
            id = ResourceIds.bullet_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(title != null) {
                id = ResourceIds.bullet_subtitle;
                TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                if(subtitle != null) {
                    // The root is cast at this point, so a non-FrameLayout root throws
                    // ClassCastException only after all required children were found.
                    return new BulletBinding((FrameLayout) rootView, bullet, separator, title, subtitle);
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
