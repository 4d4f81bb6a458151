package app.alerts;

import dagger.android.AndroidInjector;

import app.calsato.CalsaToFragment;

/**
 * Injects CalsaToFragment through dagger.android; its Factory builds one injector per
 * instance.
 */
public interface CalsaToFragmentSubcomponent extends AndroidInjector<CalsaToFragment> {
    interface Factory extends AndroidInjector.Factory<CalsaToFragment> {}
}
