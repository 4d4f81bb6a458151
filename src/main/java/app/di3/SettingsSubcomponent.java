/*
 * Lets dagger.android inject a SettingsActivity, and the nested factory type creates one injector
 * per activity instance.
 */
package app.di3;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.settings.screen.SettingsActivity;

public interface SettingsSubcomponent extends AndroidInjector<SettingsActivity> {
  interface SettingsSubcomponentBuilder extends AndroidInjector.Factory<SettingsActivity> {}
}
