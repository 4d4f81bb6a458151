/*
 * Binds a ConstraintLayout root that is also exposed as content, holding a ProgressBar, a
 * RecyclerView, a TabLayout and a separator view. bind casts the root first, then looks up the
 * progress bar, list, tabs and separator in that order. It throws a NullPointerException naming
 * the first missing ID and builds the binding only when all four are found. There is no inflate
 * method, so the tree must already exist when bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import app.res.ResourceIds;

public final class ProgressTabsListBinding implements ViewBinding {
  private final ConstraintLayout root;

  /**
   * Same object as root; bind assigns the cast root view here.
   */
  public final ConstraintLayout content;

  public final ProgressBar searchLoading;

  public final RecyclerView searchResultList;

  public final TabLayout searchTabs;

  public final View tabSeparator;

  private ProgressTabsListBinding(ConstraintLayout root, ConstraintLayout content,
      ProgressBar searchLoading, RecyclerView searchResultList, TabLayout searchTabs, View tabSeparator) {
    this.root = root;
    this.content = content;
    this.searchLoading = searchLoading;
    this.searchResultList = searchResultList;
    this.searchTabs = searchTabs;
    this.tabSeparator = tabSeparator;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ProgressTabsListBinding bind(View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root of the wrong type fails with
      // ClassCastException before any child is searched.
      ConstraintLayout content = (ConstraintLayout) rootView;
      id = ResourceIds.tabsProgress;
      ProgressBar searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }

      // The recyclerView ID is also looked up by ToolbarSearchListBinding.
      id = ResourceIds.recyclerView;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = ResourceIds.tabLayout;
      TabLayout searchTabs = ViewBindings.findChildViewById(rootView, id);
      if (searchTabs == null) {
        break missingId;
      }

      id = ResourceIds.tabsDivider;
      View tabSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tabSeparator == null) {
        break missingId;
      }

      // root and content are both the cast root view.
      return new ProgressTabsListBinding((ConstraintLayout) rootView, content, searchLoading, searchResultList, searchTabs, tabSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
