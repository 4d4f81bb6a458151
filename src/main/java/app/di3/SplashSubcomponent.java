/*
 * Lets dagger.android inject a SplashActivity, and the nested factory type creates one injector
 * per activity instance.
 */
package app.di3;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.splash.SplashActivity;

public interface SplashSubcomponent extends AndroidInjector<SplashActivity> {
  interface SplashSubcomponentBuilder extends AndroidInjector.Factory<SplashActivity> {}
}
