package app.component.screen;

import androidx.lifecycle.Z_2;

public final class ActivityInjector {
    /**
     * Assigns the field directly. viewModelFactory must stay reachable from this package for this
     * to compile.
     */
    public static void setViewModelFactory(SavedPlaceCategoryFragment savedPlaceCategoryFragment, Z_2.c_2 viewModelFactory) {
        savedPlaceCategoryFragment.viewModelFactory = viewModelFactory;
    }
}
