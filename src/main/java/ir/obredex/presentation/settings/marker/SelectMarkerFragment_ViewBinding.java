/*
 * Connects SelectMarkerFragment to its layout. The constructor finds the marker list and the back
 * icon in the inflated view, fails if either is missing, and sends back-icon taps to the
 * fragment's handler. unbind undoes this and throws if it is called a second time.
 */
package ir.obredex.presentation.settings.marker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;

public class SelectMarkerFragment_ViewBinding implements Unbinder {
  private SelectMarkerFragment target;

  private View backView;

  public SelectMarkerFragment_ViewBinding(final SelectMarkerFragment target, View source) {
    this.target = target;

    View view;
    target.rvMarkers = Utils.findRequiredViewAsType(source, R.id.rv_markers, "field 'rvMarkers'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackButtonCLicked'");
    backView = view;
    // The debouncing listener filters rapid repeat taps, so a quick double tap gives a single back
    // press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonCLicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectMarkerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the null check above and throw.
    this.target = null;

    target.rvMarkers = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
