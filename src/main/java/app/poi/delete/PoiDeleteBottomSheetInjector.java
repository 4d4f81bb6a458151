/*
 * Static setters that write the sheet's package-visible viewModelFactory and viewModel fields.
 * onViewCreated later replaces whatever viewModel was injected.
 */
package app.poi.delete;

import androidx.lifecycle.ViewModelProvider;

public final class PoiDeleteBottomSheetInjector {

    public static void injectViewModelFactory(PoiDeleteBottomSheet instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }


    public static void injectViewModel(PoiDeleteBottomSheet instance, RemovePoiViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
