/*
 * Declares a Dagger AndroidInjector for SavedPlaceOptionsSheet, whose nested Builder serves as its
 * factory.
 */
package app.alerts;

import app.component.screen.SavedPlaceOptionsSheet;

import dagger.android.AndroidInjector;

public interface SavedPlaceOptionsSheetSubcomponent extends AndroidInjector<SavedPlaceOptionsSheet> {
  interface Builder extends AndroidInjector.Factory<SavedPlaceOptionsSheet> {}
}
