/*
 * Binds the list and progress bar fields of the offline download screen from the activity's view,
 * and sends back-icon taps to the activity's back-button handler. unbind clears the fields and
 * detaches the tap listener, and it may be called only once.
 */
package ir.obredex.presentation.settings.offline;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;

public final class OfflineDownloadActivity_ViewBinding implements Unbinder {
  private OfflineDownloadActivity target;

  private View backView;

  public OfflineDownloadActivity_ViewBinding(final OfflineDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.rvOfflineAreas = Utils.findRequiredViewAsType(source, R.id.offline_list, "field 'rvOfflineAreas'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_offline, "field 'progressBar'", ProgressBar.class);
    // The string is used only in the error message when iv_back is missing; it names the handler
    // method as it stands.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackButtonClicked$balad_v3_9_4_productionAppRelease'");
    backView = view;
    // Taps pass through a debouncing listener, so rapid repeats are filtered before the handler
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonClicked$balad_v3_9_4_productionAppRelease();
      }
    });
  }

  @Override
  public void unbind() {
    OfflineDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOfflineAreas = null;
    target.progressBar = null;

    // Removing the listener drops the reference to the activity that the back view held through
    // the anonymous listener.
    backView.setOnClickListener(null);
    backView = null;
  }
}
