package app.alerts;

import dagger.android.AndroidInjector;

import profile.ProfileFragment;

/**
 * Injects ProfileFragment through dagger.android; its Factory builds one injector per instance.
 */
public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
    interface Factory extends AndroidInjector.Factory<ProfileFragment> {}
}
