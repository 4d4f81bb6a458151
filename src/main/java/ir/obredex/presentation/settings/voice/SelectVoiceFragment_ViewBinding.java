/*
 * Binds SelectVoiceFragment's back button and voice list, and makes a debounced click on the back
 * button call onBackButtonCLicked. This covers both the field and the @OnClick method. unbind
 * nulls both fields, detaches that listener, and throws IllegalStateException if it is called
 * twice.
 */
package ir.obredex.presentation.settings.voice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import ir.obredex.R;

public class SelectVoiceFragment_ViewBinding implements Unbinder {
  public SelectVoiceFragment_ViewBinding(SelectVoiceFragment target, View source) {
    this.target = target;

    View view;
    target.btnBack = butterknife.internal.Utils.findRequiredView(source, R.id.iv_back, "field 'btnBack' and method 'onBackButtonCLicked'");
    view = target.btnBack;
    // A separate reference is needed because unbind nulls target.btnBack before it removes the
    // click listener.
    btnBackView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonCLicked();
      }
    });
    // Throws if rv_voices is missing from the layout or is not a RecyclerView, so the fragment's
    // layout must provide it.
    target.rvVoices = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_voices, "field 'rvVoices'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectVoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.rvVoices = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }

  private SelectVoiceFragment target;

  private View btnBackView;
}
