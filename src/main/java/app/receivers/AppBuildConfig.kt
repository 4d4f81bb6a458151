package app.receivers

import android.content.Context
import android.content.pm.ApplicationInfo
import app.data.repository.BuildConfigProvider

class AppBuildConfig(private val context: Context) : BuildConfigProvider {
    /**
     * Follows debug, so logging is on only in a debug build.
     */
    override fun isLoggingEnabled(): Boolean = debug
    override fun isProduction(): Boolean = false
    val flavor: String
        get() = "productionApp"
    val applicationId: String
        get() = "ir.obredex"

    /**
     * The application id (the add-place page reads it as the channel authority).
     */
    override fun getApiKey(): String = applicationId

    /**
     * The name of the server environment the build talks to; this build is the production one.
     */
    override fun getBaseUrl(): String = "production"
    override fun getVersionName(): String = "4.86.1"
    override fun getVersionCode(): Int = 7210

    /**
     * Whether this is a debug build, as the installed app says: a debug build's manifest marks the app debuggable, a
     * release build's (this one's) doesn't.
     */
    override val debug: Boolean
        get() = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
