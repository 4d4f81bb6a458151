/*
 * Collects thirteen named children of the fragment_contributions layout under one LinearLayout
 * root. They include a LoadingErrorStateView, a MaterialButton, two RecyclerViews, a TabLayout, a
 * DetailedAppToolbar, and several plain View, FrameLayout and TextView children. Callers either
 * inflate the layout, optionally attaching it to a parent, or call bind on a view they inflated
 * themselves. bind resolves all thirteen IDs in a fixed order and throws at the first one it
 * cannot find, so every public field is non-null in any instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import ir.obredex.R;
import ir.obredex.boom.toolbar.DetailedAppToolbar;
import ir.obredex.boom.resource.LoadingErrorStateView;

public final class FragmentContributionsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingErrorStateView stateView;

  @NonNull
  public final MaterialButton btnCyvaNo;

  @NonNull
  public final RecyclerView llEmptyList;

  /**
   * pbPagination, statsDivider and tabBarShadow are held only as View, so callers get no subtype
   * methods without a cast.
   */
  @NonNull
  public final View pbPagination;

  @NonNull
  public final View statsDivider;

  @NonNull
  public final FrameLayout llTop;

  @NonNull
  public final TextView tvStatsTop;

  @NonNull
  public final TextView tvStatsBottom;

  @NonNull
  public final FrameLayout clRoot;

  /**
   * TabLayout comes from the Material Components library. bind's assignment fails with
   * ClassCastException if the view with this ID is of another type.
   */
  @NonNull
  public final TabLayout contributionsTabLayout;

  @NonNull
  public final View tabBarShadow;

  @NonNull
  public final RecyclerView rvContributions;

  @NonNull
  public final DetailedAppToolbar toolbar;

  /**
   * Arguments are positional, and several share a type (two FrameLayouts, two TextViews, two
   * RecyclerViews, three Views). A swapped argument in bind's call would still compile but put the
   * wrong view in a field.
   */
  private FragmentContributionsBinding(@NonNull LinearLayout rootView, @NonNull LoadingErrorStateView stateView, @NonNull MaterialButton btnCyvaNo, @NonNull RecyclerView llEmptyList, @NonNull View pbPagination, @NonNull View statsDivider, @NonNull FrameLayout llTop, @NonNull TextView tvStatsTop, @NonNull TextView tvStatsBottom, @NonNull FrameLayout clRoot, @NonNull TabLayout contributionsTabLayout, @NonNull View tabBarShadow, @NonNull RecyclerView rvContributions, @NonNull DetailedAppToolbar toolbar) {
    this.rootView = rootView;
    this.stateView = stateView;
    this.btnCyvaNo = btnCyvaNo;
    this.llEmptyList = llEmptyList;
    this.pbPagination = pbPagination;
    this.statsDivider = statsDivider;
    this.llTop = llTop;
    this.tvStatsTop = tvStatsTop;
    this.tvStatsBottom = tvStatsBottom;
    this.clRoot = clRoot;
    this.contributionsTabLayout = contributionsTabLayout;
    this.tabBarShadow = tabBarShadow;
    this.rvContributions = rvContributions;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContributionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContributionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. If attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_contributions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContributionsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on break, it names the view that failed. For
    // example, with stateView and btnCyvaNo found but llEmptyList missing, the message names
    // package:id/llEmptyList.
    missingId: {
      id = R.id.stateView;
      LoadingErrorStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.btnCyvaNo;
      MaterialButton btnCyvaNo = ViewBindings.findChildViewById(rootView, id);
      if (btnCyvaNo == null) {
        break missingId;
      }

      id = R.id.llEmptyList;
      RecyclerView llEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyList == null) {
        break missingId;
      }

      id = R.id.pbPagination;
      View pbPagination = ViewBindings.findChildViewById(rootView, id);
      if (pbPagination == null) {
        break missingId;
      }

      id = R.id.statsDivider;
      View statsDivider = ViewBindings.findChildViewById(rootView, id);
      if (statsDivider == null) {
        break missingId;
      }

      id = R.id.llTop;
      FrameLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tvStatsTop;
      TextView tvStatsTop = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsTop == null) {
        break missingId;
      }

      id = R.id.tvStatsBottom;
      TextView tvStatsBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvStatsBottom == null) {
        break missingId;
      }

      id = R.id.clRoot;
      FrameLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.contributionsTabLayout;
      TabLayout contributionsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (contributionsTabLayout == null) {
        break missingId;
      }

      id = R.id.tabBarShadow;
      View tabBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (tabBarShadow == null) {
        break missingId;
      }

      id = R.id.rvContributions;
      RecyclerView rvContributions = ViewBindings.findChildViewById(rootView, id);
      if (rvContributions == null) {
        break missingId;
      }

      // toolbar is checked last, so a missing toolbar is reported only when all twelve earlier
      // views were found.
      id = R.id.toolbar;
      DetailedAppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All thirteen children are non-null here. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new FragmentContributionsBinding((LinearLayout) rootView, stateView, btnCyvaNo, llEmptyList, pbPagination, statsDivider, llTop, tvStatsTop, tvStatsBottom, clRoot, contributionsTabLayout, tabBarShadow, rvContributions, toolbar);
    }
    // getResourceName gives the full package:type/entry name for the ID that stopped the lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
