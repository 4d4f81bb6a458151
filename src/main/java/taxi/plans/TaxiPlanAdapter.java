/*
 * Feeds a RecyclerView from an internal list of taxi plans: setPlans fills the list, each new row
 * gets an inflated item binding, and binding passes the plan at that position and the shared
 * listener to the view holder.
 */
package taxi.plans;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import databinding.TaxiPlanItemBinding;

import ir.obredex.domain.entity.taxi.TaxiPlanEntity;

import java.util.ArrayList;
import java.util.List;

public class TaxiPlanAdapter extends RecyclerView.Adapter<TaxiPlanViewHolder> {

    private List<TaxiPlanEntity> plans = new ArrayList<TaxiPlanEntity>();
    private TaxiPlanListener listener;

    public TaxiPlanAdapter(TaxiPlanListener l) {
        this.listener = l;
    }


    @Override
    public void onBindViewHolder(TaxiPlanViewHolder holder, int position) {
        holder.bind(plans.get(position), listener);
    }

    @Override
    public TaxiPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new TaxiPlanViewHolder(TaxiPlanItemBinding.inflate(inflater, parent, false));
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not reach the view; then the whole list is redrawn.
     */
    public void setPlans(List<TaxiPlanEntity> plans) {
        this.plans.clear();
        this.plans.addAll(plans);
        notifyDataSetChanged();
    }
}
