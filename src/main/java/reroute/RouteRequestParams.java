package reroute;

import android.content.Context;

import com.mapbox.api.directions.v5.models.RouteSource;

import java.util.Collections;
import java.util.Map;

import app.data.repository.NavigationRepositories;
import app.store.DeviceStateProvider;
import app.store.SettingsState;
import routerequest.RouteRequestCallback;
import routerequest.RouteRequestEngine;

/**
 * The navigation's route requests: the extra options and the source they are asked with, and whether one is
 * under way.
 */
public class RouteRequestParams implements RouteRequestEngine {
    private RouteRequestCallback callback;
    private Map<String, String> requestParams = Collections.emptyMap();
    private RouteSource source;
    private boolean requesting;

    public RouteRequestParams(Context context, String apiKey, SettingsState settingsStore,
            NavigationRepositories analytics, DeviceStateProvider connectivityStateStore) {
    }

    @Override
    public void setCallback(RouteRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setRequestParams(Map<String, String> requestParams) {
        this.requestParams = requestParams != null ? requestParams : Collections.emptyMap();
    }

    @Override
    public void setSource(RouteSource source) {
        this.source = source;
    }

    @Override
    public void onRequestStart() {
        requesting = true;
    }

    /** Forgets the request under way; its result is no longer awaited. */
    @Override
    public void reset() {
        requesting = false;
    }
}
