package app.routing2;

import android.os.Handler;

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

import logging.Logger2;

/*
 * We use a runnable so we can do our long-running GraphHopper in a background thread
 */
public class RouteWorker implements Runnable {

  // used to return the result back to the main thread
  public interface Listener {
    void onError(Exception exception);

    void onRouteFound(DirectionsResponse response);
  }

  private GHRouteRequestData requestData;
  /**
   * Weak references, so a pending worker does not keep the handler or listener alive. If either
   * has been collected, the result is dropped.
   */
  private WeakReference<Handler> handlerRef;

  private WeakReference<Listener> listenerRef;
  private String graphLocation;

  public RouteWorker(
      GHRouteRequestData requestData, Handler handler, Listener listener, String graphLocation) {
    this.requestData = requestData;
    this.handlerRef = new WeakReference<>(handler);
    this.listenerRef = new WeakReference<>(listener);
    this.graphLocation = graphLocation;
  }

  private GraphHopper loadGraph() {
    // Fails before any GraphHopper instance is built when no graph location is set.
    if (graphLocation == null) {
      throw new IllegalStateException("data not found");
    }

    StopWatch sw = new StopWatch().start();
    GraphHopper hopper = new GraphHopper().forMobile();
    CmdArgs args = new CmdArgs();

    args.put(
        "graph.flag_encoders",
        "car|speed_bits=8|speed_factor=1|turn_costs=true"); // this enables speed up to 255 km/h
    args.put("graph.location", graphLocation);
    // Contraction hierarchies are off, and landmark preparation covers only the fastest weighting.
    args.put("prepare.ch.weightings", "no");
    args.put("prepare.lm.weightings", "fastest"); // single value
    args.put("graph.dataaccess", "MMAP");
    hopper.init(args);
    // Loads the graph from graphLocation using the memory-mapped access set above.
    hopper.load(graphLocation);
    Logger2.debug("GH load took: " + sw.stop().getSeconds());
    return hopper;
  }

  /**
   * Runs synchronously on the caller's thread; execute calls it directly and run calls it on the
   * worker thread.
   */
  public DirectionsResponse findRoute() {
    GraphHopper hopper = null;
    try {
      hopper = loadGraph();
    } catch (Exception e) {
      e.printStackTrace();
      throw e;
    }
    try {
      Bridge ghbridge = new Bridge(hopper);

      StopWatch sw = new StopWatch().start();
      // this returns the GraphHopper response object
      GHResponse rsp = ghbridge.findRoute(requestData);
      Logger2.debug("GH route took: " + sw.stop().getSeconds());
      // this converts the graphhopper response object to a map that closely resembles mapbox json
      StopWatch sw2 = new StopWatch().start();
      Map<String, Object> map = ghbridge.getRouteMap(rsp, requestData);
      Gson gson = new Gson();
      String json = gson.toJson(map);
      Logger2.debug("GH json took: " + sw2.stop().getSeconds());
      // Round-trips through JSON so that the Mapbox model can parse the map built to resemble its
      // schema.
      return DirectionsResponse.fromJson(json);
    } finally {
      hopper.close();
    }
  }

  // run in background thread
  @Override
  public void run() {
    try {
      // Any exception thrown by findRoute is caught below and delivered through onError.
      final DirectionsResponse directionsResponse = findRoute();
      // make sure the handler is still there
      Handler handler = handlerRef.get();
      if (handler != null) {
        // send the route back to the main thread
        handler.post(
            new Runnable() {
              @Override
              public void run() {
                // The listener is read on the main thread at delivery time, so one collected in
                // the meantime receives nothing.
                Listener listener = listenerRef.get();
                if (listener != null) {
                  listener.onRouteFound(directionsResponse);
                }
              }
            });
      }
    } catch (final Exception e) {
      // make sure the handler is still there
      Handler handler = handlerRef.get();
      if (handler != null) {
        // send the error back to the main thread
        handler.post(
            new Runnable() {
              @Override
              public void run() {
                Listener listener = listenerRef.get();
                if (listener != null) {
                  listener.onError(e);
                }
              }
            });
      }
    }
  }
}
