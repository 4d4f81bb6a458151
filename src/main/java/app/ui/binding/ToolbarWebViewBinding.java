/*
 * Binds a FrameLayout-rooted screen holding a toolbar, a WebView and a loading/error state view to
 * typed fields. bind looks up the toolbar, the WebView and the state view in that order, throws a
 * NullPointerException naming the first missing ID, and builds the binding only when all three are
 * present. inflate creates the screen from the toolbar-web-view layout resource, optionally adds
 * it to the parent, then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;

import app.res.LayoutRes;
import app.res.ResourceIds;

public final class ToolbarWebViewBinding implements ViewBinding {
  private final FrameLayout root;

  public final AppToolbar toolbar;

  public final WebView webView;

  public final LoadingErrorStateView loadingView;

  private ToolbarWebViewBinding(FrameLayout root, AppToolbar toolbar, WebView webView,
      LoadingErrorStateView loadingView) {
    this.root = root;
    this.toolbar = toolbar;
    this.webView = webView;
    this.loadingView = loadingView;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static ToolbarWebViewBinding bind(View rootView) {
    // The first missing view breaks out so its ID can be reported.
    int id;
    missingId: {
      // The toolbar ID is also looked up by ToolbarSearchListBinding.
      id = ResourceIds.toolbar;
      AppToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The state view is found under the webErrorState ID.
      id = ResourceIds.webErrorState;
      LoadingErrorStateView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; this cast runs only after all three children were found.
      return new ToolbarWebViewBinding((FrameLayout) rootView, toolbar, webView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ToolbarWebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the addView below is the only attachment; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(LayoutRes.toolbarWebView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
