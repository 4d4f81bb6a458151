/*
 * Dagger AndroidInjector for InjectedPage, created through the nested Builder factory interface.
 */
package app.alerts;

import page.InjectedPage;

import dagger.android.AndroidInjector;

public interface InjectedPageSubcomponent extends AndroidInjector<InjectedPage> {
  interface Builder extends AndroidInjector.Factory<InjectedPage> {}
}
