/*
 * Supplies ViewModel instances to ViewModelProvider by handing the requested class to
 * ViewModelCreator.
 */
package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Factory for creating ViewModel instances using ViewModelCreator.
 */
object ViewModelFactory : ViewModelProvider.Factory {

    /**
     * Ignores extras and converts the KClass to its Java class before delegating.
     */
    override fun <T : ViewModel> create(
        modelClass: KClass<T>,
        extras: CreationExtras
    ): T = ViewModelCreator.create<T>(modelClass.java)
}
