/*
 * Builds one radio row per voice config and lets the user select a voice or play its preview,
 * exposing loading and message state. Store change events reaching handleEvent drive the follow-up
 * steps: reloading rows, clearing the selecting or downloading flags, playing a just-fetched
 * preview or reporting a failure. init must run first, since it sets filesDir for preview paths.
 * The pending preview voice, the download task, the checked id and one MediaPlayer are shared
 * across these calls.
 */
package presentation.settings.voice

import timber.log.Timber
import app.config.presenter.VoiceConfigPresenter
import app.offline.SettingsActor
import app.res.AppComponent
import app.res.DrawableRes
import app.settings.Event
import app.settings.RadioSettingItem
import app.settings.SettingItemInfo
import app.store.IntPair
import android.content.Context
import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import deeplink.BaseViewModel
import decoration2.DividerInfoProvider
import ir.obredex.domain.entity.config.VoiceConfigEntity
import java.io.File
import java.io.IOException
import java.util.Locale
import app.data.repository.MapEventHandler
import app.data.repository.NavigationRepositories
import app.geo.StringResolver
import app.livedata.SingleLiveEvent
import io.reactivex.disposables.Disposable

class VoiceSettingsViewModel(
    flux: AppComponent,
    settingsActor: SettingsActor,
    private val voiceConfigActor: VoiceConfigPresenter,
    private val stringMapper: StringResolver,
    private val analyticsManager: NavigationRepositories
) : BaseViewModel(flux, settingsActor), MapEventHandler {
    private val selectingVoice = MutableLiveData<Boolean>()
    private val downloadingVoice = MutableLiveData<Boolean>()


    /**
     * Whichever flag changed last sets loading, so it is not a combination of the two.
     */
    private val loadingMediator = MediatorLiveData<Boolean>().apply {
        addSource(selectingVoice, ::setValue)
        addSource(downloadingVoice, ::setValue)
    }
    val loading: LiveData<Boolean> = loadingMediator
    private val voiceNameEvent = SingleLiveEvent<String>()
    val voiceName: LiveData<String> = voiceNameEvent

    private lateinit var filesDir: String

    /**
     * Voice whose preview is being fetched; played and cleared when the download finishes.
     */
    private var pendingPreviewVoice: VoiceConfigEntity? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Id string of the row shown as checked, used to uncheck it when the selection moves.
     */
    private var selectedVoiceId: String? = null


    private var downloadTask: Disposable? = null


    override fun init(context: Context) {
        filesDir = context.filesDir.toString()
        val voiceConfigEntities = flux.configStore.voiceConfigs
        // Without configs in the store the actor is asked to load them; handleEvent calls loadData
        // on code 3.
        if (voiceConfigEntities == null) {
            voiceConfigActor.loadAllVoiceConfigs(disposables)
        } else {
            loadData()
        }
    }

    override fun loadData() {
        val voiceConfigs = flux.configStore.voiceConfigs
        // Null configs give an empty map; postValue lets this run off the main thread.
        val settings = voiceConfigs?.let { mapVoiceItems(voiceConfigs) } ?: linkedMapOf()
        mutableSettings.postValue(settings)
    }

    private fun mapVoiceItems(voiceConfigs: List<VoiceConfigEntity>): LinkedHashMap<String, SettingItemInfo> {
        val selectedVoice = flux.configStore.voiceConfig
        // Keys are voice id strings kept in list order; position and list size pick each row's
        // divider arrangement.
        return voiceConfigs.mapIndexed { position, item ->
            val isChecked = selectedVoice?.id == item.id
            if (isChecked) {
                // Records the checked id; if no item matches, the earlier value stays.
                selectedVoiceId = item.id.toString()
            }
            val settingItemInfo = SettingItemInfo(
                arrangementInGroup = DividerInfoProvider.positionOf(position, voiceConfigs.size),
                item = RadioSettingItem(
                    id = item.id.toString(),
                    title = item.name,
                    description = stringMapper.voiceTitle(item),
                    isChecked = isChecked,
                    listener = Event { checked: Boolean ->
                        if (checked) {
                            // Only a check selects; an uncheck does nothing.
                            selectVoice(item)
                        }
                    },
                    actionIcon = DrawableRes.ic_preview,
                    actionListener = Event { previewVoice(item) }
                )
            )
            item.id.toString() to settingItemInfo
        }.toMap(linkedMapOf())
    }

    private fun previewVoice(voice: VoiceConfigEntity) {
        // Logs name and version, e.g. name v with version 3 gives v_3.
        analyticsManager.logStoryTapped(
            String.format(
                Locale.ENGLISH,
                "%s_%d",
                voice.name,
                voice.version
            )
        )
        val file = getPreviewFile(voice)
        if (file.exists()) {
            playFile(file.path)
        } else {
            startDownload(voice)
            // Remembered so the finish event can play it once the file exists.
            pendingPreviewVoice = voice
        }
    }

    private fun startDownload(voice: VoiceConfigEntity) {
        // Raised before the request; if the actor returns null no task is tracked, and the flag
        // stays up until an event or cancelDownload clears it.
        downloadingVoice.postValue(true)
        voiceConfigActor.downloadVoiceConfigAndNotify(voice)?.also {
            downloadTask = it
            disposables.add(it)
        }
    }

    override fun handleEvent(storeChangeEvent: IntPair) {
        if (storeChangeEvent.first == 2100) {
            when (storeChangeEvent.second) {
                // voice configs changed
                3 -> {
                    loadData()
                }
                // voice selection finished
                4 -> {
                    selectingVoice.postValue(false)
                    // Moves the check mark after the store holds the new selection.
                    updateSelectedVoice()
                }
                // preview download finished
                5 -> {
                    downloadingVoice.postValue(false)
                    playPendingPreview()
                }
                // download failed
                6 -> {
                    downloadingVoice.postValue(false)
                    voiceNameEvent.postValue(stringMapper.errorMessage(flux.configStore.error))
                }
            }
        }
    }

    private fun playPendingPreview() {
        val voice: VoiceConfigEntity = this.pendingPreviewVoice ?: return
        val file = getPreviewFile(voice)
        if (file.exists()) {
            playFile(file.path)
        }
        // Cleared even if the file is still missing, so a later finish event does not play it.
        pendingPreviewVoice = null
    }

    private fun getPreviewFile(voice: VoiceConfigEntity): File {
        // Gives filesDir/voices/directoryName/preview.mp3.
        return File("$filesDir${File.separator}voices${File.separator}${voice.directoryName}${File.separator}preview.mp3")
    }

    private fun playFile(filePath: String) {
        Timber.d("playPreviewVoice() called with: filePath = [$filePath]")

        // Only one player is kept: the previous one is released first.
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer()
        // An IOException from setDataSource or prepare is logged and nothing plays.
        try {
            mediaPlayer?.apply {
                setDataSource(filePath)
                prepare()
                setOnPreparedListener { player -> player.start() }
            }
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    private fun selectVoice(voiceConfig: VoiceConfigEntity) {
        val selectedVoice = flux.configStore.voiceConfig
        // Logs previous and new voice as name_version, NULL when none was selected.
        analyticsManager.logUserProperty(
            selectedVoice?.let { "${it.name}_${it.version}" } ?: "NULL",
            "${voiceConfig.name}_${voiceConfig.version}"
        )

        // Cleared by the code 4 event.
        selectingVoice.postValue(true)
        this.voiceConfigActor.downloadVoiceConfigInBackground(voiceConfig)
            ?.also(disposables::add)

    }

    private fun updateSelectedVoice() {
        val selectedVoice = flux.configStore.voiceConfig
        val newId = selectedVoice?.id?.toString() ?: "null"
        val map = settings.value as LinkedHashMap<String, SettingItemInfo>?

        if (map != null && newId != selectedVoiceId) {
            val it = map[newId]
            if (it != null) {
                val item = it.item as RadioSettingItem
                map[newId] = it.copy(item = item.copy(isChecked = true))
            }
            selectedVoiceId?.let {
                val releaseIt = map[it]
                if (releaseIt != null) {
                    val item = releaseIt.item as RadioSettingItem
                    map[it] = releaseIt.copy(item = item.copy(isChecked = false))
                }
            }
            selectedVoiceId = newId
            mutableSettings.postValue(map)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops and frees the player when the view model is cleared.
        mediaPlayer?.apply {
            stop()
            release()
            mediaPlayer = null
        }
    }

    fun cancelDownload() {
        Timber.d("cancelDownload() called %s", disposables.size())
        // Drops the tracked task and lowers the downloading flag; clearing pendingPreviewVoice
        // makes a later finish event play nothing.
        downloadTask?.also { d ->
            disposables.remove(d)
            downloadingVoice.postValue(false)
        }
        downloadTask = null
        pendingPreviewVoice = null
    }

}
