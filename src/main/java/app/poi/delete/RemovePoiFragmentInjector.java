/*
 * Static setters for the fragment's package-visible viewModelFactory and viewModel fields.
 * onViewCreated replaces any injected viewModel with one from the provider.
 */
package app.poi.delete;

import androidx.lifecycle.ViewModelProvider;

public final class RemovePoiFragmentInjector {

    public static void injectViewModelFactory(RemovePoiFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }


    public static void injectViewModel(RemovePoiFragment instance, RemovePoiViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
