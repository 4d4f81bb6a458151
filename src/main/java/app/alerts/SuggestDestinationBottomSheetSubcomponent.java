/*
 * Dagger Android injector for SuggestDestinationBottomSheet, with a factory that creates one
 * injector per sheet.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.suggestion.ui.SuggestDestinationBottomSheet;

public interface SuggestDestinationBottomSheetSubcomponent extends AndroidInjector<SuggestDestinationBottomSheet> {
    interface Factory extends AndroidInjector.Factory<SuggestDestinationBottomSheet> {}
}
