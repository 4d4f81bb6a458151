/*
 * Builds the catalog view model from the fragment's view model factory, serving as a lazy
 * initializer.
 */
package app.poi.catalog

import androidx.lifecycle.ViewModelProvider
import app.history2.BaseFragment2

class ViewModelSupplier(private val fragment: BaseFragment2) : () -> PoiCatalogViewModel {
    override fun invoke(): PoiCatalogViewModel =
        ViewModelProvider(fragment, fragment.viewModelFactory)[PoiCatalogViewModel::class.java]
}
