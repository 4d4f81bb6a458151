/*
 * Writes a supplied ViewModelProvider.Factory straight into a SavedPlaceOptionsSheet's factory
 * field, without any null check.
 */
package app.component.screen;

import androidx.lifecycle.ViewModelProvider;

public final class FragmentInjector {
    public static void setViewModelFactory(SavedPlaceOptionsSheet savedPlaceOptionsSheet, ViewModelProvider.Factory viewModelFactory) {
        savedPlaceOptionsSheet.factory = viewModelFactory;
    }
}
