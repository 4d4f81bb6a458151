/*
 * Binds TextVisualView's single TextView and nulls it on unbind; a second unbind throws
 * IllegalStateException because target is cleared first.
 */
package ir.obredex.presentation.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TextVisualView_ViewBinding implements Unbinder {
  private TextVisualView target;

  public TextVisualView_ViewBinding(TextVisualView target, View source) {
    this.target = target;

    // Throws IllegalStateException naming tvText if the layout lacks that TextView.
    target.tvText = Utils.findRequiredViewAsType(source, 2131363538, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    TextVisualView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
