/*
 * Dagger AndroidInjector for InjectedSheet, created through the nested Builder factory interface.
 */
package app.alerts;

import sheet.InjectedSheet;

import dagger.android.AndroidInjector;

public interface InjectedSheetSubcomponent extends AndroidInjector<InjectedSheet> {
  interface Builder extends AndroidInjector.Factory<InjectedSheet> {}
}
