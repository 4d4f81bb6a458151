/*
 * Shows each sheet row as a plain TextView holding its title. Taps go to the callback that matches
 * the row's kind. Callbacks can be set at any time, and rows are replaced all at once through
 * setItems.
 */
package sheet;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The navigation sheet's rows; a tap goes to the action, option or exit callback of the row's kind.
 */
public class SheetItemAdapter extends RecyclerView.Adapter<SheetItemAdapter.Holder> {
    /**
     * The adapter owns this list. setItems refills it in place, and getItems returns the list
     * itself, not a copy.
     */
    private final List<SheetItem> items = new ArrayList<>();
    private Function1<SheetItem.Action, Unit> routeAction;
    private Function1<SheetItem.Option, Unit> optionAction;
    private Function1<SheetItem.Exit, Unit> exitAction;

    public void setRouteAction(Function1<SheetItem.Action, Unit> routeAction) { this.routeAction = routeAction; }

    public void setOptionAction(Function1<SheetItem.Option, Unit> optionAction) { this.optionAction = optionAction; }

    public void setExitAction(Function1<SheetItem.Exit, Unit> exitAction) { this.exitAction = exitAction; }

    public List<SheetItem> getItems() { return items; }

    /**
     * The new rows are copied in, so later changes to the caller's list do not reach the adapter.
     * Every row is then redrawn.
     */
    public void setItems(List<SheetItem> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override public int getItemCount() { return items.size(); }

    @NonNull @Override public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All three kinds use the same view, so viewType is not used.
        return new Holder(new TextView(parent.getContext()));
    }

    @Override public void onBindViewHolder(@NonNull Holder holder, int position) {
        SheetItem item = items.get(position);
        TextView view = (TextView) holder.itemView;
        if (item instanceof SheetItem.Action) {
            view.setText(((SheetItem.Action) item).getTitle());
        } else if (item instanceof SheetItem.Option) {
            view.setText(((SheetItem.Option) item).getTitle());
        } else {
            view.setText(((SheetItem.Exit) item).getTitle());
        }
        // The callback fields are read when the tap happens, so a setter called after binding
        // still applies. If the matching callback is null, the tap does nothing.
        view.setOnClickListener(v -> {
            if (item instanceof SheetItem.Action && routeAction != null) routeAction.invoke((SheetItem.Action) item);
            else if (item instanceof SheetItem.Option && optionAction != null) optionAction.invoke((SheetItem.Option) item);
            else if (item instanceof SheetItem.Exit && exitAction != null) exitAction.invoke((SheetItem.Exit) item);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) { super(view); }
    }
}
