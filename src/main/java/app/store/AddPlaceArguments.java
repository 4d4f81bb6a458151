/*
 * Read-only contract exposing four values, one per getter: an initializer object, a coordinate, a
 * business entity and a deep-link entity, with no setters or defaults.
 */
package app.store;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.deeplink.OpenBaladDeepLinkEntity;
import ir.obredex.domain.entity.poi.ralnorix.AddEditMissingPlaceInitializerObject;
import ir.obredex.domain.entity.poi.business.AddBusinessEntity;

public interface AddPlaceArguments {
    AddEditMissingPlaceInitializerObject getInitializer();

    LatLngEntity getLatLng();

    AddBusinessEntity getAddBusiness();

    OpenBaladDeepLinkEntity.OpenAddEditMissingPlace getAddEditMissingPlaceLink();
}
