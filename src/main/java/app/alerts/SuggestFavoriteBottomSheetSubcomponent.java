/*
 * Dagger Android injector for SuggestFavoriteBottomSheet, with a factory that creates one per
 * sheet.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.suggestion.ui.SuggestFavoriteBottomSheet;

public interface SuggestFavoriteBottomSheetSubcomponent extends AndroidInjector<SuggestFavoriteBottomSheet> {
    interface Factory extends AndroidInjector.Factory<SuggestFavoriteBottomSheet> {}
}
