package app.alerts;

import dagger.android.AndroidInjector;

import cyvano.CyvaNoFragment;

/**
 * Injects CyvaNoFragment through dagger.android; its Factory builds one injector per
 * instance.
 */
public interface CyvaNoFragmentSubcomponent extends AndroidInjector<CyvaNoFragment> {
    interface Factory extends AndroidInjector.Factory<CyvaNoFragment> {}
}
