package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;
import app.res.LayoutRes;
import app.res.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a collapsing toolbar screen with tabs, a list, loading and error state, and header
 * and bottom containers. coordinator and root are the same CoordinatorLayout. All fifteen children
 * are required.
 */
public final class CoordinatorBinding2 implements ViewBinding {
    private final CoordinatorLayout root;

    public final AppBarLayout appBar;
    public final AppToolbar toolbar;
    public final MaterialButton button;
    public final CoordinatorLayout coordinator;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TabLayout tabs;
    public final ImageView imageView;
    public final LinearLayout headerContainer;
    public final LinearLayout bottomContainer;
    public final LoadingErrorStateView stateView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final View divider1;
    public final View divider2;
    public final TextView titleView;
    public final TextView subtitleView;

    private CoordinatorBinding2(CoordinatorLayout root, AppBarLayout appBar, AppToolbar toolbar, MaterialButton button, CoordinatorLayout coordinator, CollapsingToolbarLayout collapsingToolbar, TabLayout tabs, ImageView imageView, LinearLayout headerContainer, LinearLayout bottomContainer, LoadingErrorStateView stateView, ProgressBar progressBar, RecyclerView recyclerView, View divider1, View divider2, TextView titleView, TextView subtitleView) {
        this.root = root;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.button = button;
        this.coordinator = coordinator;
        this.collapsingToolbar = collapsingToolbar;
        this.tabs = tabs;
        this.imageView = imageView;
        this.headerContainer = headerContainer;
        this.bottomContainer = bottomContainer;
        this.stateView = stateView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Checks fifteen IDs in a fixed order. i is updated before each check, so the exception names
     * the first missing view. Later views are never examined once one is missing.
     */
    public static CoordinatorBinding2 bind(View v) {
        int i = ResourceIds.coordinatorAppBar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(v, ResourceIds.coordinatorAppBar);
        if (appBar != null) {
            i = ResourceIds.coordinatorToolbar;
            AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(v, ResourceIds.coordinatorToolbar);
            if (toolbar != null) {
                i = ResourceIds.coordinatorButton;
                MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(v, ResourceIds.coordinatorButton);
                if (button != null) {
                    // The cast sits after the first three lookups. A root that is not a
                    // CoordinatorLayout throws ClassCastException only when appBar, toolbar and
                    // button all exist. If any of those is missing, the NullPointerException below
                    // comes first.
                    CoordinatorLayout coordinator = (CoordinatorLayout) v;
                    i = ResourceIds.coordinatorCollapsingToolbar;
                    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(v, ResourceIds.coordinatorCollapsingToolbar);
                    if (collapsingToolbar != null) {
                        i = ResourceIds.coordinatorTabs;
                        TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(v, ResourceIds.coordinatorTabs);
                        if (tabs != null) {
                            i = ResourceIds.coordinatorImage;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(v, ResourceIds.coordinatorImage);
                            if (imageView != null) {
                                i = ResourceIds.coordinatorHeader;
                                LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(v, ResourceIds.coordinatorHeader);
                                if (headerContainer != null) {
                                    i = ResourceIds.coordinatorBottom;
                                    LinearLayout bottomContainer = (LinearLayout) ViewBindings.findChildViewById(v, ResourceIds.coordinatorBottom);
                                    if (bottomContainer != null) {
                                        i = ResourceIds.coordinatorState;
                                        LoadingErrorStateView stateView = (LoadingErrorStateView) ViewBindings.findChildViewById(v, ResourceIds.coordinatorState);
                                        if (stateView != null) {
                                            i = ResourceIds.coordinatorProgress;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(v, ResourceIds.coordinatorProgress);
                                            if (progressBar != null) {
                                                i = ResourceIds.coordinatorList;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(v, ResourceIds.coordinatorList);
                                                if (recyclerView != null) {
                                                    // divider1 and divider2 are kept as plain Views
                                                    // without a cast, so any view type under these IDs
                                                    // is accepted.
                                                    i = ResourceIds.coordinatorDivider1;
                                                    View divider1 = ViewBindings.findChildViewById(v, ResourceIds.coordinatorDivider1);
                                                    if (divider1 != null) {
                                                        i = ResourceIds.coordinatorDivider2;
                                                        View divider2 = ViewBindings.findChildViewById(v, ResourceIds.coordinatorDivider2);
                                                        if (divider2 != null) {
                                                            i = ResourceIds.coordinatorTitle;
                                                            TextView titleView = (TextView) ViewBindings.findChildViewById(v, ResourceIds.coordinatorTitle);
                                                            if (titleView != null) {
                                                                i = ResourceIds.coordinatorSubtitle;
                                                                TextView subtitleView = (TextView) ViewBindings.findChildViewById(v, ResourceIds.coordinatorSubtitle);
                                                                if (subtitleView != null) {
                                                                    // Arguments must follow the constructor order.
                                                                    // Neighbouring parameters share types: two
                                                                    // LinearLayouts, two Views and two TextViews. A swap
                                                                    // among them compiles and binds the wrong view.
                                                                    // coordinator is passed twice, as root and as the
                                                                    // coordinator field.
                                                                    return new CoordinatorBinding2(coordinator, appBar, toolbar, button, coordinator, collapsingToolbar, tabs, imageView, headerContainer, bottomContainer, stateView, progressBar, recyclerView, divider1, divider2, titleView, subtitleView);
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
            }
        }
        // If i has no resource entry, getResourceName throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * Inflated unattached so layout params come from viewGroup. viewGroup must be non-null when z
     * is true, since addView is called on it.
     */
    public static CoordinatorBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.coordinator, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
