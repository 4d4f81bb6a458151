/*
 * Declares a Dagger AndroidInjector for EditProfileFragment, created through the nested Builder
 * factory.
 */
package app.alerts;

import profile.EditProfileFragment;

import dagger.android.AndroidInjector;

public interface EditProfileFragmentSubcomponent extends AndroidInjector<EditProfileFragment> {
  interface Builder extends AndroidInjector.Factory<EditProfileFragment> {}
}
