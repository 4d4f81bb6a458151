/*
 * Exposes a catalog screen laid out in a LinearLayout: a toolbar, a scroll area, an image, a
 * loading/error state view, a price tags view and three text views. bind resolves the eight
 * children by id in a fixed order and throws with the resource name of the first absent one.
 * inflate builds the layout unattached, adds it to the parent on request, then binds it. Several
 * fields are found through ids whose names differ from the field names, so the id used for each is
 * noted where it is looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resource.ResourceIds;
import app.resource.ResourceIds2;
import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.presentation.poi.catalog.PoiCatalogPriceTagsView;

public final class PoiCatalogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Found by ResourceIds.content, the same id TabbedListBinding resolves to a LinearLayout. Each
     * binding searches only under its own root, so the two lookups do not interfere.
     */
    @NonNull
    public final NestedScrollView scroll;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final LoadingErrorStateView errorState;

    @NonNull
    public final PoiCatalogPriceTagsView priceTags;

    @NonNull
    public final AppToolbar toolbar;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView footer;

    private PoiCatalogBinding(@NonNull LinearLayout root, @NonNull NestedScrollView scroll,
            @NonNull ShapeableImageView image, @NonNull LoadingErrorStateView errorState,
            @NonNull PoiCatalogPriceTagsView priceTags, @NonNull AppToolbar toolbar,
            @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView footer) {
        this.root = root;
        this.scroll = scroll;
        this.image = image;
        this.errorState = errorState;
        this.priceTags = priceTags;
        this.toolbar = toolbar;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PoiCatalogBinding bind(@NonNull View rootView) {
        int id;
        // Leaves the block with the id of the first required view that is missing.
        missingId: {
            id = ResourceIds.content;
            NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
            if (scroll == null) {
                break missingId;
            }

            id = ResourceIds.image;
            ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ResourceIds.error_state;
            LoadingErrorStateView errorState = ViewBindings.findChildViewById(rootView, id);
            if (errorState == null) {
                break missingId;
            }

            id = ResourceIds.price_tags;
            PoiCatalogPriceTagsView priceTags = ViewBindings.findChildViewById(rootView, id);
            if (priceTags == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // title, subtitle and footer come from the heading, label and caption ids, in that
            // order.
            id = ResourceIds.heading;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = ResourceIds.label;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = ResourceIds.caption;
            TextView footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // Casting happens only after all eight lookups succeed; a root other than a
            // LinearLayout then fails with a ClassCastException instead of the missing-view
            // message.
            return new PoiCatalogBinding((LinearLayout) rootView, scroll, image, errorState,
                    priceTags, toolbar, title, subtitle, footer);
        }
        // id still holds the failing lookup's value here, e.g. ResourceIds.price_tags when only
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PoiCatalogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params while attachToRoot stays false, so bind receives the
        // inflated LinearLayout and not the parent.
        View root = inflater.inflate(ResourceIds2.poi_catalog, parent, false);
        // A null parent works only when attachToParent is false; otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
