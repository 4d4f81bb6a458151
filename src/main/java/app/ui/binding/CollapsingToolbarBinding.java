package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import ir.obredex.boom.view.error.BoomLoadingErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.ResourceIds;

/**
 * Binding for a CoordinatorLayout screen with a collapsing app bar, several images, an error view,
 * a list and a toolbar. It has no inflate method, so callers inflate the layout themselves and
 * pass the result to bind.
 */
public final class CollapsingToolbarBinding implements ViewBinding {
    private final CoordinatorLayout root;

    public final AppBarLayout appBar;
    public final ImageView bannerImage;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final View divider;
    public final BoomLoadingErrorView errorView;
    public final ImageView headerImage;
    public final ImageView iconImage;
    public final ImageView posterImage;
    public final RecyclerView recyclerView;
    public final ShapeableImageView shapeImage;
    public final TextView subtitleText;
    public final TextView titleText;
    public final Toolbar toolbar;

    /**
     * Argument order here must match the call in bind, and it differs from field declaration
     * order.
     */
    private CollapsingToolbarBinding(
            CoordinatorLayout root,
            AppBarLayout appBar,
            CollapsingToolbarLayout collapsingToolbar,
            ImageView headerImage,
            ImageView iconImage,
            ImageView posterImage,
            ImageView bannerImage,
            ShapeableImageView shapeImage,
            BoomLoadingErrorView errorView,
            RecyclerView recyclerView,
            Toolbar toolbar,
            TextView titleText,
            TextView subtitleText,
            View divider) {
        this.root = root;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.headerImage = headerImage;
        this.iconImage = iconImage;
        this.posterImage = posterImage;
        this.bannerImage = bannerImage;
        this.shapeImage = shapeImage;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * All thirteen views are required, and any absent one fails the bind with its resource name.
     * The root cast happens only after all lookups pass.
     */
    public static CollapsingToolbarBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = ResourceIds.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = ResourceIds.collapsingToolbar;
                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
                if (collapsingToolbar != null) {
                    id = ResourceIds.headerImage;
                    ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (headerImage != null) {
                        id = ResourceIds.iconImage;
                        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iconImage != null) {
                            id = ResourceIds.posterImage;
                            ImageView posterImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (posterImage != null) {
                                id = ResourceIds.bannerImage;
                                ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (bannerImage != null) {
                                    id = ResourceIds.shapeImage;
                                    ShapeableImageView shapeImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (shapeImage != null) {
                                        id = ResourceIds.errorView;
                                        BoomLoadingErrorView errorView = (BoomLoadingErrorView) ViewBindings.findChildViewById(rootView, id);
                                        if (errorView != null) {
                                            // The RecyclerView field is bound from the contentList
                                            // ID, whereas ConstraintContentBinding uses a
                                            // recyclerView ID.
                                            id = ResourceIds.contentList;
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                            if (recyclerView != null) {
                                                id = ResourceIds.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                if (toolbar != null) {
                                                    // titleText comes from headerTitle and subtitleText
                                                    // from the title ID. The field names do not match
                                                    // the IDs, so trace views through the IDs.
                                                    id = ResourceIds.headerTitle;
                                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (titleText != null) {
                                                        id = ResourceIds.title;
                                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (subtitleText != null) {
                                                            id = ResourceIds.divider;
                                                            // There is no cast, so any View type is accepted for
                                                            // divider and only its presence is checked.
                                                            View divider = ViewBindings.findChildViewById(rootView, id);
                                                            if (divider != null) {
                                                                // This cast runs last. A root that is not a
                                                                // CoordinatorLayout throws ClassCastException even
                                                                // when every child was found.
                                                                return new CollapsingToolbarBinding(
                                                                        (CoordinatorLayout) rootView,
                                                                        appBar,
                                                                        collapsingToolbar,
                                                                        headerImage,
                                                                        iconImage,
                                                                        posterImage,
                                                                        bannerImage,
                                                                        shapeImage,
                                                                        errorView,
                                                                        recyclerView,
                                                                        toolbar,
                                                                        titleText,
                                                                        subtitleText,
                                                                        divider);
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
                    }
                }
            }
            break missingId;
        }
        // id holds the first ID whose lookup returned null, since the block is left as soon as one
        // fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
