/*
 * Declares a Dagger AndroidInjector for MainPreviewFragment, whose nested Builder serves as its
 * factory.
 */
package app.alerts;

import app.component.screen.MainPreviewFragment;

import dagger.android.AndroidInjector;

public interface MainPreviewFragmentSubcomponent extends AndroidInjector<MainPreviewFragment> {

  interface Builder extends AndroidInjector.Factory<MainPreviewFragment> {

  }
}
