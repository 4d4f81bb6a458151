/*
 * Holds one inflated taxi plan item binding and fills it from a plan entity, sending taps on the
 * whole row and taps on the select button to the same listener call.
 */
package taxi.plans;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import databinding.TaxiPlanItemBinding;

import ir.obredex.domain.entity.taxi.TaxiPlanEntity;

public class TaxiPlanViewHolder extends RecyclerView.ViewHolder {

    private final TaxiPlanItemBinding binding;

    TaxiPlanViewHolder(TaxiPlanItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(final TaxiPlanEntity entity, final TaxiPlanListener listener) {
        binding.nameText.setText(entity.getName());
        binding.priceText.setText(String.valueOf(entity.getPrice()));
        Picasso.get().load(entity.getIcon()).into(binding.iconImage);
        // Both listeners are set again on every bind, so a recycled row reports the entity it
        // currently shows.
        itemView.setOnClickListener(view -> {
            listener.onPlanSelected(entity);
        });
        binding.selectButton.setOnClickListener(view -> {
            listener.onPlanSelected(entity);
        });
        binding.subNameText.setText(entity.getSubName());
    }
}
