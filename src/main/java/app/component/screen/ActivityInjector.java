/*
 * Writes a supplied ViewModelProvider.Factory straight into a SavedPlaceCategoryFragment's factory
 * field, which must stay visible to this class.
 */
package app.component.screen;

import androidx.lifecycle.ViewModelProvider;

public final class ActivityInjector {
    public static void setViewModelFactory(SavedPlaceCategoryFragment savedPlaceCategoryFragment, ViewModelProvider.Factory viewModelFactory) {
        savedPlaceCategoryFragment.factory = viewModelFactory;
    }
}
