/*
 * Holds the LiveData channels a BaseListFragment observes: the settings map, per-item updates,
 * navigation ids, back requests and messages. It registers itself with the Dispatcher2 on
 * construction and, in onCleared, unregisters and disposes the subscriptions. Once the fragment
 * supplies a context, it either builds data from settings already in the store or asks
 * SettingsActor to load them.
 */
package app.settings

import android.content.Context
import analytics.ResultHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.offline.SettingsActor
import app.resource.Dispatcher2
import app.settings.items.SettingsItem
import app.livedata.SingleLiveEvent
import viewholder.ItemViewHolder
import io.reactivex.disposables.CompositeDisposable

// Flux
abstract class BaseViewModel(
    protected val flux: Dispatcher2,
    protected val settingsActor: SettingsActor
) : ViewModel(), ResultHandler {
    /**
     * Insertion order of this map sets the list order and the target-row position.
     */
    protected val settingsMutable = MutableLiveData<LinkedHashMap<String, SettingsItem>>()
    val settingsData: LiveData<LinkedHashMap<String, SettingsItem>> = settingsMutable

    /** 設定項目が操作された場合のイベント通知 */
    protected val navigationMutable = MutableLiveData<ItemViewHolder.Update>()
    val navigationData: LiveData<ItemViewHolder.Update> = navigationMutable

    /** ナビゲーションイベントの通知 */
    protected val scrollPosition = SingleLiveEvent<Int>()
    val scrollPositionData: LiveData<Int> = scrollPosition

    protected val backPressed = SingleLiveEvent<Boolean>()
    val backPressedData: LiveData<Boolean> = backPressed

    protected val message = SingleLiveEvent<String>()
    val messageData: LiveData<String> = message

    /**
     * Passed to loadSettings, so pending loads are disposed in onCleared.
     */
    val disposables = CompositeDisposable()

    init {
        // Runs during base construction, before any subclass property is initialised.
        flux.register(this)
    }

    /** 設定のロード */
    private fun ensureSettings() {
        val settings = flux.store.settings

        // A null or empty store triggers a load; otherwise loadData builds the items from the
        // store.
        if (settings == null || settings.isEmpty()) {
            settingsActor.loadSettings(disposables)
        } else {
            loadData()
        }
    }

    /** 設定のセット */
    abstract fun loadData()

    override fun onCleared() {
        super.onCleared()

        flux.unregister(this)

        disposables.dispose()
    }

    /** 画面表示に伴うContextの通知 */
    open fun onContextAvailable(context: Context) {
        ensureSettings()
    }
}
