/*
 * Binds the web view, toolbar and loading/error state view of webview.WebViewFragment, the type
 * this binder is declared for, and nulls all three on unbind.
 */
package ir.obredex.presentation.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;

public class GenericWebViewFragment_ViewBinding implements Unbinder {
  private webview.WebViewFragment target;

  public GenericWebViewFragment_ViewBinding(webview.WebViewFragment target, View source) {
    this.target = target;

    // All three lookups are required, so a layout missing any of these ids fails in this
    // constructor with the field named in the message.
    target.webView = Utils.findRequiredViewAsType(source, 2131362347, "field 'webView'", WebView.class);
    target.appToolbar = Utils.findRequiredViewAsType(source, 2131362346, "field 'appToolbar'", AppToolbar.class);
    target.loadingErrorStateView = Utils.findRequiredViewAsType(source, 2131362348, "field 'loadingErrorStateView'", LoadingErrorStateView.class);
  }

  @Override
  public void unbind() {
    webview.WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling drops the fragment's references to these views, including the WebView, once it is
    // unbound.
    target.webView = null;
    target.appToolbar = null;
    target.loadingErrorStateView = null;
  }
}
