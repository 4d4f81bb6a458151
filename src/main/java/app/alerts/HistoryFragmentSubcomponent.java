/*
 * Dagger Android injector for HistoryFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import history.HistoryFragment;

public interface HistoryFragmentSubcomponent extends AndroidInjector<HistoryFragment> {
    interface Factory extends AndroidInjector.Factory<HistoryFragment> {}
}
