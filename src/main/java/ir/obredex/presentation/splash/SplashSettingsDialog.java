/*
 * A full-screen, title-less dialog that shows a long list of service URLs held in MapUrlConfig and
 * writes them back on save. It also carries a spoofing-simulation switch and, on production builds
 * only, a preview-style switch. onViewCreated binds each field to its view, copies current values
 * from MapUrlConfig, the GNSS state holder and AppPreferences into the fields, and wires the save
 * button. saveSettings writes everything back in one pass and then dismisses, and onDismiss
 * notifies the DismissListener. The injected fields must be set before onViewCreated reads them.
 */
package ir.obredex.presentation.splash;

import app.receivers.MapUrlConfig;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import ui.BaseDialogFragment;

import app.res.LayoutRes;

import app.res.ResourceIds;

import ir.obredex.data.source.device.preference.AppPreferences;

import gnss.GnssIntegrityActionCreator;

import app.data.repository.BuildConfigProvider;

import app.data.repository.AppConfigRepository;

import app.store.GnssIntegrityStateHolder;

public class SplashSettingsDialog extends BaseDialogFragment {

    /**
     * Filled from the current spoofing simulation state; when saving, its checked state is passed
     * to setSpoofingSimulation.
     */
    SwitchMaterial autoLoginSwitch;

    /**
     * Shown only on production builds. It mirrors AppPreferences' isUseLocalPreviewStyle flag both
     * when the dialog opens and when it saves.
     */
    SwitchMaterial locationSwitch;

    /**
     * Each TextInputEditText below is bound in onViewCreated, filled from the matching
     * MapUrlConfig getter, and written back by the matching setter in saveSettings. A new URL
     * needs all three steps.
     */
    TextInputEditText dayStyleJsonUrl;

    TextInputEditText nightStyleJsonUrl;

    TextInputEditText stylePreviewJsonUrl;

    TextInputEditText directionUrl;

    TextInputEditText apiUrl;

    TextInputEditText locationUrl;

    TextInputEditText trafficStoriesUrl;

    TextInputEditText parkingUrl;

    TextInputEditText searchV5Url;

    TextInputEditText searchV8Url;

    TextInputEditText searchBaseUrl;

    TextInputEditText searchV1Url;

    TextInputEditText searchFallbackUrl;

    TextInputEditText trendsUrl;

    TextInputEditText tilesBaseUrl;

    TextInputEditText poiUrl;

    TextInputEditText productUrl;

    TextInputEditText tileUrl;

    TextInputEditText publicTransportUrl;

    TextInputEditText walkUrl;

    TextInputEditText missingPoiUrl;

    TextInputEditText poiEditUrl;

    TextInputEditText taxiUrl;

    TextInputEditText tilesUrl;

    TextInputEditText reportageUrl;

    TextInputEditText collectorUrl;

    TextInputEditText ptDataProviderUrl;

    TextInputEditText exploreUrl;

    TextInputEditText airPollutionUrl;

    TextInputEditText locationSuggestUrl;

    TextInputEditText bpoiSelectLocationUrl;

    TextInputEditText businessDashboardUrl;

    TextInputEditText carAuthUrl;

    TextInputEditText supportUrl;

    TextInputEditText askUrl;

    /**
     * Source and destination of every URL field. Text is passed through exactly as typed, so a
     * cleared field is stored as an empty string.
     */
    MapUrlConfig mapUrlConfig;

    AppPreferences appPreferences;

    /**
     * Receives the spoofing-simulation switch value on save, while gnssIntegrityStateHolder
     * supplies the value shown when the dialog opens.
     */
    GnssIntegrityActionCreator gnssIntegrityActionCreator;

    /**
     * Its isProduction result controls the preview-style switch in both onViewCreated and
     * saveSettings.
     */
    BuildConfigProvider buildConfigProvider;

    AppConfigRepository appConfigRepository;

    GnssIntegrityStateHolder gnssIntegrityStateHolder;

    /**
     * Cleared after it has been called in onDismiss, so each listener set here runs at most once.
     */
    private DismissListener dismissListener;

