/*
 * Gives typed access to a DrawerLayout with a NavigationView and a ViewStub. inflate calls
 * inflateWithParent with no parent; inflateWithParent inflates the layout, attaches it only on
 * request and passes it to bind. bind casts the root and then finds the two children, throwing
 * with the name of the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class DrawerBinding implements ViewBinding {
    private final DrawerLayout root;

    public final DrawerLayout drawer;
    public final NavigationView navigationView;
    /**
     * Holds the stub as found. Inflating a ViewStub replaces it in the hierarchy, so after that
     * this field no longer points at the shown content.
     */
    public final ViewStub stubView;

    private DrawerBinding(
            DrawerLayout root,
            DrawerLayout drawer,
            NavigationView navigationView,
            ViewStub stubView) {
        this.root = root;
        this.drawer = drawer;
        this.navigationView = navigationView;
        this.stubView = stubView;
    }

    @Override
    public DrawerLayout getRoot() {
        return root;
    }

    public static DrawerBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no parent to take layout params from, and passing
        // false keeps addView from being reached with null.
        return inflateWithParent(inflater, null, false);
    }

    public static DrawerBinding inflateWithParent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(LayoutRes.drawer, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static DrawerBinding bind(View rootView) {
        // The cast runs before the lookups, so a wrong root type throws a ClassCastException even
        // when both children exist.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;
        int id;
        missingId:
        {
            id = ResourceIds.navigationView;
            NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navigationView != null) {
                id = ResourceIds.contentStub;
                ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
                if (viewStub != null) {
                    return new DrawerBinding(
                            drawerLayout,
                            drawerLayout,
                            navigationView,
                            viewStub);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
