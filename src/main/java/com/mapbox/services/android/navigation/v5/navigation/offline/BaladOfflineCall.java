/*
 * Wraps an offline GraphHopper route computation in a Retrofit Call, so callers can treat it like
 * a network directions request. enqueue starts a worker thread that runs BaladRunnable. The
 * runnable posts its result back to the main looper, where the inner callback forwards it to the
 * caller's Callback. execute instead computes the route on the calling thread, and cancel clears
 * the callback so that a late result is dropped.
 */
package com.mapbox.services.android.navigation.v5.navigation.offline;

import android.os.Handler;
import android.os.Looper;

import logging.Logger;

import com.graphhopper.http.GHRouteRequestData;
import com.mapbox.api.directions.v5.models.DirectionsResponse;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaladOfflineCall implements Call<DirectionsResponse> {

    private GHRouteRequestData requestData;
    private boolean isExecuted;
    private boolean isCanceled;
    private final Thread thread;
    private Handler handler;
    private final BaladRunnable runnable;
    private Callback<DirectionsResponse> callback;
    private String path;

    public BaladOfflineCall(GHRouteRequestData requestData, String path) {
        this.requestData = requestData;
        this.path = path;
        handler = new Handler(Looper.getMainLooper());
        // The offlineRouteCallback field initializer runs before this constructor body, so the
        // field is already non-null here. The runnable keeps only weak references, so this
        // object's fields are what keep the callback and handler reachable.
        runnable = new BaladRunnable(requestData, handler, offlineRouteCallback, path);
        thread = new Thread(runnable);
        isExecuted = false;
        isCanceled = false;
    }

    GHRouteRequestData getRequestData(){
        return requestData;
    }

    private final BaladRunnable.OfflineRouteCallback offlineRouteCallback = new BaladRunnable.OfflineRouteCallback() {
        @Override
        public void onDirectionFound(DirectionsResponse directionsResponse) {
            // The callback is null after cancel, so a result that arrives after cancel is
            // discarded.
            if (callback != null) {
                callback.onResponse(BaladOfflineCall.this, Response.success(directionsResponse));
            }
            handler = null;
        }

        @Override
        public void onError(Exception e) {
            if (callback != null) {
                callback.onFailure(BaladOfflineCall.this, e);
            }
            handler = null;
        }
    };

    @Override
    public Response<DirectionsResponse> execute() {
        isExecuted = true;
        // Routing runs synchronously on the caller's thread, and exceptions from getRoute
        // propagate instead of reaching a callback.
        return Response.success(runnable.getRoute());
    }

    @Override
    public void enqueue(Callback<DirectionsResponse> callback) {
        isExecuted = true;
        this.callback = callback;
        // A Thread can be started only once, so each instance supports a single enqueue; clone
        // gives a fresh instance.
        thread.start();
    }

    @Override
    public boolean isExecuted() {
        return isExecuted;
    }

    @Override
    public void cancel() {
        try {
            thread.interrupt();
        } catch (Exception e) {
            Logger.error(e);
        }
        handler = null;
        isCanceled = true;
        callback = null;
    }

    @Override
    public boolean isCanceled() {
        return isCanceled;
    }

    @Override
    public Call<DirectionsResponse> clone() {
        return new BaladOfflineCall(requestData,path);
    }

    @Override
    public Request request() {
        // No HTTP request exists, so a fixed URL is enough to satisfy the Call contract.
        return new Request.Builder().url("http://offline/").build();
    }

    @Override
    public okio.Timeout timeout() {
        return okio.Timeout.NONE;
    }
}
