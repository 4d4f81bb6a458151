/*
 * Fills the holder's seven view fields by looking up each id in the source view, and clears them
 * again on `unbind`. Each lookup stops with an error if its view is missing or has the wrong type.
 * `unbind` works only once, because it clears the stored target first.
 */
package ir.obredex.presentation.discover.bundle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.R;

public class BundleDetailPoiViewHolder_ViewBinding implements Unbinder {
	private BundleDetailPoiViewHolder target;

	public BundleDetailPoiViewHolder_ViewBinding(BundleDetailPoiViewHolder target, View source) {
		this.target = target;

		// The quoted field name is used only in the error message when the lookup fails.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.row_search_detail_title, "field 'tvTitle'", TextView.class);
		target.ttvFirstRight = Utils.findRequiredViewAsType(source, R.id.ttv_first_right, "field 'ttvFirstRight'", TextView.class);
		target.ttvSecondRight = Utils.findRequiredViewAsType(source, R.id.ttv_second_right, "field 'ttvSecondRight'", TextView.class);
		target.btnCall = Utils.findRequiredViewAsType(source, R.id.btn_call, "field 'btnCall'", AppCompatButton.class);
		target.btnNavigate = Utils.findRequiredViewAsType(source, R.id.btn_navigate, "field 'btnNavigate'", AppCompatButton.class);
		target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rvPhotos, "field 'rvPhotos'", RecyclerView.class);
		target.ivPlaceHolder = Utils.findRequiredViewAsType(source, R.id.ivPlaceHolder, "field 'ivPlaceHolder'", ImageView.class);
	}

	@Override
	public void unbind() {
		// A local copy keeps the holder reachable so its fields can still be nulled after the
		// stored target is cleared.
		BundleDetailPoiViewHolder target = this.target;
		// A second `unbind` finds the target already null and throws here instead of clearing the
		// fields again.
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
