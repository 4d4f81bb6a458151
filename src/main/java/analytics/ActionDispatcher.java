/*
 * Runs one shared dispatcher that hands each Action to every registered store in ascending
 * store-ID order and passes store-change events on to listeners. dispatch goes ahead only on the
 * main thread and only when no other dispatch is running. Otherwise the action is reposted through
 * the handler and tried again later. Each dispatch first sends the action type to the
 * ActionLogger, unless it is a broadcast type. It then walks the stores, and a store that throws
 * DispatchException can pull the store it names forward. Stores get actions only after
 * registerStore, and listeners get change events only after addListener.
 */
package analytics;

import android.os.Handler;
import android.os.Looper;

import app.action.Action;

import app.store.BasePresenter;

import app.store.DispatchException;

import app.store.StoreChangeEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import logging.Logger;

import actionlog.ActionLogger;

public class ActionDispatcher {

    /**
     * Created on the first getInstance call; later calls return it and ignore their arguments.
     */
    private static ActionDispatcher instance;
    private final Set<ResultHandler> listeners;
    /**
     * A TreeMap keyed by store ID, so dispatch visits stores in ascending ID order, for example 1,
     * then 5, then 9.
     */
    private final SortedMap<Integer, BasePresenter> stores;
    private final Object lock = new Object();
    private ActionLogger sink;
    private Handler handler;
    /**
     * Stays true for the whole store walk. A dispatch that arrives meanwhile, such as one a store
     * issues from handleAction, is posted to run after the current one finishes.
     */
    private boolean dispatching = false;
    private Action currentAction;

    private ActionDispatcher(ActionLogger sink, Handler handler) {
        this.handler = handler;
        listeners = new HashSet<>();
        stores = new TreeMap<>();
        this.sink = sink;
    }

    public static ActionDispatcher getInstance(ActionLogger sink, Handler handler) {
        if (instance == null) {
            instance = new ActionDispatcher(sink, handler);
        }
        return instance;
    }

    private void dispatchFromWorker(Action action) {
        dispatch(action);
    }

    private void dispatchQueued(Action action) {
        dispatch(action);
    }

    /**
     * Only the type goes to the sink; the metadata goes to the debug log alone.
     */
    private void logAndSend(Action action) {
        if (BroadcastActions.actions.contains(action.getType())) {
            return;
        }
        Logger.d("action dispatch: action:%s metadata:%s", action.getType(), action.getMetadata());
        this.sink.log(action.getType());
    }

    public void dispatch(Action action) {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            Logger.error(new IllegalThreadStateException("it must run on UI thread"));
            handler.post(() -> dispatchFromWorker(action));
            return;
        }
        if (dispatching) {
            handler.post(() -> dispatchQueued(action));
            return;
        }
        synchronized (this.lock) {
            dispatching = true;
            try {
                this.currentAction = action;
                logAndSend(action);
                // Holds the IDs of stores already run early because of a DispatchException, so the
                // loop skips them when it reaches them. Example: with stores 1, 2 and 3, store 1
                // throws naming 3. Store 3 handles the action at once, then 2 runs, and 3 is
                // skipped.
                List<Integer> sortedStores = new ArrayList<>();
                for (BasePresenter basePresenter : stores.values()) {
                    try {
                        if (!sortedStores.contains(basePresenter.getStoreId()))
                            basePresenter.handleAction(action);
                    } catch (DispatchException de) {
                        // dispatch to the store it waits for and skip that store later
                        try {
                            stores.get(de.getStoreId()).handleAction(action);
                            sortedStores.add(de.getStoreId());
                        } catch (DispatchException e) {
                            Logger.error(e);
                        }
                    }
                }
            } finally {
                // Resetting here, even when a store throws an unchecked exception, keeps later
                // dispatches from being reposted forever.
                this.currentAction = null;
                dispatching = false;
            }
        }
    }

    public void emitStoreChanged(StoreChangeEvent storeChangeEvent) {
        Logger.d("emitStoreChanged: store ID:%d COMMAND:%d", storeChangeEvent.getStoreId(), storeChangeEvent.getCommand());
        // Iterates a copy so a listener can add or remove listeners inside onStoreChanged.
        for (ResultHandler resultHandler : new ArrayList<>(listeners)) {
            resultHandler.onStoreChanged(storeChangeEvent);
        }
    }

    public void registerStore(BasePresenter basePresenter) {
        // Store IDs fix the dispatch order, so a duplicate is rejected rather than replacing the
        // earlier store.
        if (stores.containsKey(basePresenter.getStoreId())) {
            throw new IllegalArgumentException("stores can't have same ID");
        }
        stores.put(basePresenter.getStoreId(), basePresenter);
    }

    public void addListener(ResultHandler resultHandler) {
        listeners.add(resultHandler);
    }

    public void removeListener(ResultHandler resultHandler) {
        listeners.remove(resultHandler);
    }
}
