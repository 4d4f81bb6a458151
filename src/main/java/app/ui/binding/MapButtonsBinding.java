/*
 * Gives typed access to a FrameLayout screen holding a map view, a LinearLayout of two
 * MaterialButtons and a text label. inflate calls inflateWithParent with no parent.
 * inflateWithParent inflates the layout, attaches it on request and hands it to bind, which finds
 * the five children in order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.mapbox.mapboxsdk.maps.MapView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class MapButtonsBinding implements ViewBinding {
    private final FrameLayout root;

    public final MaterialButton firstButton;
    public final LinearLayout layout;
    public final TextView label;
    /**
     * A Mapbox MapView. The binding only holds it and forwards none of the map's lifecycle calls.
     */
    public final MapView mapView;
    public final MaterialButton secondButton;

    /**
     * Only bind calls this constructor. The parameter order (buttons, then layout, map and label)
     * follows bind's lookup order.
     */
    private MapButtonsBinding(
            FrameLayout root,
            MaterialButton firstButton,
            MaterialButton secondButton,
            LinearLayout layout,
            MapView mapView,
            TextView label) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.layout = layout;
        this.mapView = mapView;
        this.label = label;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static MapButtonsBinding inflate(LayoutInflater inflater) {
        // A null parent means no layout params come from a parent, and passing false keeps the
        // addView call from being reached with null.
        return inflateWithParent(inflater, null, false);
    }

    public static MapButtonsBinding inflateWithParent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        View view = inflater.inflate(LayoutRes.mapButtons, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    public static MapButtonsBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so after the break it holds the missing view's ID. If the
        // map view is absent, three lookups have passed and the message names ResourceIds.mapView.
        missingId:
        {
            id = ResourceIds.mapFirstButton;
            MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (firstButton != null) {
                id = ResourceIds.mapSecondButton;
                MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {
                    id = ResourceIds.buttonsLayout;
                    LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (layout != null) {
                        id = ResourceIds.mapView;
                        MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, id);
                        if (mapView != null) {
                            id = ResourceIds.mapLabel;
                            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (label != null) {
                                // The root is cast only after all five children are found, so a
                                // root that is not a FrameLayout fails with a ClassCastException.
                                return new MapButtonsBinding(
                                        (FrameLayout) rootView,
                                        firstButton,
                                        secondButton,
                                        layout,
                                        mapView,
                                        label);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
