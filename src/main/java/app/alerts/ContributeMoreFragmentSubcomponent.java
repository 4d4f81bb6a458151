/*
 * Lets dagger.android inject ContributeMoreFragment; its Factory builds one injector per fragment
 * instance.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import cyvano.ContributeMoreFragment;

public interface ContributeMoreFragmentSubcomponent extends AndroidInjector<ContributeMoreFragment> {
    interface Factory extends AndroidInjector.Factory<ContributeMoreFragment> {}
}
