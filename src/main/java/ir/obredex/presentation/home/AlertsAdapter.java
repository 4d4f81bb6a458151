/*
 * Shows a list of AlertItem rows in a RecyclerView and diffs each new list against the one on
 * screen, so only changed rows are rebound. Callers pass lists to setAlerts, each holder fills in
 * the message and icon, and row taps and close taps go to the AlertActionListener given at
 * construction. Every row reports Start alignment through ItemAlignmentProvider.
 */
package ir.obredex.presentation.home;

import alert.AlertItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import decoration.ItemAlignmentProvider;

import ir.obredex.R;

import java.util.ArrayList;
import java.util.List;

public class AlertsAdapter extends ListAdapter<AlertItem, AlertsAdapter.AlertViewHolder>
    implements ItemAlignmentProvider {

  private final AlertActionListener listener;

  public AlertsAdapter(AlertActionListener listener) {
    super(new AlertDiffCallback());
    this.listener = listener;
  }

  @Override
  public ItemAlignmentProvider.Alignment getItemAlignment(int i) {
    return ItemAlignmentProvider.Alignment.Start;
  }

  @Override
  public int getItemCount() {
    return getCurrentList().size();
  }

  @Override
  public AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new AlertViewHolder(parent);
  }

  public void setAlerts(List<AlertItem> alerts) {
    // The list is copied because ListAdapter ignores a submitList call with the instance it
    // already holds. With the copy, a caller list that was changed and passed in again is still
    // diffed, and later edits to it cannot change the rows on screen.
    submitList(new ArrayList<>(alerts));
  }

  @Override
  public void onBindViewHolder(AlertViewHolder holder, int position) {
    holder.bind(getCurrentList().get(position), listener);
  }

  interface AlertActionListener {

    void onAlertClick(AlertItem alert);

    void onAlertClose(AlertItem alert);
  }

  static class AlertViewHolder extends RecyclerView.ViewHolder {

    @BindView
    TextView tvMessage;
    @BindView
    ImageView ivIcon;
    @BindView
    View btnClose;

    AlertViewHolder(ViewGroup parent) {
      super(
          LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_alert, parent, false));
      ButterKnife.bind(this, itemView);
    }

    /**
     * Both listeners are set again on every bind, so a recycled holder reports the alert it now
     * shows and not the one it held before.
     */
    void bind(AlertItem alert, AlertActionListener listener) {
      tvMessage.setText(alert.getMessage());

      if (alert.getIconRes() != null) {
        ivIcon.setImageResource(alert.getIconRes());
      } else {
        // Clearing the drawable keeps a recycled holder from showing the previous row's icon.
        ivIcon.setImageDrawable(null);
      }

      itemView.setOnClickListener(v -> listener.onAlertClick(alert));
      btnClose.setOnClickListener(v -> listener.onAlertClose(alert));
    }
  }

  static class AlertDiffCallback extends DiffUtil.ItemCallback<AlertItem> {

    @Override
    public boolean areContentsTheSame(AlertItem oldItem, AlertItem newItem) {
      // Two null icons count as equal, but one null and one set icon count as changed. For
      // example, icon 5 against null gives false even when the messages match.
      return oldItem.getMessage().equals(newItem.getMessage()) &&
          ((oldItem.getIconRes() == null && newItem.getIconRes() == null) ||
              (oldItem.getIconRes() != null && oldItem.getIconRes().equals(newItem.getIconRes())));
    }

    @Override
    public boolean areItemsTheSame(AlertItem oldItem, AlertItem newItem) {
      return oldItem.equals(newItem);
    }
  }
}
