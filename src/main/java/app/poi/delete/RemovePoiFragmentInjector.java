package app.poi.delete;

import androidx.lifecycle.Z_2;

/**
 * Writes the package-private fields directly. This must run before onViewCreated.
 */
public final class RemovePoiFragmentInjector {

    public static void injectViewModelFactory(RemovePoiFragment instance, Z_2.c_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }


    public static void injectViewModel(RemovePoiFragment instance, RemovePoiViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
