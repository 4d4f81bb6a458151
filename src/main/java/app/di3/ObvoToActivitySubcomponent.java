package app.di3;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.feedback.ObvoToActivity;

/**
 * Injector for ObvoToActivity; its Factory creates one per activity instance.
 */
public interface ObvoToActivitySubcomponent extends AndroidInjector<ObvoToActivity> {
  interface Factory extends AndroidInjector.Factory<ObvoToActivity> {}
}
