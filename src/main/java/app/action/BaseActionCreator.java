/*
 * Base for action creators: holds the dispatcher given at construction, and dispatch hands each
 * action to it unchanged.
 */
package app.action;

import app.data.repository.ActionDispatcher;

public abstract class BaseActionCreator {

    private final ActionDispatcher dispatcher;

    public BaseActionCreator(ActionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void dispatch(BaladAction<?> action) {
        dispatcher.dispatch(action);
    }
}
