/*
 * Wraps a single LatLngEntity as a deep-link payload; the constructor stores the given reference
 * without a null check.
 */
package ir.obredex.domain.entity.deeplink;

import ir.obredex.domain.entity.LatLngEntity;

public class LatLngDeepLinkEntity extends DeepLinkEntity {
    private LatLngEntity latLngEntity;

    public LatLngDeepLinkEntity(LatLngEntity latLngEntity) {
        this.latLngEntity = latLngEntity;
    }

    public LatLngEntity getLatLngEntity() {
        return latLngEntity;
    }
}
