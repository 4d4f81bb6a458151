/*
 * Dagger AndroidInjector for InjectedScreen, created through the nested Builder factory interface.
 */
package app.alerts;

import screen.InjectedScreen;

import dagger.android.AndroidInjector;

public interface InjectedScreenSubcomponent extends AndroidInjector<InjectedScreen> {
  interface Builder extends AndroidInjector.Factory<InjectedScreen> {}
}
