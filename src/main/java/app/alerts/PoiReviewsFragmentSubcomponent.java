/*
 * Dagger Android injector for PoiReviewsFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.poi.reviews.PoiReviewsFragment;

public interface PoiReviewsFragmentSubcomponent extends AndroidInjector<PoiReviewsFragment> {
    interface Factory extends AndroidInjector.Factory<PoiReviewsFragment> {}
}
