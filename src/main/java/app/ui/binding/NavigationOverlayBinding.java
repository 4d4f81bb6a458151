/*
 * Binds a layout rooted at an OutsideTouchDispatcherLayout, gathering a ViewStub, a progress bar,
 * a NavigationPicInPicView, a NavigationView, two frame layouts and a nested ButtonFrameBinding
 * for an included block. inflate comes in a one-argument detached form and a three-argument form
 * that may add the view to parent, and both end in bind. bind checks seven IDs in a fixed order,
 * handing the included block to ButtonFrameBinding.bind before the two frame layouts are looked
 * up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import ir.obredex.boom.view.OutsideTouchDispatcherLayout;
import ir.obredex.navigation.ui.NavigationView;
import ir.obredex.navigation.ui.picinpic.NavigationPicInPicView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class NavigationOverlayBinding implements ViewBinding {
  @NonNull
  private final OutsideTouchDispatcherLayout root;

  @NonNull
  public final ViewStub viewStub;

  /**
   * Read from the progressBar2 ID, not progressBar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NavigationPicInPicView picInPicView;

  @NonNull
  public final NavigationView navigationView;

  /**
   * A nested binding, not a view; its own root is the view found under the includedContent ID.
   */
  @NonNull
  public final ButtonFrameBinding contentBinding;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayout2;

  private NavigationOverlayBinding(@NonNull OutsideTouchDispatcherLayout root,
      @NonNull ViewStub viewStub, @NonNull ProgressBar progressBar,
      @NonNull NavigationPicInPicView picInPicView, @NonNull NavigationView navigationView,
      @NonNull ButtonFrameBinding contentBinding, @NonNull FrameLayout frameLayout,
      @NonNull FrameLayout frameLayout2) {
    this.root = root;
    this.viewStub = viewStub;
    this.progressBar = progressBar;
    this.picInPicView = picInPicView;
    this.navigationView = navigationView;
    this.contentBinding = contentBinding;
    this.frameLayout = frameLayout;
    this.frameLayout2 = frameLayout2;
  }

  @Override
  @NonNull
  public OutsideTouchDispatcherLayout getRoot() {
    return root;
  }

  @NonNull
  public static NavigationOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.navigationOverlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.viewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      id = ResourceIds.progressBar2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.picInPicView;
      NavigationPicInPicView picInPicView = ViewBindings.findChildViewById(rootView, id);
      if (picInPicView == null) {
        break missingId;
      }

      id = ResourceIds.navigationView;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = ResourceIds.includedContent;
      // Looked up as a plain View because its child views are resolved by ButtonFrameBinding.bind.
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException for a missing button or linear
      // layout, or ClassCastException if the included view is not a FrameLayout. Either failure
      // happens before frameLayout and frameLayout2 are checked, so their absence is reported only
      // once the included block binds.
      ButtonFrameBinding binding_contentBinding = ButtonFrameBinding.bind(contentBinding);

      id = ResourceIds.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = ResourceIds.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      // The root cast runs last, so a root of the wrong type shows up only after every child,
      // including the nested binding, has been found.
      return new NavigationOverlayBinding((OutsideTouchDispatcherLayout) rootView, viewStub,
          progressBar, picInPicView, navigationView, binding_contentBinding, frameLayout,
          frameLayout2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
