/*
 * Dagger Android injector for ContributeYesNoFragment, with a factory creating one per fragment.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.injection2.ContributeYesNoFragment;

public interface ContributeYesNoFragmentSubcomponent extends AndroidInjector<ContributeYesNoFragment> {
    interface Factory extends AndroidInjector.Factory<ContributeYesNoFragment> {}
}
