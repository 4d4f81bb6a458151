/*
 * Dagger Android injector for PoiPhoneFeedbackFragment, with a factory that creates one per
 * fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import poi.phone.feedback.PoiPhoneFeedbackFragment;

public interface PoiPhoneFeedbackFragmentSubcomponent extends AndroidInjector<PoiPhoneFeedbackFragment> {
    interface Factory extends AndroidInjector.Factory<PoiPhoneFeedbackFragment> {}
}
