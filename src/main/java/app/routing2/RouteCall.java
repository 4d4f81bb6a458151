/*
 * Adapts a background RouteWorker to Retrofit's Call so offline route results reach callers
 * through the usual callback. The constructor creates a main-looper Handler, the worker and its
 * thread. enqueue starts that thread, and the worker posts its result to the handler. The listener
 * then calls the callback and drops the handler. execute skips the thread and routes
 * synchronously.
 */
package app.routing2;

import android.os.Handler;
import android.os.Looper;

import com.graphhopper.http.GHRouteRequestData;
import com.mapbox.api.directions.v5.models.DirectionsResponse;

import java.io.IOException;

import okhttp3.Request;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logging.Logger2;

/*
 * Implementation of retrofit Call object so we can re-use their code and still use graphhopper offline route finding
 */
public class RouteCall implements Call<DirectionsResponse> {
  private GHRouteRequestData requestData;
  private Handler handler;
  private final RouteWorker worker;
  private final Thread thread;
  private boolean canceled;
  private boolean executed;
  private Callback<DirectionsResponse> callback;
  private String graphLocation;
  /**
   * Held strongly here because RouteWorker keeps only weak references to it and to the handler.
   * Without this field, the listener could be collected and results quietly lost.
   */
  private final RouteWorker.Listener workerListener =
      new RouteWorker.Listener() {

        @Override
        public void onError(Exception exception) {
          if (callback != null) {
            callback.onFailure(RouteCall.this, exception);
          }
          // Clears the strong handler reference once the call has finished.
          handler = null;
        }

        @Override
        public void onRouteFound(DirectionsResponse response) {
          if (callback != null) {
            callback.onResponse(RouteCall.this, Response.success(response));
          }
          handler = null;
        }
      };

  public RouteCall(GHRouteRequestData requestData, String graphLocation) {
    this.requestData = requestData;
    this.graphLocation = graphLocation;
    // Bound to the main looper, so listener callbacks run on the main thread.
    this.handler = new Handler(Looper.getMainLooper());
    worker = new RouteWorker(requestData, handler, workerListener, graphLocation);
    thread = new Thread(worker);
    executed = false;
    canceled = false;
  }

  @Override
  public void cancel() {
    try {
      thread.interrupt();
    } catch (Exception e) {
      Logger2.error(e);
    }
    // After cancel, a late result is not delivered: the listener skips a null callback, and the
    // worker's weak handler reference may be cleared, so nothing gets posted.
    handler = null;
    canceled = true;
    callback = null;
  }

  @Override
  public void enqueue(Callback<DirectionsResponse> callback) {
    executed = true;
    this.callback = callback;
    // Thread.start throws if it is called twice, so each RouteCall can be enqueued only once; use
    // clone for another attempt.
    thread.start();
  }

  @Override
  public boolean isCanceled() {
    return canceled;
  }

  @Override
  public boolean isExecuted() {
    return executed;
  }

  @Override
  public Request request() {
    // Routing is offline, so this request only satisfies the Call contract and nothing is sent to
    // the URL.
    return new Request.Builder().url("http://offline/").build();
  }

  @Override
  public Timeout timeout() {
    return Timeout.NONE;
  }

  @Override
  public Call<DirectionsResponse> clone() {
    return new RouteCall(requestData, graphLocation);
  }

  @Override
  public Response<DirectionsResponse> execute() throws IOException {
    executed = true;
    // Runs the route search on the calling thread without the worker thread, handler or callback.
    // Any runtime exception from loading or routing propagates to the caller.
    return Response.success(worker.findRoute());
  }
}
