/*
 * Supplies the chat screen with its URL, headers and app info, and turns WebView and bridge events
 * into view states. Page events set Loading or Redirected, and bridge events set Error or Closed.
 * Readiness builds a setUserDetails call carrying the chat id, device id, token and profile. Most
 * emitters use setValue and need the main thread, but emitUserDetails uses postValue.
 */
package app.support.chat

import analytics.DeviceInfo
import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.CommonHeaders
import app.receivers.MapUrlConfig
import app.res.StringResources
import app.store.UserSessionState
import app.support.SupportChatActions

class SupportChatViewModel(
    application: Application,
    private val userAccountStore: UserSessionState,
    private val servicesConfig: MapUrlConfig,
    private val deviceInfo: DeviceInfo,
    private val supportChatActor: SupportChatActions,
    val baladHeaders: CommonHeaders
) : AndroidViewModel(application) {

    private val mutableViewState = MutableLiveData<SupportChatViewState>()

    val viewState: LiveData<SupportChatViewState>
        get() = mutableViewState

    /**
     * Also shared as plain text by the fragment's button.
     */
    val appInfo: String
        get() = getApplication<Application>().getString(
            StringResources.support_app_info,
            "4.86.1",
            Build.VERSION.SDK_INT,
            deviceInfo.getPublicUniqueId()
        )

    /**
     * Each newline becomes a backslash followed by n, so the text stays on one line inside the
     * script's quoted literal.
     */
    private val escapedAppInfo: String
        get() = appInfo.replace("\n", "\\n")

    val chatUrl: String
        get() = servicesConfig.supportUrl

    // Escapes text placed inside a single-quoted JavaScript string literal
    private fun escapeJs(value: String): String =
        value.replace("\\", "\\\\").replace("'", "\\'")

    /**
     * Returns an escaped single-quoted literal, or the bare word null for null, since
     * concatenating null gives "null". For example, it's becomes 'it\'s'.
     */
    private fun quoteJs(value: String?): String {
        val quote = if (value != null) "'" else ""
        return quote + value?.let { escapeJs(it) } + quote
    }

    private fun buildUserDetailsScript(): String {
        val userProfile = userAccountStore.userAccount?.profile
        val chatId = quoteJs(supportChatActor.getSupportChatId())
        val deviceId = deviceInfo.getPublicUniqueId()
        val token = quoteJs(supportChatActor.getAuthorizationHeader())
        // Without a profile name, the first seven characters of the device id (indices 0 to 6) are
        // used, so the id must be at least that long.
        val name = escapeJs(userProfile?.fullName ?: deviceInfo.getPublicUniqueId()!!.slice(0..6))
        val phone = quoteJs(userProfile?.phone)
        val photo = quoteJs(userProfile?.imageUrl)
        val appInfo = escapedAppInfo

        // Values from quoteJs arrive already quoted, while deviceId, name and appInfo are wrapped
        // in quotes here.
        return "javascript:setUserDetails(" +
                "$chatId,'$deviceId',$token,'$name',$phone,$photo,'$appInfo',);"
    }

    fun emitChatClosed() {
        mutableViewState.value = SupportChatViewState.Closed
    }

    fun emitChatNotAvailable() {
        mutableViewState.value = SupportChatViewState.Error
    }

    // Called from the JavaScript bridge thread, hence postValue
    fun emitUserDetails() {
        mutableViewState.postValue(SupportChatViewState.SetUserDetails(buildUserDetailsScript()))
    }

    fun onPageFinished(url: String?) {
        // Any finished URL that is not exactly chatUrl counts as a redirect. Finishing on chatUrl
        // emits nothing, so Loading holds until the page reports ready.
        if (url != chatUrl)
            mutableViewState.value = SupportChatViewState.Redirected
    }

    fun onPageStarted() {
        mutableViewState.value = SupportChatViewState.Loading
    }

    fun onChatIdReceived(chatId: String) {
        supportChatActor.notifyChatOpened(chatId)
    }
}
