package app.receivers

import app.data.repository.BuildConfigProvider

class AppBuildConfig : BuildConfigProvider {
    /**
     * Follows debug, which is fixed at false here, so logging is off.
     */
    override val isLoggingEnabled: Boolean
        get() = debug
    override val isProduction: Boolean
        get() = false
    override val flavor: String
        get() = "productionApp"
    override val applicationId: String
        get() = "ir.obredex"
    override val versionName: String
        get() = "4.86.1"
    override val versionCode: Int
        get() = 7210
    override val debug: Boolean
        get() = false
}
