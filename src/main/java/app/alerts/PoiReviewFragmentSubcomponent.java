/*
 * Lets dagger.android inject PoiReviewFragment; its Factory builds one injector per instance.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import raldatia.PoiReviewFragment;

public interface PoiReviewFragmentSubcomponent extends AndroidInjector<PoiReviewFragment> {
    interface Factory extends AndroidInjector.Factory<PoiReviewFragment> {}
}
