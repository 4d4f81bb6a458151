/*
 * Returns fixed build metadata constants; isDebugEnabled() delegates to getDebug(), so both report
 * false, as does isBetaBuild().
 */
package app.session

import analytics.AppBuildConfig

class AppBuildInfo : AppBuildConfig {
    override fun isBetaBuild(): Boolean = false
    override fun getPackageName(): String = "ir.obredex"
    override fun getVersionCode(): Int = 7230
    override fun getVersionName(): String = "4.87.1"
    override fun getFlavor(): String = "productionApp"
    override fun isDebugEnabled(): Boolean = getDebug()
    override fun getDebug(): Boolean = false
}
