/*
 * Dagger Android injector for SuggestQuickAccessBottomSheet, with a factory that creates one
 * injector per sheet.
 */
package app.alerts;

import dagger.android.AndroidInjector;

import app.suggestion.ui.SuggestQuickAccessBottomSheet;

public interface SuggestQuickAccessBottomSheetSubcomponent extends AndroidInjector<SuggestQuickAccessBottomSheet> {
    interface Factory extends AndroidInjector.Factory<SuggestQuickAccessBottomSheet> {}
}
