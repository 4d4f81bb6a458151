/*
 * Shared ViewModel state for the explore screens. It exposes read-only LiveData over mutable
 * fields that subclasses write to, and it stays registered with flux from construction until
 * onCleared. On init it either loads data or first asks settingsActor to fetch the settings.
 * onCleared undoes the registration and disposes the subscriptions held in disposables.
 */
package deeplink

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.res.AppComponent
import app.offline.SettingsActor
import app.settings.SettingItemInfo
import settings.rows.BindingViewHolder
import app.data.repository.MapEventHandler
import app.livedata.SingleLiveEvent
import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel(
    protected val flux: AppComponent,
    protected val settingsActor: SettingsActor,
) : ViewModel(),
    MapEventHandler {
    protected val mutableSettings = MutableLiveData<LinkedHashMap<String, SettingItemInfo>>()
    val settings: LiveData<LinkedHashMap<String, SettingItemInfo>> = mutableSettings
    protected val mutableItemUpdate = MutableLiveData<BindingViewHolder.ItemUpdate>()
    val itemUpdate: LiveData<BindingViewHolder.ItemUpdate> = mutableItemUpdate
    /**
     * Scroll, back and message use SingleLiveEvent. Settings and itemUpdate are plain
     * MutableLiveData, which hand their latest value to each new observer, such as a recreated
     * view.
     */
    protected val mutableScrollPosition = SingleLiveEvent<Int>()
    val scrollPosition: LiveData<Int> = mutableScrollPosition
    protected val mutableBackEvent = SingleLiveEvent<Boolean>()
    val backEvent: LiveData<Boolean> = mutableBackEvent
    protected val mutableMessage = SingleLiveEvent<String>()
    val message: LiveData<String> = mutableMessage

    val disposables = CompositeDisposable()

    abstract fun loadData()

    // Fetches the settings first when none are available yet.
    private fun loadOrFetchSettings() {
        val settings = flux.settingsStore.settings
        // When the store is null or empty, only the fetch starts here; loadData is not called on
        // this path.
        if (settings.isNullOrEmpty()) {
            settingsActor.fetchSettings(disposables)
        } else {
            loadData()
        }
    }

    init {
        flux.register(this)
    }

    override fun onCleared() {
        super.onCleared()
        flux.unregister(this)
        disposables.dispose()
    }

    /**
     * The context parameter is unused here; an override that keeps the settings step must call
     * super.
     */
    open fun init(context: Context) {
        loadOrFetchSettings()
    }
}
