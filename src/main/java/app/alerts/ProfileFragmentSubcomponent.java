/*
 * Binds a Dagger Android injector subcomponent and its factory to ProfileFragment for member
 * injection.
 */
package app.alerts;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import profile.ProfileFragment;

@Subcomponent
public interface ProfileFragmentSubcomponent extends AndroidInjector<ProfileFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ProfileFragment> {}
}
