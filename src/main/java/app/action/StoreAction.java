/*
 * Adds no behavior to BaladAction; type and payload pass straight up.
 */
package app.action;

public class StoreAction<T> extends BaladAction<T> {

    public StoreAction(String type, T payload) {
        super(type, payload);
    }
}
