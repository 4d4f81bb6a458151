/*
 * Holds the views of a screen rooted in a CoordinatorLayout: an app bar with a collapsing toolbar
 * and header views, two Groups, a loading/error view, a progress bar, a list, a toolbar and four
 * text views. Only bind creates instances, so the caller must supply a root it has already
 * inflated. bind looks up eighteen children by ID, in the same order the fields are declared, and
 * the private constructor stores them with the root. The first lookup that returns null stops the
 * others and becomes the subject of the thrown exception, so a binding that is returned has every
 * field non-null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIds;
import ir.obredex.boom.toolbar.DetailedAppToolbar;
import ir.obredex.presentation.LoadingErrorView;

public final class CollapsingToolbarBinding2 implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final Button button;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final View overlay;
    /**
     * Found under ResourceIds.headerImage, not under an ID called image.
     */
    @NonNull
    public final ImageView image;
    @NonNull
    public final View spacer;
    /**
     * contentGroup and errorGroup are ConstraintLayout Group helpers. bind treats each as a
     * required child like any other view.
     */
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final Group errorGroup;
    /**
     * Found under ResourceIds.headerIcon.
     */
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ShapeableImageView avatar;
    /**
     * Looked up under ResourceIds.loadingError. RecyclerToolbarBinding finds the same
     * LoadingErrorView type under ResourceIds.loadingErrorView, so the two layouts use different
     * IDs for it.
     */
    @NonNull
    public final LoadingErrorView loadingError;
    /**
     * Uses ResourceIds.progress, which is also the ID behind pbPagination in
     * RecyclerToolbarBinding.
     */
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final DetailedAppToolbar toolbar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView footerText;

    /**
     * Argument order must match the call in bind. The constructor has four TextView, two Group,
     * two ImageView and two plain View parameters, so a swap within a type would compile but store
     * the wrong view.
     */
    private CollapsingToolbarBinding2(@NonNull CoordinatorLayout root,
            @NonNull AppBarLayout appBar,
            @NonNull Button button,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull View overlay,
            @NonNull ImageView image,
            @NonNull View spacer,
            @NonNull Group contentGroup,
            @NonNull Group errorGroup,
            @NonNull ImageView icon,
            @NonNull ShapeableImageView avatar,
            @NonNull LoadingErrorView loadingError,
            @NonNull ProgressBar progress,
            @NonNull RecyclerView list,
            @NonNull DetailedAppToolbar toolbar,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView bodyText,
            @NonNull TextView footerText) {
        this.root = root;
        this.appBar = appBar;
        this.button = button;
        this.collapsingToolbar = collapsingToolbar;
        this.overlay = overlay;
        this.image = image;
        this.spacer = spacer;
        this.contentGroup = contentGroup;
        this.errorGroup = errorGroup;
        this.icon = icon;
        this.avatar = avatar;
        this.loadingError = loadingError;
        this.progress = progress;
        this.list = list;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * rootView must be a CoordinatorLayout that contains every listed child. Its type is checked
     * only by the cast after all lookups succeed. So a root of the wrong type that has all the
     * children fails with ClassCastException, not with the missing-view error.
     */
    @NonNull
    public static CollapsingToolbarBinding2 bind(@NonNull View rootView) {
        // Any missing view breaks out to the error thrown below.
        int id;
        // Lookups stop at the first null. For example, if toolbar is absent, titleText through
        // footerText are never searched, and the message names the toolbar ID.
        missingId: {
            id = ResourceIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = ResourceIds.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = ResourceIds.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = ResourceIds.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            // The local is named image, but the ID it is found by is headerImage.
            id = ResourceIds.headerImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ResourceIds.spacer;
            View spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = ResourceIds.contentGroup;
            Group contentGroup = ViewBindings.findChildViewById(rootView, id);
            if (contentGroup == null) {
                break missingId;
            }

            id = ResourceIds.errorGroup;
            Group errorGroup = ViewBindings.findChildViewById(rootView, id);
            if (errorGroup == null) {
                break missingId;
            }

            id = ResourceIds.headerIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = ResourceIds.avatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = ResourceIds.loadingError;
            LoadingErrorView loadingError = ViewBindings.findChildViewById(rootView, id);
            if (loadingError == null) {
                break missingId;
            }

            id = ResourceIds.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = ResourceIds.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = ResourceIds.toolbar;
            DetailedAppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = ResourceIds.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIds.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = ResourceIds.bodyText;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = ResourceIds.footerText;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The cast happens here, after all eighteen lookups.
            return new CollapsingToolbarBinding2((CoordinatorLayout) rootView, appBar, button,
                    collapsingToolbar, overlay, image, spacer, contentGroup, errorGroup, icon,
                    avatar, loadingError, progress, list, toolbar, titleText, subtitleText,
                    bodyText, footerText);
        }
        // id still holds the ID of the failed lookup, so getResourceName turns it into a
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
