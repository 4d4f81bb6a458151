/*
 * Dagger Android injector for PublicPlaceCategoryFragment, with a factory that creates one
 * injector per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import favorite.publiccategory.PublicPlaceCategoryFragment;

public interface PublicPlaceCategoryFragmentSubcomponent extends AndroidInjector<PublicPlaceCategoryFragment> {
    interface Factory extends AndroidInjector.Factory<PublicPlaceCategoryFragment> {}
}
