/*
 * Binds the title view of the clickable text row and resolves its two colors from resources at
 * bind time. unbind clears only the title, because the colors are plain ints.
 */
package ir.obredex.presentation.settings.recycler.viewhodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.obredex.R;

public class ClickableTextViewHolder_ViewBinding implements Unbinder {
  private ClickableTextViewHolder target;

  public ClickableTextViewHolder_ViewBinding(ClickableTextViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Colors are read through the row view's context, so they follow that context's resource
    // configuration.
    Context context = source.getContext();
    target.disabledColor = ContextCompat.getColor(context, R.color.grey75);
    target.defaultEnabledColor = ContextCompat.getColor(context, R.color.green);
  }

  @Override
  public void unbind() {
    ClickableTextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
