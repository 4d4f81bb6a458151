/*
 * Holds one taxi plan row and fills it from a TaxiPlanEntity with the name, sub-name, price text
 * and a Picasso-loaded icon. ButterKnife fills the annotated fields in the constructor. bind then
 * wires both the row and its button to open the plan through TaxiPlanView.
 */
package ir.obredex.presentation.taxi.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import ir.obredex.domain.entity.taxi.TaxiPlanEntity;

import taxiplan.TaxiPlanView;

public class TaxiPlanViewHolder extends RecyclerView.ViewHolder {
  @BindView(2131363477)
  TextView name;

  @BindView(2131363478)
  TextView price;

  @BindView(2131362564)
  ImageView icon;

  @BindView(2131362080)
  Button requestTaxiButton;

  @BindView(2131363479)
  TextView subName;

  TaxiPlanViewHolder(View v) {
    super(v);
    ButterKnife.bind(this, v);
  }

  private static void onPlanSelected(TaxiPlanView view, TaxiPlanEntity taxiPlanEntity,
      View v) {
    view.openTaxiPlan(taxiPlanEntity);
  }

  private static void onRequestTaxiClicked(TaxiPlanView view,
      TaxiPlanEntity taxiPlanEntity, View v) {

    view.openTaxiPlan(taxiPlanEntity);
  }

  public void bind(TaxiPlanEntity taxiPlanEntity, TaxiPlanView view) {
    name.setText(taxiPlanEntity.getName());
    // The price is shown as its String.valueOf text, with no formatting applied here.
    price.setText(String.valueOf(taxiPlanEntity.getPrice()));
    Picasso.get().load(taxiPlanEntity.getIcon()).into(icon);
    // Listeners are replaced on every bind, so a recycled holder opens the plan it now shows
    // rather than an earlier one.
    itemView.setOnClickListener(taxiPlan -> onPlanSelected(view, taxiPlanEntity, taxiPlan));
    requestTaxiButton.setOnClickListener(
        taxiPlan -> onRequestTaxiClicked(view, taxiPlanEntity, taxiPlan));
    subName.setText(taxiPlanEntity.getSubName());
  }
}
