/*
 * Wires the three views of an offline-area row holder to their layout ids and clears them again on
 * unbind. The constructor assigns the fields from the source view. unbind nulls both the holder
 * reference and its fields, so the binding can be released only once.
 */
package ir.obredex.presentation.settings.offline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import ir.obredex.R;

public class OfflineAreaListAdapter$OfflineAreaViewHolder_ViewBinding implements Unbinder {
  private OfflineAreaListAdapter.OfflineAreaViewHolder target;

  public OfflineAreaListAdapter$OfflineAreaViewHolder_ViewBinding(
      OfflineAreaListAdapter.OfflineAreaViewHolder target, View source) {
    this.target = target;

    target.tvName = butterknife.a.b.a(source, R.id.txt_offline_name, "field 'tvName'", TextView.class);
    target.tvSize = butterknife.a.b.a(source, R.id.txt_offline_size, "field 'tvSize'", TextView.class);
    target.ivDownload = butterknife.a.b.a(source, R.id.iv_download_icon, "field 'ivDownload'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfflineAreaListAdapter.OfflineAreaViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSize = null;
    target.ivDownload = null;
  }
}
