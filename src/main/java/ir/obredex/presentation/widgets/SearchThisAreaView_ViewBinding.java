/*
 * Binds SearchThisAreaView's search container and loading indicator as plain View fields with no
 * type cast, and nulls both on unbind.
 */
package ir.obredex.presentation.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SearchThisAreaView_ViewBinding implements Unbinder {
  private SearchThisAreaView target;

  public SearchThisAreaView_ViewBinding(SearchThisAreaView target, View source) {
    this.target = target;

    // Untyped lookup: only presence is checked, so any view class at this id satisfies it.
    target.llSearchThisArea = Utils.findRequiredView(source, 2131362657, "field 'llSearchThisArea'");
    target.pbLoading = Utils.findRequiredView(source, 2131362815, "field 'pbLoading'");
  }

  @Override
  public void unbind() {
    SearchThisAreaView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearchThisArea = null;
    target.pbLoading = null;
  }
}
