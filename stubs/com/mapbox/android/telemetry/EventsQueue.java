// Stand-in for mapbox-android-telemetry's EventsQueue, public here because the served one is
// package-private and the app's own telemetry (com.mapbox.android.telemetry.balad) keeps its events
// in it: a queue of events that, once it holds SIZE_LIMIT of them, is flushed and hands the flushed
// events to its callback on the given executor.
package com.mapbox.android.telemetry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class EventsQueue {
  static final int SIZE_LIMIT = 180;

  private final FullQueueCallback callback;
  private final ExecutorService executorService;
  protected final List<Event> queue = new ArrayList<>();

  protected EventsQueue(FullQueueCallback callback, ExecutorService executorService) {
    this.callback = callback;
    this.executorService = executorService;
  }

  public static synchronized EventsQueue create(FullQueueCallback callback,
                                                ExecutorService executorService) {
    return new EventsQueue(callback, executorService);
  }

  public boolean isEmpty() {
    synchronized (queue) {
      return queue.isEmpty();
    }
  }

  public int size() {
    synchronized (queue) {
      return queue.size();
    }
  }

  public boolean push(Event event) {
    final List<Event> snapshot;
    synchronized (queue) {
      queue.add(event);
      if (queue.size() < SIZE_LIMIT) {
        return true;
      }
      snapshot = new ArrayList<>(queue);
      queue.clear();
    }
    executorService.execute(new Runnable() {
      @Override
      public void run() {
        callback.onFullQueue(snapshot);
      }
    });
    return true;
  }

  public List<Event> flush() {
    synchronized (queue) {
      List<Event> flushed = new ArrayList<>(queue);
      queue.clear();
      return flushed;
    }
  }
}
