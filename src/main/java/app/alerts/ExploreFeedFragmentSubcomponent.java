/*
 * Dagger Android injector for ExploreFeedFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.bottomsheet.ExploreFeedFragment;

public interface ExploreFeedFragmentSubcomponent extends AndroidInjector<ExploreFeedFragment> {
    interface Factory extends AndroidInjector.Factory<ExploreFeedFragment> {}
}
