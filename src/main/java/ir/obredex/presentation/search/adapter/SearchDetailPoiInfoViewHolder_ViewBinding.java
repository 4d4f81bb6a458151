/*
 * Binds SearchDetailPoiInfoViewHolder's seven views by id, casting each to its field type; the
 * holder attaches its own listeners, so no click handling is set here. unbind() clears all seven
 * fields and can run only once.
 */
package ir.obredex.presentation.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.R;

public class SearchDetailPoiInfoViewHolder_ViewBinding implements Unbinder {
  private SearchDetailPoiInfoViewHolder target;

  public SearchDetailPoiInfoViewHolder_ViewBinding(SearchDetailPoiInfoViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing, naming the field in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.row_search_detail_title, "field 'tvTitle'", TextView.class);
    target.ttvFirstRight = Utils.findRequiredViewAsType(source, R.id.ttv_first_right, "field 'ttvFirstRight'", TextView.class);
    target.ttvSecondRight = Utils.findRequiredViewAsType(source, R.id.ttv_second_right, "field 'ttvSecondRight'", TextView.class);
    // btnCall and btnNavigate are cast to AppCompatButton; a view of any other class in the layout makes this
    // throw.
    target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", AppCompatButton.class);
    target.btnNavigate = Utils.findRequiredViewAsType(source, R.id.btn_navigate, "field 'btnNavigate'", AppCompatButton.class);
    // rvPhotos must be a RecyclerView because the holder sets an adapter and a layout manager on
    // it.
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rvPhotos, "field 'rvPhotos'", RecyclerView.class);
    target.ivPlaceHolder = Utils.findRequiredViewAsType(source, R.id.ivPlaceHolder, "field 'ivPlaceHolder'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchDetailPoiInfoViewHolder target = this.target;
    // Guards against a second unbind(), which would find the target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ttvFirstRight = null;
    target.ttvSecondRight = null;
    target.btnCall = null;
    target.btnNavigate = null;
    target.rvPhotos = null;
    target.ivPlaceHolder = null;
  }
}
