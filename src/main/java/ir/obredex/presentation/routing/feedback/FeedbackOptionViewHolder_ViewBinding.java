/*
 * Finds the title TextView in a row view and assigns it to a FeedbackOptionViewHolder; unbind
 * clears that field and throws IllegalStateException if it is called a second time.
 */
package ir.obredex.presentation.routing.feedback;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.R;

public class FeedbackOptionViewHolder_ViewBinding implements Unbinder {
  private FeedbackOptionViewHolder target;

  public FeedbackOptionViewHolder_ViewBinding(FeedbackOptionViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
