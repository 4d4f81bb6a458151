/*
 * Connects the fragment's three view fields to the inflated layout. Each view is found by id and
 * cast, throwing at bind time if it is missing or of the wrong class. unbind nulls all three.
 */
package ir.obredex.presentation.poi.ralnorix;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import ir.obredex.boom.resource.LoadingErrorStateView;
import ir.obredex.boom.toolbar.AppToolbar;

import butterknife.internal.Utils;

public class AddEditMissingPlaceFragment_ViewBinding implements Unbinder {
  private AddEditMissingPlaceFragment target;

  public AddEditMissingPlaceFragment_ViewBinding(AddEditMissingPlaceFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, 2131363663, "field 'webView'", WebView.class);
    target.appToolbar = Utils.findRequiredViewAsType(source, 2131361922, "field 'appToolbar'", AppToolbar.class);
    target.loadingErrorStateView = Utils.findRequiredViewAsType(source, 2131363664, "field 'loadingErrorStateView'", LoadingErrorStateView.class);
  }

  @Override
  public void unbind() {
    AddEditMissingPlaceFragment target = this.target;
    // A second unbind throws, so the fragment must call it once per bind, as onDestroyView does.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.appToolbar = null;
    target.loadingErrorStateView = null;
  }
}
