/*
 * Finds the shortcut holder's image and text views by id, and clears them again on unbind.
 */
package ir.obredex.presentation.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.R;

public class PoiShortcutViewHolder_ViewBinding implements Unbinder {
  private PoiShortcutViewHolder target;

  public PoiShortcutViewHolder_ViewBinding(PoiShortcutViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the view is missing or has another type.
    target.ivShortcut = Utils.findRequiredViewAsType(source, R.id.shortcut_image, "field 'ivShortcut'", ImageView.class);
    target.tvShortcut = Utils.findRequiredViewAsType(source, R.id.shortcut_text, "field 'tvShortcut'", TextView.class);
  }

  @Override
  public void unbind() {
    PoiShortcutViewHolder target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShortcut = null;
    target.tvShortcut = null;
  }
}
