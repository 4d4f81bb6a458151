package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import app.res.ResourceIds;

/**
 * A progress bar, list, tabs and divider inside a ConstraintLayout root; content is that same
 * root.
 */
public final class ProgressTabsListBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ConstraintLayout content;

  public final ProgressBar progress;

  public final RecyclerView list;

  public final TabLayout tabs;

  public final View divider;

  private ProgressTabsListBinding(ConstraintLayout root, ConstraintLayout content,
      ProgressBar progress, RecyclerView list, TabLayout tabs, View divider) {
    this.root = root;
    this.content = content;
    this.progress = progress;
    this.list = list;
    this.tabs = tabs;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ProgressTabsListBinding bind(View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      // The cast runs first, so a root of another type throws ClassCastException before any child
      // ID is checked.
      ConstraintLayout content = (ConstraintLayout) rootView;
      id = ResourceIds.tabsProgress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // recyclerView is the same ID that ToolbarSearchListBinding binds as its list.
      id = ResourceIds.recyclerView;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.tabLayout;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ResourceIds.tabsDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all four children exist. The divider may be any View type.
      return new ProgressTabsListBinding((ConstraintLayout) rootView, content, progress, list, tabs, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
