package app.alerts;

import dagger.android.AndroidInjector;

import app.zennetro.ZenneTroFragment;

/**
 * Injects ZenneTroFragment through dagger.android; its Factory builds one injector per instance.
 */
public interface ZenneTroFragmentSubcomponent extends AndroidInjector<ZenneTroFragment> {
    interface Factory extends AndroidInjector.Factory<ZenneTroFragment> {}
}
