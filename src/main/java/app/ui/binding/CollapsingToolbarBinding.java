/*
 * Gives typed access to a CoordinatorLayout screen with an app bar, a collapsing toolbar, several
 * images, a list, a loading-and-error view, two texts and a divider. There is no inflate method,
 * so callers pass an already inflated root to bind. bind searches for thirteen child views in a
 * fixed order and throws on the first one absent. The found views go into public final fields and
 * the root sits behind getRoot, so every view is resolved once, when bind runs.
 */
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

public final class CollapsingToolbarBinding implements ViewBinding {
    private final CoordinatorLayout root;

    public final AppBarLayout appBar;
    public final ImageView bannerImage;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Held as a plain View, so any view type under ResourceIds.divider is accepted without a cast.
     */
    public final View divider;
    public final BoomLoadingErrorView loadingErrorView;
    public final ImageView headerImage;
    /**
     * Filled from the view found under ResourceIds.iconImage, and ivEdit below is filled from
     * ResourceIds.posterImage. Several field names differ from their resource ID names, so check
     * bind to see which view each field holds.
     */
    public final ImageView ivMenu;
    public final ImageView ivEdit;
    public final RecyclerView rvProfile;
    /**
     * Found under ResourceIds.shapeImage and cast to ShapeableImageView, so the view there must be
     * of that class or bind throws a ClassCastException.
     */
    public final ShapeableImageView ivProfile;
    public final TextView subtitleText;
    /**
     * Holds the view found under ResourceIds.headerTitle, while subtitleText holds the one under
     * ResourceIds.title.
     */
    public final TextView tvBio;
    public final Toolbar toolbar;

    /**
     * Only bind calls this private constructor. Its parameter order follows the lookup order in
     * bind, not the field order above.
     */
    private CollapsingToolbarBinding(
            CoordinatorLayout root,
            AppBarLayout appBar,
            CollapsingToolbarLayout collapsingToolbar,
            ImageView headerImage,
            ImageView ivMenu,
            ImageView ivEdit,
            ImageView bannerImage,
            ShapeableImageView ivProfile,
            BoomLoadingErrorView loadingErrorView,
            RecyclerView rvProfile,
            Toolbar toolbar,
            TextView tvBio,
            TextView subtitleText,
            View divider) {
        this.root = root;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.headerImage = headerImage;
        this.ivMenu = ivMenu;
        this.ivEdit = ivEdit;
        this.bannerImage = bannerImage;
        this.ivProfile = ivProfile;
        this.loadingErrorView = loadingErrorView;
        this.rvProfile = rvProfile;
        this.toolbar = toolbar;
        this.tvBio = tvBio;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Needs a root already inflated from the matching layout, and each child is searched for among
     * rootView's descendants. A failed lookup, or a root that is not a CoordinatorLayout, ends in
     * an exception rather than a partly filled binding.
     */
    public static CollapsingToolbarBinding bind(View rootView) {
        int id;
        // id is reassigned before every lookup, so after the break it names the lookup that
        // returned null. If the toolbar is missing, for example, the nine earlier lookups have
        // succeeded, id is ResourceIds.toolbar, and the exception reports that name.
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
                        ImageView ivMenu = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivMenu != null) {
                            id = ResourceIds.posterImage;
                            ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivEdit != null) {
                                id = ResourceIds.bannerImage;
                                ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (bannerImage != null) {
                                    id = ResourceIds.shapeImage;
                                    ShapeableImageView ivProfile = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivProfile != null) {
                                        id = ResourceIds.errorView;
                                        BoomLoadingErrorView loadingErrorView = (BoomLoadingErrorView) ViewBindings.findChildViewById(rootView, id);
                                        if (loadingErrorView != null) {
                                            id = ResourceIds.contentList;
                                            RecyclerView rvProfile = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                            if (rvProfile != null) {
                                                id = ResourceIds.toolbar;
                                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                                if (toolbar != null) {
                                                    id = ResourceIds.headerTitle;
                                                    TextView tvBio = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvBio != null) {
                                                        id = ResourceIds.title;
                                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (subtitleText != null) {
                                                            id = ResourceIds.divider;
                                                            View divider = ViewBindings.findChildViewById(rootView, id);
                                                            if (divider != null) {
                                                                // The root cast comes last, so a wrong root type
                                                                // shows up as a ClassCastException only after all
                                                                // thirteen children have been found.
                                                                return new CollapsingToolbarBinding(
                                                                        (CoordinatorLayout) rootView,
                                                                        appBar,
                                                                        collapsingToolbar,
                                                                        headerImage,
                                                                        ivMenu,
                                                                        ivEdit,
                                                                        bannerImage,
                                                                        ivProfile,
                                                                        loadingErrorView,
                                                                        rvProfile,
                                                                        toolbar,
                                                                        tvBio,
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
            // Reached only when some lookup returned null; a successful bind returns from inside
            // the nesting and never gets here.
            break missingId;
        }
        // getResourceName turns the saved integer ID into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
