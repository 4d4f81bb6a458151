/*
 * Binds the search layout: a LinearLayout root holding a progress bar, a TabLayout, a separator
 * view and a RecyclerView for results. inflate creates the tree and always ends in bind, which
 * fetches the four children in order and builds the holder once all are present. The first missing
 * child stops binding with a NullPointerException carrying its resource name, so later children
 * are never looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import ir.obredex.R;

public final class SearchBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar searchLoading;

  @NonNull
  public final TabLayout searchTabs;

  @NonNull
  public final View tabSeparator;

  @NonNull
  public final RecyclerView searchResultList;

  private SearchBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar searchLoading, @NonNull TabLayout searchTabs, @NonNull View tabSeparator, @NonNull RecyclerView searchResultList) {
    this.rootView = rootView;
    this.searchLoading = searchLoading;
    this.searchTabs = searchTabs;
    this.tabSeparator = tabSeparator;
    this.searchResultList = searchResultList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the search root instead of the parent. Attaching happens next, only
    // when asked, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the exception text matches whichever child was
    // missing. Example: if searchLoading and searchTabs are found but tabSeparator is missing, the
    // message names tabSeparator.
    missingId: {
      id = R.id.searchLoading;
      ProgressBar searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }

      id = R.id.searchTabs;
      // Typed by assignment: a child with this id that is not a TabLayout throws
      // ClassCastException here.
      TabLayout searchTabs = ViewBindings.findChildViewById(rootView, id);
      if (searchTabs == null) {
        break missingId;
      }

      id = R.id.tabSeparator;
      View tabSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tabSeparator == null) {
        break missingId;
      }

      id = R.id.searchResultList;
      RecyclerView searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      return new SearchBinding((LinearLayout) rootView, searchLoading, searchTabs, tabSeparator, searchResultList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
