/*
 * Runs each dispatched action through every registered store, one action at a time, on the main
 * thread, and forwards store-change events to listeners. getInstance creates one shared object on
 * its first call. dispatch reposts itself through the handler when it is called off the main
 * thread or while another dispatch is running. Stores run in ascending code order. A store that
 * throws ErrorCodeException names another store, which runs at once and is then skipped in the
 * ordered pass. emitStoreChanged calls each registered listener with the event.
 */
package app.data.repository;

import android.os.Handler;
import android.os.Looper;

import app.action.BaladAction;
import logging.Logger;
import app.reports.AppLogger;
import app.store.ErrorCodeException;
import app.store.BaseRequest;
import app.store.IntPair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class ActionDispatcher {

    /**
     * Created on the first getInstance call; the logger and handler passed to any later call are
     * ignored.
     */
    private static ActionDispatcher instance;

    private AppLogger actionLogger;

    /**
     * Keyed by store code in a TreeMap, so values() runs stores in ascending code order: stores
     * registered as 3, 1, 2 see each action as 1, 2, 3.
     */
    private final SortedMap<Integer, BaseRequest> stores;

    /**
     * A HashSet, so adding the same handler twice keeps one entry, and the order in which
     * listeners are notified is not defined.
     */
    private final Set<MapEventHandler> listeners;

    /**
     * Runnables posted here call dispatch again, and dispatch repeats its thread check, so a
     * handler that runs off the main thread would keep reposting.
     */
    private Handler handler;

    private final Object lock = new Object();
    private BaladAction<?> currentAction;
    /**
     * Set only while a dispatch loop is running. A store that dispatches from inside execute sees
     * it true, so the nested action is posted and runs after the current pass instead of in the
     * middle of it.
     */
    private boolean dispatching = false;

    public static ActionDispatcher getInstance(AppLogger logger, Handler handler) {
        if (instance == null) {
            instance = new ActionDispatcher(logger, handler);
        }
        return instance;
    }

    private ActionDispatcher(AppLogger actionLogger, Handler handler) {
        this.handler = handler;
        listeners = new HashSet<>();
        stores = new TreeMap<>();
        this.actionLogger = actionLogger;
    }


    public void dispatch(BaladAction<?> action) {
        // An off-thread call is logged as an error and not run now. The posted action may run
        // after actions that are dispatched later on the main thread.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            Logger.error(new IllegalThreadStateException("it must run on UI thread"));
            handler.post(() -> redispatchOnMainThread(action));
            return;
        }

        if (dispatching) {
            handler.post(() -> redispatchWhileBusy(action));
            return;
        }

        synchronized (lock) {
            dispatching = true;

            try {

                currentAction = action;

                logAction(action);

                // Codes of stores already run as a prerequisite, so the ordered pass does not run
                // them a second time for this action.
                List<Integer> dispatched = new ArrayList<>();
                for (BaseRequest store : stores.values()) {
                    try {
                        if (!dispatched.contains(store.getCode())) {
                            store.execute(action);
                        }
                    } catch (ErrorCodeException aex) {
                        // the store needs another store to handle the action first
                        try {
                            // Example: store 1 throws with code 2, so store 2 runs now and 2 is
                            // recorded, and the loop then skips store 2. Store 1 is not retried. A
                            // prerequisite with a lower code has already had its turn and so runs
                            // twice.
                            stores.get(aex.getCode()).execute(action);
                            dispatched.add(aex.getCode());
                        } catch (ErrorCodeException innerException) {
                            // Only one level of prerequisite is tried. A second failure is logged,
                            // and the loop moves on to the next store.
                            Logger.error(innerException);
                        }
                    }
                }
            } finally {
                // The reset sits in finally, so a runtime exception from a store cannot leave
                // dispatching true, which would make every later dispatch repost forever.
                currentAction = null;
                dispatching = false;
            }
        }
    }

    public void emitStoreChanged(IntPair event) {
        Logger.debug("emitStoreChanged: store ID:%d COMMAND:%d", event.getFirst(), event.getSecond());
        // Listeners iterate over a copy, so a handler can add or remove listeners during
        // handleEvent without a ConcurrentModificationException on the set.
        ArrayList<MapEventHandler> deepCopy = new ArrayList<>(listeners);
        for (MapEventHandler eventHandler : deepCopy) {
            eventHandler.handleEvent(event);
        }
    }

    public void addListener(MapEventHandler handler) {
        listeners.add(handler);
    }

    public void removeListener(MapEventHandler handler) {
        listeners.remove(handler);
    }

    /**
     * A second store with an existing code is rejected with IllegalArgumentException, and the
     * store already registered stays in place.
     */
    public void registerStore(BaseRequest store) {
        if (stores.containsKey(store.getCode())) {
            throw new IllegalArgumentException("stores can't have same ID");
        }

        stores.put(store.getCode(), store);
    }

    /**
     * Both redispatch helpers call dispatch again, so the thread check and the busy check run
     * again when the posted runnable executes.
     */
    private void redispatchOnMainThread(BaladAction<?> action) {
        dispatch(action);
    }

    private void redispatchWhileBusy(BaladAction<?> action) {
        dispatch(action);
    }

    private void logAction(BaladAction<?> action) {
        // Action types listed in BroadcastActions are logged to neither the debug log nor
        // actionLogger. Every other type goes to both.
        if (BroadcastActions.Companion.getActionNames().contains(action.getType())) {
            return;
        }

        Logger.debug("action dispatch: action:%s metadata:%s", action.getType(), action.getMetadata());
        actionLogger.log(action.getType());

    }


}
