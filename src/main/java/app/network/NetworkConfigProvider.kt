/*
 * Builds the network provider config from the stored app config, or from a default entity when
 * none is stored, and lets a settings flag force useBaladLocations on.
 */
package app.network

import app.data.repository.BuildConfigProvider
import app.store.ConfigState
import app.store.SettingsState
import ir.obredex.domain.entity.config.BaladNetworkProviderConfigEntity

class NetworkConfigProvider(
    private val appConfigStore: ConfigState,
    private val settingsStore: SettingsState,
    private val appBuildConfig: BuildConfigProvider
) {
    /**
     * True only in production builds when the settings value under key is exactly Boolean true; a
     * missing, false or non-Boolean value gives false.
     */
    private fun isFlagEnabled(key: String): Boolean {
        return appBuildConfig.isProduction && settingsStore.getSettings()[key].let { it == true }
    }

    fun getNetworkProviderConfig(): BaladNetworkProviderConfigEntity {
        val appConfig = appConfigStore.getAppConfig()
        val baseConfig = appConfig?.baladNetworkProviderConfigEntity
            ?: BaladNetworkProviderConfigEntity()
        // The flag can only turn useBaladLocations on and never clears a value already true.
        return baseConfig.copy(
            useBaladLocations = baseConfig.useBaladLocations || isFlagEnabled(
                "KEY_FORCE_USE_BALAD_LOCATIONS"
            )
        )
    }
}
