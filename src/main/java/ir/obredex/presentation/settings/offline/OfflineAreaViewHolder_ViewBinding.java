/*
 * Attaches an offline-area row holder to its row view. The constructor resolves ten child views by
 * id and stores each in the holder's field: name, size, download icon, progress bar, percent,
 * cancel icon, the enqueued and update labels, and two plain View groups for progress and failure.
 * unbind nulls all ten fields.
 */
package ir.obredex.presentation.settings.offline;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.R;

public final class OfflineAreaViewHolder_ViewBinding implements Unbinder {
  private OfflineAreaViewHolder target;

  public OfflineAreaViewHolder_ViewBinding(OfflineAreaViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the stated
    // type. A layout change that drops or retypes one of these views therefore fails at bind time
    // rather than later.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_offline_name, "field 'tvName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_offline_size, "field 'tvSize'", TextView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download_icon, "field 'ivDownload'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_download_progress, "field 'progressBar'", ProgressBar.class);
    // progressGroup and failureGroup are fetched as plain View with no type check, so any kind of
    // view may carry these ids.
    target.progressGroup = Utils.findRequiredView(source, R.id.group_download_progress, "field 'progressGroup'");
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_download_percent, "field 'tvPercent'", TextView.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvEnqueued = Utils.findRequiredViewAsType(source, R.id.tv_offline_enqueued, "field 'tvEnqueued'", TextView.class);
    target.tvUpdate = Utils.findRequiredViewAsType(source, R.id.tv_offline_update, "field 'tvUpdate'", TextView.class);
    target.failureGroup = Utils.findRequiredView(source, R.id.group_download_failure, "field 'failureGroup'");
  }

  @Override
  public void unbind() {
    OfflineAreaViewHolder target = this.target;
    // A second unbind throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSize = null;
    target.ivDownload = null;
    target.progressBar = null;
    target.progressGroup = null;
    target.tvPercent = null;
    target.ivCancel = null;
    target.tvEnqueued = null;
    target.tvUpdate = null;
    target.failureGroup = null;
  }
}