    /**
     * Has the View.OnClickListener signature so it can be used as a method reference for the save
     * button.
     */
    private void onSaveClicked(View clicked) {
        saveSettings();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the window's content is set, so it is applied to the
        // new dialog before the dialog is returned and shown.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    void saveSettings() {
        // Written on every save, whatever the build type.
        gnssIntegrityActionCreator.setSpoofingSimulationEnabled(autoLoginSwitch.isChecked());
        if (buildConfigProvider.isProduction()) {
            boolean checked = locationSwitch.isChecked();
            // The previous value is read before it is overwritten, so the branch below fires only
            // on a change from true to false. For example, if the stored value is true and the
            // switch is off, setUseLocalPreviewStyle(false) runs and then
            // appConfigRepository.isVoiceEnabled() is called. A stored false, or a switch left on,
            // skips that call.
            boolean offlineVoiceEnabled = appPreferences.isUseLocalPreviewStyle();
            appPreferences.setUseLocalPreviewStyle(checked);
            if (offlineVoiceEnabled && !checked) {
                appConfigRepository.isVoiceEnabled();
            }
        }
        // Every field is copied, including ones the user left untouched. An untouched field writes
        // back the value it was filled with.
        mapUrlConfig.setApiUrl(apiUrl.getText().toString());
        mapUrlConfig.setDirectionUrl(directionUrl.getText().toString());
        mapUrlConfig.setLocationUrl(locationUrl.getText().toString());
        mapUrlConfig.setStylePreviewJsonUrl(stylePreviewJsonUrl.getText().toString());
        mapUrlConfig.setDayStyleJsonUrl(dayStyleJsonUrl.getText().toString());
        mapUrlConfig.setNightStyleJsonUrl(nightStyleJsonUrl.getText().toString());
        mapUrlConfig.setTilesBaseUrl(tilesBaseUrl.getText().toString());

        mapUrlConfig.setTrafficStoriesUrl(trafficStoriesUrl.getText().toString());
        mapUrlConfig.setParkingUrl(parkingUrl.getText().toString());
        mapUrlConfig.setSearchV5Url(searchV5Url.getText().toString());
        mapUrlConfig.setSearchV8Url(searchV8Url.getText().toString());
        mapUrlConfig.setSearchBaseUrl(searchBaseUrl.getText().toString());
        mapUrlConfig.setSearchV1Url(searchV1Url.getText().toString());
        mapUrlConfig.setSearchFallbackUrl(searchFallbackUrl.getText().toString());
        mapUrlConfig.setTrendsUrl(trendsUrl.getText().toString());

        mapUrlConfig.setPoiUrl(poiUrl.getText().toString());
        mapUrlConfig.setProductUrl(productUrl.getText().toString());
        mapUrlConfig.setTileUrl(tileUrl.getText().toString());
        mapUrlConfig.setPublicTransportUrl(publicTransportUrl.getText().toString());
        mapUrlConfig.setWalkUrl(walkUrl.getText().toString());

        mapUrlConfig.setMissingPoiUrl(missingPoiUrl.getText().toString());
        mapUrlConfig.setPoiEditUrl(poiEditUrl.getText().toString());
        mapUrlConfig.setTaxiUrl(taxiUrl.getText().toString());
        mapUrlConfig.setTilesUrl(tilesUrl.getText().toString());

        mapUrlConfig.setReportageUrl(reportageUrl.getText().toString());
        mapUrlConfig.setCollectorUrl(collectorUrl.getText().toString());
        mapUrlConfig.setPtDataProviderUrl(ptDataProviderUrl.getText().toString());
        mapUrlConfig.setExploreUrl(exploreUrl.getText().toString());
        mapUrlConfig.setAirPollutionUrl(airPollutionUrl.getText().toString());
        mapUrlConfig.setLocationSuggestUrl(locationSuggestUrl.getText().toString());
        mapUrlConfig.setBpoiSelectLocationUrl(bpoiSelectLocationUrl.getText().toString());
        mapUrlConfig.setBusinessDashboardUrl(businessDashboardUrl.getText().toString());
        mapUrlConfig.setCarAuthUrl(carAuthUrl.getText().toString());
        mapUrlConfig.setSupportUrl(supportUrl.getText().toString());
        mapUrlConfig.setAskUrl(askUrl.getText().toString());

        // Dismissing triggers onDismiss, which notifies the listener; in SplashActivity, that
        // listener runs handleIntent.
        dismiss();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated with attachToRoot set to false, because the dialog fragment adds the returned
        // view itself.
        return inflater.inflate(LayoutRes.splashSettingsDialog, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener runs before super.onDismiss and is then set to null, so a repeated dismiss
        // callback does not call it again. Any dismissal, whether from save or not, triggers it.
        if (dismissListener != null) dismissListener.onDismiss();
        super.onDismiss(dialog);
        dismissListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog's window is available here, and its width and height are stretched to fill
        // the screen each time the dialog resumes.
        WindowManager.LayoutParams params = requireDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // The edited attributes are passed back through setAttributes for the new size to take
        // effect.
        requireDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        // Each id must exist in LayoutRes.splashSettingsDialog, because the setText and setChecked
        // calls below use these references directly.
        autoLoginSwitch = (SwitchMaterial) view.findViewById(ResourceIds.autoLoginSwitch);
        locationSwitch = (SwitchMaterial) view.findViewById(ResourceIds.locationSwitch);
        dayStyleJsonUrl = (TextInputEditText) view.findViewById(ResourceIds.dayStyleJsonUrl);
        nightStyleJsonUrl = (TextInputEditText) view.findViewById(ResourceIds.nightStyleJsonUrl);
        stylePreviewJsonUrl = (TextInputEditText) view.findViewById(ResourceIds.stylePreviewJsonUrl);
        directionUrl = (TextInputEditText) view.findViewById(ResourceIds.directionUrl);
        apiUrl = (TextInputEditText) view.findViewById(ResourceIds.apiUrl);
        locationUrl = (TextInputEditText) view.findViewById(ResourceIds.locationUrl);
        trafficStoriesUrl = (TextInputEditText) view.findViewById(ResourceIds.trafficStoriesUrl);
        parkingUrl = (TextInputEditText) view.findViewById(ResourceIds.parkingUrl);
        searchV5Url = (TextInputEditText) view.findViewById(ResourceIds.searchV5Url);
        searchV8Url = (TextInputEditText) view.findViewById(ResourceIds.searchV8Url);
        searchBaseUrl = (TextInputEditText) view.findViewById(ResourceIds.searchBaseUrl);
        searchV1Url = (TextInputEditText) view.findViewById(ResourceIds.searchV1Url);
        searchFallbackUrl = (TextInputEditText) view.findViewById(ResourceIds.searchFallbackUrl);
        trendsUrl = (TextInputEditText) view.findViewById(ResourceIds.trendsUrl);
        tilesBaseUrl = (TextInputEditText) view.findViewById(ResourceIds.tilesBaseUrl);
        poiUrl = (TextInputEditText) view.findViewById(ResourceIds.poiUrl);
        productUrl = (TextInputEditText) view.findViewById(ResourceIds.productUrl);
        tileUrl = (TextInputEditText) view.findViewById(ResourceIds.tileUrl);
        publicTransportUrl = (TextInputEditText) view.findViewById(ResourceIds.publicTransportUrl);
        walkUrl = (TextInputEditText) view.findViewById(ResourceIds.walkUrl);
        missingPoiUrl = (TextInputEditText) view.findViewById(ResourceIds.missingPoiUrl);
        poiEditUrl = (TextInputEditText) view.findViewById(ResourceIds.poiEditUrl);
        taxiUrl = (TextInputEditText) view.findViewById(ResourceIds.taxiUrl);
        tilesUrl = (TextInputEditText) view.findViewById(ResourceIds.tilesUrl);
        reportageUrl = (TextInputEditText) view.findViewById(ResourceIds.reportageUrl);
        collectorUrl = (TextInputEditText) view.findViewById(ResourceIds.collectorUrl);
        ptDataProviderUrl = (TextInputEditText) view.findViewById(ResourceIds.ptDataProviderUrl);
        exploreUrl = (TextInputEditText) view.findViewById(ResourceIds.exploreUrl);
        airPollutionUrl = (TextInputEditText) view.findViewById(ResourceIds.airPollutionUrl);
        locationSuggestUrl = (TextInputEditText) view.findViewById(ResourceIds.locationSuggestUrl);
        bpoiSelectLocationUrl = (TextInputEditText) view.findViewById(ResourceIds.bpoiSelectLocationUrl);
        businessDashboardUrl = (TextInputEditText) view.findViewById(ResourceIds.businessDashboardUrl);
        carAuthUrl = (TextInputEditText) view.findViewById(ResourceIds.carAuthUrl);
        supportUrl = (TextInputEditText) view.findViewById(ResourceIds.supportUrl);
        askUrl = (TextInputEditText) view.findViewById(ResourceIds.askUrl);
        view.findViewById(ResourceIds.saveButton).setOnClickListener(this::onSaveClicked);

        // Fields are filled from the current MapUrlConfig values. The getters need mapUrlConfig to
        // be injected before this method runs.
        directionUrl.setText(mapUrlConfig.getDirectionUrl());
        apiUrl.setText(mapUrlConfig.getApiUrl());
        locationUrl.setText(mapUrlConfig.getLocationUrl());

        trafficStoriesUrl.setText(mapUrlConfig.getTrafficStoriesUrl());
        parkingUrl.setText(mapUrlConfig.getParkingUrl());
        searchV5Url.setText(mapUrlConfig.getSearchV5Url());
        searchV8Url.setText(mapUrlConfig.getSearchV8Url());
        searchBaseUrl.setText(mapUrlConfig.getSearchBaseUrl());
        searchV1Url.setText(mapUrlConfig.getSearchV1Url());
        searchFallbackUrl.setText(mapUrlConfig.getSearchFallbackUrl());
        trendsUrl.setText(mapUrlConfig.getTrendsUrl());
        tilesBaseUrl.setText(mapUrlConfig.getTilesBaseUrl());
        stylePreviewJsonUrl.setText(mapUrlConfig.getStylePreviewJsonUrl());
        dayStyleJsonUrl.setText(mapUrlConfig.getDayStyleJsonUrl());
        nightStyleJsonUrl.setText(mapUrlConfig.getNightStyleJsonUrl());

        poiUrl.setText(mapUrlConfig.getPoiUrl());
        productUrl.setText(mapUrlConfig.getProductUrl());
        tileUrl.setText(mapUrlConfig.getTileUrl());
        publicTransportUrl.setText(mapUrlConfig.getPublicTransportUrl());
        walkUrl.setText(mapUrlConfig.getWalkUrl());

        missingPoiUrl.setText(mapUrlConfig.getMissingPoiUrl());
        poiEditUrl.setText(mapUrlConfig.getPoiEditUrl());
        taxiUrl.setText(mapUrlConfig.getTaxiUrl());
        tilesUrl.setText(mapUrlConfig.getTilesUrl());

        reportageUrl.setText(mapUrlConfig.getReportageUrl());
        collectorUrl.setText(mapUrlConfig.getCollectorUrl());
        ptDataProviderUrl.setText(mapUrlConfig.getPtDataProviderUrl());
        exploreUrl.setText(mapUrlConfig.getExploreUrl());
        airPollutionUrl.setText(mapUrlConfig.getAirPollutionUrl());
        locationSuggestUrl.setText(mapUrlConfig.getLocationSuggestUrl());
        bpoiSelectLocationUrl.setText(mapUrlConfig.getBpoiSelectLocationUrl());
        businessDashboardUrl.setText(mapUrlConfig.getBusinessDashboardUrl());
        carAuthUrl.setText(mapUrlConfig.getCarAuthUrl());
        supportUrl.setText(mapUrlConfig.getSupportUrl());
        askUrl.setText(mapUrlConfig.getAskUrl());
        // Shows the current spoofing state, the same flag that saveSettings writes through
        // gnssIntegrityActionCreator.
        autoLoginSwitch.setChecked(gnssIntegrityStateHolder.getState().isSpoofingSimulationEnabled());

        // On non-production builds the switch is hidden, and saveSettings skips it there too, so
        // its value is never read.
        if (buildConfigProvider.isProduction()) {
            locationSwitch.setVisibility(View.VISIBLE);
            locationSwitch.setChecked(appPreferences.isUseLocalPreviewStyle());
        } else {
            locationSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Needs to be set before dismissal to take effect. SplashActivity sets it after construction
     * and before show.
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Called from onDismiss with no arguments, so a listener cannot tell whether settings were
     * saved.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
