/*
 * Fills a MapRepresentationItemView's fields from its view tree. Four required views are looked up
 * by id, two colors are resolved from the view's context and a corner radius is read as a pixel
 * size. unbind clears only the four view fields and throws if run twice.
 */
package ir.obredex.presentation.layers.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MapRepresentationItemView_ViewBinding implements Unbinder {
  private MapRepresentationItemView target;

  public MapRepresentationItemView_ViewBinding(MapRepresentationItemView target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, 2131362923, "field 'rootView'");
    target.ivImage = Utils.findRequiredViewAsType(source, 2131362533, "field 'ivImage'", ImageView.class);
    target.selectedView = Utils.findRequiredView(source, 2131363067, "field 'selectedView'");
    target.tvName = Utils.findRequiredViewAsType(source, 2131363468, "field 'tvName'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorPrimary = ContextCompat.getColor(context, 2131100068);
    target.colorStark = ContextCompat.getColor(context, 2131099997);
    // getDimensionPixelSize rounds the dimension to whole pixels and turns any nonzero size into
    // at least one pixel, so radius is zero only if the resource is zero.
    target.radius = res.getDimensionPixelSize(2131165372);
  }

  @Override
  public void unbind() {
    MapRepresentationItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivImage = null;
    target.selectedView = null;
    target.tvName = null;
  }
}
