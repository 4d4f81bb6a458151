package taxi.plans;

import ir.obredex.domain.entity.taxi.TaxiPlanEntity;

/**
 * Told when a taxi plan row (or its select button) is tapped.
 */
public interface TaxiPlanListener {
    void onPlanSelected(TaxiPlanEntity plan);
}
