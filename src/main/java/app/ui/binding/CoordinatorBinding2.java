/*
 * Binds the coordinator layout, whose root is a CoordinatorLayout, to fifteen required descendants
 * plus the root itself, all exposed as public final fields. inflate creates the tree from
 * LayoutRes.coordinator and passes its root to bind. bind finds each child ID in a fixed order and
 * throws on the first one that is absent. Only after all are found does it build the instance, so
 * every field of a returned object is non-null. The root appears twice: as the private root
 * returned by getRoot and as the public clRoot field.
 */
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

public final class CoordinatorBinding2 implements ViewBinding {
    /**
     * getRoot returns this field, which is the same object as clRoot.
     */
    private final CoordinatorLayout root;

    public final AppBarLayout appBar;
    public final AppToolbar toolbar;
    public final MaterialButton btnCyvaNo;
    /**
     * Not looked up by ID. bind assigns the root view v itself, so clRoot is identical to
     * getRoot().
     */
    public final CoordinatorLayout clRoot;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TabLayout contributionsTabLayout;
    public final ImageView imageView;
    public final LinearLayout llTop;
    public final LinearLayout llEmptyList;
    public final LoadingErrorStateView stateView;
    public final ProgressBar pbPagination;
    public final RecyclerView rvContributions;
    /**
     * statsDivider and tabBarShadow are typed View, so bind only checks that views with
     * coordinatorDivider1 and coordinatorDivider2 exist, and no cast can fail for them.
     */
    public final View statsDivider;
    public final View tabBarShadow;
    public final TextView titleView;
    public final TextView subtitleView;

    private CoordinatorBinding2(CoordinatorLayout root, AppBarLayout appBar, AppToolbar toolbar, MaterialButton btnCyvaNo, CoordinatorLayout clRoot, CollapsingToolbarLayout collapsingToolbar, TabLayout contributionsTabLayout, ImageView imageView, LinearLayout llTop, LinearLayout llEmptyList, LoadingErrorStateView stateView, ProgressBar pbPagination, RecyclerView rvContributions, View statsDivider, View tabBarShadow, TextView titleView, TextView subtitleView) {
        this.root = root;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.btnCyvaNo = btnCyvaNo;
        this.clRoot = clRoot;
        this.collapsingToolbar = collapsingToolbar;
        this.contributionsTabLayout = contributionsTabLayout;
        this.imageView = imageView;
        this.llTop = llTop;
        this.llEmptyList = llEmptyList;
        this.stateView = stateView;
        this.pbPagination = pbPagination;
        this.rvContributions = rvContributions;
        this.statsDivider = statsDivider;
        this.tabBarShadow = tabBarShadow;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Finds fifteen IDs, from coordinatorAppBar to coordinatorSubtitle, each lookup nested inside
     * the success of the one before. i is set to each ID before its lookup, so at the throw it
     * holds the first ID that returned null. For example, if coordinatorList is missing,
     * coordinatorDivider1 and the later IDs are never looked up, and the message names
     * coordinatorList.
     */
    public static CoordinatorBinding2 bind(View v) {
        int i = ResourceIds.coordinatorAppBar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(v, ResourceIds.coordinatorAppBar);
        if (appBar != null) {
            i = ResourceIds.coordinatorToolbar;
            AppToolbar toolbar = (AppToolbar) ViewBindings.findChildViewById(v, ResourceIds.coordinatorToolbar);
            if (toolbar != null) {
                i = ResourceIds.coordinatorButton;
                MaterialButton btnCyvaNo = (MaterialButton) ViewBindings.findChildViewById(v, ResourceIds.coordinatorButton);
                if (btnCyvaNo != null) {
                    // The root cast sits between the third and fourth lookups. A root that is not
                    // a CoordinatorLayout throws ClassCastException only after coordinatorAppBar,
                    // coordinatorToolbar and coordinatorButton have been found. If one of those
                    // three is missing, that is reported first.
                    CoordinatorLayout clRoot = (CoordinatorLayout) v;
                    i = ResourceIds.coordinatorCollapsingToolbar;
                    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(v, ResourceIds.coordinatorCollapsingToolbar);
                    if (collapsingToolbar != null) {
                        i = ResourceIds.coordinatorTabs;
                        TabLayout contributionsTabLayout = (TabLayout) ViewBindings.findChildViewById(v, ResourceIds.coordinatorTabs);
                        if (contributionsTabLayout != null) {
                            i = ResourceIds.coordinatorImage;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(v, ResourceIds.coordinatorImage);
                            if (imageView != null) {
                                i = ResourceIds.coordinatorHeader;
                                LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(v, ResourceIds.coordinatorHeader);
                                if (llTop != null) {
                                    i = ResourceIds.coordinatorBottom;
                                    LinearLayout llEmptyList = (LinearLayout) ViewBindings.findChildViewById(v, ResourceIds.coordinatorBottom);
                                    if (llEmptyList != null) {
                                        i = ResourceIds.coordinatorState;
                                        LoadingErrorStateView stateView = (LoadingErrorStateView) ViewBindings.findChildViewById(v, ResourceIds.coordinatorState);
                                        if (stateView != null) {
                                            i = ResourceIds.coordinatorProgress;
                                            ProgressBar pbPagination = (ProgressBar) ViewBindings.findChildViewById(v, ResourceIds.coordinatorProgress);
                                            if (pbPagination != null) {
                                                i = ResourceIds.coordinatorList;
                                                RecyclerView rvContributions = (RecyclerView) ViewBindings.findChildViewById(v, ResourceIds.coordinatorList);
                                                if (rvContributions != null) {
                                                    i = ResourceIds.coordinatorDivider1;
                                                    View statsDivider = ViewBindings.findChildViewById(v, ResourceIds.coordinatorDivider1);
                                                    if (statsDivider != null) {
                                                        i = ResourceIds.coordinatorDivider2;
                                                        View tabBarShadow = ViewBindings.findChildViewById(v, ResourceIds.coordinatorDivider2);
                                                        if (tabBarShadow != null) {
                                                            i = ResourceIds.coordinatorTitle;
                                                            TextView titleView = (TextView) ViewBindings.findChildViewById(v, ResourceIds.coordinatorTitle);
                                                            if (titleView != null) {
                                                                i = ResourceIds.coordinatorSubtitle;
                                                                TextView subtitleView = (TextView) ViewBindings.findChildViewById(v, ResourceIds.coordinatorSubtitle);
                                                                if (subtitleView != null) {
                                                                    // clRoot is passed both as the root argument and as
                                                                    // the clRoot argument, which is why the two fields
                                                                    // are the same object.
                                                                    return new CoordinatorBinding2(clRoot, appBar, toolbar, btnCyvaNo, clRoot, collapsingToolbar, contributionsTabLayout, imageView, llTop, llEmptyList, stateView, pbPagination, rvContributions, statsDivider, tabBarShadow, titleView, subtitleView);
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
        // getResourceName turns the numeric ID in i into its resource name using v's Resources. An
        // ID with no name there makes it throw Resources.NotFoundException instead of this
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }

    /**
     * Passes attachToRoot false, so a given parent only supplies LayoutParams. The inflated view
     * is added to viewGroup only when z is true, which then needs a non-null viewGroup.
     */
    public static CoordinatorBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutRes.coordinator, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding happens after any addView, so when a child is missing, the already-added view
        // stays in the parent as the exception is thrown.
        return bind(inflate);
    }

    @Override
    public CoordinatorLayout getRoot() {
        // The same CoordinatorLayout as clRoot.
        return this.root;
    }
}
