package app.receivers

import app.data.repository.BuildConfigProvider

class AppBuildConfig : BuildConfigProvider {
    /**
     * Follows debug, which is fixed at false here, so logging is off.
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
    override val debug: Boolean
        get() = false
}
