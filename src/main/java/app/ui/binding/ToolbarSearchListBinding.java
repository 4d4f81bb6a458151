/*
 * Binds a ConstraintLayout root, also exposed as content, that holds a toolbar, a ProgressBar, a
 * RecyclerView, a search input view and a title TextView. bind looks up the toolbar, casts the
 * root, then looks up progress, list, search input and title in that order. It throws a
 * NullPointerException naming the first missing ID and constructs the binding only when all five
 * children exist. There is no inflate method, so the tree must already exist when bind is called.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.boom.toolbar.AppToolbar;
import ir.obredex.boom.view.SearchInputView;

import app.res.ResourceIds;

public final class ToolbarSearchListBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppToolbar toolbar;

  /**
   * Same object as root; bind assigns the cast root view here.
   */
  public final ConstraintLayout content;

  public final ProgressBar progress;

  public final RecyclerView list;

  public final SearchInputView searchInput;

  public final TextView title;

  private ToolbarSearchListBinding(ConstraintLayout root, AppToolbar toolbar,
      ConstraintLayout content, ProgressBar progress, RecyclerView list, SearchInputView searchInput,
      TextView title) {
    this.root = root;
    this.toolbar = toolbar;
    this.content = content;
    this.progress = progress;
    this.list = list;
    this.searchInput = searchInput;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ToolbarSearchListBinding bind(View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      id = ResourceIds.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast sits after the toolbar lookup: a missing toolbar is reported before a wrong root
      // type, and a wrong root type before any later missing child.
      ConstraintLayout content = (ConstraintLayout) rootView;
      id = ResourceIds.searchProgress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The recyclerView ID is shared with ProgressTabsListBinding's result list.
      id = ResourceIds.recyclerView;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.searchInput;
      SearchInputView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ResourceIds.searchTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // root and content receive the same cast view.
      return new ToolbarSearchListBinding((ConstraintLayout) rootView, toolbar, content, progress, list, searchInput, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
