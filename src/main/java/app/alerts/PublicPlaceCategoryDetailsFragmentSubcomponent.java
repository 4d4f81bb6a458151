/*
 * Dagger Android injector for PublicPlaceCategoryDetailsFragment, with a factory that creates one
 * injector for each fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.savedplaces.ui2.PublicPlaceCategoryDetailsFragment;

public interface PublicPlaceCategoryDetailsFragmentSubcomponent extends AndroidInjector<PublicPlaceCategoryDetailsFragment> {
    interface Factory extends AndroidInjector.Factory<PublicPlaceCategoryDetailsFragment> {}
}
