/*
 * Connects the annotated fields of LoadingErrorStateView to the child views found in a source
 * view, and routes taps on the retry text to its onRetryClicked method. unbind undoes both, so the
 * view references can be released.
 */
package ir.obredex.resource;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoadingErrorStateView_ViewBinding implements Unbinder {
  private LoadingErrorStateView target;

  private View retryView;

  public LoadingErrorStateView_ViewBinding(LoadingErrorStateView target, View source) {
    this.target = target;

    View view;
    // Each lookup by id fails, naming the quoted field, if the view is absent or has another type.
    target.ivCaution = Utils.findRequiredViewAsType(source, R.id.iv_caution, "field 'ivCaution'", ImageView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onRetryClicked'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    // The retry view is kept so that unbind can detach its click listener.
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoadingErrorStateView target = this.target;
    // The target is cleared on the first call, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCaution = null;
    target.pbLoading = null;
    target.tvMessage = null;
    target.tvRetry = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
