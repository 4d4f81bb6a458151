/*
 * Binds a ConstraintLayout root holding an AppToolbar, two MaterialButtons, a TabLayout, a
 * RecyclerView and two overlay views, from an existing view through bind or from a fresh inflation
 * through inflate. bind looks up the children in a fixed order and throws a NullPointerException
 * naming the first missing id. The root ConstraintLayout is stored both as the private root and as
 * the public contentLayout field, so contentLayout and getRoot return the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import ir.obredex.boom.toolbar.AppToolbar;
import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ToolbarTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppToolbar toolbar;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  /**
   * Unlike the field of the same name in ScrollSearchBinding, this one is the root itself rather
   * than a child found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View overlayTop;

  @NonNull
  public final View overlayBottom;

  private ToolbarTabsBinding(@NonNull ConstraintLayout root, @NonNull AppToolbar toolbar,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull ConstraintLayout contentLayout, @NonNull TabLayout tabs,
      @NonNull RecyclerView list, @NonNull View overlayTop, @NonNull View overlayBottom) {
    this.root = root;
    this.toolbar = toolbar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.contentLayout = contentLayout;
    this.tabs = tabs;
    this.list = list;
    this.overlayTop = overlayTop;
    this.overlayBottom = overlayBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarTabsBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the lookup in progress; a null result breaks here with that id, so
    // when firstButton and tabs are both absent the error names firstButton.
    missingId: {
      id = ResourceIds.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.firstButton;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.secondButton;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The root layout is also exposed as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The root cast above runs before this lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even if the tabs, list or overlays are also missing.
      id = ResourceIds.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = ResourceIds.tabList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Overlays are typed as plain View, so any view type carrying these ids passes the check.
      id = ResourceIds.overlayTop;
      View overlayTop = ViewBindings.findChildViewById(rootView, id);
      if (overlayTop == null) {
        break missingId;
      }

      id = ResourceIds.overlayBottom;
      View overlayBottom = ViewBindings.findChildViewById(rootView, id);
      if (overlayBottom == null) {
        break missingId;
      }

      return new ToolbarTabsBinding(contentLayout, toolbar, firstButton, secondButton, contentLayout,
          tabs, list, overlayTop, overlayBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ToolbarTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false takes layout params from the parent without adding the
    // view; addView below attaches it only on request.
    View root = inflater.inflate(LayoutRes.toolbarTabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
