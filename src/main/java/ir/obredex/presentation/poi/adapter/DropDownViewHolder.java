/*
 * Shows one drop-down field as a list row: the constructor inflates the row layout and binds two
 * text views, and bind fills them from an entity.
 */
package ir.obredex.presentation.poi.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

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

    public DropDownViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.drop_down_item_layout, parent, false));
        ButterKnife.bind(this, itemView);
    }

    public void bind(DropDownFieldEntity entity) {
        ttvRight.setTextMeta(entity.getRight());
        ttvLeft.setTextMeta(entity.getLeft());
    }
}
