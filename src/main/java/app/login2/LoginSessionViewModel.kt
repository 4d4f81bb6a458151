/*
 * Keeps a private ViewModelStore inside this activity-scoped view model and exposes it through
 * storeOwner, so other view models can outlive their fragment. clearStore empties the store early,
 * and onCleared empties it when the activity is done.
 */
package app.login2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LoginSessionViewModel : ViewModel() {

    private val viewModelStore = ViewModelStore()

    private val viewModelStoreOwner =
        object : ViewModelStoreOwner {
            override val viewModelStore: ViewModelStore
                get() = this@LoginSessionViewModel.viewModelStore
        }

    val storeOwner: ViewModelStoreOwner
        get() = viewModelStoreOwner

    fun clearStore() {
        viewModelStore.clear()
    }

    override fun onCleared() {
        viewModelStore.clear()
    }
}
