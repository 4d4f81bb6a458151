/*
 * Unbinder for RateVisualView whose constructor looks up the required textVisualLeft child as a
 * TextVisualView; a missing or mistyped child throws IllegalStateException.
 */
package ir.obredex.presentation.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RateVisualView_ViewBinding implements Unbinder {
  public RateVisualView_ViewBinding(RateVisualView target, View source) {
    TextVisualView textVisualLeft = Utils.findRequiredViewAsType(source, 2131363225, "field 'textVisualLeft'", TextVisualView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
