package app.alerts;

import dagger.android.AndroidInjector;

import raldatia.RaldaTiaFragment;

/**
 * Injects RaldaTiaFragment through dagger.android; its Factory builds one injector per instance.
 */
public interface RaldaTiaFragmentSubcomponent extends AndroidInjector<RaldaTiaFragment> {
    interface Factory extends AndroidInjector.Factory<RaldaTiaFragment> {}
}
