/*
 * Declares an Android injector for SplashSettingsDialog, with Builder as the factory type that
 * creates it.
 */
package app.splash;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.splash.SplashSettingsDialog;

public interface SplashSettingsDialogSubcomponent extends AndroidInjector<SplashSettingsDialog> {
  interface Builder extends AndroidInjector.Factory<SplashSettingsDialog> {
  }
}
