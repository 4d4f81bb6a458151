/*
 * Binds the title, comment field, send button, option list and scroll view of a
 * FeedbackOptionsFragment from its inflated layout. Clicks on the send and close buttons are
 * routed to its send and close methods through DebouncingOnClickListener, which filters
 * near-simultaneous repeat clicks. unbind clears the fragment's fields and both listeners, and
 * throws IllegalStateException if called twice.
 */
package ir.obredex.presentation.routing.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.obredex.R;

public class FeedbackOptionsFragment_ViewBinding implements Unbinder {
  private FeedbackOptionsFragment target;

  private View viewSendButton;

  private View viewClose;

  public FeedbackOptionsFragment_ViewBinding(FeedbackOptionsFragment target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.editComment, "field 'editComment'", EditText.class);
    // The send button is found once as a plain View for the listener, then cast to Button for the
    // field; castView fails if the layout's sendButton is not a Button.
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'send'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", Button.class);
    viewSendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    target.rvFeedbackOptions = Utils.findRequiredViewAsType(source, R.id.rvFeedbackOptions, "field 'rvFeedbackOptions'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // btnClose has no field in the fragment, only a listener, so viewClose is the sole reference
    // used later to clear it.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'close'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackOptionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.editComment = null;
    target.sendButton = null;
    target.rvFeedbackOptions = null;
    target.scrollView = null;

    // Listeners are removed only after the fields are nulled, using the views this binding kept
    // for itself.
    viewSendButton.setOnClickListener(null);
    viewSendButton = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
