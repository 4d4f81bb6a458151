/*
 * Each static method assigns one argument to the matching field of the given dialog, with no
 * checks and no return value. Several of these fields are read only at save time, not when the
 * view is created.
 */
package ir.obredex.presentation.splash;

import app.receivers.MapUrlConfig;

import app.data.repository.BuildConfigProvider;

import app.data.repository.AppConfigRepository;

import ir.obredex.data.source.device.preference.AppPreferences;

import gnss.GnssIntegrityActionCreator;

import app.store.GnssIntegrityStateHolder;

/**
 * Setters for each injected dependency of SplashSettingsDialog. They write package-private fields,
 * so they must stay in the same package. All must run before onViewCreated, which reads
 * mapUrlConfig, buildConfigProvider, appPreferences and gnssIntegrityStateHolder.
 */
public final class SplashSettingsDialogInjector {
    /**
     * buildConfigProvider decides, in both onViewCreated and saveSettings, whether the
     * preview-style switch is shown and saved.
     */
    public static void injectBuildConfigProvider(
            SplashSettingsDialog splashSettingsDialog,
            BuildConfigProvider buildConfigProvider
    ) {
        splashSettingsDialog.buildConfigProvider = buildConfigProvider;
    }

    /**
     * appConfigRepository is used only in saveSettings, and only when the preview-style flag
     * changes from true to false.
     */
    public static void injectAppConfigRepository(
            SplashSettingsDialog splashSettingsDialog,
            AppConfigRepository appConfigRepository
    ) {
        splashSettingsDialog.appConfigRepository = appConfigRepository;
    }

    public static void injectAppPreferences(
            SplashSettingsDialog splashSettingsDialog,
            AppPreferences appPreferences
    ) {
        splashSettingsDialog.appPreferences = appPreferences;
    }

    /**
     * gnssIntegrityActionCreator is used only when saving, to store the spoofing-simulation
     * switch.
     */
    public static void injectGnssIntegrityActionCreator(
            SplashSettingsDialog splashSettingsDialog,
            GnssIntegrityActionCreator gnssIntegrityActionCreator
    ) {
        splashSettingsDialog.gnssIntegrityActionCreator = gnssIntegrityActionCreator;
    }

    public static void injectMapUrlConfig(
            SplashSettingsDialog splashSettingsDialog,
            MapUrlConfig mapUrlConfig
    ) {
        splashSettingsDialog.mapUrlConfig = mapUrlConfig;
    }

    public static void injectGnssIntegrityStateHolder(
            SplashSettingsDialog splashSettingsDialog,
            GnssIntegrityStateHolder gnssIntegrityStateHolder
    ) {
        splashSettingsDialog.gnssIntegrityStateHolder = gnssIntegrityStateHolder;
    }
}
