/*
 * Gives typed access to thirteen views of a CoordinatorLayout screen: an app bar with a collapsing
 * toolbar, a toolbar, a button, an image, a list, an error view and several smaller widgets. There
 * is no inflate method, so callers must already hold the inflated hierarchy and pass its root to
 * bind. bind walks the ids in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. The root appears twice, as the private rootView returned by
 * getRoot and as the public clRoot field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import io.github.florent37.shapeofview.shapes.CircleView;

import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.presentation.LoadingErrorView;

import app.res.ResourceIds;

public final class CoordinatorBinding implements ViewBinding {
    private final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    public final AppToolbar toolbar;

    public final MaterialButton button;

    public final CircleView circleView;

    /**
     * The same object as rootView, obtained by casting the root rather than by an id lookup.
     */
    public final CoordinatorLayout clRoot;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final ImageView image;

    public final LoadingErrorView errorView;

    public final RecyclerView list;

    public final FrameLayout frame;

    public final Space spacer;

    /**
     * Looked up with ResourceIds.subtitleText, the constant CardDetailBinding uses for its
     * subtitleText field.
     */
    public final TextView firstText;

    public final TextView secondText;

    private CoordinatorBinding(CoordinatorLayout rootView, AppBarLayout appBar, AppToolbar toolbar,
            MaterialButton button, CircleView circleView, CoordinatorLayout clRoot,
            CollapsingToolbarLayout collapsingToolbar, ImageView image, LoadingErrorView errorView,
            RecyclerView list, FrameLayout frame, Space spacer, TextView firstText,
            TextView secondText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.button = button;
        this.circleView = circleView;
        this.clRoot = clRoot;
        this.collapsingToolbar = collapsingToolbar;
        this.image = image;
        this.errorView = errorView;
        this.list = list;
        this.frame = frame;
        this.spacer = spacer;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static CoordinatorBinding bind(View rootView) {
        int id;
        missingId: {
            // id is overwritten before each lookup so that, after a break, it still holds the id
            // that failed.
            id = ResourceIds.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = ResourceIds.toolbar;
            AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = ResourceIds.coordinatorButton;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = ResourceIds.circleView;
            CircleView circleView = ViewBindings.findChildViewById(rootView, id);
            if (circleView == null) {
                break missingId;
            }
            // The root is cast here rather than found with findChildViewById, which searches only
            // the root's descendants and would never return the root itself. A root that is not a
            // CoordinatorLayout throws ClassCastException here, before the remaining lookups run.
            CoordinatorLayout clRoot = (CoordinatorLayout) rootView;
            id = ResourceIds.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = ResourceIds.coordinatorImage;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = ResourceIds.errorView;
            // A view with this id that is not a LoadingErrorView throws ClassCastException at this
            // assignment rather than breaking out.
            LoadingErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView == null) {
                break missingId;
            }
            id = ResourceIds.coordinatorList;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = ResourceIds.coordinatorFrame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            id = ResourceIds.coordinatorSpacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }
            id = ResourceIds.subtitleText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }
            id = ResourceIds.coordinatorSecondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }
            // This repeats the cast made for clRoot, so rootView and clRoot end up pointing at the
            // same view.
            return new CoordinatorBinding((CoordinatorLayout) rootView, appBar, toolbar, button, circleView, clRoot, collapsingToolbar, image, errorView, list, frame, spacer, firstText, secondText);
        }
        // Reached only by a break out of missingId; getResourceName converts the failing id to its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
