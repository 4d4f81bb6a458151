/*
 * View holder that inflates one drop-down item and shows a field's right and left parts, each in
 * its own TextVisualView, which ButterKnife injects at construction.
 */
package ir.obredex.presentation.poi.details.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.obredex.R;
import ir.obredex.domain.entity.poi.DropDownFieldEntity;
import ir.obredex.presentation.widgets.TextVisualView;

public class DropDownViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.ttv_right)
  TextVisualView ttvRight;

  @BindView(R.id.ttv_left)
  TextVisualView ttvLeft;

  /**
   * attachToRoot is false because RecyclerView attaches item views itself. Binding runs right
   * after super so the fields are filled before bind uses them.
   */
  public DropDownViewHolder(ViewGroup parent) {
    super(
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.drop_down_item_layout, parent, false));
    ButterKnife.bind(this, itemView);
  }

  public void bind(DropDownFieldEntity field) {
    ttvRight.bind(field.getRight());
    ttvLeft.bind(field.getLeft());
  }
}
