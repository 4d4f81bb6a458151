/*
 * Computes a route from a locally stored GraphHopper graph and reports it on the handler's thread.
 * run calls getRoute, which loads the graph from the folder path and routes the request through
 * the Bridge. It then converts the route map to a DirectionsResponse through a JSON round trip.
 * Either the success or any thrown Exception is posted to the handler and passed to
 * OfflineRouteCallback. The handler and callback are held weakly, so if either has been collected,
 * the outcome is dropped without notice.
 */
package com.mapbox.services.android.navigation.v5.navigation.offline;

import android.os.Handler;

import logging.Logger;

import com.google.gson.Gson;
import com.graphhopper.GHResponse;
import com.graphhopper.GraphHopper;
import com.graphhopper.http.Bridge;
import com.graphhopper.http.GHRouteRequestData;
import com.graphhopper.util.CmdArgs;
import com.graphhopper.util.StopWatch;
import com.mapbox.api.directions.v5.models.DirectionsResponse;

import java.lang.ref.WeakReference;
import java.util.Map;

public class BaladRunnable implements Runnable{

    private GHRouteRequestData requestData;
    /**
     * The callback survives only while something else, such as BaladOfflineCall's field, holds it
     * strongly.
     */
    private WeakReference<OfflineRouteCallback> offlineRouteCallbackWeakReference;
    private WeakReference<Handler> handlerWeakReference;
    private String path;

    public BaladRunnable(GHRouteRequestData requestData, Handler handler,
                         OfflineRouteCallback callback, String path) {
        this.requestData = requestData;
        handlerWeakReference = new WeakReference<>(handler);
        offlineRouteCallbackWeakReference = new WeakReference<>(callback);
        this.path =path;
    }

    @Override
    public void run() {
        try {
            final DirectionsResponse directionsResponse = getRoute();
            // The handler is looked up after routing finishes, so a handler collected in the
            // meantime means nothing is delivered.
            Handler handler = handlerWeakReference.get();
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The callback is resolved on the handler's thread at delivery time, not
                        // at posting time.
                        OfflineRouteCallback callback = offlineRouteCallbackWeakReference.get();
                        if (callback != null) {
                            callback.onDirectionFound(directionsResponse);
                        }
                    }
                });
            }
        } catch (final Exception exception) {
            // Failures, including the IllegalStateException for a null path, travel the same
            // posted route to onError.
            Handler handler = handlerWeakReference.get();
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        OfflineRouteCallback callback = offlineRouteCallbackWeakReference.get();
                        if (callback != null) {
                            callback.onError(exception);
                        }
                    }
                });
            }
        }
    }

    public DirectionsResponse getRoute() {
        GraphHopper graphHopper = null;
        // Loading sits in its own try, so if it fails, the finally below never calls close on a
        // null instance; the exception is rethrown unchanged.
        try {
            graphHopper = getGraphHopper();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        try {
            Bridge bridge = new Bridge(graphHopper);
            StopWatch stopWatch = new StopWatch().start();
            // Elapsed seconds are logged separately for the route search and for the JSON
            // conversion.
            GHResponse response = bridge.findRoute(requestData);
            Logger.debug("GH route took: " + stopWatch.stop().getSeconds());
            StopWatch gsonStopWatch = new StopWatch().start();
            Map<String, Object> routeMap = bridge.getRouteMap(response, requestData);
            String json = new Gson().toJson(routeMap);
            Logger.debug("GH json took: " + gsonStopWatch.stop().getSeconds());
            // The route map is serialized with Gson and parsed back by
            // DirectionsResponse.fromJson, so the map's keys must match that JSON format.
            return DirectionsResponse.fromJson(json);
        } finally {
            // The graph is loaded and closed on every call, so each route pays the full load cost.
            graphHopper.close();
        }
    }

    /**
     * Given a path to an already imported Graphhopper map folder,
     * load and return a GraphHopper instance for it.
     */
    private GraphHopper getGraphHopper() {
        if (path == null) {
            throw new IllegalStateException("data not found");
        }

        StopWatch stopWatch = new StopWatch().start();
        GraphHopper graphHopper = new GraphHopper().forMobile();
        CmdArgs args = new CmdArgs();
        // The car encoder uses 8 speed bits and turn costs; CH preparation is off, and landmark
        // preparation uses the fastest weighting.
        args.put("graph.flag_encoders", "car|speed_bits=8|speed_factor=1|turn_costs=true");
        args.put("graph.location", path);
        args.put("prepare.ch.weightings", "no");
        args.put("prepare.lm.weightings", "fastest");
        // Memory-mapped access reads the graph files from disk instead of copying them fully into
        // the heap.
        args.put("graph.dataaccess", "MMAP");
        graphHopper.init(args);
        // init must run before load so that the encoder and storage settings apply to the graph
        // read from path.
        graphHopper.load(path);
        Logger.debug("GH load took: "+ stopWatch.stop().getSeconds());
        return graphHopper;
    }

    /**
     * Both methods run on the handler's thread, and at most one of them fires per run.
     */
    public interface OfflineRouteCallback {
        void onDirectionFound(DirectionsResponse route);

        void onError(Exception e);
    }
}
