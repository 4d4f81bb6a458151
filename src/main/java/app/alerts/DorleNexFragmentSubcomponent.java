package app.alerts;

import dagger.android.AndroidInjector;

import dorlenex.DorleNexFragment;

/**
 * Injects DorleNexFragment through dagger.android; its Factory builds one injector per instance.
 */
public interface DorleNexFragmentSubcomponent extends AndroidInjector<DorleNexFragment> {
    interface Factory extends AndroidInjector.Factory<DorleNexFragment> {}
}
